/*
 * Maps the numeric codes in server replies to named outcomes, with each message equal to the
 * constant's own name. Codes are grouped by range: 0 for success, 400xx for request, phone, SMS,
 * login and order errors, 50301 for network failure, and 9999x for credential and unknown cases.
 */
package com.valvatec.model.viewer.constant;

public enum ErrorCode {

    SUCCESS(0, "SUCCESS"),

    // Common 400XX
    BAD_REQUEST(40000, "BAD_REQUEST"),        // 无效请求 Bad request
    INVALIDATE_REQUEST(40001, "INVALIDATE_REQUEST"),        // 无效请求 Invalidate request

    // 手机号 400XX
    PHONE_NUMBER_IS_NOT_EXIST(40004, "PHONE_NUMBER_IS_NOT_EXIST"),    // 手机号不存在
    PHONE_NUMBER_FORMAT_ERROR(40005, "PHONE_NUMBER_FORMAT_ERROR"),    // 手机号格式错误
    PHONE_NUMBER_IS_EXIST(40006, "PHONE_NUMBER_IS_EXIST"),    // 该手机已注册

    // SMS验证码 400XX
    SEND_SMS_TOO_FREQUENT(40020, "SEND_SMS_TOO_FREQUENT"),     // 发送验证码过于频繁
    SMS_CODE_IS_INVALID(40021, "SMS_CODE_IS_INVALID"),    // 验证码不存在或已失效
    SMS_CODE_IS_INCORRECT(40022, "SMS_CODE_IS_INCORRECT"),    // 验证码不正确


    // 认证授权 400XX
    USERNAME_OR_PASSWORD_ERROR(40040, "USERNAME_OR_PASSWORD_ERROR"),    // 用户名或密码错误

    // 订单 400XX
    ORDER_NOT_SUPPORT_PAYMENT(40060, "ORDER_NOT_SUPPORT_PAYMENT"),    // 该订单不支持支付
    ORDER_IS_NOT_EXIST(40061, "ORDER_IS_NOT_EXIST"),    // 该订单不存在
    ORDER_STATUS_NOT_SUPPORT(40062, "ORDER_STATUS_NOT_SUPPORT"),    // 订单状态不支持

    NETWORK_STATE_EXCEPTION(50301, "NETWORK_STATE_EXCEPTION"),   // 网络状况异常

    // token相关

    INVALID_USER_CREDENTIAL(99998, "INVALID_USER_CREDENTIAL"),    // token无效
    /**
     * Also the fallback of fromCode, so it stands both for an explicit 99999 and for any unlisted
     * code.
     */
    NULL_ERROR_CODE(99999, "NULL_ERROR_CODE");

    private final int code;
    private final String message;

    ErrorCode(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Scans all constants in order and returns the first with an equal code, or NULL_ERROR_CODE
     * when none matches; e.g. fromCode(40022) gives SMS_CODE_IS_INCORRECT and fromCode(12345)
     * gives NULL_ERROR_CODE.
     */
    public static ErrorCode fromCode(int code) {
        for (ErrorCode errorCode : ErrorCode.values()) {
            if (errorCode.getCode() == code) {
                return errorCode;
            }
        }
        return NULL_ERROR_CODE;
    }
}
