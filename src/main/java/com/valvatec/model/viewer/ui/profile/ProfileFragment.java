/*
 * Shows the signed-in user's profile and serves as a menu into the order, address and invoice
 * screens. When the view is created, it reads the user record once from the repository singleton
 * and fills in the name and score fields. It then wires each row to start an activity; the four
 * order rows start the same order activity and differ only in the filter extra. Logout goes
 * through the fragment-scoped ProfileViewModel to the repository, and on success navigation
 * returns to the preview destination. The status bar styling is reapplied in onResume, and the
 * binding is released in onDestroyView.
 */
package com.valvatec.model.viewer.ui.profile;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.valvatec.model.viewer.MainApplication;
import com.valvatec.model.viewer.R;
import com.valvatec.model.viewer.common.AppException;
import com.valvatec.model.viewer.constant.IntentParam;
import com.valvatec.model.viewer.constant.OrderFilter;
import com.valvatec.model.viewer.data.UserRepository;
import com.valvatec.model.viewer.data.bean.UserInfoBean;
import com.valvatec.model.viewer.databinding.FragmentProfileBinding;
import com.valvatec.model.viewer.task.TaskExecCallback;
import com.valvatec.model.viewer.ui.user.address.UserAddressActivity;
import com.valvatec.model.viewer.ui.user.invoice.UserInvoiceActivity;
import com.valvatec.model.viewer.ui.user.invoice.address.InvoiceAddressActivity;
import com.valvatec.model.viewer.ui.user.order.UserOrderActivity;

import java.util.Locale;

public class ProfileFragment extends Fragment {
    /**
     * Valid only between onCreateView and onDestroyView, and null outside that window.
     */
    private FragmentProfileBinding binding;
    private ProfileViewModel profileViewModel;

    @Override
    public void onResume() {
        super.onResume();

        // Runs only on API 23 and above, and on every resume rather than once, so the status bar
        // colour and flags are put back each time this screen returns to the foreground.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requireActivity().getWindow().setStatusBarColor(MainApplication.getColorPrimary(requireContext()));
            // The window must draw system bar backgrounds for the colour set above to appear.
            requireActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // SYSTEM_UI_FLAG_VISIBLE is zero, so this clears every system UI visibility flag
            // previously set on the decor view.
            requireActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
    }

    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        profileViewModel =
                new ViewModelProvider(this).get(ProfileViewModel.class);

        binding = FragmentProfileBinding.inflate(inflater, container, false);

        // Read once per view creation, so later changes to the user record appear only when the
        // view is rebuilt. When it is null, the four fields keep their layout text.
        UserInfoBean userInfo = UserRepository.getInstance().getUserInfo();

        if (userInfo != null) {
            binding.profileUserName.setText(userInfo.getUserName());
            binding.profileNickName.setText(userInfo.getNickName());
            binding.profileUserScore.setText(String.format(Locale.CHINA, "%d", userInfo.getUserScore()));
            // Available score is total minus used: 500 earned and 120 used shows 380. Locale.CHINA
            // only fixes how %d formats the digits.
            binding.profileAvailableUserScore.setText(String.format(Locale.CHINA, "%d", userInfo.getUserScore() - userInfo.getUsedScore()));
        }

        // Each order row starts UserOrderActivity with ORDER_FILTER set to a different OrderFilter
        // value (ALL, UNPAID, PENDINGDELY, DELYING); the intent is otherwise identical.
        binding.profileAllOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent userOrderIntent = new Intent(requireActivity(), UserOrderActivity.class);

                userOrderIntent.putExtra(IntentParam.ORDER_FILTER, OrderFilter.ALL);

                startActivity(userOrderIntent);
            }
        });

        binding.profileUnpaidOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent userOrderIntent = new Intent(requireActivity(), UserOrderActivity.class);

                userOrderIntent.putExtra(IntentParam.ORDER_FILTER, OrderFilter.UNPAID);

                startActivity(userOrderIntent);
            }
        });

        binding.profileProducingOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent userOrderIntent = new Intent(requireActivity(), UserOrderActivity.class);

                userOrderIntent.putExtra(IntentParam.ORDER_FILTER, OrderFilter.PENDINGDELY);

                startActivity(userOrderIntent);
            }
        });

        binding.profileDeliveringOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent userOrderIntent = new Intent(requireActivity(), UserOrderActivity.class);

                userOrderIntent.putExtra(IntentParam.ORDER_FILTER, OrderFilter.DELYING);

                startActivity(userOrderIntent);
            }
        });

        // The address and invoice rows start their activities with no extras, so each opens in its
        // own default mode.
        binding.profileUserAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent userAddressIntent = new Intent(requireActivity(), UserAddressActivity.class);

                startActivity(userAddressIntent);
            }
        });

        binding.profileInvoiceInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent userInvoiceIntent = new Intent(requireActivity(), UserInvoiceActivity.class);

                startActivity(userInvoiceIntent);
            }
        });

        binding.profileInvoiceAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent invoiceAddressIntent = new Intent(requireActivity(), InvoiceAddressActivity.class);

                startActivity(invoiceAddressIntent);
            }
        });

        // Looked up once here and captured by the logout callback below.
        final NavController navController = NavHostFragment.findNavController(this);

        binding.profileLogoutBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The repository performs the logout; this screen reacts only to success.
                profileViewModel.logout(new TaskExecCallback<Boolean, AppException>() {
                    @Override
                    public void onSuccess(Boolean result) {
                        // Pops destinations until navigation_preview is on top; false keeps
                        // navigation_preview itself on the stack.
                        navController.popBackStack(R.id.navigation_preview, false);
                    }

                    @Override
                    public void onFailed(AppException error) {

                    }
                });


            }
        });

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the reference so the destroyed view tree is not kept alive while the fragment
        // instance lives on.
        binding = null;
    }
}
