/*
 * Shows the signed-in user's invoice addresses in a pull-to-refresh list and reacts to taps on
 * them. Loading happens through the activity-scoped InvoiceAddressViewModel, on each resume and on
 * each pull. The rows are not filled from the load callbacks; they come from the view model's
 * LiveData, which the observer set up in onCreateView pushes into InvoiceAddressItemListAdapter.
 * The load callbacks only stop the spinner and report errors. Row taps either return the chosen
 * address id to the calling activity or navigate to the edit and add screens, and the options menu
 * flips the adapter's row mode.
 */
package com.valvatec.model.viewer.ui.user.invoice.address;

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
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valvatec.model.viewer.MainApplication;
import com.valvatec.model.viewer.R;
import com.valvatec.model.viewer.common.AppException;
import com.valvatec.model.viewer.constant.IntentParam;
import com.valvatec.model.viewer.data.bean.InvoiceAddressBean;
import com.valvatec.model.viewer.databinding.FragmentInvoiceAddressBinding;
import com.valvatec.model.viewer.task.DataLoadCallback;
import com.valvatec.model.viewer.task.TaskExecCallback;

import java.util.List;

public class InvoiceAddressFragment extends Fragment {
    private InvoiceAddressViewModel invoiceAddressViewModel;
    private InvoiceAddressItemListAdapter itemListAdapter;
    /**
     * Assigned in onCreateView and read by onResume and by every async callback; the fragment
     * lifecycle runs onCreateView before onResume, so binding is set by the time onResume uses it.
     */
    private FragmentInvoiceAddressBinding binding;

