/*
 * Supplies the order screen's pages from a fixed list of four status filters, in the order the
 * tabs appear. Each filter pairs a filter value with its tab label. Each page is an
 * OrderListFragment built for the filter at its position, and the activity reads the same list to
 * label the tabs and pick the opening page.
 */
package com.valvatec.model.viewer.ui.user.order;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.valvatec.model.viewer.constant.OrderFilter;

import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

public class UserOrderViewPagerAdapter extends FragmentStateAdapter {

    private final List<OrderStatusFilter> filterList = new ArrayList<>();

    public UserOrderViewPagerAdapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);

        // Position in this list is both the tab index and the page index, so reordering these
        // lines changes the labels and which page a given filter opens.
        filterList.add(new OrderStatusFilter(OrderFilter.ALL, "全部"));
        filterList.add(new OrderStatusFilter(OrderFilter.UNPAID, "待付款"));
        filterList.add(new OrderStatusFilter(OrderFilter.PENDINGDELY, "待发货"));
        filterList.add(new OrderStatusFilter(OrderFilter.DELYING, "待收货"));
    }

    public List<OrderStatusFilter> getFilterList() {
        return filterList;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {

        return OrderListFragment.newInstance(filterList.get(position).getStatusFilter());
    }

    @Override
    public int getItemCount() {
        return filterList.size();
    }

    @Data
    @AllArgsConstructor
    @NoArgsConstructor
    public static class OrderStatusFilter {

        /**
         * Value handed to OrderListFragment.newInstance and compared with the filter from the
         * launching intent.
         */
        private String statusFilter;

        private String orderStatusText;
    }
}
