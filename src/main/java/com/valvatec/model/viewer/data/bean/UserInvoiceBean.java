/*
 * Holds a user's invoice template, read from JSON through Gson with several fields mapped to
 * differently named keys, and turns it into a flat form-parameter map for submission.
 * buildFieldMap adds the four bank and registration fields only for the special invoice type. A
 * static helper looks up an invoice type's display label from a string array resource.
 */
package com.valvatec.model.viewer.data.bean;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.valvatec.model.viewer.R;
import com.valvatec.model.viewer.constant.InvoiceType;
import com.valvatec.model.viewer.util.SimpleStringUtil;

import java.util.HashMap;
import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 用户发票信息数据Bean。
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class UserInvoiceBean implements Cloneable {
    @SerializedName("invTmplID")
    private long             invTmplId      = 0;
    @SerializedName("userID")
    private long             userId;
    @SerializedName("taxIdentNumber")
    private String           taxIdentifier;
    private String           taxCertImage;
    private int              invType        = InvoiceType.NORMAL;
    private String           companyName;
    private String           bankName;
    private String           bankAccount;
    @SerializedName("registerAddr")
    private String           registerAddress;
    private String           registerPhone;
    private String           invContent;
    @SerializedName("emailAddr")
    private String           emailAddress;
    private int isDefault;

    /**
     * Object.clone gives a shallow copy; since every field is a primitive or an immutable String,
     * the copy can be edited without touching the original.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * Keys use the InvTmplModel[field] bracket form with the server's field names, and each string
     * value is passed through SimpleStringUtil.notNullValue first. User ID, email, content,
     * certificate image and default flag are never put in the map.
     */
    public Map<String, Object> buildFieldMap() {
        Map<String, Object> fieldMap = new HashMap<>();
        fieldMap.put("InvTmplModel[invTmplID]", invTmplId);
        fieldMap.put("InvTmplModel[invType]", invType);
        fieldMap.put("InvTmplModel[companyName]", SimpleStringUtil.notNullValue(companyName));
        fieldMap.put("InvTmplModel[taxIdentNumber]", SimpleStringUtil.notNullValue(taxIdentifier));
        if (invType == InvoiceType.SPECIAL) {
            // 类型2的发票多4个字段
            fieldMap.put("InvTmplModel[registerAddr]", SimpleStringUtil.notNullValue(registerAddress));
            fieldMap.put("InvTmplModel[registerPhone]", SimpleStringUtil.notNullValue(registerPhone));
            fieldMap.put("InvTmplModel[bankName]", SimpleStringUtil.notNullValue(bankName));
            fieldMap.put("InvTmplModel[bankAccount]", SimpleStringUtil.notNullValue(bankAccount));
        }
        return fieldMap;
    }

    /**
     * 获取发票类型描述字符串静态方法。
     * @param ctx 应用上下文，用于读取资源。
     * @param invType 发票类型
     * @return 发票类型描述字符串；类型超出范围时返回null。
     */
    public static String getInvoiceTypeStr(Context ctx, int invType) {
        String[] invTypeArray = ctx.getResources().getStringArray(R.array.invoice_type);
        // Types are 1-based positions in the array: with two labels, type 2 reads index 1 and type
        // 3 returns null.
        if (invType <= invTypeArray.length) {
            return invTypeArray[invType - 1];
        } else {
            return null;
        }
    }
}
