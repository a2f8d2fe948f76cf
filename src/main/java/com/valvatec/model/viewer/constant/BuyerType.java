/*
 * Buyer kinds as plain int constants rather than an enum.
 */
package com.valvatec.model.viewer.constant;

public interface BuyerType {
    int INDIVIDUAL = 0;         // 个人
    int ENTERPRISE = 1;            // 企业

}
