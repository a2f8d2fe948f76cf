/*
 * Hosts the bottom-navigation screen and holds the splash screen until startup data is ready.
 * onCreate registers the update and connectivity receivers, then starts the preload in
 * PreloadViewModel if it has not finished yet. A successful preload chains a version query, and
 * its result is broadcast to the update receiver. Tabs other than preview need a login: the tapped
 * tab id is kept, LoginActivity is started for a result, and onActivityResult opens that tab once
 * the user is logged in. onNewIntent navigates to a destination id passed in extras, and onDestroy
 * unregisters both receivers.
 */
package com.valvatec.model.viewer.ui.main;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.splashscreen.SplashScreen;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.NavigationUI;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.valvatec.model.viewer.MainApplication;
import com.valvatec.model.viewer.R;
import com.valvatec.model.viewer.common.AppException;
import com.valvatec.model.viewer.constant.IntentParam;
import com.valvatec.model.viewer.data.UserRepository;
import com.valvatec.model.viewer.data.bean.AppVersionInfo;
import com.valvatec.model.viewer.databinding.ActivityMainBinding;
import com.valvatec.model.viewer.task.TaskExecCallback;
import com.valvatec.model.viewer.ui.login.LoginActivity;
import com.valvatec.model.viewer.update.UpdateReceiver;

/**
 *  主函数
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Request code that lets onActivityResult recognise the return from LoginActivity.
     */
    private static final int REQ_USER_LOGIN = 0X01;

    // 网络状态广播接收器
    private NetWorkStateReceiver netWorkStateReceiver;

    private UpdateReceiver updateReceiver;

    /**
     * Assigned in onCreate; onNewIntent and onActivityResult use it and rely on onCreate having
     * run first.
     */
    private NavController navController;

    // 保存之前选中的底部菜单
    // 默认设置为第一个选项 可以直接进行模型预览
    private int savedMenuId = R.id.navigation_preview;

    private ActivityMainBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 启动屏
        SplashScreen splashScreen = SplashScreen.installSplashScreen(this);
        // installSplashScreen has to run before super.onCreate for the splash screen library to
        // take over the start window, so this order must stay.
        super.onCreate(savedInstanceState);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // 注册更新广播
        registerBroadcast();
        // 初始化数据
        PreloadViewModel preloadViewModel = PreloadViewModel.getInstance();
        // The view model is a process-wide single instance, so the load is skipped only after an
        // earlier load has finished; an activity recreated mid-load starts another load.
        if (!preloadViewModel.isReady()) {
            // 加载用户信息和物料数据
            preloadViewModel.loadApplicationData(new TaskExecCallback<Boolean, AppException>() {
                @Override
                public void onSuccess(Boolean result) {
                    // 加载软件版本信息
                    preloadViewModel.loadApplicationVersion(new TaskExecCallback<AppVersionInfo, AppException>() {
                        @Override
                        public void onSuccess(AppVersionInfo versionInfo) {
                            // 触发广播 通知更新
                            Intent updateIntent = new Intent(UpdateReceiver.UPDATE_ACTION);
                            updateIntent.putExtra("versionInfo", versionInfo);
                            // The intent goes out on UPDATE_ACTION, so updateReceiver from
                            // registerBroadcast is the receiver here; on API 33+ it was registered
                            // as not exported.
                            sendBroadcast(updateIntent);
                        }
                        @Override
                        public void onFailed(AppException e) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(MainActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
                                }
                            });
                        }
                    });

                }
                @Override
                public void onFailed(AppException e) {
                    // The toast is posted to the UI thread because this failure arrives on the
                    // executor thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(MainActivity.this,
                                    MainApplication.loadStringRes(R.string.error_init_application_fail),
                                    Toast.LENGTH_LONG).show();
                        }
                    });
                }
            });
        }

        // 显示控制
        // 数据加载完成之前保持显示启动屏
        splashScreen.setKeepOnScreenCondition(new SplashScreen.KeepOnScreenCondition() {
            @Override
            public boolean shouldKeepOnScreen() {
                // The splash screen polls this before drawing. It turns false when the load's
                // finally block sets isReady, even on failure, so the error toast appears after
                // the splash is gone.
                return !preloadViewModel.isReady();
            }
        });

        // This lookup must follow setContentView, because the nav host fragment lives in the
        // inflated layout.
        navController = Navigation.findNavController(this, R.id.nav_host_fragment_activity_main);
        NavigationUI.setupWithNavController(binding.navView, navController);
        // This listener replaces the one installed by setupWithNavController, so every navigation
        // has to be done here by hand through onNavDestinationSelected.
        binding.navView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // The id is saved even when login blocks the switch, so onActivityResult can open
                // this tab after a successful login.
                savedMenuId = item.getItemId();

                if (savedMenuId != R.id.navigation_preview) {
                    if (!UserRepository.getInstance().getLoginState()) {
                        Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                        startActivityForResult(intent, REQ_USER_LOGIN);
                        // Returning false leaves the tapped item unselected while login is
                        // pending.
                        return false;
                    }
                }

                // The result tells the bottom bar whether to mark the item selected.
                return NavigationUI.onNavDestinationSelected(item, navController);
            }
        });
    }

    /**
     *  更新广播注册
     */
    private void registerBroadcast() {
        updateReceiver = new UpdateReceiver();
        IntentFilter intentFilter = new IntentFilter(UpdateReceiver.UPDATE_ACTION);
        // Paired with unregisterBroadcast in onDestroy; registering here without unregistering
        // would leak the receiver. Not exported, so other apps cannot send it an update offer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(updateReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(updateReceiver, intentFilter);
        }
        netWorkStateReceiver = new NetWorkStateReceiver();
        registerReceiver(netWorkStateReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /**
     *  更新广播注销
     */
    private void unregisterBroadcast() {
        // Both receivers are set only in registerBroadcast, which onCreate calls, so this depends
        // on onCreate having completed.
        unregisterReceiver(updateReceiver);
        unregisterReceiver(netWorkStateReceiver);
    }

    /**
     *  响应页面导航功能
     *
     * @param intent The new intent that was started for the activity.
     *
     * @see #getIntent
     */
    @Override
    protected void onNewIntent(@NonNull Intent intent) {
        super.onNewIntent(intent);
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            // getInt gives 0 when the key is absent, so 0 means no destination was requested.
            int navigationId = bundle.getInt(IntentParam.MAIN_NAVIGATION_ID);
            if (navigationId != 0) {
                navController.navigate(navigationId);
            }
        }
    }

    /**
     *  登陆状态回调
     *
     * @param requestCode The integer request code originally supplied to
     *                    startActivityForResult(), allowing you to identify who this
     *                    result came from.
     * @param resultCode The integer result code returned by the child activity
     *                   through its setResult().
     * @param data An Intent, which can return result data to the caller
     *               (various data can be attached to Intent "extras").
     *
     * @see #startActivityForResult(Intent, int, Bundle)
     * @see #startActivityFromChild(Activity, Intent, int)
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Success is judged by the repository's login state, not by resultCode; if the user backs
        // out still logged out, nothing navigates.
        if(requestCode == REQ_USER_LOGIN && UserRepository.getInstance().getLoginState()) {
            // 登录成功后跳转至跳转前的页面
            // Goes to the saved tab, which defaults to the preview item if no tab was chosen.
            NavigationUI.onNavDestinationSelected(binding.navView.getMenu().findItem(savedMenuId), navController);
        }
    }

    /**
     *  关闭模式 注销更新广播
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receivers live as long as the activity, which is why they are removed here.
        unregisterBroadcast();
    }
}
