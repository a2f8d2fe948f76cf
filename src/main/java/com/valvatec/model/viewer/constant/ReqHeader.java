/*
 * HTTP request header names for version, time stamp, token and digest values.
 */
package com.valvatec.model.viewer.constant;

public interface ReqHeader {

    // ----------------------HEADERS-----------------------
    String X_VERSION = "X-Version";

    String X_TIME_STAMP = "X-Time-Stamp";

    String X_TOKEN = "X-Token";

    String X_DIGEST = "X-Digest";
}
