package com.valvatec.model.viewer.ui.user.invoice;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.valvatec.model.viewer.databinding.ActivityUserInvoiceBinding;

/**
 * Hosts the invoice template screens and reads which display mode they run in.
 */
public class UserInvoiceActivity extends AppCompatActivity {

    public static final int EDIT_MODE = 0;
    public static final int SELECT_MODE = 1;
    public static final String INVOICE_TEMPLATE_ID = "INVOICE_TEMPLATE_ID";
    public static String DISPLAY_MODE = "DISPLAY_MODE";

    private ActivityUserInvoiceBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int displayMode = EDIT_MODE;
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Edit mode unless the extras say otherwise.
            displayMode = bundle.getInt(DISPLAY_MODE, EDIT_MODE);
        }

        // Scoped to this activity, so the list and the add and edit screens share one instance.
        new ViewModelProvider(this, new UserInvoiceViewModel.ViewModelFactory(displayMode))
                .get(UserInvoiceViewModel.class);

        // Inflated only after the view model exists: its fragments fetch it without a factory and
        // get this instance, built with the display mode.
        binding = ActivityUserInvoiceBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }
}
