package com.valvatec.model.viewer.util;

/**
 * Small helpers for the text that the screens and the request forms carry.
 */
public class SimpleStringUtil {

    /**
     * The text itself, or "" for null, so that a form field is never left out.
     */
    public static String notNullValue(String value) {
        return value == null ? "" : value;
    }
}
