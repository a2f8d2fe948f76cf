/*
 * Hosts the address screens and holds the display mode they share. onCreate reads the mode from
 * the launching intent, defaulting to edit mode. It then creates the activity-scoped
 * UserAddressViewModel with that mode before setting the content view. validateUserAddress is the
 * common input check that the add and edit fragments run before saving.
 */
package com.valvatec.model.viewer.ui.user.address;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.valvatec.model.viewer.MainApplication;
import com.valvatec.model.viewer.R;
import com.valvatec.model.viewer.data.bean.UserAddressBean;
import com.valvatec.model.viewer.databinding.ActivityUserAddressBinding;
import com.valvatec.model.viewer.util.SimpleStringUtil;

public class UserAddressActivity extends AppCompatActivity {
    private ActivityUserAddressBinding binding;
    /**
     * Values expected under DISPLAY_MODE; any other int is passed to the view model as is.
     */
    public final static int SELECT_MODE = 1;
    public final static int EDIT_MODE = 0;

    /**
     * Argument key holding the id that the edit fragment looks up.
     */
    public static final String USER_ADDRESS_ID = "USER_ADDRESS_ID";

    public static String DISPLAY_MODE = "DISPLAY_MODE";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int displayMode = EDIT_MODE;

        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            // A missing extra and an intent with no extras at all both leave EDIT_MODE.
            displayMode = bundle.getInt(DISPLAY_MODE, EDIT_MODE);

        }


        // Created before setContentView, so the instance carrying the display mode already sits in
        // the activity scope when a fragment later asks for UserAddressViewModel without a factory
        // and receives this same one.
        UserAddressViewModel userAddressViewModel = new ViewModelProvider(this, new UserAddressViewModel.ViewModelFactory(displayMode)).get(UserAddressViewModel.class);


        binding = ActivityUserAddressBinding.inflate(this.getLayoutInflater());

        //设置显示视图
        View view = binding.getRoot();

        setContentView(view);

    }

    /**
     * Checks fields in a fixed order (consignee, phone, region name, detail) and stops at the
     * first failure, showing one toast and returning false. For example, an empty consignee with a
     * bad phone number reports only the consignee. TextUtils.isEmpty treats null and "" alike, and
     * the phone rule is whatever SimpleStringUtil.isPhoneNumber accepts.
     */
    public static boolean validateUserAddress(Context context, UserAddressBean userAddressBean) {
        if (TextUtils.isEmpty(userAddressBean.getConsignee())) {
            Toast.makeText(context, MainApplication.loadStringRes(R.string.error_null_consignee), Toast.LENGTH_SHORT).show();


            return false;
        }

        String phoneNumber = userAddressBean.getPhoneNumber();

        if (!SimpleStringUtil.isPhoneNumber(phoneNumber)) {
            Toast.makeText(context, MainApplication.loadStringRes(R.string.error_invalid_phone_number), Toast.LENGTH_SHORT).show();


            return false;
        }

        if (TextUtils.isEmpty(userAddressBean.getRegionName())) {
            Toast.makeText(context, MainApplication.loadStringRes(R.string.error_null_region_name), Toast.LENGTH_SHORT).show();


            return false;
        }

        if (TextUtils.isEmpty(userAddressBean.getAddressDetail())) {
            Toast.makeText(context, MainApplication.loadStringRes(R.string.error_null_address_detail), Toast.LENGTH_SHORT).show();

            return false;
        }

        return true;
    }

}
