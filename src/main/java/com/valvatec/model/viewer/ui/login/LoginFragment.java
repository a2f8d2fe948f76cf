/*
 * Drives the login form by binding the layout to a LoginViewModel shared with the host activity
 * and wiring buttons and LiveData observers to it. Taps on the method tip toggle the login method,
 * and an observer swaps the SMS-code and password containers to match. Taps on the get-code button
 * start the view model's countdown, whose ticks a second observer turns into the button's label
 * and background. The login button calls the view model's login; success finishes the activity
 * with RESULT_OK, and failures appear as a Toast on the UI thread. The register link navigates to
 * the register destination.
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
import com.valvatec.model.viewer.databinding.FragmentLoginBinding;
import com.valvatec.model.viewer.task.TaskExecCallback;

import java.util.Locale;

/**
 * 功能：登陆
 */
public class LoginFragment extends Fragment {

    private FragmentLoginBinding binding;
    private LoginViewModel loginViewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        binding = FragmentLoginBinding.inflate(inflater, container, false);

        // Scoped to the activity rather than this fragment, so the typed fields, the chosen method
        // and a running countdown survive this view being destroyed, for example after navigating
        // away and back.
        loginViewModel = new ViewModelProvider(requireActivity()).get(LoginViewModel.class);
        binding.setLoginModel(loginViewModel.getLoginModel());

        final NavController navController = NavHostFragment.findNavController(this);
        //注册
        binding.loginRegisterNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navController.navigate(R.id.action_navigation_login_to_navigation_register);
            }
        });
        //切换登陆方式
        binding.loginMethodTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginViewModel.switchLoginMethod();
            }
        });
        //更新登陆方式
        loginViewModel.getLoginMethod().observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer method) {
                // Any value other than 0 is treated as password login, and the tip text resource
                // changes along with the visible container.
                if (method == 0) {
                    binding.loginMethodTip.setText(MainApplication.loadStringRes(R.string.login_by_password));
                    binding.loginUserPasswordContainer.setVisibility(View.GONE);
                    binding.loginSmsCodeContainer.setVisibility(View.VISIBLE);
                } else {
                    binding.loginMethodTip.setText(MainApplication.loadStringRes(R.string.login_by_sms_code));
                    binding.loginUserPasswordContainer.setVisibility(View.VISIBLE);
                    binding.loginSmsCodeContainer.setVisibility(View.GONE);
                }
            }
        });
        //获取短信验证码
        loginViewModel.getSmsSendTimer().observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer time) {
                // 0 means no countdown is running, so the button gets its normal label and
                // background back; any other value is the number of seconds left.
                if (time == 0) {
                    binding.loginGetSmsBtn.setText(MainApplication.loadStringRes(R.string.get_sms_code));
                    binding.loginGetSmsBtn.setBackground(
                            ContextCompat.getDrawable(requireActivity(), R.drawable.border_10dp_corners));
                } else {
                    // For example, 59 seconds left renders as "59秒后重试" on the disabled background.
                    binding.loginGetSmsBtn.setText(String.format(Locale.CHINA, "%d秒后重试", time));
                    binding.loginGetSmsBtn.setBackground(
                            ContextCompat.getDrawable(requireActivity(), R.drawable.border_10dp_corners_disable));
                }
            }
        });
        binding.loginGetSmsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //清除键盘焦点
                View view = binding.getRoot().findFocus();
                if (view != null) {
                    view.clearFocus();
                }
                // onSuccess has nothing to do because the view model has already started the
                // countdown before the request returns.
                loginViewModel.sendSmsCode(new TaskExecCallback<Boolean, AppException>() {
                    @Override
                    public void onSuccess(Boolean result) {

                    }

                    @Override
                    public void onFailed(AppException ex) {
                        // The reply can arrive after the fragment is detached, when getActivity()
                        // is null, so the error is dropped; runOnUiThread posts the Toast to the
                        // main thread, or runs it at once when already there.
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
        //立即登陆
        binding.loginActionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // login checks the fields first and reports an empty one through onFailed on this
                // same thread, so this one handler covers both input errors and repository
                // failures.
                loginViewModel.login(new TaskExecCallback<Boolean, AppException>() {
                    @Override
                    public void onSuccess(Boolean result) {
                        // Returns RESULT_OK with an empty intent to whoever started this activity,
                        // then closes it; nothing is left to do once the user has closed it.
                        Activity activity = getActivity();
                        if (activity == null) {
                            return;
                        }
                        Intent intent = new Intent();
                        activity.setResult(Activity.RESULT_OK, intent);
                        activity.finish();
                    }

                    @Override
                    public void onFailed(AppException ex) {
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
