/*
 * Renders each user order as one RecyclerView row that is rebuilt on every bind. The row's outer
 * LinearLayout is cleared and refilled with three parts: a top bar with the order number and
 * creation date, one inflated view per ordered item with thin dividers between them, and a toolbar
 * with status, cost totals and action buttons. The caller supplies the four click listeners, and
 * every row shares them. Each clickable view carries its order number as its tag, so a shared
 * listener can tell which order was hit. setItemList swaps the data without notifying the adapter,
 * so the caller must trigger a redraw afterwards.
 */
package com.valvatec.model.viewer.ui.user.order;

import com.valvatec.model.viewer.constant.OrderStatus;
import com.valvatec.model.viewer.constant.SystemConstant;
import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.valvatec.model.viewer.R;
import com.valvatec.model.viewer.data.bean.OrderItemBean;
import com.valvatec.model.viewer.data.bean.OrderItemDescBean;
import com.valvatec.model.viewer.data.bean.UserOrderBean;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class OrderItemListAdapter extends RecyclerView.Adapter<OrderItemListAdapter.ViewHolder> {

    /**
     * Handles clicks on a whole order row; the clicked view's tag holds that order's number.
     */
    private final View.OnClickListener onClickListener;

    /**
     * Attached to the payment button, which is visible only for unpaid orders.
     */
    private final View.OnClickListener onPaymentListener;

    private final View.OnClickListener onCancelOrderListener;

    /**
     * Attached to the confirm-receipt button, which is visible only for orders with status
     * DELIVERING.
     */
    private final View.OnClickListener onConfirmReceiptListener;

    /**
     * Null until setItemList is called; getItemCount then reports 0, so no position is bound
     * against a null list.
     */
    private List<UserOrderBean> itemList;

    public OrderItemListAdapter(View.OnClickListener onClickListener,
                                View.OnClickListener onPaymentListener,
                                View.OnClickListener onCancelOrderListener,
                                View.OnClickListener onConfirmReceiptListener) {
        this.onClickListener = onClickListener;
        this.onPaymentListener = onPaymentListener;
        this.onCancelOrderListener = onCancelOrderListener;
        this.onConfirmReceiptListener = onConfirmReceiptListener;
    }

    /**
     * Only stores the reference and triggers no redraw, so the caller must call a notify method
     * afterwards.
     */
    public void setItemList(List<UserOrderBean> itemList) {
        this.itemList = itemList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Inflates only the empty container; its children are built in onBindViewHolder because
        // the number of item views differs from order to order.
        View itemView = inflater.inflate(R.layout.item_order_wrapper, parent, false);
        return new ViewHolder(itemView);
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The cast requires item_order_wrapper's root to be a LinearLayout. The old children are
        // removed because a recycled holder still holds the previous order's views.
        LinearLayout wrapper = (LinearLayout) holder.itemView;
        wrapper.removeAllViews();

        UserOrderBean order = itemList.get(position);

        LayoutInflater inflater = LayoutInflater.from(wrapper.getContext());
        View topbarView = inflater.inflate(R.layout.item_order_topbar, wrapper, false);

        TextView view = topbarView.findViewById(R.id.item_order_item_order_no);
        view.setText(order.getOrderNo());

        // The top bar is added first so it sits above the items; setting its date text after it is
        // attached still takes effect.
        wrapper.addView(topbarView);

        view = topbarView.findViewById(R.id.item_order_item_create_time);
        // The 1000L literal makes the product a long, in the milliseconds that
        // SimpleDateFormat.format expects.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        // create time is in seconds
        view.setText(formatter.format(order.getCreateTime() * 1000L));

        // Counts the items handled so far; its only use is to skip the divider before the first
        // item.
        int i = 0;
        for (OrderItemBean orderItem : order.getItemList()) {
            View itemView = inflater.inflate(R.layout.item_order_item, wrapper, false);

            ImageView imageView = itemView.findViewById(R.id.item_order_item_img);
            // The server base string and the file name are joined with no separator added between
            // them.
            String url = String.format("%s%s", SystemConstant.SERVER_URI,
                    orderItem.getImageFileName());
            Picasso.get().load(url).into(imageView);

            view = itemView.findViewById(R.id.item_order_item_file_name);
            view.setText(orderItem.getFileName());

            OrderItemDescBean orderItemDesc = orderItem.getOrderItemDesc();
            view = itemView.findViewById(R.id.item_order_item_catalog);
            view.setText(String.format(Locale.CHINA, "%s(%s)",
                    orderItemDesc.getMatCatName(), orderItemDesc.getMatCatNameAbbr()));

            view = itemView.findViewById(R.id.item_order_item_mat);
            view.setText(String.format(Locale.CHINA, "%s(%s)",
                    orderItemDesc.getMatName(), orderItemDesc.getMatAlias()));

            view = itemView.findViewById(R.id.item_order_item_post_process);
            view.setText(orderItemDesc.getPostProcDesc());

            view = itemView.findViewById(R.id.item_order_item_scale);
            // Locale.US keeps the decimal point a period; for example 12.5, 3 and 0.256 give
            // "12.50 x 3.00 x 0.26 cm", in width, depth, height order.
            view.setText(String.format(Locale.US, "%.2f x %.2f x %.2f cm",
                    orderItem.getModelWidth(), orderItem.getModelDepth(),
                    orderItem.getModelHeight()));

            view = itemView.findViewById(R.id.item_order_item_cost);
            // The unit cost is the nominal base cost plus the post-processing cost, for example
            // 10.00 + 2.50 gives "¥ 12.50". The item count is shown separately and is not
            // multiplied in.
            view.setText(String.format(Locale.CHINA, "¥ %.2f",
                    orderItem.getNomBaseCost() + orderItem.getPostProcCost()));

            view = itemView.findViewById(R.id.item_order_item_count);
            view.setText(String.format(Locale.CHINA, "X %d", orderItem.getItemCount()));

            // divider between consecutive items
            if (i++ > 0) {
                View divider = new View(wrapper.getContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, 2);
                divider.setLayoutParams(params);
                divider.setBackgroundColor(ContextCompat.getColor(wrapper.getContext(),
                        R.color.gray_background));
                wrapper.addView(divider);
            }

            wrapper.addView(itemView);
        }

        View toolbarView = inflater.inflate(R.layout.item_order_toolbar, wrapper, false);

        view = toolbarView.findViewById(R.id.item_order_item_order_status);
        view.setText(UserOrderBean.getOrderStatusDesc(order.getStatus()));

        view = toolbarView.findViewById(R.id.item_order_item_compensatory_cost);
        // Compensation is the material and post-processing amounts summed, for example 1.20 + 0.30
        // gives "¥ 1.50".
        view.setText(String.format(Locale.CHINA,"¥ %.2f",
                order.getMatCompCost() + order.getPostProcCompCost()));

        view = toolbarView.findViewById(R.id.item_order_item_freight_cost);
        view.setText(String.format(Locale.CHINA, "¥ %.2f", order.getFreightCost()));

        view = toolbarView.findViewById(R.id.item_order_item_nom_total_cost);
        view.setText(String.format(Locale.CHINA, "¥ %.2f", order.getNomTotalCost()));

        view = toolbarView.findViewById(R.id.item_order_item_total_cost);
        view.setText(String.format(Locale.CHINA, "¥ %.2f", order.getTotalCost()));

        TextView btnPayment = toolbarView.findViewById(R.id.item_order_btn_payment);
        // The order number is stored as the tag so the shared listener can read it back with
        // getTag.
        btnPayment.setTag(order.getOrderNo());
        btnPayment.setOnClickListener(this.onPaymentListener);

        TextView btnCancelOrder = toolbarView.findViewById(R.id.item_order_btn_cancel_order);
        btnCancelOrder.setTag(order.getOrderNo());
        btnCancelOrder.setOnClickListener(this.onCancelOrderListener);

        TextView btnConfirmReceipt = toolbarView.findViewById(R.id.item_order_btn_confirm_receipt);
        btnConfirmReceipt.setTag(order.getOrderNo());
        btnConfirmReceipt.setOnClickListener(this.onConfirmReceiptListener);

        // Unpaid orders can be paid or cancelled, and delivering orders can be confirmed as
        // received. Every other status shows no action button.
        if (order.getStatus() == OrderStatus.UNPAID) {
            btnPayment.setVisibility(View.VISIBLE);
            btnCancelOrder.setVisibility(View.VISIBLE);
            btnConfirmReceipt.setVisibility(View.GONE);
        } else if (order.getStatus() == OrderStatus.DELIVERING) {
            btnPayment.setVisibility(View.GONE);
            btnCancelOrder.setVisibility(View.GONE);
            btnConfirmReceipt.setVisibility(View.VISIBLE);
        } else {
            btnPayment.setVisibility(View.GONE);
            btnCancelOrder.setVisibility(View.GONE);
            btnConfirmReceipt.setVisibility(View.GONE);
        }

        wrapper.addView(toolbarView);

        // The row's own click also carries the order number. The buttons are clickable views, so
        // they handle their own clicks rather than passing them on to the row.
        holder.itemView.setTag(order.getOrderNo());
        holder.itemView.setOnClickListener(this.onClickListener);
    }

    @Override
    public int getItemCount() {
        // Reports 0 before any list is set or after a null list is set, so an empty view is shown.
        return itemList != null ? itemList.size() : 0;
    }

    /**
     * Holds no view references, because each bind rebuilds the row's children and looks them up
     * afresh.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
