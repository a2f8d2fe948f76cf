/*
 * Adapter for the picker's region list. Each row shows a region's name plus suffix and carries its
 * RegionItemBean as the view tag, so the single click listener passed in at construction can tell
 * which region was tapped. The owner replaces the list and must call a notify method afterwards.
 */
package com.valvatec.model.viewer.ui.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valvatec.model.viewer.R;
import com.valvatec.model.viewer.data.bean.RegionItemBean;

import java.util.List;

public class AddressRegionItemListAdapter extends RecyclerView.Adapter<AddressRegionItemListAdapter.ViewHolder> {
    private List<RegionItemBean> regionItemList;
    private View.OnClickListener onClickListener;

    public AddressRegionItemListAdapter(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void setRegionItemList(List<RegionItemBean> regionItemList) {
        // Only stores the reference; the adapter is not notified here.
        this.regionItemList = regionItemList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_region_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        RegionItemBean regionItemBean = regionItemList.get(position);
        // Takes the row's own view as the TextView, so item_region_item must have a TextView as
        // its root.
        TextView titleTextView = (TextView) holder.itemView;
        titleTextView.setText(regionItemBean.getName() + regionItemBean.getSuffix());
        // The tag is reset on every bind because rows are recycled, and a stale tag would report
        // the wrong region.
        titleTextView.setTag(regionItemBean);
        if (onClickListener != null) {
            titleTextView.setOnClickListener(onClickListener);
        }
    }

    @Override
    public int getItemCount() {
        // Before the first list arrives, the adapter shows no rows.
        if (regionItemList == null) {
            return 0;
        }
        return regionItemList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
