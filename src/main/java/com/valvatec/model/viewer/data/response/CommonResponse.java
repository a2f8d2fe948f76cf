/*
 * Generic reply envelope: an integer status code plus a typed data payload.
 */
package com.valvatec.model.viewer.data.response;

public class CommonResponse<T> {
    public int code;
    public T data;
}
