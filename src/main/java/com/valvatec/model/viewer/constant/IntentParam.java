/*
 * Keys for values passed in Android Intent extras; each key is its constant's own name, so every
 * key is distinct and a sender and receiver must use the same constant.
 */
package com.valvatec.model.viewer.constant;

public interface IntentParam {
    String VIEW_MODE = "VIEW_MODE";
    String MODEL_INFO = "MODEL_INFO";
    String CHECKOUT_KEY_ID = "CHECKOUT_KEY_ID";
    String MATERIAL_ID = "MATERIAL_ID";
    String MATERIAL_CATALOG_ID = "MATERIAL_CATALOG_ID";
    String ORDER_NO = "ORDER_NO";
    String ORDER_FILTER = "ORDER_FILTER";
    String USER_ADDRESS_ID = "USER_ADDRESS_ID";

    String MAIN_NAVIGATION_ID = "MAIN_NAVIGATION_ID";
    String CART_ITEM_ID = "CART_ITEM_ID";

    String INVOICE_TEMPLATE_ID = "INVOICE_TEMPLATE_ID";
    String INVOICE_ADDRESS_ID = "INVOICE_ADDRESS_ID";
}
