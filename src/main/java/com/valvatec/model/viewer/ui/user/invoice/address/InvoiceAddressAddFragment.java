/*
 * Screen for entering a new invoice address. It seeds a blank address with id 0 and the root
 * region code and binds it through an entry view model scoped to this fragment. The user picks a
 * region in a bottom sheet. On save it validates the address and submits it through the
 * activity-scoped InvoiceAddressViewModel. Success pops back to the previous destination, and
 * failure shows the exception message as a toast.
 */
package com.valvatec.model.viewer.ui.user.invoice.address;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.valvatec.model.viewer.common.AppException;
import com.valvatec.model.viewer.common.RegionViewModel;
import com.valvatec.model.viewer.data.bean.InvoiceAddressBean;
import com.valvatec.model.viewer.databinding.FragmentInvoiceAddressAddBinding;
import com.valvatec.model.viewer.task.TaskExecCallback;
import com.valvatec.model.viewer.ui.widget.AddressChooserView;

import java.util.List;

/**
 * 新增用户地址Fragment
 */
public class InvoiceAddressAddFragment extends Fragment {

    private FragmentInvoiceAddressAddBinding binding;

    private InvoiceAddressEntryViewModel invoiceAddressEntryViewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = FragmentInvoiceAddressAddBinding.inflate(inflater, container, false);

        // Id 0 marks an address that is not yet stored; the edit screen treats the same value as
        // no address to edit. The root region code makes the region count as unset, so its name
        // stays empty until the user picks one.
        InvoiceAddressBean invoiceAddress = new InvoiceAddressBean();
        invoiceAddress.setUserAddressId(0L);
        invoiceAddress.setRegionCode(RegionViewModel.RootRegionCode);
        // The factory is used only when no instance exists yet. After a configuration change the
        // existing entry view model and its address are returned and this new blank bean is
        // dropped, so typed input is kept.
        invoiceAddressEntryViewModel = new ViewModelProvider(this,
                new InvoiceAddressEntryViewModel.ViewModelFactory(invoiceAddress))
                .get(InvoiceAddressEntryViewModel.class);

        binding.setInvoiceAddressModel(invoiceAddressEntryViewModel.getInvoiceAddress());
        // 监听地区变化
        invoiceAddressEntryViewModel.getRegionName().observe(getViewLifecycleOwner(),
                s -> binding.invoiceAddressAddRegion.setText(s));

        // 地区弹框
        binding.invoiceAddressAddRegion.setOnClickListener(v -> {
            // A fresh dialog and chooser are built on every tap. The chooser writes the choice
            // back through the entry view model, which updates the region text through the
            // observer above.
            final BottomSheetDialog dialog = new BottomSheetDialog(requireContext());
            AddressChooserView chooserView = new AddressChooserView(requireContext());
            DisplayMetrics metrics = new DisplayMetrics();
            requireActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // The sheet height is 60% of the display height in pixels, truncated: a display 2400
            // px tall gives 1440.
            chooserView.initView(requireContext(), dialog,
                    (int) (metrics.heightPixels * 0.6), invoiceAddressEntryViewModel);
            dialog.setContentView(chooserView);
            dialog.show();
        });

        NavController navController = NavHostFragment.findNavController(this);
        InvoiceAddressViewModel invoiceAddressViewModel = new ViewModelProvider(requireActivity())
                .get(InvoiceAddressViewModel.class);

        // 保存按钮
        binding.invoiceAddressAddSaveBtn.setOnClickListener(v -> {
            InvoiceAddressBean submitAddress = invoiceAddressEntryViewModel.getInvoiceAddress();
            // Invalid input shows its own toast inside validateUserAddress, and nothing is sent.
            if (!InvoiceAddressActivity.validateUserAddress(requireActivity(), submitAddress)) {
                return;
            }
            invoiceAddressViewModel.addInvoiceAddress(submitAddress,
                    new TaskExecCallback<List<InvoiceAddressBean>, AppException>() {
                        @Override
                        public void onSuccess(List<InvoiceAddressBean> list) {
                            // The callback may arrive after the fragment has left its activity;
                            // getActivity is then null and the result is dropped. Otherwise
                            // navigation is posted to the UI thread, because the callback thread
                            // is not assumed to be the main one.
                            Activity activity = getActivity();
                            if (activity == null) {
                                return;
                            }
                            activity.runOnUiThread(navController::popBackStack);
                        }

                        @Override
                        public void onFailed(AppException exception) {
                            Activity activity = getActivity();
                            if (activity == null) {
                                return;
                            }
                            activity.runOnUiThread(() ->
                                    Toast.makeText(activity, exception.getMessage(),
                                            Toast.LENGTH_SHORT).show());
                        }
                    });
        });
        return binding.getRoot();
    }
}
