/*
 * Binds InvoiceAddressBean entries to rows of item_invoice_address and sends taps to three
 * listeners supplied by the owner: row, edit and delete. Each clickable view is tagged with the
 * address id, so the shared listeners can tell which address was hit. A bean with id 0 is drawn as
 * a text-only no-address row. The adapter's own display mode decides whether each row's operation
 * container is visible.
 */
package com.valvatec.model.viewer.ui.user.invoice.address;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valvatec.model.viewer.MainApplication;
import com.valvatec.model.viewer.R;
import com.valvatec.model.viewer.data.bean.InvoiceAddressBean;

import java.util.List;

public class InvoiceAddressItemListAdapter extends RecyclerView.Adapter<InvoiceAddressItemListAdapter.ViewHolder> {
    private final View.OnClickListener onClickListener;
    private final View.OnClickListener onModifyListener;
    private final View.OnClickListener onDeleteListener;
    /**
     * Starts as MANAGE whatever mode the view model was built with, and changes only through
     * switchDisplayMode.
     */
    private int displayMode = InvoiceAddressViewModel.DISPLAY_MODE_MANAGE;
    private List<InvoiceAddressBean> invoiceAddressList;

    public InvoiceAddressItemListAdapter(View.OnClickListener onClickListener,
                                         View.OnClickListener onModifyListener,
                                         View.OnClickListener onDeleteListener) {
        this.onClickListener = onClickListener;
        this.onModifyListener = onModifyListener;
        this.onDeleteListener = onDeleteListener;
    }

    public void switchDisplayMode() {
        // Flips between 0 and 1: MANAGE (0) becomes 1 - 0 = 1, which is SELECT, and SELECT becomes
        // 0. This works only while the field holds one of those two values.
        displayMode = 1 - displayMode;
    }

    public void setInvoiceAddressList(List<InvoiceAddressBean> invoiceAddressList) {
        // The list is kept by reference and not copied; callers must call a notify method
        // afterwards, as the fragment does.
        this.invoiceAddressList = invoiceAddressList;
    }

    @NonNull
    @Override
    public InvoiceAddressItemListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.item_invoice_address, parent, false);
        return new InvoiceAddressItemListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull InvoiceAddressItemListAdapter.ViewHolder holder, int position) {
        // invoiceAddressList cannot be null here, because getItemCount reports 0 rows while it is
        // null and so no row is bound.
        InvoiceAddressBean invoiceAddress = invoiceAddressList.get(position);

        TextView userNameView = holder.itemView.findViewById(R.id.invoice_address_user_name);
        TextView phoneView = holder.itemView.findViewById(R.id.invoice_address_phone);
        TextView detailView = holder.itemView.findViewById(R.id.invoice_address_detail);
        ImageView editView = holder.itemView.findViewById(R.id.invoice_address_edit);
        View opContainer = holder.itemView.findViewById(R.id.invoice_address_op_container);

        // The id is boxed to a Long tag, which the fragment's listeners cast back with (long).
        holder.itemView.setTag(invoiceAddress.getUserAddressId());
        holder.itemView.setOnClickListener(onClickListener);

        // Id 0 marks the no-address entry that the view model puts first in select mode. It shows
        // only a label, and its edit view and operation container are hidden, so it offers no edit
        // or delete.
        if (invoiceAddress.getUserAddressId() == 0) {
            userNameView.setText(MainApplication.loadStringRes(R.string.null_invoice_address));
            phoneView.setVisibility(View.GONE);
            detailView.setVisibility(View.GONE);
            editView.setVisibility(View.GONE);
            opContainer.setVisibility(View.GONE);
        } else {
            // A recycled holder may have been hidden by the placeholder item
            phoneView.setVisibility(View.VISIBLE);
            detailView.setVisibility(View.VISIBLE);
            editView.setVisibility(View.VISIBLE);
            userNameView.setText(invoiceAddress.getConsignee());
            phoneView.setText(invoiceAddress.getPhoneNumber());
            // Region name and address detail are joined with a single space, for example "R" and
            // "D" give "R D".
            detailView.setText(String.format("%s %s", invoiceAddress.getRegionName(), invoiceAddress.getAddressDetail()));
            editView.setTag(invoiceAddress.getUserAddressId());
            editView.setOnClickListener(onModifyListener);
            // In adapter terms, MANAGE hides the operation container that holds the delete button,
            // and the other mode shows it.
            if (displayMode == InvoiceAddressViewModel.DISPLAY_MODE_MANAGE) {
                opContainer.setVisibility(View.GONE);
            } else {
                opContainer.setVisibility(View.VISIBLE);
            }

            TextView deleteButton = holder.itemView.findViewById(R.id.invoice_address_del_btn);
            deleteButton.setTag(invoiceAddress.getUserAddressId());
            deleteButton.setOnClickListener(onDeleteListener);
        }
    }

    @Override
    public int getItemCount() {
        // Before the first LiveData value arrives, the list is null and the adapter reports 0
        // rows.
        return invoiceAddressList == null ? 0 : invoiceAddressList.size();
    }

    /**
     * Keeps no view references; onBindViewHolder looks up each child with findViewById on every
     * bind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
