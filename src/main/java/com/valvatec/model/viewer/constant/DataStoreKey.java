/*
 * Storage key names; USER_TOKEN's key equals its constant name.
 */
package com.valvatec.model.viewer.constant;

public interface DataStoreKey {
    String USER_TOKEN = "USER_TOKEN";
}
