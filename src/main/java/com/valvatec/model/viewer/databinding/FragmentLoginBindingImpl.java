/*
 * Two-way binding for the login screen: it copies the model's user name, password and SMS code
 * into the three text inputs and writes the user's edits back into the model. mDirtyFlags records
 * what changed, with bit 0 for a new model and bit 1 for a full invalidation. setLoginModel and
 * invalidateAll set bits and request a rebind, and executeBindings later takes and clears the bits
 * under the object lock. Text is refreshed when either bit is set, but the text watchers that
 * drive the three InverseBindingListeners are attached only on a full invalidation. Each listener
 * reads mLoginModel at the moment of the edit.
 */
package com.valvatec.model.viewer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.valvatec.model.viewer.R;

public class FragmentLoginBindingImpl extends FragmentLoginBinding  {

    /**
     * The layout includes no other layouts, so mapBindings receives null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 4 to 12 of the bindings array; slots 0 to 3 (the root and the
        // three text inputs) are not listed and are found by their tags, which the constructor
        // then clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.login_welcome, 4);
        sViewsWithIds.put(R.id.login_no_account, 5);
        sViewsWithIds.put(R.id.login_register_now, 6);
        sViewsWithIds.put(R.id.login_user_name_container, 7);
        sViewsWithIds.put(R.id.login_sms_code_container, 8);
        sViewsWithIds.put(R.id.login_get_sms_btn, 9);
        sViewsWithIds.put(R.id.login_user_password_container, 10);
        sViewsWithIds.put(R.id.login_method_tip, 11);
        sViewsWithIds.put(R.id.login_action_btn, 12);
    }
    /**
     * The root ConstraintLayout from slot 0, kept so its tag can be cleared.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // Inverse Binding Event Handlers
    private InverseBindingListener loginSmsCodeandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of loginModel.smsCode
            //         is loginModel.setSmsCode(((java.lang.String) callbackArg_0))
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(loginSmsCode);
            // localize variables for thread safety
            // loginModel.setSmsCode(((java.lang.String) callbackArg_0))
            boolean loginModelJavaLangObjectNull = false;
            // loginModel
            com.valvatec.model.viewer.ui.login.LoginViewModel.LoginModel loginModel = mLoginModel;



            // Edits typed while no model is set are dropped, not stored.
            loginModelJavaLangObjectNull = (loginModel) != (null);
            if (loginModelJavaLangObjectNull) {




                loginModel.setSmsCode(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Same write-back for the user name input, into userName.
     */
    private InverseBindingListener loginUserNameandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of loginModel.userName
            //         is loginModel.setUserName(((java.lang.String) callbackArg_0))
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(loginUserName);
            // localize variables for thread safety
            // loginModel.setUserName(((java.lang.String) callbackArg_0))
            boolean loginModelJavaLangObjectNull = false;
            // loginModel
            com.valvatec.model.viewer.ui.login.LoginViewModel.LoginModel loginModel = mLoginModel;



            loginModelJavaLangObjectNull = (loginModel) != (null);
            if (loginModelJavaLangObjectNull) {




                loginModel.setUserName(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Same write-back for the password input; reading the model before the flag has the same
     * effect as in the other two listeners.
     */
    private InverseBindingListener loginUserPasswordandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of loginModel.userPassword
            //         is loginModel.setUserPassword(((java.lang.String) callbackArg_0))
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(loginUserPassword);
            // localize variables for thread safety
            // loginModel
            com.valvatec.model.viewer.ui.login.LoginViewModel.LoginModel loginModel = mLoginModel;
            // loginModel.setUserPassword(((java.lang.String) callbackArg_0))
            boolean loginModelJavaLangObjectNull = false;



            loginModelJavaLangObjectNull = (loginModel) != (null);
            if (loginModelJavaLangObjectNull) {




                loginModel.setUserPassword(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    // End Inverse Binding Event Handlers

    public FragmentLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the number of binding slots: indices 0 to 3 found by tag and 4 to 12 from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means no observable fields are tracked. Each index must agree with
        // sViewsWithIds or the tag numbering; for example slot 12 is login_action_btn and slot 1
        // is the user name input.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (android.widget.FrameLayout) bindings[8]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[7]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (com.google.android.material.textfield.TextInputLayout) bindings[10]
            , (android.widget.TextView) bindings[4]
            );
        // The tags served only to locate these views during mapBindings; clearing them returns the
        // tag slot to the views.
        this.loginSmsCode.setTag(null);
        this.loginUserName.setTag(null);
        this.loginUserPassword.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Forces a first full pass so the watchers are attached and the text is set even before
        // any model is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing: 0x2 alone already makes every block in executeBindings
                // run, because the text block tests 0x3 and the watcher block tests 0x2.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including the all-ones starting value of the field.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable id 2 belongs to this layout; any other id returns false so the caller can
        // tell the variable was not taken.
        boolean variableSet = true;
        // 2 is the binding id of loginModel
        if (2 == variableId) {
            // A value of another type passed for id 2 fails here with ClassCastException.
            setLoginModel((com.valvatec.model.viewer.ui.login.LoginViewModel.LoginModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLoginModel(@Nullable com.valvatec.model.viewer.ui.login.LoginViewModel.LoginModel LoginModel) {
        // Stored before the flag is raised, so the rebind that the flag triggers reads the new
        // model.
        this.mLoginModel = LoginModel;
        synchronized(this) {
            // Bit 0 refreshes only the text; the watchers already attached stay in place.
            mDirtyFlags |= 0x1L;
        }
        // Notifies callbacks registered on this binding for property id 2.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, change events never mark anything dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags together under the lock means a setter that runs after
            // this point raises fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String loginModelSmsCode = null;
        java.lang.String loginModelUserPassword = null;
        // Read once; if it is null the three strings below stay null and the inputs receive null
        // text.
        com.valvatec.model.viewer.ui.login.LoginViewModel.LoginModel loginModel = mLoginModel;
        java.lang.String loginModelUserName = null;

        // 0x3 covers both bits, so a new model (0x1) and invalidateAll (0x2) each re-read the
        // three getters.
        if ((dirtyFlags & 0x3L) != 0) {



                if (loginModel != null) {
                    // read loginModel.smsCode
                    loginModelSmsCode = loginModel.getSmsCode();
                    // read loginModel.userPassword
                    loginModelUserPassword = loginModel.getUserPassword();
                    // read loginModel.userName
                    loginModelUserName = loginModel.getUserName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The adapter compares the new value with the current text before writing, which keeps
            // a value that came back from the listeners from being written again and resetting the
            // cursor.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.loginSmsCode, loginModelSmsCode);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.loginUserName, loginModelUserName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.loginUserPassword, loginModelUserPassword);
        }
        // Watchers go on only with bit 1, at construction and on invalidateAll; a model change
        // needs no new watchers because the listeners read mLoginModel at each edit.
        if ((dirtyFlags & 0x2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.loginSmsCode, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, loginSmsCodeandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.loginUserName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, loginUserNameandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.loginUserPassword, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, loginUserPasswordandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): loginModel
        flag 1 (0x2L): null
    flag mapping end*/
}
