/*
 * Order item record exchanged through Gson that nests an OrderItemDescBean; Lombok generates
 * accessors, a no-argument constructor and an all-fields constructor whose parameters follow the
 * field declaration order.
 */
package com.valvatec.model.viewer.data.bean;

import com.google.gson.annotations.SerializedName;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class OrderItemBean {
    /**
     * These three IDs use the annotated JSON keys when Gson serializes or deserializes them.
     */
    @SerializedName("orderItemID")
    private long orderItemId;
    @SerializedName("matID")
    private long matId;
    @SerializedName("matCatID")
    private long matCatId;
    private String fileName;
    private int itemCount;
    private float modelDepth;
    private float modelWidth;
    private float modelHeight;
    private float modelArea;
    private float modelVolume;
    private int modelScale;
    private float nomBaseCost;
    private float postProcCost;
    private String imageFileName;
    private OrderItemDescBean orderItemDesc;
}
