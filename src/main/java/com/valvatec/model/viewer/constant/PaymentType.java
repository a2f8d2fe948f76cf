/*
 * Payment method codes 1 to 3; 0 matches no method.
 */
package com.valvatec.model.viewer.constant;

public interface PaymentType {
    int PAYMENT_METHOD_ALIPAY = 1;      // 支付宝
    int PAYMENT_METHOD_WX = 2;    // 微信
    int PAYMENT_METHOD_ENTERPRISE_TRANSFER = 3; // 企业电汇
}
