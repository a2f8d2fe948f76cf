/*
 * Covers the invoice address screen against the test server, managing entries and picking one in
 * select mode, plus a static validation check. Setup resets the server, logs the demo user in and
 * keeps that user's invoice address array, which tests read after UI actions to confirm what was
 * saved or removed. fillNewAddress is shared by the add test and the leave-before-answer test, so
 * both send the same form. Every test ends by asserting no crash was recorded.
 */
package com.valvatec.model.viewer.ui.user.invoice.address;

import static com.valvatec.model.viewer.AppTestSupport.settle;
import static com.valvatec.model.viewer.AppTestSupport.assertNoCrash;
import static com.valvatec.model.viewer.AppTestSupport.chooseRegion;
import static com.valvatec.model.viewer.AppTestSupport.freshStart;
import static com.valvatec.model.viewer.AppTestSupport.logIn;
import static com.valvatec.model.viewer.AppTestSupport.rowWithText;
import static com.valvatec.model.viewer.AppTestSupport.server;
import static com.valvatec.model.viewer.AppTestSupport.tap;
import static com.valvatec.model.viewer.AppTestSupport.tapMenu;
import static com.valvatec.model.viewer.AppTestSupport.type;
import static com.valvatec.model.viewer.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.valvatec.model.viewer.R;
import com.valvatec.model.viewer.data.bean.InvoiceAddressBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InvoiceAddressActivityTest {

    private JsonArray addresses;

    @Before
    public void setUp() throws Exception {
        server().reset();
        freshStart();
        logIn();
        addresses = server().state().userByName("13800138000").invoiceAddresses;
    }

    @After
    public void tearDown() {
        assertNoCrash();
    }

    /**
     * The display mode constants come from InvoiceAddressViewModel, while the extra key is defined
     * on the activity.
     */
    private static Intent intent(int displayMode) {
        return new Intent(RuntimeEnvironment.getApplication(), InvoiceAddressActivity.class)
                .putExtra(InvoiceAddressActivity.DISPLAY_MODE, displayMode);
    }

    private InvoiceAddressActivity open(int displayMode) throws Exception {
        InvoiceAddressActivity activity = Robolectric.buildActivity(InvoiceAddressActivity.class, intent(displayMode)).setup().get();
        // Waits until the seeded "Finance Dept" row appears, so actions start against a loaded
        // list.
        rowWithText(activity, R.id.invoice_address_item_list, "Finance Dept");
        return activity;
    }

    /**
     * Opens the add form and fills every field, including a region chosen through the three-level
     * chooser, without saving.
     */
    private static void fillNewAddress(InvoiceAddressActivity activity) throws Exception {
        tap(activity, R.id.invoice_address_add_btn);
        type(activity, R.id.invoice_address_add_consignee, "Accounts");
        type(activity, R.id.invoice_address_add_phone, "13612345678");
        chooseRegion(activity, R.id.invoice_address_add_region, null, "Guangdong", "Shenzhen", "Futian");
        type(activity, R.id.user_address_add_detail, "2 Tower Road");
    }

    @Test
    public void addInvoiceAddress() throws Exception {
        InvoiceAddressActivity activity = open(InvoiceAddressViewModel.DISPLAY_MODE_MANAGE);
        fillNewAddress(activity);
        tap(activity, R.id.invoice_address_add_save_btn);

        rowWithText(activity, R.id.invoice_address_item_list, "Accounts");
        JsonObject added = addresses.get(1).getAsJsonObject();
        // The region is stored as a slash-joined path with one code per chosen level, and its name
        // as the three names joined by spaces.
        assertEquals("/440000/440300/440304", added.get("regionCode").getAsString());
        assertEquals("Guangdong Shenzhen Futian", added.get("regionName").getAsString());
    }

    @Test
    public void leavingBeforeTheSaveIsAnsweredIsNoCrash() throws Exception {
        ActivityController<InvoiceAddressActivity> controller = Robolectric.buildActivity(InvoiceAddressActivity.class,
                intent(InvoiceAddressViewModel.DISPLAY_MODE_MANAGE)).setup();
        fillNewAddress(controller.get());
        // The save is tapped and the activity torn down while this thread holds the server
        // object's monitor, so any server code synchronized on it answers only after the activity
        // is gone.
        synchronized (server()) {
            tap(controller.get(), R.id.invoice_address_add_save_btn);
            controller.pause().stop().destroy();
        }
        // The server still stores the address after the screen has left, and settle lets the late
        // reply be handled before tearDown checks for a crash.
        waitFor(() -> addresses.size() == 2);
        settle();
    }

    @Test
    public void editInvoiceAddress() throws Exception {
        InvoiceAddressActivity activity = open(InvoiceAddressViewModel.DISPLAY_MODE_MANAGE);
        tap(rowWithText(activity, R.id.invoice_address_item_list, "Finance Dept").findViewById(R.id.invoice_address_edit));
        assertEquals("9 Office Lane", ((TextView) activity.findViewById(R.id.user_address_edit_detail)).getText().toString());

        type(activity, R.id.user_address_edit_detail, "10 Office Lane");
        tap(activity, R.id.invoice_address_edit_save_btn);

        // After the edit the row keeps its consignee, while the stored detail changes.
        rowWithText(activity, R.id.invoice_address_item_list, "Finance Dept");
        assertEquals("10 Office Lane", addresses.get(0).getAsJsonObject().get("addressDetail").getAsString());
    }

    @Test
    public void deleteInvoiceAddress() throws Exception {
        InvoiceAddressActivity activity = open(InvoiceAddressViewModel.DISPLAY_MODE_MANAGE);
        tapMenu(activity, R.id.action_invoice_address_manage);

        tap(rowWithText(activity, R.id.invoice_address_item_list, "Finance Dept").findViewById(R.id.invoice_address_del_btn));

        waitFor(() -> addresses.size() == 0);
    }

    @Test
    public void pickModeListsNoAddressFirstAndReturnsTheTappedOne() throws Exception {
        InvoiceAddressActivity activity = open(InvoiceAddressViewModel.DISPLAY_MODE_SELECT);
        // Select mode offers a "no invoice address" row as well as the saved entries.
        rowWithText(activity, R.id.invoice_address_item_list, activity.getString(R.string.null_invoice_address));

        tap(rowWithText(activity, R.id.invoice_address_item_list, "Finance Dept"));

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // Picking returns RESULT_OK with the tapped entry's id, 601 for the seeded address.
        assertEquals(601L, shadowOf(activity).getResultIntent().getLongExtra(InvoiceAddressActivity.INVOICE_ADDRESS_ID, 0));
    }

    @Test
    public void validationAsksForTheInvoiceConsignee() throws Exception {
        // Every field but the consignee is filled, so the only failure left is the
        // invoice-specific consignee error.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        InvoiceAddressBean address = new InvoiceAddressBean();
        address.setPhoneNumber("13800138000");
        address.setRegionName("Beijing");
        address.setAddressDetail("9 Office Lane");

        assertFalse(InvoiceAddressActivity.validateUserAddress(activity, address));
        assertEquals(activity.getString(R.string.error_null_invoice_consignee), ShadowToast.getTextOfLatestToast());
    }
}
