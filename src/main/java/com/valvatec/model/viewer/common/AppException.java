package com.valvatec.model.viewer.common;

import com.valvatec.model.viewer.constant.ErrorCode;

/**
 * A failure of an app task: the server's result code, or a local one for network trouble, with
 * an optional detail. The message is what the user is shown.
 */
public class AppException extends Exception {

    public AppException(ErrorCode errorCode) {
        super(errorCode.getMessage());
    }

    public AppException(ErrorCode errorCode, String detail) {
        // The detail follows the code's message after a colon and a space, so the user sees both.
        super(errorCode.getMessage() + ": " + detail);
    }
}
