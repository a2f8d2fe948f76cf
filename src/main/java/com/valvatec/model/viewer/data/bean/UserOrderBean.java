/*
 * Holds one order as read from JSON via Gson, including its item list, its status code and a cost
 * breakdown into base, freight, material and post-processing parts. A static table, built once at
 * class load, maps status codes to string resources. getOrderStatusDesc resolves a code through
 * that table, so several codes can share one label.
 */
package com.valvatec.model.viewer.data.bean;

import com.google.gson.annotations.SerializedName;
import com.valvatec.model.viewer.MainApplication;
import com.valvatec.model.viewer.R;
import com.valvatec.model.viewer.constant.OrderStatus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 用户订单信息数据Bean。
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class UserOrderBean {
    @SerializedName("orderID")
    private long                      orderId;
    private String                    orderNo;
    /**
     * Holds one of the OrderStatus codes; getOrderStatusDesc turns it into display text.
     */
    private int                       status;
    private List<OrderItemBean>       itemList;
    private float                     baseCost;
    private float                     freightCost;
    private float                     matCompCost;
    private List<MatCompBean>         matCompList;
    private float                     postProcCompCost;
    private List<PostProcCompBean>    postProcCompList;
    private float                     nomTotalCost;          // 应收款
    private float                     totalCost;             // 实收款
    private long                      createTime;

    /**
     * PENDING and PRODUCING both map to the same processing label, so the UI shows them alike.
     */
    static Map<Integer, Integer> orderStatusDescTab = new HashMap<>();
    static {
        // -- 普通状态
        //    待支付
        orderStatusDescTab.put(OrderStatus.UNPAID, R.string.order_status_unpaid);
        //    处理中
        orderStatusDescTab.put(OrderStatus.PENDING, R.string.order_status_processing);
        orderStatusDescTab.put(OrderStatus.PRODUCING, R.string.order_status_processing);
        //    配送中
        orderStatusDescTab.put(OrderStatus.DELIVERING, R.string.order_status_delivering);

        // -- 终止状态
        //    交易成功、交易关闭、超时关闭
        orderStatusDescTab.put(OrderStatus.SUCCESS, R.string.order_status_success);
        orderStatusDescTab.put(OrderStatus.CLOSE, R.string.order_status_close);
        orderStatusDescTab.put(OrderStatus.TIMEOUT, R.string.order_status_timeout);
    }

    /**
     * Codes with no table entry yield an empty string rather than null; known codes are loaded as
     * text through MainApplication.
     */
    public static String getOrderStatusDesc(int status) {
        Integer descRes = orderStatusDescTab.get(status);
        if (descRes == null) {
            return "";
        }
        return MainApplication.loadStringRes(descRes);
    }
}
