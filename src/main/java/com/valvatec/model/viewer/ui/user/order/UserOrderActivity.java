/*
 * Shows the user's orders as swipeable tabs, one per status filter, and opens on the tab the
 * caller asked for. The filter string comes from the launching intent's extras and defaults to
 * OrderFilter.ALL. The adapter owns the ordered filter list, which both labels the tabs through
 * TabLayoutMediator and is searched to find the starting page.
 */
package com.valvatec.model.viewer.ui.user.order;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.valvatec.model.viewer.constant.IntentParam;
import com.valvatec.model.viewer.constant.OrderFilter;
import com.valvatec.model.viewer.databinding.ActivityUserOrderBinding;

import java.util.List;

public class UserOrderActivity extends AppCompatActivity {

    private ActivityUserOrderBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //打开订单需要指定要查看的列表
        String currentOrderFilter = OrderFilter.ALL;

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The default also covers a bundle that exists but lacks the key, so
            // currentOrderFilter holds a value before the equals call below.
            currentOrderFilter = bundle.getString(IntentParam.ORDER_FILTER, OrderFilter.ALL);
        }


        binding = ActivityUserOrderBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        UserOrderViewPagerAdapter viewPagerAdapter = new UserOrderViewPagerAdapter(this);
        binding.userOrderViewPager.setAdapter(viewPagerAdapter);

        // attach() needs the adapter already set on the ViewPager2, which is why setAdapter comes
        // first; each tab's label is the text of the filter at the same position.
        new TabLayoutMediator(binding.userOrderTabLayout, binding.userOrderViewPager,
                new TabLayoutMediator.TabConfigurationStrategy() {
                    @Override
                    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {

                        tab.setText(viewPagerAdapter.getFilterList().get(position).getOrderStatusText());
                    }
                }
        ).attach();

        List<UserOrderViewPagerAdapter.OrderStatusFilter> filterList = viewPagerAdapter.getFilterList();

        //给currentItem默认赋值为0
        int currentItem = 0;

        // A filter that matches no entry leaves currentItem at 0, the first tab; UNPAID, for
        // example, stops the loop at position 1.
        for (int position = 0; position < filterList.size(); position++) {
            if (currentOrderFilter.equals(filterList.get(position).getStatusFilter())) {
                currentItem = position;
                break;
            }
        }

        //修改viewpager的当前值
        binding.userOrderViewPager.setCurrentItem(currentItem);

    }

}
