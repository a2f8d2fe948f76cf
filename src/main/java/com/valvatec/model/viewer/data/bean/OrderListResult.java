/*
 * Pairs a page of user orders with a summary of order counts, all with Lombok-generated accessors.
 */
package com.valvatec.model.viewer.data.bean;

import java.util.List;

import lombok.Data;

@Data
public class OrderListResult {
    private OrderSummary orderSummary;
    private List<UserOrderBean> orderList;


    @Data
    public static class OrderSummary {
        /**
         * These counts are primitive ints, so any that are never set stay zero.
         */
        private int totalCount;
        private int unpaidCount;
        private int pendProdCount;
        private int prodingCount;
        private int delyingCount;
    }
}
