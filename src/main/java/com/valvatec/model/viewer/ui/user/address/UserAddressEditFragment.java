/*
 * Edits or deletes a stored address. The id comes from the fragment arguments and is looked up in
 * the activity-scoped UserAddressViewModel. If nothing matches, the fragment pops back and creates
 * no view. Otherwise the address is wrapped in a fragment-scoped entry model and bound to the
 * layout, and the region chooser, save and toolbar delete all act on that model's bean. Save
 * validates and then calls modifyUserAddress, while delete sends the bean's id. Both pop back on
 * success and show the error on failure, posting to the UI thread.
 */
package com.valvatec.model.viewer.ui.user.address;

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
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.valvatec.model.viewer.R;
import com.valvatec.model.viewer.common.AppException;
import com.valvatec.model.viewer.data.bean.UserAddressBean;
import com.valvatec.model.viewer.databinding.FragmentUserAddressEditBinding;
import com.valvatec.model.viewer.task.TaskExecCallback;
import com.valvatec.model.viewer.ui.widget.AddressChooserView;

import java.util.List;

public class UserAddressEditFragment extends Fragment {
    private FragmentUserAddressEditBinding binding;

    /**
     * Set in onCreateView and read by onOptionsItemSelected, so a menu selection relies on the
     * view having been created.
     */
    private UserAddressEntryViewModel userAddressEntryViewModel;

    /**
     * Activity-scoped instance, the same one the activity and the add screen use.
     */
    private UserAddressViewModel userAddressViewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Without this, onCreateOptionsMenu and onOptionsItemSelected below are never called for
        // this fragment.
        setHasOptionsMenu(true);

    }

    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        // Inflated first because its toolbar becomes the activity's support action bar next, which
        // is where the delete action appears.
        binding = FragmentUserAddressEditBinding.inflate(inflater, container, false);

        ((AppCompatActivity) requireActivity()).setSupportActionBar(binding.userAddressEditToolbar);

        final NavController navController = NavHostFragment.findNavController(this);

        // requireArguments throws IllegalStateException when the fragment was opened without
        // arguments.
        final Bundle arguments = requireArguments();

        // getLong returns 0 when the key is absent, and that 0 then goes through the lookup like
        // any other id.
        long userAddressId = arguments.getLong(UserAddressActivity.USER_ADDRESS_ID);

        UserAddressBean userAddressBean = new ViewModelProvider(requireActivity()).get(UserAddressViewModel.class).getUserAddressById(userAddressId);


        // An unknown id leaves nothing to edit, so the fragment leaves the screen and returns no
        // view.
        if (userAddressBean == null) {
            navController.popBackStack();

            return null;
        }

        // On a recreated view the provider returns the existing entry model, so earlier edits stay
        // and the bean just looked up is not wrapped again.
        userAddressEntryViewModel = new ViewModelProvider(this, new UserAddressEntryViewModel.ViewModelFactory(userAddressBean)).get(UserAddressEntryViewModel.class);

        binding.setUserAddressModel(userAddressEntryViewModel.getUserAddress());

        userAddressEntryViewModel.getRegionName().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String s) {

                binding.userAddressEditRegion.setText(s);

            }
        });

        binding.userAddressEditRegion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final BottomSheetDialog bottomSheetDialog;

                // Unlike the add screen, this sheet is built with the BottomSheetDialog style.
                bottomSheetDialog = new BottomSheetDialog(requireContext(), R.style.BottomSheetDialog);

                AddressChooserView addressChooserView = new AddressChooserView(requireContext());

                DisplayMetrics dm = new DisplayMetrics();

                requireActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

                // 60% of the screen height, truncated, as on the add screen.
                int displayHeight = (int) (0.6 * dm.heightPixels);

                addressChooserView.initView(requireContext(), bottomSheetDialog, displayHeight, userAddressEntryViewModel);

                bottomSheetDialog.setContentView(addressChooserView);

                bottomSheetDialog.show();
            }
        });

        userAddressViewModel = new ViewModelProvider(requireActivity()).get(UserAddressViewModel.class);

        binding.userAddressEditSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final UserAddressBean userAddressBean = userAddressEntryViewModel.getUserAddress();

                // An invalid entry has already shown its toast, and the form stays open.
                if (!UserAddressActivity.validateUserAddress(requireActivity(), userAddressBean)) {
                    return;

                }

                // Sends the entry model's bean; the returned list is not used here.
                userAddressViewModel.modifyUserAddress(userAddressBean, new TaskExecCallback<List<UserAddressBean>, AppException>() {
                    @Override
                    public void onSuccess(List<UserAddressBean> results) {

                        // Navigation must be posted to the main thread because the callback may
                        // arrive on another, and after the user has left the screen.
                        Activity activity = getActivity();
                        if (activity == null) {
                            return;
                        }
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                navController.popBackStack();
                            }
                        });

                    }

                    @Override
                    public void onFailed(AppException error) {
                        // Same null check and UI-thread hop as on success; the AppException
                        // message is shown as is.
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

        return binding.getRoot();
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {

        // Adds the delete action from user_address_edit_menu to the toolbar set as the action bar.
        inflater.inflate(R.menu.user_address_edit_menu, menu);

        super.onCreateOptionsMenu(menu, inflater);

    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Looked up on each selection rather than kept in a field.
        final NavController navController = NavHostFragment.findNavController(this);

        final UserAddressBean userAddressBean = userAddressEntryViewModel.getUserAddress();

        if (item.getItemId() == R.id.action_user_address_edit_delete) {

            // Deletes by the id of the bean being edited; unsaved changes in the form are not
            // sent.
            userAddressViewModel.deleteUserAddress(userAddressBean.getUserAddressId(), new TaskExecCallback<List<UserAddressBean>, AppException>() {
                @Override
                public void onSuccess(List<UserAddressBean> results) {
                    Activity activity = getActivity();
                    if (activity == null) {
                        return;
                    }
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            navController.popBackStack();
                        }
                    });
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
            // True marks the delete item as handled; the result arrives later through the
            // callback.
            return true;

        }

        // Any other item falls through to the default handling.
        return super.onOptionsItemSelected(item);

    }


}
