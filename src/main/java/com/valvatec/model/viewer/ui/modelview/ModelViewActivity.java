/*
 * Displays one 3D model from the intent extras on a GL surface and lets the user order a print of
 * it. A ModelViewModel, built for the model's local file, holds the grid and measure toggle states
 * and the loaded BaseModel; the activity observes them to restyle buttons, toggle surface plugins
 * and fill in size, area, volume and complexity. For add-to-cart or checkout, the user must be
 * logged in, then picks settings in a bottom sheet; its confirm button sends the cached material
 * setting through the view model. The sheet's dialog and view are held in fields only while it is
 * open, so material results are ignored after it closes.
 */
package com.valvatec.model.viewer.ui.modelview;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.valvatec.model.viewer.MainApplication;
import com.valvatec.model.viewer.R;
import com.valvatec.model.viewer.common.AppException;
import com.valvatec.model.viewer.constant.IntentParam;
import com.valvatec.model.viewer.constant.PluginMask;
import com.valvatec.model.viewer.data.MaterialRepository;
import com.valvatec.model.viewer.data.UserRepository;
import com.valvatec.model.viewer.data.bean.CartItemBean;
import com.valvatec.model.viewer.data.bean.MaterialBean;
import com.valvatec.model.viewer.data.bean.MaterialSettingBean;
import com.valvatec.model.viewer.data.bean.ModelInfoBean;
import com.valvatec.model.viewer.databinding.ActivityModelViewBinding;
import com.valvatec.model.viewer.model.BaseModel;
import com.valvatec.model.viewer.task.TaskExecCallback;
import com.valvatec.model.viewer.ui.checkout.CheckoutActivity;
import com.valvatec.model.viewer.ui.login.LoginActivity;
import com.valvatec.model.viewer.ui.main.MainActivity;
import com.valvatec.model.viewer.ui.material.MaterialActivity;
import com.valvatec.model.viewer.ui.widget.PrintSettingView;
import com.valvatec.model.viewer.util.CommonFileUtil;

import java.util.List;
import java.util.Locale;

public class ModelViewActivity extends AppCompatActivity {

    /**
     * Request code used to start MaterialActivity and to recognise its result in onActivityResult.
     */
    private static final int REQ_SELECT_MATERIAL = 1;
    private ActivityModelViewBinding binding;
    private ModelViewModel modelViewModel;
    /**
     * Non-null only while the print-setting sheet is open; the sheet's dismiss listener resets it,
     * and the next openMaterialSettingDialog call replaces it.
     */
    private BottomSheetDialog bottomSheetDialog;
    /**
     * Content of the current bottom sheet; non-null only under the same rule as bottomSheetDialog,
     * which onActivityResult relies on.
     */
    private PrintSettingView printSettingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityModelViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // 初始化数据
        Bundle bundle = getIntent().getExtras();

        // Without extras there is no model to show, so the activity closes itself at once.
        if (bundle == null) {
            finish();
            return;
        }

        // Only mode 0 keeps the add-to-cart and checkout toolbar; any other value hides it further
        // down.
        final int viewMode = bundle.getInt(IntentParam.VIEW_MODE);
        final ModelInfoBean modelInfoBean = (ModelInfoBean) bundle.getSerializable(IntentParam.MODEL_INFO);

        // 初始化模型
        modelViewModel = new ViewModelProvider(this, new ModelViewModel.ViewModelFactory(modelInfoBean.getLocalViewFileName())).get(ModelViewModel.class);

        // The renderer is set up before the observers below are registered, so it exists by the
        // time a model or plugin state is pushed into the surface.
        binding.modelViewGlSurface.initRenderer();

