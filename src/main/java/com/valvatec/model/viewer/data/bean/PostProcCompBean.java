/*
 * Holds a post-processing item's ID, name, floor price and total cost with Lombok accessors; the
 * ID is read from the JSON key pprID.
 */
package com.valvatec.model.viewer.data.bean;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class PostProcCompBean {
    /**
     * 后处理ID
     */
    @SerializedName("pprID")
    private long pprId;
    /**
     * 后处理名称
     */
    private String pprName;
    /**
     * 底价
     */
    private float batFloorPrice;
    /**
     * 总价
     */
    private float totalCost;
}
