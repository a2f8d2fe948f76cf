/*
 * Shows the signed-in user's saved addresses in a pull-to-refresh list, with an add button and a
 * menu item that switches the rows into a manage mode. The list reaches the screen along one path:
 * the view model's LiveData feeds an observer, which hands the whole list to the adapter. The list
 * is loaded on every resume and on every swipe, and a failed load shows a Toast. Row actions
 * either navigate (edit, add), return the tapped address id to the calling activity (select mode),
 * or ask the view model to change data. Changed data then comes back through that same LiveData.
 */
package com.valvatec.model.viewer.ui.user.address;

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
import com.valvatec.model.viewer.data.bean.UserAddressBean;
import com.valvatec.model.viewer.databinding.FragmentUserAddressBinding;
import com.valvatec.model.viewer.task.DataLoadCallback;
import com.valvatec.model.viewer.task.TaskExecCallback;

import java.util.List;

public class UserAddressFragment extends Fragment {
    private FragmentUserAddressBinding binding;

    /**
     * Obtained from the host activity's ViewModelProvider, so it outlives this fragment's view and
     * is the instance any fragment of the same activity gets from that provider.
     */
    private UserAddressViewModel userAddressViewModel;

    private UserAddressItemListAdapter itemListAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call the fragment's onCreateOptionsMenu and onOptionsItemSelected are never
        // invoked, and the manage toggle would not appear.
        setHasOptionsMenu(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The spinner is switched on before the request, and both callback branches switch it off
        // again.
        binding.userAddressListSwiper.setRefreshing(true);
        // Runs on every resume, including the return from another destination, so the list is
        // reloaded each time the screen comes back; false is passed here, while a swipe passes
        // true.
        userAddressViewModel.loadUserAddressList(false, new DataLoadCallback<Boolean, AppException>() {
            @Override
            public void onDataLoaded(@Nullable Boolean data) {
                // A null activity means the fragment is no longer attached, so the result is
                // dropped instead of touching the UI.
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        binding.userAddressListSwiper.setRefreshing(false);
                    }
                });
            }

            @Override
            public void onDataNotAvailable(AppException error) {
                // The callback may arrive off the main thread, and after the user has left the
                // screen; the spinner and the Toast are handled on the UI thread while it is there.
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        binding.userAddressListSwiper.setRefreshing(false);
                        Toast.makeText(activity, error.getMessage(), Toast.LENGTH_LONG).show();
                    }
                });
            }
        });
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // attachToRoot is false because the fragment framework attaches the returned root view
        // itself.
        this.binding = FragmentUserAddressBinding.inflate(inflater, container, false);
        ((AppCompatActivity) requireActivity()).setSupportActionBar(binding.userAddressToolbar);
        // Captured once so that the edit listener and the add listener below can navigate from
        // inside their click handlers.
        NavController navController = NavHostFragment.findNavController(this);

        this.userAddressViewModel = new ViewModelProvider(requireActivity()).get(UserAddressViewModel.class);

        binding.userAddressListSwiper.setColorSchemeColors(MainApplication.getColorSecondary(requireContext()));
        // The distance is in pixels: the user must pull this far before onRefresh fires.
        binding.userAddressListSwiper.setDistanceToTriggerSync(600);
        binding.userAddressListSwiper.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                binding.userAddressListSwiper.setRefreshing(true);
                // Same flow as the load in onResume, but with true as the flag handed on to the
                // repository.
                userAddressViewModel.loadUserAddressList(true, new DataLoadCallback<Boolean, AppException>() {
                    @Override
                    public void onDataLoaded(@Nullable Boolean data) {
                        Activity activity = getActivity();
                        if (activity == null) {
                            return;
                        }
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                binding.userAddressListSwiper.setRefreshing(false);
                            }
                        });
                    }

                    @Override
                    public void onDataNotAvailable(AppException error) {
                        Activity activity = getActivity();
                        if (activity == null) {
                            return;
                        }
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                binding.userAddressListSwiper.setRefreshing(false);
                                Toast.makeText(activity, error.getMessage(), Toast.LENGTH_LONG).show();
                            }
                        });
                    }
                });
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.userAddressItemList.setLayoutManager(layoutManager);

        // The four listeners must follow the adapter constructor's order: row click, edit, set
        // default, delete.
        itemListAdapter = new UserAddressItemListAdapter(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // display mode 1: picking an address returns it to the calling activity
                if (userAddressViewModel.getDisplayMode() == UserAddressActivity.SELECT_MODE) {
                    Intent intent = new Intent();
                    // The tag is the address id that the adapter set while binding; it comes back
                    // as a boxed Long and is unboxed here.
                    intent.putExtra(IntentParam.USER_ADDRESS_ID, (long) view.getTag());
                    // Setting the result and finishing hands the id to whichever activity started
                    // this one for a result.
                    requireActivity().setResult(Activity.RESULT_OK, intent);
                    requireActivity().finish();
                }
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                long addressId = (long) view.getTag();
                Bundle args = new Bundle();
                args.putLong(UserAddressActivity.USER_ADDRESS_ID, addressId);
                // The edit destination receives the id under this key so that it can look up the
                // address to edit.
                navController.navigate(R.id.action_navigation_user_address_to_user_address_edit, args);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                long addressId = (long) view.getTag();
                // On success the view model posts the new list, so the observer below redraws the
                // radio buttons; only failures need handling here.
                userAddressViewModel.setDefaultUserAddress(addressId, new TaskExecCallback<List<UserAddressBean>, AppException>() {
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

                    @Override
                    public void onSuccess(List<UserAddressBean> data) {}
                });
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                long addressId = (long) view.getTag();
                // A delete works the same way as set default: the shrunken list arrives through
                // LiveData, so only failure is reported.
                userAddressViewModel.deleteUserAddress(addressId, new TaskExecCallback<List<UserAddressBean>, AppException>() {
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

                    @Override
                    public void onSuccess(List<UserAddressBean> data) {}
                });
            }
        });

        binding.userAddressItemList.setAdapter(itemListAdapter);
        // Tied to the view lifecycle owner, so the observer is removed when the view is destroyed
        // and added again on the next onCreateView; LiveData then redelivers the latest list at
        // once.
        this.userAddressViewModel.getUserAddressList().observe(getViewLifecycleOwner(), new Observer<List<UserAddressBean>>() {
            @Override
            public void onChanged(List<UserAddressBean> userAddressList) {
                itemListAdapter.setUserAddressList(userAddressList);
                // The whole list object is replaced, so the entire data set is invalidated rather
                // than individual rows.
                itemListAdapter.notifyDataSetChanged();
            }
        });

        binding.userAddressAddBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                navController.navigate(R.id.action_navigation_user_address_to_user_address_add);
            }
        });

        return this.binding.getRoot();
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        // Inflating the menu here depends on the setHasOptionsMenu call in onCreate.
        inflater.inflate(R.menu.user_address_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if(item.getItemId() == R.id.action_user_address_manage) {
            // Flips the adapter between hiding and showing each row's edit, default and delete
            // controls.
            this.itemListAdapter.switchDisplayMode();
            // Rebinds every visible row so that the op container's visibility follows the new
            // mode; with 4 items this covers positions 0 to 3.
            this.itemListAdapter.notifyItemRangeChanged(0, this.itemListAdapter.getItemCount());
            return true;
        }

        // Any other menu item is left to the default handling.
        return super.onOptionsItemSelected(item);
    }
}
