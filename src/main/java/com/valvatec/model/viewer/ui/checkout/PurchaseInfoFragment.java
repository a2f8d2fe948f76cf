/*
 * Lets the buyer edit purchase info on a copy of the checkout's bean. The spinner sets the buyer
 * type and shows or hides the company fields, and two checkboxes fill the contact details from the
 * chosen delivery address and the company details from the chosen invoice. Everything writes to
 * the one copy bound to the layout. Save sends that copy through CheckoutRepository, then returns
 * to the previous screen, or shows the error as a toast.
 */
package com.valvatec.model.viewer.ui.checkout;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.valvatec.model.viewer.R;
import com.valvatec.model.viewer.common.AppException;
import com.valvatec.model.viewer.constant.BuyerType;
import com.valvatec.model.viewer.data.CheckoutRepository;
import com.valvatec.model.viewer.data.UserRepository;
import com.valvatec.model.viewer.data.bean.PurchaseInfoBean;
import com.valvatec.model.viewer.data.bean.UserAddressBean;
import com.valvatec.model.viewer.data.bean.UserInvoiceBean;
import com.valvatec.model.viewer.databinding.FragmentPurchaseInfoBinding;
import com.valvatec.model.viewer.databinding.ItemPurchaseTypeBinding;
import com.valvatec.model.viewer.databinding.ItemPurchaseTypeDropListBinding;
import com.valvatec.model.viewer.task.TaskExecCallback;

/**
 * 购买人信息：个人或企业，联系人及企业信息，编辑后保存
 */
public class PurchaseInfoFragment extends Fragment {

    private FragmentPurchaseInfoBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = FragmentPurchaseInfoBinding.inflate(inflater, container, false);
        // No factory is passed, so this returns the CheckoutViewModel already held by the
        // activity, the same one the checkout screen uses.
        CheckoutViewModel checkoutViewModel = new ViewModelProvider(requireActivity()).get(CheckoutViewModel.class);
        NavController navController = NavHostFragment.findNavController(this);

        // A copy is edited, so the checkout shows the saved state only.
        PurchaseInfoBean purchaseInfo = new PurchaseInfoBean();
        PurchaseInfoBean current = checkoutViewModel.getPurchaseInfo().getValue();
        if (current != null) {
            try {
                // If cloning throws, the empty bean made above is edited instead, so the form
                // opens blank.
                purchaseInfo = (PurchaseInfoBean) current.clone();
            } catch (CloneNotSupportedException ignore) {
            }
        }
        // Final so the listeners below can capture it; each of them, and the save, works on this
        // same bean.
        final PurchaseInfoBean editing = purchaseInfo;
        binding.setPurchaseInfoModel(editing);

        // Spinner positions are indexes into this array and are stored directly as the user type,
        // so the array's order must match the user-type values.
        String[] purchaseTypes = getResources().getStringArray(R.array.purchase_type);
        binding.purchaseInfoUserType.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return purchaseTypes.length;
            }

            @Override
            public Object getItem(int position) {
                return purchaseTypes[position];
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ItemPurchaseTypeBinding item = ItemPurchaseTypeBinding.inflate(inflater, parent, false);
                item.getRoot().setText(purchaseTypes[position]);
                return item.getRoot();
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                ItemPurchaseTypeDropListBinding item = ItemPurchaseTypeDropListBinding.inflate(inflater, parent, false);
                item.getRoot().setText(purchaseTypes[position]);
                return item.getRoot();
            }
        });
        binding.purchaseInfoUserType.setSelection(editing.getUserType());
        // 个人购买人不填写企业信息
        binding.purchaseCompanyInfoContainer.setVisibility(editing.getUserType() == BuyerType.INDIVIDUAL ? View.GONE : View.VISIBLE);
        binding.purchaseInfoUserType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // For example, picking position 1 sets the user type to 1 and shows the company
                // fields, while position 0 hides them.
                editing.setUserType(position);
                binding.purchaseCompanyInfoContainer.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // 同配送地址：联系人信息取自所选的配送地址
        binding.purchaseSameToDelivery.setOnCheckedChangeListener((button, checked) -> {
            // Only checking copies; unchecking leaves the copied values in place, and nothing
            // happens before a delivery address has loaded. The contact address joins the region
            // name and the detail with a space, and invalidateAll makes the binding re-read the
            // bean so the copied values appear.
            UserAddressBean address = checkoutViewModel.getUserAddress().getValue();
            if (checked && address != null) {
                editing.setContactPerson(address.getConsignee());
                editing.setContactPhone(address.getPhoneNumber());
                editing.setContactAddress(address.getRegionName() + " " + address.getAddressDetail());
                binding.invalidateAll();
            }
        });
        // 同发票信息：企业信息取自所选的发票
        binding.purchaseSameToInvoice.setOnCheckedChangeListener((button, checked) -> {
            UserInvoiceBean invoice = checkoutViewModel.getUserInvoice().getValue();
            if (checked && invoice != null) {
                // Copies the company name and bank details only when an invoice is chosen;
                // unchecking keeps them.
                editing.setCompanyName(invoice.getCompanyName());
                editing.setBankName(invoice.getBankName());
                editing.setBankAccount(invoice.getBankAccount());
                binding.invalidateAll();
            }
        });

        // The callbacks may run off the main thread, so UI work is posted with runOnUiThread; a
        // null activity means the fragment was detached before the reply, and the result is then
        // dropped.
        binding.purchaseInfoSaveBtn.setOnClickListener(v -> CheckoutRepository.getInstance().modifyPurchaseInfo(
                UserRepository.getInstance().getUserInfo().getUserToken(), editing,
                new TaskExecCallback<PurchaseInfoBean, AppException>() {
                    @Override
                    public void onSuccess(PurchaseInfoBean saved) {
                        Activity activity = getActivity();
                        if (activity == null) {
                            return;
                        }
                        // Success closes this screen and returns to the previous destination.
                        activity.runOnUiThread(navController::popBackStack);
                    }

                    @Override
                    public void onFailed(AppException exception) {
                        Activity activity = getActivity();
                        if (activity == null) {
                            return;
                        }
                        // The toast shows the AppException message, which is the error code's text
                        // with any detail after it.
                        activity.runOnUiThread(() ->
                                Toast.makeText(activity, exception.getMessage(), Toast.LENGTH_SHORT).show());
                    }
                }));
        return binding.getRoot();
    }
}
