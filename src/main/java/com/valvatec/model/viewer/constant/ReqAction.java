/*
 * Action names sent with requests; CartRepository passes one per request to
 * NetworkUtil.buildHeader together with the user token. Values are lower-case and hyphenated, and
 * each is distinct, so a mistyped or reused value would send the wrong action.
 */
package com.valvatec.model.viewer.constant;

public interface ReqAction {
    // ----------------------user login/register-----------------------
    String LOGIN_SMS_CODE = "login-sms-code";

    String REGISTER_SMS_CODE = "register-sms-code";

    String REGISTER = "register";

    String LOGIN_BY_SMS = "login-by-sms";

    String LOGIN_BY_PASSWORD = "login-by-password";

    // ----------------------user profile-----------------------
    String USER_INFO = "user-info";

    // ----------------------user address-----------------------
    String USER_ADDRESS_LIST = "user-address-list";

    String ADD_ADDRESS = "add-address";

    String MODIFY_ADDRESS = "modify-address";

    String SET_DEFAULT_ADDRESS = "set-default-address";

    String DEL_ADDRESS = "del-address";

    // ----------------------user invoice address-----------------------
    String INVOICE_ADDRESS_LIST = "invoice-address-list";

    String ADD_INVOICE_ADDRESS = "add-invoice-address";

    String MODIFY_INVOICE_ADDRESS = "modify-invoice-address";

    String DEL_INVOICE_ADDRESS = "del-invoice-address";

    // ----------------------order list/info-----------------------

    String ORDER_LIST = "order-list";

    String ORDER_INFO = "order-info";

    String APPLY_APP_PAYMENT = "apply-app-payment";

    String POST_PROC_LIST = "post-proc-list";

    // ----------------------order cancel/receipt/payment sync-----------------------

    String CANCEL_ORDER = "cancel-order";

    String CONFIRM_RECEIPT = "confirm-receipt";

    String SYNC_ALIPAY_PAYMENT = "sync-alipay-payment";

    // ----------------------region-----------------------
    String REGION_LIST = "region-list";

    // ----------------------purchase info-----------------------
    String PURCHASE_INFO = "purchase-info";

    String MODIFY_PURCHASE_INFO = "modify-purchase-info";

    // ----------------------material catalog-----------------------
    String MATERIAL_CATALOG_LIST = "material-catalog-list";

    // ----------------------materials-----------------------
    String MATERIAL_LIST = "material-list";

    // ----------------------checkout-----------------------
    String SET_CHECKOUT_LIST = "set-checkout-list";

    String CHECKOUT_INFO = "checkout-info";

    String SUBMIT_CHECKOUT = "submit-checkout";

    String GET_FREIGHT = "get-freight";

    // ----------------------cart-----------------------
    String CART_ITEM_LIST = "cart-item-list";

    /**
     * Used by CartRepository.setCartItemCount; its reply is the whole cart list, which replaces
     * the cached list.
     */
    String SET_CART_ITEM_COUNT = "set-cart-item-count";

    /**
     * Used by delCartItem, whose reply likewise replaces the cached cart list.
     */
    String DEL_CART_ITEM = "del-cart-item";

    /**
     * Used by addCartItem, which posts a JSON CartItemAddBean body.
     */
    String ADD_CART_ITEM = "add-cart-item";

    /**
     * Used by setCartProdTech, which posts a JSON CartItemProdTechBean body.
     */
    String SET_CART_PROD_TECH = "set-cart-prod-tech";

    /**
     * Used by immediateCheckout with the same body as ADD_CART_ITEM; its reply is a String, and
     * success drops the cached cart list instead of replacing it.
     */
    String SET_IMM_CHECKOUT_LIST = "set-imm-checkout-list";

    // ----------------------misc-----------------------
    String CONVERT_FORMAT = "convert-format";
    String VERSION_INFO = "version-info";
    String INV_TMPL_LIST = "inv-tmpl-list";
    String ADD_USER_INVOICE = "add-user-invoice";
    String DEL_USER_INVOICE = "del-user-invoice";
    String MODIFY_USER_INVOICE = "modify-user-invoice";
}
