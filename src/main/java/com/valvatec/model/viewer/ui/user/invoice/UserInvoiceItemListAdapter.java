/*
 * Turns invoice template beans into list rows and wires the fragment's three click listeners to
 * each row, its edit control and its delete button, putting the template id in each view's tag. A
 * template id of 0 gets a short row with only a placeholder name. The adapter's own mode only
 * decides whether the delete container shows; the fragment flips that mode and then rebinds the
 * rows.
 */
package com.valvatec.model.viewer.ui.user.invoice;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valvatec.model.viewer.R;
import com.valvatec.model.viewer.data.bean.UserInvoiceBean;
import com.valvatec.model.viewer.databinding.ItemUserInvoiceBinding;

import java.util.List;

/**
 * Binds invoice templates to rows. A row whose id is 0 is the "no invoice" entry that the
 * ViewModel puts first in select mode.
 */
public class UserInvoiceItemListAdapter extends RecyclerView.Adapter<UserInvoiceItemListAdapter.ViewHolder> {
    private final View.OnClickListener onClickListener;
    private final View.OnClickListener onModifyListener;
    private final View.OnClickListener onDeleteListener;
    /**
     * Whether the delete controls show; they start hidden.
     */
    private int displayMode = UserInvoiceActivity.EDIT_MODE;
    private List<UserInvoiceBean> userInvoiceList;

    public UserInvoiceItemListAdapter(View.OnClickListener onClickListener,
                                      View.OnClickListener onModifyListener,
                                      View.OnClickListener onDeleteListener) {
        this.onClickListener = onClickListener;
        this.onModifyListener = onModifyListener;
        this.onDeleteListener = onDeleteListener;
    }

    public void switchDisplayMode() {
        // Maps a mode m to 1 - m, so 0 becomes 1 and 1 becomes 0.
        displayMode = 1 - displayMode;
    }

    /**
     * Only stores the list; the caller must notify the adapter afterwards so that the rows are
     * rebound.
     */
    public void setUserInvoiceList(List<UserInvoiceBean> userInvoiceList) {
        this.userInvoiceList = userInvoiceList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ItemUserInvoiceBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        UserInvoiceBean invoice = userInvoiceList.get(position);
        ItemUserInvoiceBinding binding = holder.binding;

        // Set on every row, the blank one included, so a row tap always finds an id.
        holder.itemView.setTag(invoice.getInvTmplId());
        holder.itemView.setOnClickListener(onClickListener);

        boolean blank = invoice.getInvTmplId() == 0;
        // Every visibility is set on each bind, because a recycled holder may last have shown the
        // other kind of row.
        int detailVisibility = blank ? View.GONE : View.VISIBLE;
        binding.userInvoiceTaxIdentifier.setVisibility(detailVisibility);
        binding.userInvoiceType.setVisibility(detailVisibility);
        binding.userInvoiceEdit.setVisibility(detailVisibility);
        // Delete controls show only for a real template, and only while the mode differs from
        // EDIT_MODE.
        binding.userInvoiceOpContainer.setVisibility(blank || displayMode == UserInvoiceActivity.EDIT_MODE ? View.GONE : View.VISIBLE);
        if (blank) {
            binding.userInvoiceCompany.setText(R.string.null_user_invoice);
            // The blank row gets no edit or delete listeners of its own; those views are hidden,
            // so tags left from a recycled row cannot be tapped.
            return;
        }
        binding.userInvoiceCompany.setText(invoice.getCompanyName());
        binding.userInvoiceTaxIdentifier.setText(invoice.getTaxIdentifier());
        binding.userInvoiceType.setText(UserInvoiceBean.getInvoiceTypeStr(holder.itemView.getContext(), invoice.getInvType()));
        binding.userInvoiceEdit.setTag(invoice.getInvTmplId());
        binding.userInvoiceEdit.setOnClickListener(onModifyListener);
        binding.userInvoiceDelBtn.setTag(invoice.getInvTmplId());
        binding.userInvoiceDelBtn.setOnClickListener(onDeleteListener);
    }

    @Override
    public int getItemCount() {
        // Zero until the first list arrives, so binding never reads a null list.
        return userInvoiceList == null ? 0 : userInvoiceList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ItemUserInvoiceBinding binding;

        ViewHolder(@NonNull ItemUserInvoiceBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
