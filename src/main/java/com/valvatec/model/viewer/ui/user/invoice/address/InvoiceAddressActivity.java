/*
 * Hosts the invoice address screens. It reads the display mode from the launching intent, using
 * EDIT_MODE when there are no extras or no DISPLAY_MODE key. It then creates the activity-scoped
 * InvoiceAddressViewModel with that mode and inflates the layout. validateUserAddress is the
 * shared check the add and edit fragments run before saving.
 */
package com.valvatec.model.viewer.ui.user.invoice.address;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.valvatec.model.viewer.MainApplication;
import com.valvatec.model.viewer.R;
import com.valvatec.model.viewer.data.bean.InvoiceAddressBean;
import com.valvatec.model.viewer.databinding.ActivityInvoiceAddressBinding;
import com.valvatec.model.viewer.util.SimpleStringUtil;

public class InvoiceAddressActivity extends AppCompatActivity {

    public static final int EDIT_MODE = 0;
    public static final int SELECT_MODE = 1;
    public static final String INVOICE_ADDRESS_ID = "INVOICE_ADDRESS_ID";
    public static String DISPLAY_MODE = "DISPLAY_MODE";

    private ActivityInvoiceAddressBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int displayMode = EDIT_MODE;
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            displayMode = bundle.getInt(DISPLAY_MODE, EDIT_MODE);
        }

        // The result is not kept, but creating it here registers the instance in the activity's
        // ViewModelStore. The fragments' factory-less ViewModelProvider(requireActivity()).get
        // calls then return this same instance, built with the display mode.
        InvoiceAddressViewModel invoiceAddressViewModel = new ViewModelProvider(this,
                new InvoiceAddressViewModel.ViewModelFactory(displayMode))
                .get(InvoiceAddressViewModel.class);

        binding = ActivityInvoiceAddressBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    /**
     * Checks consignee, phone number, region name and address detail in that order. It stops at
     * the first failure, shows one short toast and returns false. TextUtils.isEmpty treats null
     * and empty text alike. A region left at the root code has an empty name, so it fails the
     * region check.
     */
    public static boolean validateUserAddress(Context context, InvoiceAddressBean address) {
        if (TextUtils.isEmpty(address.getConsignee())) {
            Toast.makeText(context,
                    MainApplication.loadStringRes(R.string.error_null_invoice_consignee),
                    Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!SimpleStringUtil.isPhoneNumber(address.getPhoneNumber())) {
            Toast.makeText(context,
                    MainApplication.loadStringRes(R.string.error_invalid_phone_number),
                    Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(address.getRegionName())) {
            Toast.makeText(context,
                    MainApplication.loadStringRes(R.string.error_null_region_name),
                    Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(address.getAddressDetail())) {
            Toast.makeText(context,
                    MainApplication.loadStringRes(R.string.error_null_address_detail),
                    Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
}
