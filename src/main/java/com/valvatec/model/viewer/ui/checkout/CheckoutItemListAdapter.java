/*
 * Backs the checkout RecyclerView with one row per checkout item. Each row shows the file name, a
 * thumbnail loaded by Picasso, material and catalog names, post-processing text, dimensions, count
 * and cost. setItemList replaces the list reference, and the caller must then notify the adapter.
 * A null list counts as zero rows, and an optional click listener is attached to each row, whose
 * tag holds its position.
 */
package com.valvatec.model.viewer.ui.checkout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.valvatec.model.viewer.constant.SystemConstant;
import com.valvatec.model.viewer.R;
import com.valvatec.model.viewer.data.bean.CheckoutItemBean;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Locale;

public class CheckoutItemListAdapter extends RecyclerView.Adapter<CheckoutItemListAdapter.ViewHolder> {
    /**
     * Held by reference, not copied; it is null until the first setItemList call.
     */
    private List<CheckoutItemBean> itemList;
    private final View.OnClickListener onClickListener;

    /**
     * Keeps no view references, so onBindViewHolder looks up each view with findViewById on every
     * bind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);

        }

    }

    public CheckoutItemListAdapter(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void setItemList(List<CheckoutItemBean> itemList) {
        this.itemList = itemList;
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_checkout, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CheckoutItemBean itemBean = itemList.get(position);

        TextView fileName = holder.itemView.findViewById(R.id.checkout_item_file_name);
        fileName.setText(itemBean.getFileName());

        ImageView thumbnail = holder.itemView.findViewById(R.id.checkout_item_pic);
        // The image URL is the server base URI followed directly by the image file name, with no
        // separator added here.
        String thumbnailUrl = String.format(Locale.US, "%s%s",
                SystemConstant.SERVER_URI, itemBean.getImageFileName());
        Picasso.get().load(thumbnailUrl).into(thumbnail);

        TextView materialInfo = holder.itemView.findViewById(R.id.checkout_item_material);
        materialInfo.setText(String.format("%s（%s）", itemBean.getMatAlias(), itemBean.getMatName()));

        TextView matCatInfo = holder.itemView.findViewById(R.id.checkout_item_mat_catalog);
        matCatInfo.setText(String.format("%s（%s）", itemBean.getMatCatName(), itemBean.getMatCatNameAbbr()));

        TextView postProcDescText = holder.itemView.findViewById(R.id.checkout_item_post_process);
        postProcDescText.setText(itemBean.getPostProcDesc());

        TextView scale = holder.itemView.findViewById(R.id.checkout_item_scale);
        // Shown as width x depth x height with two decimals, e.g. 2.5, 3 and 1.25 give 2.50 x 3.00
        // x 1.25 cm.
        scale.setText(String.format(Locale.US, "%.2f x %.2f x %.2f cm",
                itemBean.getModelWidth(), itemBean.getModelDepth(), itemBean.getModelHeight()));

        TextView count = holder.itemView.findViewById(R.id.checkout_item_count);
        count.setText(String.format(Locale.US, "x %d", itemBean.getItemCount()));

        // The pattern .00 drops the leading zero below one, so 0.5 shows as ¥ .50 and 12.5 shows
        // as ¥ 12.50; the decimal separator follows the default locale.
        DecimalFormat decimalFormat = new DecimalFormat(".00");
        TextView itemCost = holder.itemView.findViewById(R.id.checkout_item_price);
        itemCost.setText(String.format("¥ %s", decimalFormat.format(itemBean.getItemCost())));

        // The position tag lets one shared listener tell which row was tapped.
        holder.itemView.setTag(position);
        if (onClickListener != null) {
            holder.itemView.setOnClickListener(onClickListener);
        }
    }

    @Override
    public int getItemCount() {
        return itemList == null ? 0 : itemList.size();
    }
}
