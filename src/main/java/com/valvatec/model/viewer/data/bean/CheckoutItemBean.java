/*
 * Holds one checkout line: model file and image names, size, area, volume, scale, count, and its
 * mat and category fields. Lombok @Data supplies the accessors, and Gson maps matID and matCatID
 * onto the id fields.
 */
package com.valvatec.model.viewer.data.bean;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class CheckoutItemBean {

    private String fileName;
    private String imageFileName;
    private float modelWidth;
    private float modelDepth;
    private float modelHeight;
    private float modelArea;
    private float modelVolume;
    private int modelScale;
    private int itemCount;
    @SerializedName("matID")
    private long matId;
    @SerializedName("matCatID")
    private long matCatId;
    private int status;
    private String matName;
    private String matAlias;
    private float nomBaseCost;
    private float postProcCost;
    private String postProcDesc;
    private String matCatName;
    private String matCatNameAbbr;

    /**
     * Adds nomBaseCost and postProcCost, so 12.5 and 3.0 give 15.5; itemCount plays no part in the
     * sum.
     */
    public float getItemCost() {
        return nomBaseCost + postProcCost;
    }
}