        // 监听网格切换
        modelViewModel.getGridSwitch().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean show) {
                if (show) {
                    // When the grid state is true, the button is tinted with the secondary color,
                    // given the active border and the grid plugin is masked. When it is false, it
                    // returns to gray, gets the plain border and the plugin is unmasked.
                    binding.modelViewGridSwitch.setColorFilter(MainApplication.getColorSecondary(ModelViewActivity.this));
                    binding.modelViewGridSwitch.setBackground(ContextCompat.getDrawable(ModelViewActivity.this, R.drawable.border_5dp_corners_active));
                    // The grid and the measuring tool are controlled through separate plugin masks,
                    // so each switch toggles only its own plugin.
                    binding.modelViewGlSurface.maskPlugin(PluginMask.GRID_PLUGIN);
                } else {
                    binding.modelViewGridSwitch.setColorFilter(ContextCompat.getColor(ModelViewActivity.this, R.color.gray_400));
                    binding.modelViewGridSwitch.setBackground(ContextCompat.getDrawable(ModelViewActivity.this, R.drawable.border_5dp_corners));
                    binding.modelViewGlSurface.unmaskPlugin(PluginMask.GRID_PLUGIN);
                }
            }
        });
        binding.modelViewGridSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click only flips the state in the view model; the observer above does all
                // the visual and plugin work, so the state and button stay in step.
                modelViewModel.switchGrid();
            }
        });

        // 监听测量工具切换
        modelViewModel.getMeasureSwitch().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean show) {
                if (show) {
                    // Same pattern as the grid switch, applied to the measure plugin and its own
                    // button.
                    binding.modelViewMeasureSwitch.setColorFilter(MainApplication.getColorSecondary(ModelViewActivity.this));
                    binding.modelViewMeasureSwitch.setBackground(ContextCompat.getDrawable(ModelViewActivity.this, R.drawable.border_5dp_corners_active));
                    binding.modelViewGlSurface.maskPlugin(PluginMask.MEASURE_PLUGIN);
                } else {
                    binding.modelViewMeasureSwitch.setColorFilter(ContextCompat.getColor(ModelViewActivity.this, R.color.gray_400));
                    binding.modelViewMeasureSwitch.setBackground(ContextCompat.getDrawable(ModelViewActivity.this, R.drawable.border_5dp_corners));
                    binding.modelViewGlSurface.unmaskPlugin(PluginMask.MEASURE_PLUGIN);
                }
            }
        });
        binding.modelViewMeasureSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                modelViewModel.switchMeasure();
            }
        });

        // 初始化模型文件名称和属性
        binding.modelViewFileName.setText(modelInfoBean.getFileName());

        modelViewModel.getBaseModel().observe(this, new Observer<BaseModel>() {
            @Override
            public void onChanged(BaseModel baseModel) {
                // A null model leaves the surface and the labels as they were.
                if (null != baseModel) {
                    binding.modelViewGlSurface.updateBaseModel(baseModel);

                    // Dimensions are divided by 10 and printed as cm, so raw sizes are in
                    // millimetres. For example, a width of 125 shows as 12.50. Locale.CHINA fixes
                    // the decimal point as '.' whatever the device locale is.
                    binding.modelViewModelScale.setText(String.format(Locale.CHINA, "%.2f x %.2f x %.2f cm", baseModel.getWidth() / 10f, baseModel.getHeight() / 10f, baseModel.getDepth() / 10f));
                    // Area is divided by 100 (mm² to cm²) and volume, below, by 1000 (mm³ to cm³).
                    // An area of 2500 shows as 25.00 cm².
                    binding.modelViewModelArea.setText(String.format(Locale.CHINA, "%.2f cm²", baseModel.getModelArea() / 100f));
                    binding.modelViewModelVolume.setText(String.format(Locale.CHINA, "%.2f cm³", baseModel.getModelVolume() / 1000f));
                    // Complexity is computed from the already converted cm² area and cm³ volume
                    // and shown to three decimals.
                    binding.modelViewModelComplex.setText(String.format(Locale.CHINA, "%.3f", CommonFileUtil.calcComplexity(baseModel.getModelArea() / 100f, baseModel.getModelVolume() / 1000f)));
                }
            }
        });

        if (viewMode != 0) {
            binding.modelViewBottomToolbar.setVisibility(View.GONE);
        }

        binding.modelViewAddCartBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A logged-out user is sent to LoginActivity and no sheet opens; they have to tap
                // the button again after logging in.
                if (!UserRepository.getInstance().getLoginState()) {
                    Intent toLogin = new Intent(ModelViewActivity.this, LoginActivity.class);
                    startActivity(toLogin);
                    return;
                }
                openMaterialSettingDialog(MainApplication.loadStringRes(R.string.btn_add_cart), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The order uses the material setting cached in MaterialRepository, not
                        // values read from the sheet view.
                        MaterialSettingBean materialSettingBean = MaterialRepository.getInstance().getCachedMaterialSetting();
                        // The sheet shown now is kept for the answer, since the user may close it,
                        // which nulls the fields, before the answer arrives.
                        final BottomSheetDialog dialog = bottomSheetDialog;
                        final PrintSettingView settingView = printSettingView;
                        settingView.showProgressBar();
                        // The progress bar stays visible until this call reports back. Success
                        // closes the sheet and leaves; failure hides the bar and keeps the sheet
                        // open so the user can retry.
                        modelViewModel.addCartItem(modelInfoBean, materialSettingBean, new TaskExecCallback<List<CartItemBean>, AppException>() {
                            @Override
                            public void onSuccess(List<CartItemBean> cartItemBeanList) {
                                dialog.dismiss();

                                Intent intent = new Intent(ModelViewActivity.this, MainActivity.class);
                                // CLEAR_TOP with SINGLE_TOP brings an existing MainActivity
                                // forward and finishes the activities above it, including this
                                // one, handing it the cart navigation id instead of creating a new
                                // instance.
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                        Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                intent.putExtra(IntentParam.MAIN_NAVIGATION_ID, R.id.navigation_cart);
                                startActivity(intent);
                            }

                            @Override
                            public void onFailed(AppException exception) {
                                // Posting to the UI thread means the progress bar and toast are
                                // always touched on the main thread, whatever thread reports the
                                // failure.
                                ModelViewActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        settingView.hideProgressBar();
                                        Toast.makeText(ModelViewActivity.this, exception.getMessage(), Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                        });
                    }
                });
            }
        });
        binding.modelViewCheckoutNowBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!UserRepository.getInstance().getLoginState()) {
                    Intent toLogin = new Intent(ModelViewActivity.this, LoginActivity.class);
                    startActivity(toLogin);
                    return;
                }
                openMaterialSettingDialog(MainApplication.loadStringRes(R.string.btn_checkout_now), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Same flow as add-to-cart, but a successful call returns a checkout key
                        // instead of the cart list.
                        MaterialSettingBean materialSettingBean = MaterialRepository.getInstance().getCachedMaterialSetting();
                        final BottomSheetDialog dialog = bottomSheetDialog;
                        final PrintSettingView settingView = printSettingView;
                        settingView.showProgressBar();
                        modelViewModel.immediateCheckout(modelInfoBean, materialSettingBean, new TaskExecCallback<String, AppException>() {
                            @Override
                            public void onSuccess(String checkoutKeyId) {
                                dialog.dismiss();

                                // Unlike the cart flow, this activity stays on the back stack
                                // below CheckoutActivity.
                                Intent toCheckout = new Intent(ModelViewActivity.this, CheckoutActivity.class);
                                toCheckout.putExtra(IntentParam.CHECKOUT_KEY_ID, checkoutKeyId);
                                startActivity(toCheckout);
                            }

                            @Override
                            public void onFailed(AppException exception) {
                                ModelViewActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        settingView.hideProgressBar();
                                        Toast.makeText(ModelViewActivity.this, exception.getMessage(), Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Each call builds a new sheet and setting view and stores both in the fields. The button
     * label and confirm action come from the caller, while cancel and material editing are wired
     * here.
     */
    private void openMaterialSettingDialog(String btnName, View.OnClickListener confirmActionListener) {
        DisplayMetrics dm = new DisplayMetrics();
        // The display metrics are passed to the setting view so it can size itself against the
        // screen.
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        bottomSheetDialog = new BottomSheetDialog(this, R.style.BottomSheetDialog);
        printSettingView = new PrintSettingView(this);
        printSettingView.initView(dm, btnName, new View.OnClickListener() { // 取消按钮
            @Override
            public void onClick(View view) {
                bottomSheetDialog.dismiss();
            }
        }, new View.OnClickListener() { // 编辑按钮
            @Override
            public void onClick(View view) {
                // The edit listener expects the clicked view's tag to hold the currently selected
                // MaterialBean. Its ids open MaterialActivity so that material is shown first.
                MaterialBean currentMaterial = (MaterialBean) view.getTag();
                Intent toMatIntent = new Intent(ModelViewActivity.this, MaterialActivity.class);
                toMatIntent.putExtra(IntentParam.MATERIAL_ID, currentMaterial.getMatId());
                toMatIntent.putExtra(IntentParam.MATERIAL_CATALOG_ID, currentMaterial.getMatCatId());
                startActivityForResult(toMatIntent, REQ_SELECT_MATERIAL);
            }
        }, confirmActionListener);
        bottomSheetDialog.setContentView(printSettingView);
        bottomSheetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Clearing both fields marks the sheet as closed. Callbacks already in flight keep
                // their own captured references instead.
                bottomSheetDialog = null;
                printSettingView = null;
            }
        });
        bottomSheetDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The material result is applied only if the sheet is still open; a result for a closed
        // sheet is dropped.
        if (resultCode == RESULT_OK && requestCode == REQ_SELECT_MATERIAL && printSettingView != null) {
            // 0 is the default when no id was returned, so it is treated as no selection and
            // leaves the sheet's material unchanged.
            long materialId = data.getLongExtra(IntentParam.MATERIAL_ID, 0);
            if (materialId != 0) {
                printSettingView.switchMaterial(materialId);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The pause and resume calls are forwarded so the GL surface stops and restarts its
        // rendering along with the activity.
        binding.modelViewGlSurface.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.modelViewGlSurface.onResume();
    }

}
