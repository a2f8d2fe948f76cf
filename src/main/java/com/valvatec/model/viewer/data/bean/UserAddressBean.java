/*
 * Holds one user address parsed by Gson. clone gives a field-by-field copy, and buildFieldMap
 * flattens the address into UserAddrModel[name] keys.
 */
package com.valvatec.model.viewer.data.bean;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@NoArgsConstructor
@AllArgsConstructor
@Data
public class UserAddressBean implements Cloneable{

    @SerializedName("userAddrID")
    private long userAddressId;
    @SerializedName("userID")
    private long userId;
    private String consignee;
    private String phoneNumber;
    private String regionCode;
    private String regionName;
    private String addressDetail;
    private int    isDefault;


    /**
     * Because Cloneable is implemented, Object.clone does not throw here. The copy shares the same
     * immutable String instances.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * userId and isDefault are left out of the map. Strings go in as they are, so a null field
     * becomes a null value, which HashMap accepts.
     */
    public Map<String, Object> buildFieldMap(){
        Map<String, Object> fieldMap = new HashMap<>();
        fieldMap.put("UserAddrModel[userAddrID]", userAddressId);
        fieldMap.put("UserAddrModel[consignee]", consignee);
        fieldMap.put("UserAddrModel[regionCode]", regionCode);
        fieldMap.put("UserAddrModel[regionName]", regionName);
        fieldMap.put("UserAddrModel[addressDetail]", addressDetail);
        fieldMap.put("UserAddrModel[phoneNumber]", phoneNumber);
        return fieldMap;
    }

}
