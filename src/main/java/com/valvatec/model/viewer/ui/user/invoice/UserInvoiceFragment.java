/*
 * Shows the user's invoice templates in a swipe-to-refresh list and lets the user add, edit or
 * delete them, or pick one when the activity-scoped ViewModel is in select mode. The ViewModel
 * does the loading and deleting. The rows reach the adapter only through the observed template
 * list, while the load callbacks just stop the refresh spinner or show an error. onCreateView must
 * run before onResume, because loadList uses both the binding and the ViewModel set there. The
 * options menu switches the adapter between hiding and showing the rows' delete controls.
 */
package com.valvatec.model.viewer.ui.user.invoice;

import android.app.Activity;
import android.content.Intent;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valvatec.model.viewer.MainApplication;
import com.valvatec.model.viewer.R;
import com.valvatec.model.viewer.common.AppException;
import com.valvatec.model.viewer.data.bean.UserInvoiceBean;
import com.valvatec.model.viewer.databinding.FragmentUserInvoiceBinding;
import com.valvatec.model.viewer.task.DataLoadCallback;
import com.valvatec.model.viewer.task.TaskExecCallback;

import java.util.List;

/**
 * Lists the user's invoice templates; in select mode a row tap returns its id to the calling
 * activity, and the menu toggles the rows' delete controls.
 */
public class UserInvoiceFragment extends Fragment {
    private UserInvoiceViewModel userInvoiceViewModel;
    private UserInvoiceItemListAdapter itemListAdapter;
    private FragmentUserInvoiceBinding binding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call the fragment's onCreateOptionsMenu and onOptionsItemSelected are never
        // called, so the manage item would not appear.
        setHasOptionsMenu(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads each time the screen comes back, for example after returning from the add or
        // edit screen, with refresh set to false; a swipe passes true.
        loadList(false);
    }

    private void loadList(boolean refresh) {
        // The spinner is turned on here as well as by the swipe, so it also shows for the load
        // started in onResume.
        binding.userInvoiceListSwiper.setRefreshing(true);
        userInvoiceViewModel.loadUserInvoiceList(refresh, new DataLoadCallback<List<UserInvoiceBean>, AppException>() {
            @Override
            public void onDataLoaded(List<UserInvoiceBean> data) {
                // The callback may come after the fragment has left its activity; then there is no
                // window to update and nothing is done.
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                // The loaded list itself is ignored here; the rows update through the
                // getInvTmplList observer set up in onCreateView.
                activity.runOnUiThread(() -> binding.userInvoiceListSwiper.setRefreshing(false));
            }

            @Override
            public void onDataNotAvailable(AppException error) {
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(() -> {
                    binding.userInvoiceListSwiper.setRefreshing(false);
                    Toast.makeText(activity, error.getMessage(), Toast.LENGTH_LONG).show();
                });
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentUserInvoiceBinding.inflate(inflater, container, false);
        ((AppCompatActivity) requireActivity()).setSupportActionBar(binding.userInvoiceToolbar);

        // Scoped to the activity, so the add and edit screens reached through navigation share
        // this ViewModel and its display mode.
        userInvoiceViewModel = new ViewModelProvider(requireActivity()).get(UserInvoiceViewModel.class);
        binding.userInvoiceListSwiper.setColorSchemeColors(MainApplication.getColorSecondary(requireContext()));
        binding.userInvoiceListSwiper.setOnRefreshListener(() -> loadList(true));

        NavController navController = NavHostFragment.findNavController(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.userInvoiceItemList.setLayoutManager(linearLayoutManager);
        // The three listeners are, in order, row tap, edit tap and delete tap, and each reads the
        // template id from the tapped view's tag.
        itemListAdapter = new UserInvoiceItemListAdapter(v -> {
            // Outside select mode a row tap does nothing. In select mode the blank row carries id
            // 0, so picking it returns 0 to the caller.
            if (userInvoiceViewModel.getDisplayMode() == UserInvoiceActivity.SELECT_MODE) {
                Intent intent = new Intent();
                intent.putExtra(UserInvoiceActivity.INVOICE_TEMPLATE_ID, (long) v.getTag());
                requireActivity().setResult(Activity.RESULT_OK, intent);
                requireActivity().finish();
            }
        }, v -> {
            Bundle bundle = new Bundle();
            bundle.putLong(UserInvoiceActivity.INVOICE_TEMPLATE_ID, (long) v.getTag());
            navController.navigate(R.id.action_navigation_user_invoice_to_user_invoice_edit, bundle);
        }, v -> userInvoiceViewModel.deleteUserAddress((long) v.getTag(), new TaskExecCallback<List<UserInvoiceBean>, AppException>() {
            @Override
            public void onSuccess(List<UserInvoiceBean> data) {
            }

            @Override
            public void onFailed(AppException error) {
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(() ->
                        Toast.makeText(activity, error.getMessage(), Toast.LENGTH_SHORT).show());
            }
        }));
        binding.userInvoiceItemList.setAdapter(itemListAdapter);
        // Tied to the view's lifecycle, so the observer stops when the view is destroyed and a
        // recreated view does not get a second live observer.
        userInvoiceViewModel.getInvTmplList().observe(getViewLifecycleOwner(), invoices -> {
            itemListAdapter.setUserInvoiceList(invoices);
            itemListAdapter.notifyDataSetChanged();
        });

        binding.userInvoiceAddBtn.setOnClickListener(view ->
                navController.navigate(R.id.action_navigation_user_invoice_to_user_invoice_add));
        return binding.getRoot();
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.user_invoice_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.action_user_invoice_manage) {
            itemListAdapter.switchDisplayMode();
            // Rebinds every row so each one reads the adapter's new mode and shows or hides its
            // delete controls.
            itemListAdapter.notifyItemRangeChanged(0, itemListAdapter.getItemCount());
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
