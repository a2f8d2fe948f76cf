/*
 * Builds a form for a new invoice template on a fresh UserInvoiceBean, which the data binding and
 * the type drop list both edit. Save hands that bean to the activity-scoped UserInvoiceViewModel's
 * addUserInvoice. On success the fragment pops back to the previous screen, and on failure it
 * shows the error as a toast. Both results are posted to the UI thread and dropped if the fragment
 * is no longer attached.
 */
package com.valvatec.model.viewer.ui.user.invoice;

import android.app.Activity;
import android.os.Bundle;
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

import com.valvatec.model.viewer.common.AppException;
import com.valvatec.model.viewer.data.bean.UserInvoiceBean;
import com.valvatec.model.viewer.databinding.FragmentUserInvoiceAddBinding;
import com.valvatec.model.viewer.task.TaskExecCallback;

import java.util.List;

/**
 * Form for a new invoice template, saved through the activity's shared view model.
 */
public class UserInvoiceAddFragment extends Fragment {

    private FragmentUserInvoiceAddBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = FragmentUserInvoiceAddBinding.inflate(inflater, container, false);

        // Id 0 marks a template the server has not stored yet.
        UserInvoiceBean invoice = new UserInvoiceBean();
        binding.setUserInvoiceModel(invoice);
        // The drop list writes the chosen type into the same bean the form binds to, so save sends
        // it along with the typed fields.
        InvoiceTypeAdapter.attach(binding.userInvoiceAddType, binding.userInvoiceAddSpecialContainer, invoice);

        NavController navController = NavHostFragment.findNavController(this);
        // Taken from the activity, not this fragment, so it is the view model the activity created
        // with its display mode.
        UserInvoiceViewModel userInvoiceViewModel = new ViewModelProvider(requireActivity()).get(UserInvoiceViewModel.class);
        binding.userAddressAddSave.setOnClickListener(v -> userInvoiceViewModel.addUserInvoice(invoice,
                new TaskExecCallback<List<UserInvoiceBean>, AppException>() {
                    @Override
                    public void onSuccess(List<UserInvoiceBean> list) {
                        Activity activity = getActivity();
                        // The result can arrive after the fragment has left its activity. It is
                        // then ignored.
                        if (activity == null) {
                            return;
                        }
                        // Leaving the form only after the server has accepted it keeps the typed
                        // data on screen if the add fails.
                        activity.runOnUiThread(navController::popBackStack);
                    }

                    @Override
                    public void onFailed(AppException exception) {
                        Activity activity = getActivity();
                        if (activity == null) {
                            return;
                        }
                        // On failure the form stays open with its data, and the user can save
                        // again.
                        activity.runOnUiThread(() ->
                                Toast.makeText(activity, exception.getMessage(), Toast.LENGTH_SHORT).show());
                    }
                }));
        return binding.getRoot();
    }
}
