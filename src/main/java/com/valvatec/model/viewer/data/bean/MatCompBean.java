/*
 * Holds one mat entry with its matID, name, alias, batFloorPrice and totalCost, with accessors
 * generated by Lombok.
 */
package com.valvatec.model.viewer.data.bean;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class MatCompBean {
    @SerializedName("matID")
    private long matId;
    private String matName;
    private String matAlias;
    private float batFloorPrice;
    private float totalCost;
}
