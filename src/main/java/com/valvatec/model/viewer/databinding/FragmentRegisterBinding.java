package com.valvatec.model.viewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.valvatec.model.viewer.R;
import com.valvatec.model.viewer.ui.login.RegisterViewModel;

/**
 * Binding for the register layout: exposes each view with an id as a final field and holds the
 * RegisterViewModel.RegisterModel the layout is bound to.
 */
public abstract class FragmentRegisterBinding extends ViewDataBinding {
  @NonNull
  public final TextView registerActionBtn;

  @NonNull
  public final ImageView registerCloseBtn;

  @NonNull
  public final TextView registerGetSmsBtn;

  @NonNull
  public final TextInputEditText registerSmsCode;

  @NonNull
  public final FrameLayout registerSmsCodeContainer;

  @NonNull
  public final TextInputEditText registerUserName;

  @NonNull
  public final TextInputLayout registerUserNameContainer;

  @NonNull
  public final TextInputEditText registerUserPassword;

  @NonNull
  public final TextInputLayout registerUserPasswordContainer;

  @NonNull
  public final TextView registerWelcome;

  @NonNull
  public final TextView registerWithPhone;

  /**
   * Only the Impl setter assigns this field; it is null until setRegisterModel is called.
   */
  @Bindable
  protected RegisterViewModel.RegisterModel mRegisterModel;

  protected FragmentRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView registerActionBtn, ImageView registerCloseBtn, TextView registerGetSmsBtn,
      TextInputEditText registerSmsCode, FrameLayout registerSmsCodeContainer,
      TextInputEditText registerUserName, TextInputLayout registerUserNameContainer,
      TextInputEditText registerUserPassword, TextInputLayout registerUserPasswordContainer,
      TextView registerWelcome, TextView registerWithPhone) {
    // Views are assigned after the superclass constructor, so they are not available during it.
    super(_bindingComponent, _root, _localFieldCount);
    this.registerActionBtn = registerActionBtn;
    this.registerCloseBtn = registerCloseBtn;
    this.registerGetSmsBtn = registerGetSmsBtn;
    this.registerSmsCode = registerSmsCode;
    this.registerSmsCodeContainer = registerSmsCodeContainer;
    this.registerUserName = registerUserName;
    this.registerUserNameContainer = registerUserNameContainer;
    this.registerUserPassword = registerUserPassword;
    this.registerUserPasswordContainer = registerUserPasswordContainer;
    this.registerWelcome = registerWelcome;
    this.registerWithPhone = registerWithPhone;
  }

  /**
   * Implemented by the generated Impl class for this layout.
   */
  public abstract void setRegisterModel(@Nullable RegisterViewModel.RegisterModel registerModel);

  @Nullable
  public RegisterViewModel.RegisterModel getRegisterModel() {
    // Returns the model last set, or null if none has been set.
    return mRegisterModel;
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component registered with DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid cyclic dependencies in Gradle modules.
   * <p>
   * The default components nor this one should be generated without the usage of
   * DataBinding. So Gradle modules that doesn't use DataBinding can exclude
   * Data Binding from the build. But external libraries should still be able to
   * interact with the Data Binding library. In order to interact with Data Binding 
   * in external libraries generated Binding classes are required. When Data Binding is disabled
   * these Bindings should still be generated. This method is used in this case to
   * provide the instance of DataBindingComponent
   * avoiding cyclic dependencies.
   * <p>
   * If Data Binding is enabled in the project, the other inflate method should
   * be used, which uses default DataBindingComponent.
   *
   * {@link DataBindingComponent}
   *
   */
  @Deprecated
  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_register; with attachToRoot false the caller must add the
    // returned root view.
    return ViewDataBinding.<FragmentRegisterBinding>inflateInternal(inflater, R.layout.fragment_register, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the XML root's layout params are not resolved against a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid cyclic dependencies in Gradle modules.
   * <p>
   * The default components nor this one should be generated without the usage of
   * DataBinding. So Gradle modules that doesn't use DataBinding can exclude
   * Data Binding from the build. But external libraries should still be able to
   * interact with the Data Binding library. In order to interact with Data Binding 
   * in external libraries generated Binding classes are required. When Data Binding is disabled
   * these Bindings should still be generated. This method is used in this case to
   * provide the instance of DataBindingComponent
   * avoiding cyclic dependencies.
   * <p>
   * If Data Binding is enabled in the project, the other inflate method should
   * be used, which uses default DataBindingComponent.
   *
   * {@link DataBindingComponent}
   *
   */
  @Deprecated
  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false leaves the returned view detached.
    return ViewDataBinding.<FragmentRegisterBinding>inflateInternal(inflater, R.layout.fragment_register, null, false, component);
  }

  public static FragmentRegisterBinding bind(@NonNull View view) {
    // The view must be the root of an inflated fragment_register layout, or the cast below fails.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid cyclic dependencies in Gradle modules.
   * <p>
   * The default components nor this one should be generated without the usage of
   * DataBinding. So Gradle modules that doesn't use DataBinding can exclude
   * Data Binding from the build. But external libraries should still be able to
   * interact with the Data Binding library. In order to interact with Data Binding 
   * in external libraries generated Binding classes are required. When Data Binding is disabled
   * these Bindings should still be generated. This method is used in this case to
   * provide the instance of DataBindingComponent
   * avoiding cyclic dependencies.
   * <p>
   * If Data Binding is enabled in the project, the other bind method should
   * be used, which uses default DataBindingComponent.
   *
   * {@link DataBindingComponent}
   *
   */
  @Deprecated
  public static FragmentRegisterBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the layout id matches; a view from another layout throws
    // ClassCastException.
    return (FragmentRegisterBinding)bind(component, view, R.layout.fragment_register);
  }
}
