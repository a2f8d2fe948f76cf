/*
 * Edits the print settings of one cart item. It loads the user's cart, finds the item whose id
 * came in the intent and shows a copy of it. Choosing a material through MaterialActivity changes
 * that copy and refreshes the material figures through showMaterial. Confirm sends the copy with
 * setCartProdTech and closes the screen once the server accepts it. Until the load has set
 * cartItem, both buttons do nothing. Each UI change from a repository callback is posted with
 * runOnUiThread.
 */
package com.valvatec.model.viewer.ui.printsetting;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.squareup.picasso.Picasso;
import com.valvatec.model.viewer.common.AppException;
import com.valvatec.model.viewer.constant.IntentParam;
import com.valvatec.model.viewer.constant.SystemConstant;
import com.valvatec.model.viewer.data.CartRepository;
import com.valvatec.model.viewer.data.MaterialRepository;
import com.valvatec.model.viewer.data.UserRepository;
import com.valvatec.model.viewer.data.bean.CartItemBean;
import com.valvatec.model.viewer.data.bean.MatCatalogBean;
import com.valvatec.model.viewer.data.bean.MaterialBean;
import com.valvatec.model.viewer.data.bean.MaterialSettingBean;
import com.valvatec.model.viewer.data.bean.PostProcValueBean;
import com.valvatec.model.viewer.databinding.ActivityPrintSettingBinding;
import com.valvatec.model.viewer.task.DataLoadCallback;
import com.valvatec.model.viewer.task.TaskExecCallback;
import com.valvatec.model.viewer.ui.material.MaterialActivity;
import com.valvatec.model.viewer.ui.widget.PrintSettingView;
import com.valvatec.model.viewer.util.CommonFileUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 购物车条目的打印设置：模型信息、材料及后处理，确认后修改购物车
 */
public class PrintSettingActivity extends AppCompatActivity {

    private static final int REQ_SELECT_MATERIAL = 1;

    private ActivityPrintSettingBinding binding;
    /**
     * A copy of the cart item, changed here and sent when confirmed.
     */
    private CartItemBean cartItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPrintSettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // A missing extra reads as 0. If no loaded item has the id, the activity finishes.
        long cartItemId = getIntent().getLongExtra(IntentParam.CART_ITEM_ID, 0L);
        String userToken = UserRepository.getInstance().getUserInfo().getUserToken();
        CartRepository.getInstance().loadCartItemList(userToken, false, new DataLoadCallback<List<CartItemBean>, AppException>() {
            @Override
            public void onDataLoaded(List<CartItemBean> data) {
                // The first item with the matching id is shown, and the return skips the finish
                // below.
                for (CartItemBean item : data) {
                    if (item.getCartItemId() == cartItemId) {
                        runOnUiThread(() -> showCartItem(item));
                        return;
                    }
                }
                runOnUiThread(PrintSettingActivity.this::finish);
            }

            @Override
            public void onDataNotAvailable(AppException error) {
                // A load failure only shows the message. cartItem stays null, so the screen stays
                // open but its buttons are inert.
                runOnUiThread(() -> Toast.makeText(PrintSettingActivity.this, error.getMessage(), Toast.LENGTH_SHORT).show());
            }
        });

        binding.printSettingMaterial.setOnClickListener(v -> {
            if (cartItem == null) {
                return;
            }
            Intent toMatIntent = new Intent(this, MaterialActivity.class);
            toMatIntent.putExtra(IntentParam.MATERIAL_ID, cartItem.getMatId());
            toMatIntent.putExtra(IntentParam.MATERIAL_CATALOG_ID, cartItem.getMatCatId());
            startActivityForResult(toMatIntent, REQ_SELECT_MATERIAL);
        });
        binding.buttonConfirm.setOnClickListener(v -> {
            if (cartItem == null) {
                return;
            }
            // Disabled so confirm can't be sent twice. Failure enables it again, and success
            // closes the activity.
            binding.buttonConfirm.setEnabled(false);
            CartRepository.getInstance().setCartProdTech(userToken, cartItem, new TaskExecCallback<List<CartItemBean>, AppException>() {
                @Override
                public void onSuccess(List<CartItemBean> result) {
                    runOnUiThread(PrintSettingActivity.this::finish);
                }

                @Override
                public void onFailed(AppException error) {
                    runOnUiThread(() -> {
                        binding.buttonConfirm.setEnabled(true);
                        Toast.makeText(PrintSettingActivity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                    });
                }
            });
        });
    }

