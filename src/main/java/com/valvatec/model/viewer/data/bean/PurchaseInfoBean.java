/*
 * Holds one buyer's contact, company and bank details, which Gson reads from JSON and
 * buildFieldMap flattens back into a key-value map. Lombok generates the accessors and both
 * constructors. clone gives a field-by-field copy whose fields can be set without changing the
 * original's.
 */
package com.valvatec.model.viewer.data.bean;

import com.google.gson.annotations.SerializedName;
import com.valvatec.model.viewer.constant.BuyerType;
import com.valvatec.model.viewer.util.SimpleStringUtil;

import java.util.HashMap;
import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@NoArgsConstructor
@AllArgsConstructor
@Data
public class PurchaseInfoBean implements Cloneable{

    /**
     * Gson reads and writes this field under the JSON key purInfoID, the same spelling
     * buildFieldMap uses in its key.
     */
    @SerializedName("purInfoID")
    private long purInfoId;
    /**
     * Only the no-args constructor keeps this BuyerType.INDIVIDUAL default, because the all-args
     * constructor overwrites it.
     */
    private int userType   = BuyerType.INDIVIDUAL;
    private int isDefault;

    private String contactPerson;
    private String contactPhone;
    private String contactAddress;
    private String contactEmail;
    private String companyName;
    private String companyFax;
    private String bankName;
    private String bankAccount;
    private String bankCode;

    /**
     * Because Cloneable is implemented, Object.clone does not throw here. The copy shares the same
     * String instances, which cannot change.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * Each key wraps a field name as PurInfoModel[name]. isDefault is left out, and the two
     * numbers go in boxed as Long and Integer.
     */
    public Map<String, Object> buildFieldMap(){
        Map<String, Object> fieldMap = new HashMap<>();
        fieldMap.put("PurInfoModel[purInfoID]", purInfoId);
        fieldMap.put("PurInfoModel[userType]", userType);

        // Each string is passed through SimpleStringUtil.notNullValue before it goes in, unlike
        // the raw values in UserAddressBean.buildFieldMap.
        fieldMap.put("PurInfoModel[contactPerson]", SimpleStringUtil.notNullValue(contactPerson));
        fieldMap.put("PurInfoModel[contactPhone]", SimpleStringUtil.notNullValue(contactPhone));
        fieldMap.put("PurInfoModel[contactAddress]", SimpleStringUtil.notNullValue(contactAddress));
        fieldMap.put("PurInfoModel[contactEmail]", SimpleStringUtil.notNullValue(contactEmail));
        fieldMap.put("PurInfoModel[companyName]", SimpleStringUtil.notNullValue(companyName));
        fieldMap.put("PurInfoModel[companyFax]", SimpleStringUtil.notNullValue(companyFax));
        fieldMap.put("PurInfoModel[bankName]", SimpleStringUtil.notNullValue(bankName));
        fieldMap.put("PurInfoModel[bankAccount]", SimpleStringUtil.notNullValue(bankAccount));
        fieldMap.put("PurInfoModel[bankCode]", SimpleStringUtil.notNullValue(bankCode));

        return fieldMap;
    }

}