    public InvoiceAddressFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call, onCreateOptionsMenu and onOptionsItemSelected below are never invoked
        // for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The spinner is switched on before the request, and each callback turns it off again.
        binding.invoiceAddressListSwiper.setRefreshing(true);
        // Passes false as the refresh flag, where the pull gesture passes true; the list itself
        // reaches the screen through the LiveData observer, so data is unused here.
        invoiceAddressViewModel.loadInvoiceAddressList(false, new DataLoadCallback<List<InvoiceAddressBean>, AppException>() {
            @Override
            public void onDataLoaded(List<InvoiceAddressBean> data) {
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        binding.invoiceAddressListSwiper.setRefreshing(false);
                    }
                });
            }

            @Override
            public void onDataNotAvailable(AppException error) {
                // The callback may arrive off the main thread, so the spinner and the toast are
                // handled on the UI thread; nothing is shown once the fragment has detached.
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        binding.invoiceAddressListSwiper.setRefreshing(false);
                        Toast.makeText(activity, error.getMessage(), Toast.LENGTH_LONG).show();
                    }
                });
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentInvoiceAddressBinding.inflate(inflater, container, false);
        ((AppCompatActivity) requireActivity()).setSupportActionBar(binding.invoiceAddressToolbar);

        // Scoped to the activity rather than the fragment, so the display mode and the published
        // list outlive this view. The view model has only a constructor that takes a display mode,
        // so the activity must already have created it through ViewModelFactory.
        invoiceAddressViewModel = new ViewModelProvider(requireActivity()).get(InvoiceAddressViewModel.class);
        // 设置下拉刷新样式
        binding.invoiceAddressListSwiper.setColorSchemeColors(MainApplication.getColorSecondary(requireContext()));
        // The value is in pixels, so the pull must travel 600 px before onRefresh fires.
        binding.invoiceAddressListSwiper.setDistanceToTriggerSync(600);
        // 下拉刷新设置的监听
        binding.invoiceAddressListSwiper.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                binding.invoiceAddressListSwiper.setRefreshing(true);
                // Same flow as onResume, but with true as the refresh flag.
                invoiceAddressViewModel.loadInvoiceAddressList(true, new DataLoadCallback<List<InvoiceAddressBean>, AppException>() {
                    @Override
                    public void onDataLoaded(List<InvoiceAddressBean> data) {
                        Activity activity = getActivity();
                        if (activity == null) {
                            return;
                        }
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                binding.invoiceAddressListSwiper.setRefreshing(false);
                            }
                        });
                    }

                    @Override
                    public void onDataNotAvailable(AppException error) {
                        // As in onResume, the spinner and the toast are handled on the UI thread
                        // while the fragment is attached.
                        Activity activity = getActivity();
                        if (activity == null) {
                            return;
                        }
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                binding.invoiceAddressListSwiper.setRefreshing(false);
                                Toast.makeText(activity, error.getMessage(), Toast.LENGTH_LONG).show();
                            }
                        });
                    }
                });
            }
        });

        // Captured by the edit-row and add-button listeners below.
        NavController navController = NavHostFragment.findNavController(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.invoiceAddressItemList.setLayoutManager(linearLayoutManager);
        itemListAdapter = new InvoiceAddressItemListAdapter(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Row taps do something only in select mode: the tagged address id goes back to
                // the calling activity as an OK result, and the activity closes. In manage mode a
                // row tap does nothing.
                if (invoiceAddressViewModel.getDisplayMode() == InvoiceAddressViewModel.DISPLAY_MODE_SELECT) {
                    Intent intent = new Intent();
                    // The adapter tags each row with the boxed address id, and this cast unboxes
                    // it. Tapping the leading no-address row returns 0.
                    intent.putExtra(IntentParam.INVOICE_ADDRESS_ID, (long) v.getTag());
                    requireActivity().setResult(Activity.RESULT_OK, intent);
                    requireActivity().finish();
                }
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long invoiceAddressId = (long) v.getTag();
                Bundle bundle = new Bundle();
                // The edit destination reads the id from this bundle key.
                bundle.putLong("INVOICE_ADDRESS_ID", invoiceAddressId);
                navController.navigate(R.id.action_navigation_invoice_address_to_invoice_address_edit, bundle);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long invoiceAddressId = (long) v.getTag();
                // A successful delete republishes the list through LiveData, which the observer
                // below picks up; a failed one is told to the user.
                invoiceAddressViewModel.deleteInvoiceAddress(invoiceAddressId, new TaskExecCallback<List<InvoiceAddressBean>, AppException>() {
                    @Override
                    public void onSuccess(List<InvoiceAddressBean> data) {
                        // Nothing to do
                    }

                    @Override
                    public void onFailed(AppException error) {
                        Activity activity = getActivity();
                        if (activity == null) {
                            return;
                        }
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(activity, error.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });
            }
        });
        binding.invoiceAddressItemList.setAdapter(itemListAdapter);
        // Tied to the view lifecycle, so the observer is dropped when the view is destroyed.
        // Because LiveData replays its last value, a recreated view shows the previous list
        // straight away.
        invoiceAddressViewModel.getInvoiceAddressList().observe(getViewLifecycleOwner(), new Observer<List<InvoiceAddressBean>>() {
            @Override
            public void onChanged(List<InvoiceAddressBean> invoiceAddressBeans) {
                itemListAdapter.setInvoiceAddressList(invoiceAddressBeans);
                // The whole list is rebound, because the new list can differ from the old one in
                // length and order.
                itemListAdapter.notifyDataSetChanged();
            }
        });

        binding.invoiceAddressAddBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                navController.navigate(R.id.action_navigation_invoice_address_to_invoice_address_add);
            }
        });
        return binding.getRoot();
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.invoice_address_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        // The manage item flips only the adapter's mode, not the view model's, so whether rows
        // return a result on tap is unaffected.
        if (id == R.id.action_invoice_address_manage) {
            itemListAdapter.switchDisplayMode();
            // Rebinds every row so that onBindViewHolder shows or hides each operation container
            // under the new mode.
            itemListAdapter.notifyItemRangeChanged(0, itemListAdapter.getItemCount());
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
