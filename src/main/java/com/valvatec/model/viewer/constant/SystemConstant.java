package com.valvatec.model.viewer.constant;

/**
 * Fixed settings; SERVER_API_URI is SERVER_URI followed by "/app/". SERVER_URI is the shop
 * server, read once from the system property modelshop.server where it is set.
 */
public interface SystemConstant {
    String API_VERSION = "1.0.0";
    String WX_APP_ID = "YOUR_WX_APP_ID";
    String SERVER_URI = System.getProperty("modelshop.server", "https://www.modelshop.example");
    String SERVER_API_URI = SERVER_URI + "/app/";
    String DATA_STORE = "settings";
}
