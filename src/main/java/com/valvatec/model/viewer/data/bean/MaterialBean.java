/*
 * Material catalogue record filled by Gson; Lombok's @Data generates accessors, equals, hashCode
 * and toString.
 */
package com.valvatec.model.viewer.data.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;

@Data
public class MaterialBean {
    /**
     * Gson maps these annotated fields to the given JSON keys, not to the field names.
     */
    @SerializedName("matID")
    private long matId;
    @SerializedName("matCatID")
    private long matCatId;
    private String matName;
    private String matAlias;
    private float matPrice;
    private float matDensity;
    private float matMarketPrice;
    private String matImgSrc;
    private float matItemBasePrice;
    private float matItemFloorPrice;
    private float matBatFloorPrice;
    private List<String> matDesSet;

    @SerializedName("matPostProcIDSet")
    private List<Long> matPostProcIdSet;

    /**
     * False for a null or empty post-process ID list, so callers need no separate null check.
     */
    public boolean existPostProc() {
        return !(matPostProcIdSet == null || matPostProcIdSet.size() == 0);
    }
}
