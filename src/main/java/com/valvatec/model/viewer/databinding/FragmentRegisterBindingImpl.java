/*
 * Binds the registration screen's three text fields to a RegisterViewModel.RegisterModel in both
 * directions. The constructor maps the inflated views into slots, and invalidateAll then marks a
 * full rebind. executeBindings copies the model's sms code, user name and password into the
 * fields, and on a full pass it also installs text watchers whose listeners write the user's edits
 * back through the model's setters. setRegisterModel swaps the model and schedules a text-only
 * rebind. mDirtyFlags, read and written under synchronized(this), is the state that the setters
 * and executeBindings share.
 */
package com.valvatec.model.viewer.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.valvatec.model.viewer.R;
import com.valvatec.model.viewer.ui.login.RegisterViewModel;

public class FragmentRegisterBindingImpl extends FragmentRegisterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each id-only view to its slot in the bindings array. Slots 0 to 3 go to the root
        // and the three fields that carry binding expressions, so mapBindings needs 12 slots in
        // all; for example register_close_btn lands in slot 4, which the constructor passes on as
        // the ImageView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.register_close_btn, 4);
        sViewsWithIds.put(R.id.register_with_phone, 5);
        sViewsWithIds.put(R.id.register_welcome, 6);
        sViewsWithIds.put(R.id.register_user_name_container, 7);
        sViewsWithIds.put(R.id.register_user_password_container, 8);
        sViewsWithIds.put(R.id.register_sms_code_container, 9);
        sViewsWithIds.put(R.id.register_get_sms_btn, 10);
        sViewsWithIds.put(R.id.register_action_btn, 11);
    }
    /**
     * Root ConstraintLayout from slot 0, kept only so its tag can be cleared after mapping.
     */
    @NonNull
    private final ConstraintLayout mboundView0;
    // Inverse Binding Event Handlers
    private InverseBindingListener registerSmsCodeandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of registerModel.smsCode
            //         is registerModel.setSmsCode((String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(registerSmsCode);
            // localize variables for thread safety
            // registerModel
            RegisterViewModel.RegisterModel viewModelRegisterModel = mRegisterModel;
            // registerModel != null
            boolean viewModelRegisterModelJavaLangObjectNull = false;

            // Runs on each text change once executeBindings has installed the watcher; an edit
            // made while no model is set is stored nowhere.
            viewModelRegisterModelJavaLangObjectNull = (viewModelRegisterModel) != (null);
            if (viewModelRegisterModelJavaLangObjectNull) {

                viewModelRegisterModel.setSmsCode(((String) (callbackArg_0)));
            }
        }
    };
    private InverseBindingListener registerUserNameandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of registerModel.userName
            //         is registerModel.setUserName((String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(registerUserName);
            // localize variables for thread safety
            // registerModel
            RegisterViewModel.RegisterModel viewModelRegisterModel = mRegisterModel;
            // registerModel != null
            boolean viewModelRegisterModelJavaLangObjectNull = false;

            viewModelRegisterModelJavaLangObjectNull = (viewModelRegisterModel) != (null);
            // Same write-back for the user name field, with the view's text passed to setUserName
            // as a String.
            if (viewModelRegisterModelJavaLangObjectNull) {

                viewModelRegisterModel.setUserName(((String) (callbackArg_0)));
            }
        }
    };
    private InverseBindingListener registerUserPasswordandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of registerModel.userPassword
            //         is registerModel.setUserPassword((String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(registerUserPassword);
            // localize variables for thread safety
            // registerModel
            RegisterViewModel.RegisterModel viewModelRegisterModel = mRegisterModel;
            // registerModel != null
            boolean viewModelRegisterModelJavaLangObjectNull = false;

            viewModelRegisterModelJavaLangObjectNull = (viewModelRegisterModel) != (null);
            // Same write-back for the password field, through setUserPassword, with the same
            // null-model guard.
            if (viewModelRegisterModelJavaLangObjectNull) {

                viewModelRegisterModel.setUserPassword(((String) (callbackArg_0)));
            }
        }
    };

    // bit 0x1: registerModel changed, bit 0x2: full rebind including text watchers
    private long mDirtyFlags = -1L;

    public FragmentRegisterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and fills the 12-element array that the private constructor
        // unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentRegisterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's order, not slot order: slot 11 is the
        // action button, slot 3 the sms code field, and slots 1 and 2 the user name and password
        // fields. The 0 is the count of observed local fields.
        super(bindingComponent, root, 0
            , (TextView) bindings[11]
            , (ImageView) bindings[4]
            , (TextView) bindings[10]
            , (TextInputEditText) bindings[3]
            , (FrameLayout) bindings[9]
            , (TextInputEditText) bindings[1]
            , (TextInputLayout) bindings[7]
            , (TextInputEditText) bindings[2]
            , (TextInputLayout) bindings[8]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Tags on the root and the three bound fields are reset once mapping is done; setRootTag
        // then ties this binding to root, and invalidateAll queues the first full bind.
        this.mboundView0.setTag(null);
        this.registerSmsCode.setTag(null);
        this.registerUserName.setTag(null);
        this.registerUserPassword.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, yet 0x2 alone still passes the 0x3 mask in
                // executeBindings, so a full rebind refreshes the text as well as reinstalling the
                // watchers.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction until the first executeBindings, since both the initial
            // -1 and the later 0x2 are nonzero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 4 is the only variable id this binding accepts. Any other id returns false and changes
        // nothing, and a value that is not a RegisterModel under id 4 fails the cast.
        if (4 == variableId) {
            setRegisterModel((RegisterViewModel.RegisterModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setRegisterModel(@Nullable RegisterViewModel.RegisterModel RegisterModel) {
        this.mRegisterModel = RegisterModel;
        synchronized(this) {
            // Sets only bit 0x1, so the next pass refreshes the three texts and leaves the
            // watchers as they are.
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners on this binding that variable 4 changed; requestRebind then schedules
        // executeBindings.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so changes made inside the model reach the views only after
        // setRegisterModel or invalidateAll schedules another pass.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot of the flags and clears them under the lock, so a flag set while the
        // views are being updated triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // registerModel.smsCode
        String viewModelRegisterModelSmsCode = null;
        // registerModel.userName
        String viewModelRegisterModelUserName = null;
        // registerModel.userPassword
        String viewModelRegisterModelUserPassword = null;
        // registerModel
        RegisterViewModel.RegisterModel viewModelRegisterModel = mRegisterModel;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null model all three strings stay null and are still passed to setText
                // below.
                if (viewModelRegisterModel != null) {
                    // read registerModel.smsCode
                    viewModelRegisterModelSmsCode = viewModelRegisterModel.getSmsCode();
                    // read registerModel.userName
                    viewModelRegisterModelUserName = viewModelRegisterModel.getUserName();
                    // read registerModel.userPassword
                    viewModelRegisterModelUserPassword = viewModelRegisterModel.getUserPassword();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.registerSmsCode, viewModelRegisterModelSmsCode);
            TextViewBindingAdapter.setText(this.registerUserName, viewModelRegisterModelUserName);
            TextViewBindingAdapter.setText(this.registerUserPassword, viewModelRegisterModelUserPassword);
        }
        // Trace: after the constructor the flags are 0x2, so 0x2 & 0x3 sets the text and 0x2 & 0x2
        // installs the watchers. After setRegisterModel alone the flags are 0x1, so the text is
        // set but 0x1 & 0x2 is zero and no watchers are added.
        if ((dirtyFlags & 0x2L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.registerSmsCode, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, registerSmsCodeandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.registerUserName, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, registerUserNameandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.registerUserPassword, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, registerUserPasswordandroidTextAttrChanged);
        }
    }
}
