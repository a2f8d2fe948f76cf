/*
 * Carries an app's name, version code and name, forceVersionCode, APK download URL and size;
 * Lombok @Data generates its accessors.
 */
package com.valvatec.model.viewer.data.bean;

import java.io.Serializable;

import lombok.Data;

@Data
public class AppVersionInfo implements Serializable {
    /** 应用相关信息 */
    private String appName;         //应用名称
    private int versionCode;        //版本号
    private String versionName;     //版本名称
    private int forceVersionCode;

    private String downloadUrl;     //APK的下载链接
    private int apkSize;            //APK的大小
}
