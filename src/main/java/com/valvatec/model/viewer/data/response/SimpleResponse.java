/*
 * Reply envelope that carries only an integer status code and no payload.
 */
package com.valvatec.model.viewer.data.response;

public class SimpleResponse {
    public int code;
}
