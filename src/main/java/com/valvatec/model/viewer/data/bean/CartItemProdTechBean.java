/*
 * Starts a material-keyed group from one cart item. The ID list begins with that item's ID, and
 * material, category and post-processing are taken from it.
 */
package com.valvatec.model.viewer.data.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * 以材料id作为分组的购物车条目。
 */
@Data
public class CartItemProdTechBean {

    @SerializedName("cartItemIDList")
    private List<Long> cartItemIdList;      //购物车ID列表
    @SerializedName("matID")
    private long matId;                 //材料ID
    @SerializedName("matCatID")
    private long matCatId;              //材料分类ID
    private List<PostProcValueBean> postProcList;   //后处理

    public CartItemProdTechBean(CartItemBean cartItem) {

        this.cartItemIdList = new ArrayList<>();
        this.cartItemIdList.add(cartItem.getCartItemId());

        this.matId = cartItem.getMatId();
        this.matCatId = cartItem.getMatCatId();
        // The list reference is shared with the cart item, not copied, so changes through either
        // object show in both.
        this.postProcList = cartItem.getPostProcList();
    }
}
