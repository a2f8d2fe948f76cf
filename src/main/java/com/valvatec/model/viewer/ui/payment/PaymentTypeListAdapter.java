/*
 * Supplies a fixed list of three payment methods to a RecyclerView, each with a label and an
 * active and an inactive icon decoded from assets. selectedIndex holds a payment type constant,
 * not a list position. onBindViewHolder compares it with each row's type to pick the icon and
 * check the radio button. Each row view is tagged with its type so the shared click listener can
 * read the choice back. The owner updates the selection with setSelectedIndex and must call
 * notifyDataSetChanged to repaint the rows.
 */
package com.valvatec.model.viewer.ui.payment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valvatec.model.viewer.MainApplication;
import com.valvatec.model.viewer.R;
import com.valvatec.model.viewer.constant.PaymentType;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import lombok.Data;

public class PaymentTypeListAdapter extends RecyclerView.Adapter<PaymentTypeListAdapter.ViewHolder> {

    /**
     * Starts at 0 and is matched against each row's paymentTypeIndex, so a value no row carries
     * leaves every row inactive and unchecked.
     */
    private int selectedIndex = 0;
    private final List<PaymentTypeBean> itemList = new ArrayList<>();
    private final View.OnClickListener onClickListener;

    @Data
    static class PaymentTypeBean {
        private int paymentTypeIndex;
        private String paymentTypeText;
        private Bitmap activeBitmap;
        private Bitmap inactiveBitmap;

        public PaymentTypeBean() {}

        public PaymentTypeBean(Context context,
                        int    paymentTypeIndex,
                        String paymentTypeText,
                        String pathOfActiveBitmap,
                        String pathOfInactiveBitmap) {

            this.paymentTypeIndex   = paymentTypeIndex;
            this.paymentTypeText    = paymentTypeText;

            // If an asset fails to open, the IOException is swallowed and that bitmap stays null,
            // along with the second one when the first open fails. The row then shows no image.
            try {
                InputStream is = context.getAssets().open(pathOfActiveBitmap);
                this.activeBitmap = BitmapFactory.decodeStream(is);
                is.close();

                is = context.getAssets().open(pathOfInactiveBitmap);
                this.inactiveBitmap = BitmapFactory.decodeStream(is);
                is.close();
            } catch (IOException ignore) {}
        }
    }

    public PaymentTypeListAdapter(Context context, View.OnClickListener onClickListener) {
        // The order of these calls fixes the row order: Alipay, WeChat, enterprise transfer. All
        // six bitmaps are decoded here, on the constructing thread.
        this.itemList.add(new PaymentTypeBean(context, PaymentType.PAYMENT_METHOD_ALIPAY,
                MainApplication.loadStringRes(R.string.payment_type_alipay),
                "images/alipay-icon.jpg", "images/alipay-icon-inactive.jpg"));
        this.itemList.add(new PaymentTypeBean(context, PaymentType.PAYMENT_METHOD_WX,
                MainApplication.loadStringRes(R.string.payment_type_wx),
                "images/wxpay-icon.jpg", "images/wxpay-icon-inactive.jpg"));
        this.itemList.add(new PaymentTypeBean(context, PaymentType.PAYMENT_METHOD_ENTERPRISE_TRANSFER,
                MainApplication.loadStringRes(R.string.payment_type_enterprise_transfer),
                "images/bankpay-icon.jpg", "images/bankpay-icon-inactive.jpg"));
        this.onClickListener = onClickListener;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    /**
     * This is a linear scan by payment type, not by position. It returns empty text when no row
     * matches, e.g. a type outside the three listed.
     */
    public String getPaymentMethodText(int paymentTypeIndex) {
        for(PaymentTypeBean bean : this.itemList) {
            if(bean.getPaymentTypeIndex() == paymentTypeIndex) {
                return bean.getPaymentTypeText();
            }
        }
        return "";
    }

    @NonNull
    @Override
    public PaymentTypeListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_payment_type, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PaymentTypeListAdapter.ViewHolder holder, int position) {
        PaymentTypeBean bean = itemList.get(position);

        // Child views are looked up on every bind because ViewHolder caches nothing.
        ImageView imageView = holder.itemView.findViewById(R.id.item_payment_type_img);
        if (bean.getPaymentTypeIndex() == selectedIndex) {
            imageView.setImageBitmap(bean.getActiveBitmap());
        } else {
            imageView.setImageBitmap(bean.getInactiveBitmap());
        }

        ((TextView) holder.itemView.findViewById(R.id.item_payment_type_text)).setText(bean.getPaymentTypeText());

        RadioButton radioButton = holder.itemView.findViewById(R.id.item_payment_type_radio_btn);
        radioButton.setChecked(bean.getPaymentTypeIndex() == selectedIndex);

        // The tag carries the payment type, which PaymentActivity's listener reads back with an
        // Integer cast. One listener instance is shared by every row.
        holder.itemView.setTag(bean.getPaymentTypeIndex());
        holder.itemView.setOnClickListener(this.onClickListener);
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
