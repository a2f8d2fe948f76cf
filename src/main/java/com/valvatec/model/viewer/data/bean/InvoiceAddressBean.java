/*
 * Holds one invoice address record that Gson can fill. It can be compared with another record,
 * shallow-cloned, and flattened into a map of InvAddrModel[...] form keys, which leaves out
 * userId.
 */
package com.valvatec.model.viewer.data.bean;

import com.google.gson.annotations.SerializedName;
import com.valvatec.model.viewer.util.SimpleStringUtil;

import java.util.HashMap;
import java.util.Map;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * 发票抬头信息实体
 *
 */
@Getter
@Setter
@ToString
public class InvoiceAddressBean implements Cloneable {

    /**
     * Starts at 0; equals treats two records that both have id 0 as equal.
     */
    @SerializedName("userAddrID")
    private long userAddressId = 0;
    @SerializedName("userID")
    private int userId;
    private String consignee;
    private String phoneNumber;
    private String regionCode;
    private String regionName;
    private String addressDetail;

    /**
     * The parameter type makes this an overload rather than an override of equals(Object), so
     * collections do not call it. bean must be non-null.
     */
    public boolean equals(InvoiceAddressBean bean) { //不比较userID和regionName
        if (this == bean)
            return true;

        // When both ids are 0, the records match without comparing any other field.
        if (userAddressId == 0 && userAddressId == bean.getUserAddressId())
            return true;

        if (userAddressId != bean.getUserAddressId())
            return false;

        // This object's four strings must be non-null, while the other record's may be null and
        // then yield false.
        return consignee.equals(bean.getConsignee())
                && phoneNumber.equals(bean.getPhoneNumber())
                && regionCode.equals(bean.getRegionCode())
                && addressDetail.equals(bean.getAddressDetail());
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Object.clone copies field by field, so both copies share the same String instances.
        return super.clone();
    }

    /**
     * userAddressId is boxed as a Long, and each string goes through SimpleStringUtil.notNullValue
     * before it is stored.
     */
    public Map<String, Object> buildFieldMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("InvAddrModel[userAddrID]", userAddressId);
        map.put("InvAddrModel[consignee]", SimpleStringUtil.notNullValue(consignee));
        map.put("InvAddrModel[regionCode]", SimpleStringUtil.notNullValue(regionCode));
        map.put("InvAddrModel[regionName]", SimpleStringUtil.notNullValue(regionName));
        map.put("InvAddrModel[addressDetail]", SimpleStringUtil.notNullValue(addressDetail));
        map.put("InvAddrModel[phoneNumber]", SimpleStringUtil.notNullValue(phoneNumber));

        return map;
    }

}
