/*
 * Integer order status codes, grouped by hundreds: 100–130, 200, 310–320, 400 and 500.
 */
package com.valvatec.model.viewer.constant;

public interface OrderStatus {
    int UNPAID = 100;
    int PENDING = 110;
    int PRODUCING = 120;
    int DELIVERING = 130;

    int SUCCESS = 200;

    int CANCELING = 310;
    int REFUNDING = 320;
    int TIMEOUT = 500;
    int CLOSE = 400;
}
