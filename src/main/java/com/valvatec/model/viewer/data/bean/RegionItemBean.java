/*
 * Holds one region record parsed by Gson, with areaId and parentAreaId read from the JSON keys
 * areaID and parentAreaID. Lombok supplies the accessors.
 */
package com.valvatec.model.viewer.data.bean;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class RegionItemBean {

    @SerializedName("areaID")
    private long   areaId;
    private int    areaLevel;
    private String areaPath;
    private String extra;
    private int    forOrder;
    private int    isLeaf;
    private String name;
    @SerializedName("parentAreaID")
    private long   parentAreaId;
    private String parentAreaPath;
    private String suffix;
}
