package com.valvatec.model.viewer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valvatec.model.viewer.R;
import com.valvatec.model.viewer.data.bean.PurchaseInfoBean;

/**
 * Binding for the purchase-info layout: exposes each view with an id as a final field and holds
 * the PurchaseInfoBean the layout reads from and writes back to.
 */
public abstract class FragmentPurchaseInfoBinding extends ViewDataBinding {
  @NonNull
  public final EditText purchaseBankAccount;

  @NonNull
  public final EditText purchaseBankCode;

  @NonNull
  public final EditText purchaseBankName;

  @NonNull
  public final EditText purchaseCompanyFax;

  @NonNull
  public final TableLayout purchaseCompanyInfoContainer;

  @NonNull
  public final EditText purchaseCompanyName;

  @NonNull
  public final EditText purchaseContactAddress;

  @NonNull
  public final EditText purchaseContactEmail;

  @NonNull
  public final TableLayout purchaseContactInfoContainer;

  @NonNull
  public final EditText purchaseContactPerson;

  @NonNull
  public final EditText purchaseContactPhone;

  @NonNull
  public final TextView purchaseInfoSaveBtn;

  @NonNull
  public final Spinner purchaseInfoUserType;

  @NonNull
  public final CheckBox purchaseSameToDelivery;

  @NonNull
  public final CheckBox purchaseSameToInvoice;

  /**
   * Only this class's setter, the Impl setPurchaseInfoModel, assigns this field; it may be null,
   * in which case every bound text field shows empty text and edits are not written anywhere.
   */
  @Bindable
  protected PurchaseInfoBean mPurchaseInfoModel;

  protected FragmentPurchaseInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText purchaseBankAccount, EditText purchaseBankCode, EditText purchaseBankName,
      EditText purchaseCompanyFax, TableLayout purchaseCompanyInfoContainer,
      EditText purchaseCompanyName, EditText purchaseContactAddress, EditText purchaseContactEmail,
      TableLayout purchaseContactInfoContainer, EditText purchaseContactPerson,
      EditText purchaseContactPhone, TextView purchaseInfoSaveBtn, Spinner purchaseInfoUserType,
      CheckBox purchaseSameToDelivery, CheckBox purchaseSameToInvoice) {
    // The views are assigned after the superclass constructor, so the superclass must not touch
    // these fields during construction.
    super(_bindingComponent, _root, _localFieldCount);
    this.purchaseBankAccount = purchaseBankAccount;
    this.purchaseBankCode = purchaseBankCode;
    this.purchaseBankName = purchaseBankName;
    this.purchaseCompanyFax = purchaseCompanyFax;
    this.purchaseCompanyInfoContainer = purchaseCompanyInfoContainer;
    this.purchaseCompanyName = purchaseCompanyName;
    this.purchaseContactAddress = purchaseContactAddress;
    this.purchaseContactEmail = purchaseContactEmail;
    this.purchaseContactInfoContainer = purchaseContactInfoContainer;
    this.purchaseContactPerson = purchaseContactPerson;
    this.purchaseContactPhone = purchaseContactPhone;
    this.purchaseInfoSaveBtn = purchaseInfoSaveBtn;
    this.purchaseInfoUserType = purchaseInfoUserType;
    this.purchaseSameToDelivery = purchaseSameToDelivery;
    this.purchaseSameToInvoice = purchaseSameToInvoice;
  }

  /**
   * Implemented by FragmentPurchaseInfoBindingImpl, which stores the model, marks it dirty and
   * schedules a rebind rather than updating the views at once.
   */
  public abstract void setPurchaseInfoModel(@Nullable PurchaseInfoBean purchaseInfoModel);

  @Nullable
  public PurchaseInfoBean getPurchaseInfoModel() {
    // Returns the model last passed to setPurchaseInfoModel, or null before any call.
    return mPurchaseInfoModel;
  }

  @NonNull
  public static FragmentPurchaseInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so a component set through DataBindingUtil applies to every
    // binding inflated this way.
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
  public static FragmentPurchaseInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_purchase_info; with attachToRoot false, root only supplies layout
    // params and the caller must add the returned root view itself.
    return ViewDataBinding.<FragmentPurchaseInfoBinding>inflateInternal(inflater, R.layout.fragment_purchase_info, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPurchaseInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so layout params from the XML root are not resolved against any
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
  public static FragmentPurchaseInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null root and false means the returned view is detached until the caller adds it.
    return ViewDataBinding.<FragmentPurchaseInfoBinding>inflateInternal(inflater, R.layout.fragment_purchase_info, null, false, component);
  }

  public static FragmentPurchaseInfoBinding bind(@NonNull View view) {
    // The view must be the root of an already inflated fragment_purchase_info layout, or the cast
    // below fails.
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
  public static FragmentPurchaseInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the layout id matches; binding a view from another layout throws
    // ClassCastException.
    return (FragmentPurchaseInfoBinding)bind(component, view, R.layout.fragment_purchase_info);
  }
}
