/*
 * Screen for editing or deleting an existing invoice address. It reads the address id from its
 * arguments and looks the address up in the activity-scoped InvoiceAddressViewModel. It leaves at
 * once if the id is 0 or nothing is found. Otherwise it wraps that address in a fragment-scoped
 * entry view model for binding and the region chooser. Save validates and sends a modify request,
 * and the menu's delete item sends a delete request for the same id. Both pop back on success and
 * toast the error on failure, switching to the UI thread first.
 */
package com.valvatec.model.viewer.ui.user.invoice.address;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.valvatec.model.viewer.R;
import com.valvatec.model.viewer.common.AppException;
import com.valvatec.model.viewer.data.bean.InvoiceAddressBean;
import com.valvatec.model.viewer.databinding.FragmentInvoiceAddressEditBinding;
import com.valvatec.model.viewer.task.TaskExecCallback;
import com.valvatec.model.viewer.ui.widget.AddressChooserView;

import java.util.List;

/**
 * 编辑用户地址Fragment
 */
public class InvoiceAddressEditFragment extends Fragment {

    private FragmentInvoiceAddressEditBinding binding;

    private InvoiceAddressViewModel invoiceAddressViewModel;
    private InvoiceAddressEntryViewModel invoiceAddressEntryViewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for onCreateOptionsMenu to be called, which supplies the delete action.
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = FragmentInvoiceAddressEditBinding.inflate(inflater, container, false);
        AppCompatActivity activity = (AppCompatActivity) requireActivity();
        // The fragment's own toolbar becomes the activity's action bar, so the options menu
        // appears on it.
        activity.setSupportActionBar(binding.invoiceAddressEditToolbar);
        NavController navController = NavHostFragment.findNavController(this);
        // getLong yields 0 when the key is absent, and requireArguments throws if the fragment was
        // started without any arguments.
        long invoiceAddressId = requireArguments()
                .getLong(InvoiceAddressActivity.INVOICE_ADDRESS_ID);
        // Returning null after popBackStack leaves this fragment with no view while navigation
        // removes it.
        if (invoiceAddressId == 0) {
            navController.popBackStack();
            return null;
        }
        // Resolves the activity's existing instance without a factory, which works because the
        // hosting activity created it first with its factory.
        InvoiceAddressBean invoiceAddress = new ViewModelProvider(requireActivity())
                .get(InvoiceAddressViewModel.class)
                .getInvoiceAddressById(invoiceAddressId);
        if (invoiceAddress == null) {
            navController.popBackStack();
            return null;
        }
        // The found address object is handed to the entry view model, and the binding edits that
        // object. On recreation the existing entry view model keeps the edits, and the freshly
        // looked-up address is not used.
        invoiceAddressEntryViewModel = new ViewModelProvider(this,
                new InvoiceAddressEntryViewModel.ViewModelFactory(invoiceAddress))
                .get(InvoiceAddressEntryViewModel.class);

        binding.setInvoiceAddressModel(invoiceAddressEntryViewModel.getInvoiceAddress());
        // 监听地区变化
        invoiceAddressEntryViewModel.getRegionName().observe(getViewLifecycleOwner(),
                s -> binding.invoiceAddressEditRegion.setText(s));

        // 地区弹框
        binding.invoiceAddressEditRegion.setOnClickListener(v -> {
            final BottomSheetDialog dialog = new BottomSheetDialog(requireContext());
            AddressChooserView chooserView = new AddressChooserView(requireContext());
            DisplayMetrics metrics = new DisplayMetrics();
            // Same sizing as the add screen: 60% of the display height, so a 1920 px display gives
            // a 1152 px sheet.
            requireActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            chooserView.initView(requireContext(), dialog,
                    (int) (metrics.heightPixels * 0.6), invoiceAddressEntryViewModel);
            dialog.setContentView(chooserView);
            dialog.show();
        });

        invoiceAddressViewModel = new ViewModelProvider(requireActivity())
                .get(InvoiceAddressViewModel.class);

        // 保存按钮
        binding.invoiceAddressEditSaveBtn.setOnClickListener(v -> {
            InvoiceAddressBean submitAddress = invoiceAddressEntryViewModel.getInvoiceAddress();
            // Invalid input toasts inside validateUserAddress, and no request is sent.
            if (!InvoiceAddressActivity.validateUserAddress(requireActivity(), submitAddress)) {
                return;
            }
            invoiceAddressViewModel.modifyInvoiceAddress(submitAddress,
                    new TaskExecCallback<List<InvoiceAddressBean>, AppException>() {
                        @Override
                        public void onSuccess(List<InvoiceAddressBean> invoiceAddresses) {
                            // Null once the fragment is detached, in which case the result is
                            // ignored.
                            Activity hostActivity = getActivity();
                            if (hostActivity == null) {
                                return;
                            }
                            // popBackStack runs on the UI thread because the callback thread is
                            // not assumed to be the main one.
                            hostActivity.runOnUiThread(navController::popBackStack);
                        }

                        @Override
                        public void onFailed(AppException exception) {
                            Activity hostActivity = getActivity();
                            if (hostActivity == null) {
                                return;
                            }
                            hostActivity.runOnUiThread(() ->
                                    Toast.makeText(hostActivity, exception.getMessage(),
                                            Toast.LENGTH_SHORT).show());
                        }
                    });
        });
        return binding.getRoot();
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        // Adds the delete item to the action bar set up in onCreateView.
        inflater.inflate(R.menu.invoice_address_edit_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        NavController navController = NavHostFragment.findNavController(this);
        // Reads the entry view model's address, so the id sent for deletion is the one this screen
        // was opened with.
        InvoiceAddressBean address = invoiceAddressEntryViewModel.getInvoiceAddress();
        if (item.getItemId() == R.id.action_invoice_address_edit_delete) {
            // Delete is sent without confirmation or validation, and the handler returns true at
            // once, before the request completes.
            invoiceAddressViewModel.deleteInvoiceAddress(address.getUserAddressId(),
                    new TaskExecCallback<List<InvoiceAddressBean>, AppException>() {
                        @Override
                        public void onSuccess(List<InvoiceAddressBean> invoiceAddresses) {
                            Activity hostActivity = getActivity();
                            if (hostActivity == null) {
                                return;
                            }
                            hostActivity.runOnUiThread(navController::popBackStack);
                        }

                        @Override
                        public void onFailed(AppException exception) {
                            Activity hostActivity = getActivity();
                            if (hostActivity == null) {
                                return;
                            }
                            hostActivity.runOnUiThread(() ->
                                    Toast.makeText(hostActivity, exception.getMessage(),
                                            Toast.LENGTH_SHORT).show());
                        }
                    });
            return true;
        }
        // Items other than delete go to the default handling.
        return super.onOptionsItemSelected(item);
    }
}
