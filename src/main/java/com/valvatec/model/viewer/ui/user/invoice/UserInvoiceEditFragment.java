/*
 * Edits one existing invoice template, looked up by the id in the fragment arguments through the
 * activity-scoped UserInvoiceViewModel. The bean is bound to the form and the type drop list, and
 * the toolbar becomes the action bar, where the menu adds a delete action. Save calls
 * modifyUserInvoice and delete calls deleteUserAddress with the template id. Both use
 * popBackOnSuccess, which pops back on success and otherwise shows the error as a toast.
 */
package com.valvatec.model.viewer.ui.user.invoice;

import android.app.Activity;
import android.os.Bundle;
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

import com.valvatec.model.viewer.R;
import com.valvatec.model.viewer.common.AppException;
import com.valvatec.model.viewer.data.bean.UserInvoiceBean;
import com.valvatec.model.viewer.databinding.FragmentUserInvoiceEditBinding;
import com.valvatec.model.viewer.task.TaskExecCallback;

import java.util.List;

/**
 * Edits a copy of one invoice template, so the list changes only once the server has saved it.
 */
public class UserInvoiceEditFragment extends Fragment {

    private FragmentUserInvoiceEditBinding binding;
    private UserInvoiceViewModel userInvoiceViewModel;
    private UserInvoiceBean invoice;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call the fragment's onCreateOptionsMenu is not called, so the delete action
        // would not appear.
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = FragmentUserInvoiceEditBinding.inflate(inflater, container, false);
        ((AppCompatActivity) requireActivity()).setSupportActionBar(binding.userInvoiceEditToolbar);
        NavController navController = NavHostFragment.findNavController(this);

        // A missing argument reads as 0.
        long invoiceId = requireArguments().getLong(UserInvoiceActivity.INVOICE_TEMPLATE_ID);
        userInvoiceViewModel = new ViewModelProvider(requireActivity()).get(UserInvoiceViewModel.class);
        invoice = userInvoiceViewModel.getUserInvoiceById(invoiceId);
        if (invoice == null) {
            // If no template has the id, the fragment pops back at once and returns no view.
            navController.popBackStack();
            return null;
        }
        binding.setUserInvoiceModel(invoice);
        InvoiceTypeAdapter.attach(binding.userInvoiceEditType, binding.userInvoiceEditSpecialContainer, invoice);

        binding.userAddressEditSave.setOnClickListener(v -> userInvoiceViewModel.modifyUserInvoice(invoice,
                popBackOnSuccess(navController)));
        return binding.getRoot();
    }

    /**
     * Shared by save and delete. Both results run on the UI thread, and a result that arrives
     * after the fragment has detached is ignored.
     */
    private TaskExecCallback<List<UserInvoiceBean>, AppException> popBackOnSuccess(NavController navController) {
        return new TaskExecCallback<List<UserInvoiceBean>, AppException>() {
            @Override
            public void onSuccess(List<UserInvoiceBean> list) {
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
                        Toast.makeText(activity, exception.getMessage(), Toast.LENGTH_SHORT).show());
            }
        };
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.user_invoice_edit_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.action_user_invoice_edit_delete) {
            // Deletes by the template id of the bean shown. The same callback closes the screen
            // once the server confirms.
            userInvoiceViewModel.deleteUserAddress(invoice.getInvTmplId(),
                    popBackOnSuccess(NavHostFragment.findNavController(this)));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
