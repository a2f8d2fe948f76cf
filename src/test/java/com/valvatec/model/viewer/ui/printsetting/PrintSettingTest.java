/*
 * Checks choosing a material in MaterialActivity, the PrintSettingView sheet, and
 * PrintSettingActivity changing a cart item's material, against the stub shop with its demo user
 * logged in by setUp. Activities are built one by one, so the test carries a picker's result back
 * itself. It takes the request from getNextStartedActivityForResult and lets pickMaterial tap a
 * row by its text. It then passes the picker's result code and intent to receiveResult. Saved cart
 * items are read back from the stub server's state.
 */
package com.valvatec.model.viewer.ui.printsetting;

import static com.valvatec.model.viewer.AppTestSupport.freshStart;
import static com.valvatec.model.viewer.AppTestSupport.logIn;
import static com.valvatec.model.viewer.AppTestSupport.rowWithText;
import static com.valvatec.model.viewer.AppTestSupport.server;
import static com.valvatec.model.viewer.AppTestSupport.tap;
import static com.valvatec.model.viewer.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.valvatec.model.viewer.R;
import com.valvatec.model.viewer.data.MaterialRepository;
import com.valvatec.model.viewer.data.bean.MaterialBean;
import com.valvatec.model.viewer.data.bean.MaterialSettingBean;
import com.valvatec.model.viewer.ui.material.MaterialActivity;
import com.valvatec.model.viewer.ui.widget.PrintSettingView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrintSettingTest {

    @Before
    public void setUp() throws Exception {
        server().reset();
        freshStart();
        logIn();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The material picker opened on a catalog, as a user picks in it. */
    private static MaterialActivity pickMaterial(Intent request, String name) throws Exception {
        // Built from the very intent the requester started, so its extras choose the catalog and
        // the current material.
        MaterialActivity picker = Robolectric.buildActivity(MaterialActivity.class, request).setup().get();
        tap(rowWithText(picker, R.id.material_item_list, name));
        return picker;
    }

    @Test
    public void pickAMaterialInThePicker() throws Exception {
        // Material 21 in catalog 2: the picker opens with two tabs and that catalog's tab,
        // Nylon(NY), selected.
        Intent request = new Intent(RuntimeEnvironment.getApplication(), MaterialActivity.class)
                .putExtra("MATERIAL_ID", 21L).putExtra("MATERIAL_CATALOG_ID", 2L);
        MaterialActivity picker = Robolectric.buildActivity(MaterialActivity.class, request).setup().get();
        TabLayout tabs = picker.findViewById(R.id.material_tab_layout);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Nylon(NY)", tabs.getTabAt(tabs.getSelectedTabPosition()).getText().toString());

        tap(rowWithText(picker, R.id.material_item_list, "Grey nylon（PA12）"));

        // A tap on a row ends the picker with RESULT_OK and the chosen id in MATERIAL_ID.
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(21L, shadowOf(picker).getResultIntent().getLongExtra("MATERIAL_ID", 0));
    }

    @Test
    public void sheetSetsPostProcessesIntoTheCachedSetting() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        boolean[] confirmed = new boolean[1];
        PrintSettingView sheet = new PrintSettingView(host);
        // The last of the three listeners is the confirm action, and the flag records that it ran.
        sheet.initView(new DisplayMetrics(), "Add to cart", v -> { }, v -> { }, v -> confirmed[0] = true);
        host.setContentView(sheet);
        waitFor(() -> true);
        // The sheet starts on material 11, White resin, and keeps its MaterialBean as the
        // container's tag.
        assertEquals("White resin（R-W）", text(sheet, R.id.print_setting_view_material));
        assertEquals(11L, ((MaterialBean) sheet.findViewById(R.id.print_setting_view_material_container).getTag()).getMatId());

        ViewGroup rows = sheet.findViewById(R.id.print_setting_view_dynamic_container);
        // One row per post-process. The view at index 1 of the first row is a Spinner, and the one
        // in the second row is a SwitchCompat.
        assertEquals(2, rows.getChildCount());
        ((Spinner) ((ViewGroup) rows.getChildAt(0)).getChildAt(1)).setSelection(2);
        ((SwitchCompat) ((ViewGroup) rows.getChildAt(1)).getChildAt(1)).setChecked(true);
        waitFor(() -> true);
        MaterialSettingBean cached = MaterialRepository.getInstance().getCachedMaterialSetting();
        // Choosing index 2 stores pprValue 2 and checking the switch stores 1, both in the
        // repository's cached setting.
        assertEquals(2, cached.getPostProcList().get(0).getPprValue());
        assertEquals(1, cached.getPostProcList().get(1).getPprValue());

        sheet.showProgressBar();
        // While the progress bar shows, confirm is disabled; after hideProgressBar a tap reaches
        // the confirm listener.
        assertFalse(sheet.findViewById(R.id.print_setting_view_confirm_btn).isEnabled());
        sheet.hideProgressBar();
        tap(sheet.findViewById(R.id.print_setting_view_confirm_btn));
        assertTrue(confirmed[0]);

        sheet.switchMaterial(12);
        assertEquals("Clear resin（R-C）", text(sheet, R.id.print_setting_view_material));
        assertEquals(12L, MaterialRepository.getInstance().getCachedMaterialSetting().getMatId());
        // A new sheet takes its material from the cached setting, so it opens on 12, Clear resin,
        // and shows the confirm text it was given.
        PrintSettingView reopened = new PrintSettingView(host);
        reopened.initView(new DisplayMetrics(), "Check out now", v -> { }, v -> { }, v -> { });
        assertEquals("Clear resin（R-C）", text(reopened, R.id.print_setting_view_material));
        assertEquals("Check out now", text(reopened, R.id.print_setting_view_confirm_btn));
    }

    @Test
    public void changeACartItemsMaterial() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrintSettingActivity.class).putExtra("CART_ITEM_ID", 701L);
        // Cart item 701 belongs to the demo user, and its file, weight, complexity and price come
        // from the stub's cart.
        PrintSettingActivity activity = Robolectric.buildActivity(PrintSettingActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        waitFor(() -> text(root, R.id.print_setting_file_name).equals("bracket.stl"));
        assertEquals("27.60 g", text(root, R.id.print_setting_model_weight));
        assertEquals("1.292", text(root, R.id.print_setting_model_complex));
        assertEquals("¥ 33.12", text(root, R.id.print_setting_item_base_price));

        tap(activity, R.id.print_setting_material);
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        MaterialActivity picker = pickMaterial(request, "Clear resin（R-C）");
        // Hands the picker's answer to the activity as the system would once the picker finishes.
        shadowOf(activity).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        waitFor(() -> true);
        assertEquals("Clear resin（R-C）", text(root, R.id.print_setting_material));
        tap(activity, R.id.button_confirm);

        // By the time the activity finishes, the shop holds the item with material 12 and one
        // post-process entry at value 0.
        waitFor(activity::isFinishing);
        JsonObject item = server().state().userByName("13800138000").cart.get(0).getAsJsonObject();
        assertEquals(12, item.get("matID").getAsLong());
        assertEquals(1, item.getAsJsonArray("postProcList").size());
        assertEquals(0, item.getAsJsonArray("postProcList").get(0).getAsJsonObject().get("pprValue").getAsInt());
    }

    @Test
    public void changeACartItemToAMaterialWithoutPostProcesses() throws Exception {
        // A copy of the second material with id 13, its own name and alias, and no post-processes,
        // added to the stub's materials.
        JsonObject plain = server().state().materials.get(1).getAsJsonObject().deepCopy();
        plain.addProperty("matID", 13);
        plain.addProperty("matName", "Grey resin");
        plain.addProperty("matAlias", "R-G");
        plain.add("matPostProcIDSet", new JsonArray());
        server().state().materials.add(plain);
        // Loaded again, as on the next start.
        MaterialRepository.getInstance().loadMaterialDataSync();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrintSettingActivity.class).putExtra("CART_ITEM_ID", 701L);
        PrintSettingActivity activity = Robolectric.buildActivity(PrintSettingActivity.class, intent).setup().get();
        waitFor(() -> text(activity.getWindow().getDecorView(), R.id.print_setting_file_name).equals("bracket.stl"));

        tap(activity, R.id.print_setting_material);
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The picker row shows the name followed by the alias in full-width parentheses, as it
        // does for the other materials.
        MaterialActivity picker = pickMaterial(request, "Grey resin（R-G）");
        shadowOf(activity).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        waitFor(() -> true);
        tap(activity, R.id.button_confirm);

        waitFor(activity::isFinishing);
        JsonObject item = server().state().userByName("13800138000").cart.get(0).getAsJsonObject();
        // With no post-processes on the new material, the saved item's postProcList is empty.
        assertEquals(13, item.get("matID").getAsLong());
        assertEquals(0, item.getAsJsonArray("postProcList").size());
    }
}
