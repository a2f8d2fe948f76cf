package com.valvatec.model.viewer.util;

/**
 * Small helpers for the text that the screens and the request forms carry.
 */
public class SimpleStringUtil {

    /**
     * A mainland mobile number: eleven digits, the first 1 and the second 3 to 9.
     */
    public static boolean isPhoneNumber(String value) {
        return value != null && value.matches("1[3-9]\\d{9}");
    }

    /**
     * The text itself, or "" for null, so that a form field is never left out.
     */
    public static String notNullValue(String value) {
        return value == null ? "" : value;
    }
}
