/*
 * Builds the region picker shown inside a dialog: a row of tabs, one per level of the current
 * region path, above a list of regions to choose from at the selected level. initView must be
 * called once after construction. It creates an AddressChooserViewModel from the shared
 * RegionViewModel, starts it from that model's current region code, and redraws the tabs and list
 * whenever the view model's two LiveData values change. Tab clicks change the selected level, and
 * item clicks either descend a level or finish. The dialog closes on the close button or when a
 * leaf region is picked.
 */
package com.valvatec.model.viewer.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valvatec.model.viewer.MainApplication;
import com.valvatec.model.viewer.common.RegionViewModel;
import com.valvatec.model.viewer.data.bean.RegionItemBean;
import com.valvatec.model.viewer.databinding.ViewAddressChooserBinding;

import java.util.List;

public class AddressChooserView extends LinearLayout {
    private ViewAddressChooserBinding binding;
    private AddressChooserViewModel addressChooserViewModel;

    public AddressChooserView(Context context) {
        super(context);
    }

    public AddressChooserView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * height is applied to the item list only, so the list keeps a fixed pixel height while the
     * tab row sizes to its content.
     */
    public void initView(Context context,
                         Dialog parentDialog,
                         int height,
                         RegionViewModel regionViewModel) {
        binding = ViewAddressChooserBinding.inflate(LayoutInflater.from(context), this, true);
        ViewGroup.LayoutParams layoutParams = binding.addressChooserItemList.getLayoutParams();
        layoutParams.height = height;
        binding.addressChooserItemList.setLayoutParams(layoutParams);

        binding.closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                parentDialog.dismiss();
            }
        });

        addressChooserViewModel = new AddressChooserViewModel(regionViewModel);
        String regionCode = regionViewModel.getRegionCode();
        // Loading is asynchronous and results are posted to LiveData, so the observers added below
        // still receive them, because LiveData hands a new observer its latest value.
        addressChooserViewModel.mapRegionCodeToState(regionCode);
        addressChooserViewModel.getRegionTabsSource().observeForever(new Observer<AddressChooserViewModel.RegionTabsSource>() {
            @Override
            public void onChanged(AddressChooserViewModel.RegionTabsSource regionTabsSource) {
                // Every update rebuilds the whole tab row, so no tab view survives from one state
                // to the next.
                binding.addressChooserTab.removeAllViews();
                List<AddressChooserViewModel.RegionTabsSource.RegionTab> regionTabs = regionTabsSource.getRegionTabs();
                for (int i = 0; i < regionTabs.size(); i++) {
                    AddressChooserViewModel.RegionTabsSource.RegionTab regionTab = regionTabs.get(i);
                    TextView tabTextView = new TextView(context);
                    // Zero width with weight 1 splits the row evenly between tabs; with three
                    // tabs, each takes a third.
                    tabTextView.setLayoutParams(new LinearLayout.LayoutParams(0,
                            LinearLayout.LayoutParams.WRAP_CONTENT, 1));
                    tabTextView.setGravity(Gravity.CENTER);
                    tabTextView.setPadding(16, 8, 16, 8);
                    tabTextView.setTextSize(14);
                    tabTextView.setText(regionTab.getRegionName());
                    // Only the selected tab gets the emphasis colour; the others keep the TextView
                    // default.
                    if (regionTabsSource.getSelectTabIndex() == i) {
                        tabTextView.setTextColor(MainApplication.getColorEmphasis(context));
                    }

                    // The loop index is copied for the click listener. A click re-publishes the
                    // tab state, which triggers this observer again and redraws the row.
                    final int tabIndex = i;
                    tabTextView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            addressChooserViewModel.setSelectTabIndex(tabIndex);
                        }
                    });
                    binding.addressChooserTab.addView(tabTextView);
                }
            }
        });

        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.addressChooserItemList.setLayoutManager(layoutManager);
        final AddressRegionItemListAdapter itemListAdapter = new AddressRegionItemListAdapter(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter stores each row's RegionItemBean as the view tag, which is how the
                // clicked region is recovered here.
                RegionItemBean regionItemBean = (RegionItemBean) v.getTag();
                // This is true only for a leaf region, whose path has then been sent to the
                // RegionViewModel. For other regions the view model loads the next level and the
                // dialog stays open.
                if (addressChooserViewModel.clickRegionItem(regionItemBean)) {
                    parentDialog.dismiss();
                }
            }
        });
        binding.addressChooserItemList.setAdapter(itemListAdapter);

        addressChooserViewModel.getRegionItemList().observeForever(new Observer<List<RegionItemBean>>() {
            @Override
            public void onChanged(List<RegionItemBean> regionItemBeans) {
                itemListAdapter.setRegionItemList(regionItemBeans);
                // setRegionItemList does not notify the adapter itself, so the full refresh is
                // done here.
                itemListAdapter.notifyDataSetChanged();
            }
        });
    }
}
