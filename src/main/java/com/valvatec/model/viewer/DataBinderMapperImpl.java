/*
 * Maps this app's layout resource ids and view tags to their binding classes for the data binding
 * runtime. A static SparseIntArray turns each R.layout id into a local constant from 1 to 9, and
 * getDataBinder switches on that constant, checks the root view's tag against the expected
 * "layout/<name>_0" string and builds the matching BindingImpl. getLayoutId does the reverse
 * lookup from tag string to R.layout id, and convertBrIdToString turns variable ids back into
 * names. Layouts missing from the table give null, and collectDependencies returns one further
 * mapper for the runtime to consult.
 */
package com.valvatec.model.viewer;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valvatec.model.viewer.databinding.FragmentInvoiceAddressAddBindingImpl;
import com.valvatec.model.viewer.databinding.FragmentInvoiceAddressEditBindingImpl;
import com.valvatec.model.viewer.databinding.FragmentLoginBindingImpl;
import com.valvatec.model.viewer.databinding.FragmentPurchaseInfoBindingImpl;
import com.valvatec.model.viewer.databinding.FragmentRegisterBindingImpl;
import com.valvatec.model.viewer.databinding.FragmentUserAddressAddBindingImpl;
import com.valvatec.model.viewer.databinding.FragmentUserAddressEditBindingImpl;
import com.valvatec.model.viewer.databinding.FragmentUserInvoiceAddBindingImpl;
import com.valvatec.model.viewer.databinding.FragmentUserInvoiceEditBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  private static final int LAYOUT_FRAGMENTINVOICEADDRESSADD = 1;

  private static final int LAYOUT_FRAGMENTINVOICEADDRESSEDIT = 2;

  private static final int LAYOUT_FRAGMENTLOGIN = 3;

  private static final int LAYOUT_FRAGMENTPURCHASEINFO = 4;

  private static final int LAYOUT_FRAGMENTREGISTER = 5;

  private static final int LAYOUT_FRAGMENTUSERADDRESSADD = 6;

  private static final int LAYOUT_FRAGMENTUSERADDRESSEDIT = 7;

  private static final int LAYOUT_FRAGMENTUSERINVOICEADD = 8;

  private static final int LAYOUT_FRAGMENTUSERINVOICEEDIT = 9;

  /**
   * Turns R.layout ids into the dense local constants above so the switch in getDataBinder can use
   * them; a layout that is not in this table reads back as 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(9);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_invoice_address_add, LAYOUT_FRAGMENTINVOICEADDRESSADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_invoice_address_edit, LAYOUT_FRAGMENTINVOICEADDRESSEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login, LAYOUT_FRAGMENTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_purchase_info, LAYOUT_FRAGMENTPURCHASEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_register, LAYOUT_FRAGMENTREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user_address_add, LAYOUT_FRAGMENTUSERADDRESSADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user_address_edit, LAYOUT_FRAGMENTUSERADDRESSEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user_invoice_add, LAYOUT_FRAGMENTUSERINVOICEADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user_invoice_edit, LAYOUT_FRAGMENTUSERINVOICEEDIT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // SparseIntArray.get returns 0 for a key it does not hold, and every local constant is at
    // least 1, so 0 means the layout is not one of these and the method returns null.
    if(localizedLayoutId > 0) {
      // Each case below identifies the inflated layout by this tag, so a tagless view for a known
      // layout is an error rather than a null result.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // For example, R.layout.fragment_login maps to 3, so the tag must equal
      // "layout/fragment_login_0" or an IllegalArgumentException reports the tag received; every
      // case follows this pattern.
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTINVOICEADDRESSADD: {
          if ("layout/fragment_invoice_address_add_0".equals(tag)) {
            return new FragmentInvoiceAddressAddBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_invoice_address_add is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINVOICEADDRESSEDIT: {
          if ("layout/fragment_invoice_address_edit_0".equals(tag)) {
            return new FragmentInvoiceAddressEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_invoice_address_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGIN: {
          if ("layout/fragment_login_0".equals(tag)) {
            return new FragmentLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPURCHASEINFO: {
          if ("layout/fragment_purchase_info_0".equals(tag)) {
            return new FragmentPurchaseInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_purchase_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREGISTER: {
          if ("layout/fragment_register_0".equals(tag)) {
            return new FragmentRegisterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_register is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUSERADDRESSADD: {
          if ("layout/fragment_user_address_add_0".equals(tag)) {
            return new FragmentUserAddressAddBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_user_address_add is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUSERADDRESSEDIT: {
          if ("layout/fragment_user_address_edit_0".equals(tag)) {
            return new FragmentUserAddressEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_user_address_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUSERINVOICEADD: {
          if ("layout/fragment_user_invoice_add_0".equals(tag)) {
            return new FragmentUserInvoiceAddBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_user_invoice_add is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUSERINVOICEEDIT: {
          if ("layout/fragment_user_invoice_edit_0".equals(tag)) {
            return new FragmentUserInvoiceEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_user_invoice_edit is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, since there is no first view to read a
    // tag from.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and only for layouts that are in the table.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // This overload constructs no binding: every path that does not throw ends here with null.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // This is the reverse of the tag check in getDataBinder: "layout/fragment_register_0" yields
    // R.layout.fragment_register, while a null or unknown tag yields 0 rather than throwing.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id without an entry, so any id outside 0 to 6 gives
    // null; for example, 2 gives "loginModel". These pairs mirror the constants in BR.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Adds the mapper from the base adapters library so the runtime also consults it for layout
    // ids this class does not know; the list is sized for this single entry.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * As a nested holder class, this map is built only when getLayoutId first touches it, following
   * Java's class initialization rules. Its keys are the same tag strings that getDataBinder
   * compares against.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(9);

    static {
      sKeys.put("layout/fragment_invoice_address_add_0", com.valvatec.model.viewer.R.layout.fragment_invoice_address_add);
      sKeys.put("layout/fragment_invoice_address_edit_0", com.valvatec.model.viewer.R.layout.fragment_invoice_address_edit);
      sKeys.put("layout/fragment_login_0", com.valvatec.model.viewer.R.layout.fragment_login);
      sKeys.put("layout/fragment_purchase_info_0", com.valvatec.model.viewer.R.layout.fragment_purchase_info);
      sKeys.put("layout/fragment_register_0", com.valvatec.model.viewer.R.layout.fragment_register);
      sKeys.put("layout/fragment_user_address_add_0", com.valvatec.model.viewer.R.layout.fragment_user_address_add);
      sKeys.put("layout/fragment_user_address_edit_0", com.valvatec.model.viewer.R.layout.fragment_user_address_edit);
      sKeys.put("layout/fragment_user_invoice_add_0", com.valvatec.model.viewer.R.layout.fragment_user_invoice_add);
      sKeys.put("layout/fragment_user_invoice_edit_0", com.valvatec.model.viewer.R.layout.fragment_user_invoice_edit);
    }
  }

  /**
   * Holds the id-to-name table for convertBrIdToString and is also built lazily on first access;
   * capacity 7 matches its seven entries.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(7);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "invoiceAddressModel");
      sKeys.put(2, "loginModel");
      sKeys.put(3, "purchaseInfoModel");
      sKeys.put(4, "registerModel");
      sKeys.put(5, "userAddressModel");
      sKeys.put(6, "userInvoiceModel");
    }
  }
}
