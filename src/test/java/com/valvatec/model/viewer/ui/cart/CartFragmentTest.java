/*
 * Tests for the cart tab of the main screen, run against the stub shop with the demo account
 * logged in. A test may first edit the demo user's cart as the stub holds it. It then opens
 * MainActivity, waits for preload and switches to the cart tab. It checks totals, checkbox states,
 * the activities the screen starts, and what the stub's cart holds afterwards. After each test,
 * tearDown fails it if a background thread of the app threw.
 */
package com.valvatec.model.viewer.ui.cart;

import static com.valvatec.model.viewer.AppTestSupport.assertNoCrash;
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

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.valvatec.model.viewer.R;
import com.valvatec.model.viewer.ui.checkout.CheckoutActivity;
import com.valvatec.model.viewer.ui.main.MainActivity;
import com.valvatec.model.viewer.ui.main.PreloadViewModel;
import com.valvatec.model.viewer.ui.modelview.ModelViewActivity;
import com.valvatec.model.viewer.ui.printsetting.PrintSettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class CartFragmentTest {

    /**
     * The demo user's cart as the stub's state holds it. Tests edit it before opening the screen
     * to change what the app loads, and read it afterwards to see what the app sent.
     */
    private JsonArray cart;

    @Before
    public void setUp() throws Exception {
        // The stub goes back to its seed first, then the app's static state is cleared, and only
        // then does the app log in, so the cart reference and the login both belong to this test's
        // seed.
        server().reset();
        cart = server().state().userByName("13800138000").cart;
        freshStart();
        logIn();
    }

    @After
    public void tearDown() {
        assertNoCrash();
    }

    /**
     * Selects the cart tab only after PreloadViewModel reports ready; the final idle lets the
     * tab's first load be posted.
     */
    private static MainActivity openCart() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> PreloadViewModel.getInstance().isReady());
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_cart);
        waitFor(() -> true);
        return main;
    }

    private static String total(MainActivity main) {
        return ((TextView) main.findViewById(R.id.cart_total_money)).getText().toString();
    }

    private static View row(MainActivity main, String fileName) throws InterruptedException {
        return rowWithText(main, R.id.cart_item_list, fileName);
    }

    /**
     * Returns 0 when no entry has that id, so a wait on a count still ends cleanly after the entry
     * is deleted.
     */
    private int count(long cartItemId) {
        for (JsonElement item : cart) {
            if (item.getAsJsonObject().get("cartItemID").getAsLong() == cartItemId) {
                return item.getAsJsonObject().get("itemCount").getAsInt();
            }
        }
        return 0;
    }

    @Test
    public void totalFollowsTheCheckedItems() throws Exception {
        MainActivity main = openCart();
        // Waiting for the gear row first means the list has loaded before the total is compared.
        row(main, "gear.stl");
        // 2 x (33.12 + painting 5.00) for the brackets, 36.36 for the gear.
        waitFor(() -> total(main).equals("¥ 112.60"));
        assertTrue(((CheckBox) main.findViewById(R.id.cart_check_all)).isChecked());

        // Unchecking the gear leaves only the brackets: 112.60 - 36.36 = 76.24, and check-all
        // clears because not every row is checked.
        tap(row(main, "gear.stl").findViewById(R.id.cart_item_checkbox));
        assertEquals("¥ 76.24", total(main));
        assertFalse(((CheckBox) main.findViewById(R.id.cart_check_all)).isChecked());

        // The first tap on check-all checks every row back to 112.60; the second clears them all
        // to 0.00.
        tap(main, R.id.cart_check_all);
        assertEquals("¥ 112.60", total(main));
        tap(main, R.id.cart_check_all);
        assertEquals("¥ 0.00", total(main));
        // With nothing checked, checkout starts no activity.
        tap(main, R.id.cart_checkout_btn);
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void anOptionTheShopNoLongerOffersAddsNoCost() throws Exception {
        // Gives the brackets' first post-processing option a pprValue of 9 in the stub's cart; the
        // expected total shows that option priced at nothing.
        cart.get(0).getAsJsonObject().getAsJsonArray("postProcList").get(0).getAsJsonObject().addProperty("pprValue", 9);
        MainActivity main = openCart();
        row(main, "gear.stl");
        // 2 x 33.12 for the brackets without painting, 36.36 for the gear.
        waitFor(() -> total(main).equals("¥ 102.60"));
    }

    @Test
    public void changeTheCountThenDeleteAnItem() throws Exception {
        MainActivity main = openCart();
        // Gear goes from 1 to 2: 2 x 38.12 + 2 x 36.36 = 148.96. Waiting on the stub's count
        // confirms the app sent the change, not just redrew.
        tap(row(main, "gear.stl").findViewById(R.id.btnIncrease));
        waitFor(() -> count(702) == 2);
        waitFor(() -> total(main).equals("¥ 148.96"));
        // Brackets are cart item 701 and gear is 702; the brackets drop from 2 to 1.
        tap(row(main, "bracket.stl").findViewById(R.id.btnDecrease));
        waitFor(() -> count(701) == 1);

        // Deleting the gear leaves one entry: 1 x (33.12 + 5.00) = 38.12.
        tap(row(main, "gear.stl").findViewById(R.id.cart_item_btn_delete));

        waitFor(() -> cart.size() == 1);
        waitFor(() -> total(main).equals("¥ 38.12"));
    }

    @Test
    public void deletingARowLeavesTheOtherCountsAlone() throws Exception {
        // Builds a third entry, base.stl with id 700 and count 3, from a copy of the brackets and
        // puts it first. The stub's array is emptied and refilled in place rather than replaced,
        // so the stub keeps serving the same object.
        JsonObject first = cart.get(0).getAsJsonObject().deepCopy();
        first.addProperty("cartItemID", 700);
        first.addProperty("fileName", "base.stl");
        first.addProperty("itemCount", 3);
        JsonArray items = new JsonArray();
        items.add(first);
        items.addAll(cart);
        while (cart.size() > 0) {
            cart.remove(0);
        }
        cart.addAll(items);
        MainActivity main = openCart();
        row(main, "gear.stl");

        // Deleting the first row shifts the others up; the checks below make sure that shift sends
        // no count update and leaves each remaining count as it was.
        tap(row(main, "base.stl").findViewById(R.id.cart_item_btn_delete));

        waitFor(() -> cart.size() == 2);
        row(main, "gear.stl");
        // The rows are bound again on that layout; a count call sent then has the time to land.
        Thread.sleep(500);
        waitFor(() -> true);
        // No set-cart-item-count call reached the stub, and the screen still shows the seed:
        // brackets 2, gear 1, total 112.60.
        assertEquals(0, server().calls("set-cart-item-count"));
        assertEquals("¥ 112.60", total(main));
        assertEquals("2", ((TextView) row(main, "bracket.stl").findViewById(R.id.etAmount)).getText().toString());
        assertEquals("1", ((TextView) row(main, "gear.stl").findViewById(R.id.etAmount)).getText().toString());
    }

    @Test
    public void openAnItemsModelAndItsPrintSettings() throws Exception {
        MainActivity main = openCart();
        // Tapping a row opens its model in ModelViewActivity with VIEW_MODE 1. That screen, built
        // from the same intent, shows the volume, hides its bottom toolbar and has the file under
        // CartCache in the external cache directory.
        tap(row(main, "gear.stl"));
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(ModelViewActivity.class.getName(), view.getComponent().getClassName());
        assertEquals(1, view.getIntExtra("VIEW_MODE", 0));
        ModelViewActivity model = Robolectric.buildActivity(ModelViewActivity.class, view).setup().get();
        waitFor(() -> ((TextView) model.findViewById(R.id.model_view_model_volume)).length() > 0);
        assertEquals("25.00 cm³", ((TextView) model.findViewById(R.id.model_view_model_volume)).getText().toString());
        assertEquals(View.GONE, model.findViewById(R.id.model_view_bottom_toolbar).getVisibility());
        assertTrue(new File(model.getExternalCacheDir(), "CartCache/gear.stl").exists());

        // The settings button of the brackets row starts PrintSettingActivity with that row's cart
        // item id.
        tap(row(main, "bracket.stl").findViewById(R.id.cart_item_btn_param_setting));
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(PrintSettingActivity.class.getName(), settings.getComponent().getClassName());
        assertEquals(701L, settings.getLongExtra("CART_ITEM_ID", 0));
    }

    @Test
    public void checkoutOfTheCheckedItems() throws Exception {
        MainActivity main = openCart();
        // Unchecking the brackets leaves only the gear, so the checkout screen lists gear.stl and
        // a model count of 1.
        tap(row(main, "bracket.stl").findViewById(R.id.cart_item_checkbox));

        tap(main, R.id.cart_checkout_btn);

        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent checkout = shadowOf(main).getNextStartedActivity();
        assertEquals(CheckoutActivity.class.getName(), checkout.getComponent().getClassName());
        CheckoutActivity activity = Robolectric.buildActivity(CheckoutActivity.class, checkout).setup().get();
        rowWithText(activity, R.id.checkout_item_list, "gear.stl");
        assertEquals("1", ((TextView) activity.findViewById(R.id.checkout_model_count)).getText().toString());
    }

    @Test
    public void emptyCartShowsItsMessageAndNoCheckoutBar() throws Exception {
        // Empties the stub's cart in place before the screen loads it.
        while (cart.size() > 0) {
            cart.remove(0);
        }
        MainActivity main = openCart();
        waitFor(() -> main.findViewById(R.id.cart_empty_message).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, main.findViewById(R.id.toolbar).getVisibility());
    }
}