    private void showCartItem(CartItemBean item) {
        try {
            // The copy gets a new post-process list built from clones of each value. Edits on this
            // screen then reach neither the loaded item's list nor its values.
            cartItem = (CartItemBean) item.clone();
            List<PostProcValueBean> postProcList = new ArrayList<>();
            for (PostProcValueBean value : item.getPostProcList()) {
                postProcList.add((PostProcValueBean) value.clone());
            }
            cartItem.setPostProcList(postProcList);
        } catch (CloneNotSupportedException e) {
            // If cloning is refused, the loaded item itself is edited.
            cartItem = item;
        }
        binding.printSettingFileName.setText(cartItem.getFileName());
        Picasso.get().load(SystemConstant.SERVER_URI + cartItem.getImageFileName()).into(binding.printSettingItemImage);
        // Prints the scale as an integer percent, then width, depth and height. For example, scale
        // 100 with 2.5, 1.2, 3 gives "100%  2.50 x 1.20 x 3.00 cm".
        binding.printSettingModelScale.setText(String.format(Locale.US, "%d%%  %.2f x %.2f x %.2f cm", cartItem.getModelScale(),
                cartItem.getModelWidth(), cartItem.getModelDepth(), cartItem.getModelHeight()));
        binding.printSettingModelArea.setText(String.format(Locale.US, "%.2f cm²", cartItem.getModelArea()));
        binding.printSettingModelVolume.setText(String.format(Locale.US, "%.2f cm³", cartItem.getModelVolume()));
        // The complexity figure comes from the area and volume through CommonFileUtil, shown to
        // three decimals.
        binding.printSettingModelComplex.setText(String.format(Locale.US, "%.3f",
                CommonFileUtil.calcComplexity(cartItem.getModelArea(), cartItem.getModelVolume())));
        showMaterial();
    }

    /**
     * The material's figures, and those of the item that depend on it.
     */
    private void showMaterial() {
        MaterialBean material = MaterialRepository.getInstance().findMaterialById(cartItem.getMatId());
        // An unknown material id leaves every material view as it was. The catalog and
        // post-processes below are then not shown either.
        if (material == null) {
            return;
        }
        MatCatalogBean catalog = MaterialRepository.getInstance().findMaterialCatalogById(cartItem.getMatCatId());
        // A catalog that can't be found shows as empty text instead of stopping the update.
        binding.printSettingMaterialCatalog.setText(catalog == null ? "" : catalog.getMatCatName());
        binding.printSettingMaterial.setText(String.format("%s（%s）", material.getMatName(), material.getMatAlias()));
        PrintSettingView.loadMaterialImage(binding.printSettingMaterialImage, material);
        binding.printSettingMaterialDensity.setText(String.format(Locale.US, "%.2f g/cm³", material.getMatDensity()));
        binding.printSettingMaterialUnitPrice.setText(String.format(Locale.US, "¥ %.2f/g", material.getMatPrice()));
        // Weight is volume times density. For example, 10 cm³ at 1.2 g/cm³ shows "12.00 g".
        binding.printSettingModelWeight.setText(String.format(Locale.US, "%.2f g", cartItem.getModelVolume() * material.getMatDensity()));
        binding.printSettingItemBasePrice.setText(String.format(Locale.US, "¥ %.2f", cartItem.calcModelPriceSet().nomBaseCost));
        binding.printSettingBatFloorPrice.setText(String.format(Locale.US, "¥ %.2f", material.getMatBatFloorPrice()));
        // The post-processes of the copy are listed with a callback that does nothing.
        PrintSettingView.showPostProcesses(binding.printSettingDynamicContainer, cartItem.getPostProcList(), () -> {
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == REQ_SELECT_MATERIAL && cartItem != null) {
            // The material screen returns a material id, which defaults to 0 when absent. An id
            // with no setting changes nothing.
            MaterialSettingBean setting = MaterialRepository.getInstance().getMaterialSettingById(data.getLongExtra(IntentParam.MATERIAL_ID, 0));
            if (setting != null) {
                // A new material starts from its own default post-processes; one without any
                // gets an empty list.
                cartItem.setMatId(setting.getMatId());
                cartItem.setMatCatId(setting.getMatCatId());
                cartItem.setPostProcList(setting.getPostProcList() != null
                        ? setting.getPostProcList() : new ArrayList<>());
                // Refreshes the material figures, price and post-process list for the new
                // material.
                showMaterial();
            }
        }
    }
}
