/*
 * Collects a new address and saves it. A blank bean is wrapped in a fragment-scoped entry model;
 * the layout binds that bean, and the model's regionName LiveData drives the region text. Tapping
 * the region opens a bottom sheet chooser that is given the entry model. Tapping save validates
 * the bean and asks the activity-scoped UserAddressViewModel to add it. On success it pops back;
 * on failure it shows the error message, with both results posted to the UI thread.
 */
package com.valvatec.model.viewer.ui.user.address;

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
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.valvatec.model.viewer.common.AppException;
import com.valvatec.model.viewer.common.RegionViewModel;
import com.valvatec.model.viewer.data.bean.UserAddressBean;
import com.valvatec.model.viewer.databinding.FragmentUserAddressAddBinding;
import com.valvatec.model.viewer.task.TaskExecCallback;
import com.valvatec.model.viewer.ui.widget.AddressChooserView;

import java.util.List;

public class UserAddressAddFragment extends Fragment {
    private FragmentUserAddressAddBinding binding;
    private UserAddressEntryViewModel userAddressEntryViewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);


    }

    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        binding = FragmentUserAddressAddBinding.inflate(inflater, container, false);

        UserAddressBean userAddressBean = new UserAddressBean();

        // Starts with id 0 and the root region code, which the entry model treats as no region and
        // maps to an empty name.
        userAddressBean.setUserAddressId(0L);
        userAddressBean.setRegionCode(RegionViewModel.RootRegionCode);

        // On a recreated view the provider returns the model already in this fragment's store, so
        // the fresh bean built above is ignored and earlier input is kept.
        userAddressEntryViewModel = new ViewModelProvider(this, new UserAddressEntryViewModel.ViewModelFactory(userAddressBean)).get(UserAddressEntryViewModel.class);

        // Binds the bean itself, the same object that save later validates and sends.
        binding.setUserAddressModel(userAddressEntryViewModel.getUserAddress());

        // Tied to the view lifecycle, so updates stop once this view is destroyed and resume with
        // the next one.
        userAddressEntryViewModel.getRegionName().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String s) {

                binding.userAddressAddRegion.setText(s);

            }
        });

        binding.userAddressAddRegion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final BottomSheetDialog bottomSheetDialog;

                // A new dialog and chooser are built on every tap; nothing is reused between taps.
                bottomSheetDialog = new BottomSheetDialog(requireContext());

                AddressChooserView addressChooserView = new AddressChooserView(requireContext());

                DisplayMetrics dm = new DisplayMetrics();

                requireActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

                // The chooser gets 60% of the screen height, truncated: a 2000-pixel screen gives
                // 1200 and a 1999-pixel screen gives 1199.
                int displayHeight = (int) (0.6 * dm.heightPixels);

                // The chooser receives the entry model; any postRegionData call on it updates the
                // bean and, through regionName, the text observed above.
                addressChooserView.initView(requireContext(), bottomSheetDialog, displayHeight, userAddressEntryViewModel);

                bottomSheetDialog.setContentView(addressChooserView);

                bottomSheetDialog.show();
            }
        });

        // Taken from the activity scope, so this is the instance the activity created with its
        // display mode.
        UserAddressViewModel userAddressViewModel = new ViewModelProvider(requireActivity()).get(UserAddressViewModel.class);

        final NavController navController = NavHostFragment.findNavController(this);

        binding.userAddressAddSaveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final UserAddressBean userAddressBean = userAddressEntryViewModel.getUserAddress();

                // An invalid entry has already shown its toast, and the screen stays open for
                // correction.
                if (!UserAddressActivity.validateUserAddress(requireActivity(), userAddressBean)) {
                    return;

                }

                // The returned list is not used here; only success or failure matters.
                userAddressViewModel.addUserAddress(userAddressBean, new TaskExecCallback<List<UserAddressBean>, AppException>() {
                    @Override
                    public void onSuccess(List<UserAddressBean> results) {
                        // The success callback may run off the main thread, and navigation must
                        // run on it; once the user has left the screen there is nothing to do.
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
}
