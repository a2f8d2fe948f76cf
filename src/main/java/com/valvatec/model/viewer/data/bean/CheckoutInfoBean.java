/*
 * Holds checkout totals and breakdowns. getModelCount counts checkoutList entries, treating null
 * as zero, and getProductCount sums every entry's itemCount.
 */
package com.valvatec.model.viewer.data.bean;

import java.util.List;

import lombok.Data;

@Data
public class CheckoutInfoBean {

    private List<CheckoutItemBean> checkoutList;        //模型
    private float totalBaseCost;                        //模型总基准费用
    private float totalMatCompCost;                     //材料组成总费用
    private float totalPostProcCompCost;                //后处理组成总费用

    private List<MatCompBean> matCompList;              //材料组成
    private List<PostProcCompBean> postProcCompList;    //后处理组成


    public int getModelCount() {
        return null != checkoutList ? checkoutList.size() : 0;
    }

    public int getProductCount() {
        int total = getModelCount();
        if (0 == total) {
            return 0;
        }

        // total held the entry count only to guard against a null or empty list. For example, two
        // entries with counts 3 and 2 give 5.
        total = 0;
        for (CheckoutItemBean checkoutItem : checkoutList) {
            total += checkoutItem.getItemCount();
        }
        return total;
    }

}
