package com.valvatec.model.viewer.util;

import com.valvatec.model.viewer.constant.ReqHeader;
import com.valvatec.model.viewer.constant.SystemConstant;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

/**
 * Builds the headers that every API request carries.
 */
public class NetworkUtil {

    /**
     * The headers for one call: API version, time stamp in seconds, the user's token (empty when
     * logged out) and the digest of the call, whose form body is not counted.
     */
    public static Map<String, String> buildHeader(String action, String token) {
        // In seconds. Header and digest both use this one reading, so they always agree.
        long timeStamp = System.currentTimeMillis() / 1000;
        Map<String, String> header = new HashMap<>();
        header.put(ReqHeader.X_VERSION, SystemConstant.API_VERSION);
        header.put(ReqHeader.X_TIME_STAMP, String.valueOf(timeStamp));
        // When logged out, the header is still sent, empty.
        header.put(ReqHeader.X_TOKEN, token == null ? "" : token);
        header.put(ReqHeader.X_DIGEST, calculateDigest(action, timeStamp, 0));
        return header;
    }

    /**
     * SHA-256, in lower-case hex, of the API version, the operation, the time stamp and the
     * length of the counted body, joined by '|'. The server computes the same to check a request.
     */
    public static String calculateDigest(String operation, long timeStamp, long contentLength) {
        String text = SystemConstant.API_VERSION + "|" + operation + "|" + timeStamp + "|" + contentLength;
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : hash) {
                // Formatter treats a negative byte as unsigned, so every byte gives exactly two
                // digits, 64 in all.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide SHA-256, so this is not expected to happen.
            throw new IllegalStateException(e);
        }
    }
}
