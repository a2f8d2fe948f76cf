/*
 * Holds one mat catalog entry: its matCatID, its names, its integer maxWidth, maxDepth and
 * maxHeight, and an orderKey, with Lombok-generated accessors.
 */
package com.valvatec.model.viewer.data.bean;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class MatCatalogBean {

    @SerializedName("matCatID")
    private long matCatId;
    private String matCatName;
    private String matCatNameAbbr;
    private int maxWidth;
    private int maxDepth;
    private int maxHeight;
    private int orderKey;
}
