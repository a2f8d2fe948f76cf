/*
 * Order list filter strings, each equal to its constant name.
 */
package com.valvatec.model.viewer.constant;

public interface OrderFilter {
    String ALL = "ALL";
    String UNPAID = "UNPAID";
    String PENDINGDELY = "PENDINGDELY";
    String DELYING = "DELYING";
}
