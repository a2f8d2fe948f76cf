/*
 * Carries WeChat Pay parameters as strings, with Lombok's @Data generating accessors, equals,
 * hashCode and toString.
 */
package com.valvatec.model.viewer.data.bean;

import lombok.Data;

/**
 * 微信支付信息结构类。
 */
@Data
public class WxPayInfo {
    private String appId;
    private String mchId;           // 商户号
    private String prepayId;
    private String packageValue;
    private String nonceStr;
    private String timeStamp;
    private String sign;
}
