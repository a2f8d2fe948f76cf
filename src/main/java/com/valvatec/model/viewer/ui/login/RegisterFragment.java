/*
 * Drives the registration form using the same pattern as the login screen, but with one fixed set
 * of fields. The layout is bound to a RegisterViewModel scoped to the host activity. The get-code
 * button starts that view model's countdown, which an observer turns into the button's text and
 * background, and the register button submits the name, code and password. Success finishes the
 * activity with RESULT_OK, errors from either action appear as a Toast on the UI thread, and the
 * close button pops this destination off the navigation back stack.
 */
package com.valvatec.model.viewer.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.valvatec.model.viewer.MainApplication;
import com.valvatec.model.viewer.R;
import com.valvatec.model.viewer.common.AppException;
import com.valvatec.model.viewer.databinding.FragmentRegisterBinding;
import com.valvatec.model.viewer.task.TaskExecCallback;

import java.util.Locale;

/**
 * 功能：注册
 */
public class RegisterFragment extends Fragment {

    private FragmentRegisterBinding binding;
    private RegisterViewModel registerViewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        binding = FragmentRegisterBinding.inflate(inflater, container, false);

        // Taken from the activity's store, so the typed fields and a running countdown stay in
        // place if this view is rebuilt.
        registerViewModel = new ViewModelProvider(requireActivity()).get(RegisterViewModel.class);
        binding.setRegisterModel(registerViewModel.getRegisterModel());

        final NavController navController = NavHostFragment.findNavController(this);
        //关闭
        binding.registerCloseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns to the previous destination without setting any result; the registration
                // view model stays alive with the activity.
                navController.popBackStack();
            }
        });
        //获取短信验证码
        registerViewModel.getSmsSendTimer().observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer time) {
                // 0 means a code may be requested; any other value is the number of seconds
                // remaining.
                if (time == 0) {
                    binding.registerGetSmsBtn.setText(MainApplication.loadStringRes(R.string.get_sms_code));
                    binding.registerGetSmsBtn.setBackground(
                            ContextCompat.getDrawable(requireActivity(), R.drawable.border_10dp_corners));
                } else {
                    // For example, 42 seconds left gives the label "42秒后重试" on the disabled
                    // background.
                    binding.registerGetSmsBtn.setText(String.format(Locale.CHINA, "%d秒后重试", time));
                    binding.registerGetSmsBtn.setBackground(
                            ContextCompat.getDrawable(requireActivity(), R.drawable.border_10dp_corners_disable));
                }
            }
        });
        binding.registerGetSmsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //清除键盘焦点
                View view = binding.getRoot().findFocus();
                if (view != null) {
                    view.clearFocus();
                }
                // Empty onSuccess: the countdown, already started by sendSmsCode, is the only
                // feedback that a code was sent.
                registerViewModel.sendSmsCode(new TaskExecCallback<Boolean, AppException>() {
                    @Override
                    public void onSuccess(Boolean result) {

                    }

                    @Override
                    public void onFailed(AppException ex) {
                        // Guards against the fragment being detached before the reply; the Toast
                        // is posted to the UI thread because the failure may arrive from the
                        // repository on another thread.
                        Activity activity = getActivity();
                        if (activity == null) {
                            return;
                        }
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(activity, ex.getMessage(),
                                        Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });
            }
        });
        //立即注册
        binding.registerActionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On success the activity finishes with RESULT_OK, the same result as a login.
                registerViewModel.registerUser(new TaskExecCallback<Boolean, Exception>() {
                    @Override
                    public void onSuccess(Boolean result) {
                        // A reply that arrives after detachment finds no activity and is dropped;
                        // otherwise finishing the activity also takes this fragment down.
                        Activity activity = getActivity();
                        if (activity == null) {
                            return;
                        }
                        Intent intent = new Intent();
                        activity.setResult(Activity.RESULT_OK, intent);
                        activity.finish();
                    }

                    @Override
                    public void onFailed(Exception ex) {
                        // registerUser reports missing fields at once and repository errors later,
                        // both typed as Exception, so only getMessage is shown.
                        Activity activity = getActivity();
                        if (activity == null) {
                            return;
                        }
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(activity, ex.getMessage(),
                                        Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });
            }
        });

        return binding.getRoot();
    }
}
