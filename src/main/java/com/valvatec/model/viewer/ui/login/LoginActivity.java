/*
 * Hosts the login screen: it inflates its layout through view binding and, on API 23 and later,
 * paints the status bar white.
 */
package com.valvatec.model.viewer.ui.login;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.valvatec.model.viewer.R;
import com.valvatec.model.viewer.databinding.ActivityLoginBinding;

/**
 * 功能：登陆
 */
public class LoginActivity extends AppCompatActivity {

    private ActivityLoginBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Context.getColor(int) and the light-status-bar flag both need API 23; the flag darkens
        // the status bar icons so they stay visible on white, and LAYOUT_FULLSCREEN lets content
        // draw beneath the bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //改变顶部状态栏
            getWindow().setStatusBarColor(getColor(R.color.white));
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
