/*
 * Binds address records to list rows and routes taps on each row to four listeners supplied by the
 * caller. Every bind writes the address id as a tag on the row and on its three controls, so one
 * shared listener can read which address was tapped. A two-state display mode hides or shows the
 * per-row controls. The list is set from outside, and the caller must notify the adapter
 * afterwards.
 */
package com.valvatec.model.viewer.ui.user.address;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valvatec.model.viewer.R;
import com.valvatec.model.viewer.data.bean.UserAddressBean;

import java.util.List;

public class UserAddressItemListAdapter extends RecyclerView.Adapter<UserAddressItemListAdapter.ViewHolder> {

    /**
     * 0 hides each row's control container and 1 shows it; the adapter starts with the controls
     * hidden.
     */
    private int displayMode = 0;

    /**
     * Null until setUserAddressList is first called; getItemCount treats null as an empty list.
     */
    private List<UserAddressBean> userAddressList;

    private final View.OnClickListener onClickListener;

    private final View.OnClickListener onModifyListener;

    private final View.OnClickListener onSetDefaultListener;

    private final View.OnClickListener onDeleteListener;

    public UserAddressItemListAdapter(View.OnClickListener onClickListener, View.OnClickListener onModifyListener, View.OnClickListener onSetDefaultListener, View.OnClickListener onDeleteListener) {
        this.onClickListener = onClickListener;
        this.onModifyListener = onModifyListener;
        this.onSetDefaultListener = onSetDefaultListener;
        this.onDeleteListener = onDeleteListener;
    }

    public void switchDisplayMode() {
        // 1 - mode maps 0 to 1 and 1 to 0, so repeated calls alternate between the two modes.
        this.displayMode = 1 - this.displayMode;
    }

    public void setUserAddressList(List<UserAddressBean> userAddressList) {
        // Only the reference is stored; no notify call is made here, so the caller triggers the
        // redraw.
        this.userAddressList = userAddressList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.item_user_address, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull UserAddressItemListAdapter.ViewHolder holder, int position) {
        UserAddressBean userAddress = this.userAddressList.get(position);
        TextView userName = holder.itemView.findViewById(R.id.user_address_user_name);
        userName.setText(userAddress.getConsignee());
        TextView phoneNumber = holder.itemView.findViewById(R.id.user_address_phone);
        phoneNumber.setText(userAddress.getPhoneNumber());
        TextView addressDetail = holder.itemView.findViewById(R.id.user_address_detail);
        // Region name and address detail are joined with one space, for example "RegionA Street
        // 5".
        addressDetail.setText(String.format("%s %s", userAddress.getRegionName(), userAddress.getAddressDetail()));
        TextView isDefault = holder.itemView.findViewById(R.id.user_address_default);
        // The badge is hidden only for 0; any other value shows it, while the radio below is
        // checked only for 1.
        if (userAddress.getIsDefault() == 0) {
            isDefault.setVisibility(View.GONE);
        }
        else {
            isDefault.setVisibility(View.VISIBLE);
        }
        View opContainer = holder.itemView.findViewById(R.id.user_address_op_container);
        // Both branches set visibility because view holders are recycled, and a row shown in the
        // other mode would otherwise keep its old state.
        if (this.displayMode == 0) {
            opContainer.setVisibility(View.GONE);
        }
        else {
            opContainer.setVisibility(View.VISIBLE);
        }
        RadioButton setDefault = holder.itemView.findViewById(R.id.user_address_set_default);
        // The set-default radio, the edit icon and the delete button each carry the same address
        // id, read back by the fragment's listeners.
        setDefault.setTag(userAddress.getUserAddressId());
        setDefault.setChecked(userAddress.getIsDefault() == 1);
        setDefault.setOnClickListener(this.onSetDefaultListener);
        ImageView modify = holder.itemView.findViewById(R.id.user_address_edit);
        modify.setTag(userAddress.getUserAddressId());
        modify.setOnClickListener(this.onModifyListener);
        TextView delete = holder.itemView.findViewById(R.id.user_address_del_btn);
        delete.setTag(userAddress.getUserAddressId());
        delete.setOnClickListener(this.onDeleteListener);

        holder.itemView.setTag(userAddress.getUserAddressId());
        // With a null row listener, no row click handler is assigned during this bind.
        if (this.onClickListener != null) {
            holder.itemView.setOnClickListener(this.onClickListener);
        }
    }

    @Override
    public int getItemCount() {
        return this.userAddressList == null ? 0 : this.userAddressList.size();
    }

    /**
     * Holds no view references, so every bind looks up its child views with findViewById.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }

    }
}
