/*
 * Hosts the checkout flow. It reads the checkout key id from the launching intent and creates the
 * activity-scoped CheckoutViewModel through a factory that carries that id. It then inflates the
 * layout and binds the action bar to the navigation host.
 */
package com.valvatec.model.viewer.ui.checkout;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.valvatec.model.viewer.R;
import com.valvatec.model.viewer.constant.IntentParam;
import com.valvatec.model.viewer.databinding.ActivityCheckoutBinding;

public class CheckoutActivity extends AppCompatActivity {

    private ActivityCheckoutBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 获取结账ID
        Bundle extras = getIntent().getExtras();
        // Missing extras and a missing key both give null, which leads to finish().
        String checkoutKeyId = (extras != null) ? extras.getString(IntentParam.CHECKOUT_KEY_ID) : null;
        if( checkoutKeyId == null )
            finish();

        // 创建结账ViewModel
        new ViewModelProvider(this,
                new CheckoutViewModel.ViewModelFactory(checkoutKeyId)).get(CheckoutViewModel.class);

        // The ViewModel is created before inflation, so it already exists with the checkout id in
        // the activity's store when the layout's navigation host is created.
        binding = ActivityCheckoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Passing each menu ID as a set of Ids because each
        // menu should be considered as top level destinations.
        AppBarConfiguration appBarConfiguration = new AppBarConfiguration.Builder(
                R.id.navigation_checkout, R.id.navigation_purchase_info)
                .build();
        // The controller is looked up by the host container id from the inflated layout, so this
        // call must come after setContentView.
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment_activity_checkout);
        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration);
    }
}
