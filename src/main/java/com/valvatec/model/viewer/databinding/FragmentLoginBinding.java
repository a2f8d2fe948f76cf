/*
 * Holds typed references to the twelve views of the fragment_login layout, plus the login model
 * that feeds its text inputs. Instances are produced by static factories that inflate the layout
 * or attach to a view that is already inflated. The constructor only stores the view references it
 * is given; a concrete subclass implements setLoginModel, which is where model values actually
 * reach the views. The factories without a component argument pass DataBindingUtil's default
 * component to the deprecated overloads, so every path ends in ViewDataBinding.inflateInternal or
 * bind with R.layout.fragment_login.
 */
package com.valvatec.model.viewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.valvatec.model.viewer.R;
import com.valvatec.model.viewer.ui.login.LoginViewModel;

public abstract class FragmentLoginBinding extends ViewDataBinding {
  @NonNull
  public final TextView loginActionBtn;

  @NonNull
  public final TextView loginGetSmsBtn;

  @NonNull
  public final TextView loginMethodTip;

  @NonNull
  public final TextView loginNoAccount;

  @NonNull
  public final TextView loginRegisterNow;

  @NonNull
  public final TextInputEditText loginSmsCode;

  @NonNull
  public final FrameLayout loginSmsCodeContainer;

  @NonNull
  public final TextInputEditText loginUserName;

  @NonNull
  public final TextInputLayout loginUserNameContainer;

  @NonNull
  public final TextInputEditText loginUserPassword;

  @NonNull
  public final TextInputLayout loginUserPasswordContainer;

  @NonNull
  public final TextView loginWelcome;

  /**
   * Read by getLoginModel and assigned by the subclass's setLoginModel; it is null until a model
   * is set, and null is a legal value.
   */
  @Bindable
  protected LoginViewModel.LoginModel mLoginModel;

  /**
   * The view arguments arrive in the order of the fields below, and the subclass takes each one
   * from a fixed slot of its bindings array, so reordering parameters here means reordering that
   * call too.
   */
  protected FragmentLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView loginActionBtn, TextView loginGetSmsBtn, TextView loginMethodTip,
      TextView loginNoAccount, TextView loginRegisterNow, TextInputEditText loginSmsCode,
      FrameLayout loginSmsCodeContainer, TextInputEditText loginUserName,
      TextInputLayout loginUserNameContainer, TextInputEditText loginUserPassword,
      TextInputLayout loginUserPasswordContainer, TextView loginWelcome) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loginActionBtn = loginActionBtn;
    this.loginGetSmsBtn = loginGetSmsBtn;
    this.loginMethodTip = loginMethodTip;
    this.loginNoAccount = loginNoAccount;
    this.loginRegisterNow = loginRegisterNow;
    this.loginSmsCode = loginSmsCode;
    this.loginSmsCodeContainer = loginSmsCodeContainer;
    this.loginUserName = loginUserName;
    this.loginUserNameContainer = loginUserNameContainer;
    this.loginUserPassword = loginUserPassword;
    this.loginUserPasswordContainer = loginUserPasswordContainer;
    this.loginWelcome = loginWelcome;
  }

  /**
   * Abstract because the concrete binding must also mark the model as changed and schedule a
   * rebind, not just store the reference.
   */
  public abstract void setLoginModel(@Nullable LoginViewModel.LoginModel loginModel);

  @Nullable
  public LoginViewModel.LoginModel getLoginModel() {
    return mLoginModel;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component, so any binding adapters registered there are applied to this
    // layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<FragmentLoginBinding>inflateInternal(inflater, R.layout.fragment_login, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller must add the returned root to a container itself.
    return ViewDataBinding.<FragmentLoginBinding>inflateInternal(inflater, R.layout.fragment_login, null, false, component);
  }

  public static FragmentLoginBinding bind(@NonNull View view) {
    // Wraps an existing view instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_login, which is the layout id passed to
    // the lookup.
    return (FragmentLoginBinding)bind(component, view, R.layout.fragment_login);
  }
}
