/*
 * Exercises the invoice template screen against the test server: adding normal and special
 * invoices, editing, deleting and picking one in select mode. Setup resets the server, logs the
 * demo user in and keeps that user's invoice array, which the tests read after each UI action to
 * check the stored fields. open waits for the seeded "Demo Design Studio" row so actions start on
 * a loaded list, and every test ends by asserting no crash was recorded.
 */
package com.valvatec.model.viewer.ui.user.invoice;

import static com.valvatec.model.viewer.AppTestSupport.assertNoCrash;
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
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.valvatec.model.viewer.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserInvoiceActivityTest {

    private JsonArray invoices;

    @Before
    public void setUp() throws Exception {
        server().reset();
        freshStart();
        logIn();
        invoices = server().state().userByName("13800138000").invoices;
    }

    @After
    public void tearDown() {
        assertNoCrash();
    }

    private UserInvoiceActivity open(int displayMode) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserInvoiceActivity.class)
                .putExtra(UserInvoiceActivity.DISPLAY_MODE, displayMode);
        UserInvoiceActivity activity = Robolectric.buildActivity(UserInvoiceActivity.class, intent).setup().get();
        rowWithText(activity, R.id.user_invoice_item_list, "Demo Design Studio");
        return activity;
    }

    /**
     * Spinner positions start at zero while invoice types start at one, so type 2 selects position
     * 1.
     */
    private static void chooseType(Activity activity, int spinnerId, int invType) throws InterruptedException {
        ((Spinner) activity.findViewById(spinnerId)).setSelection(invType - 1);
        // The condition is already true, so any effect comes from waitFor itself, giving the
        // selection listener a turn before the form's visibility is checked.
        waitFor(() -> true);
    }

    @Test
    public void addNormalInvoice() throws Exception {
        UserInvoiceActivity activity = open(UserInvoiceActivity.EDIT_MODE);
        tap(activity, R.id.user_invoice_add_btn);
        // The default type is normal, for which the special-invoice block is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.user_invoice_add_special_container).getVisibility());
        assertFalse(activity.findViewById(R.id.textView).isShown());

        type(activity, R.id.user_address_add_company, "Plain Co");
        type(activity, R.id.user_invoice_add_tax_identifier, "91110000PLAIN0001");
        tap(activity, R.id.user_address_add_save);

        View row = rowWithText(activity, R.id.user_invoice_item_list, "Plain Co");
        assertEquals("Normal invoice", ((TextView) row.findViewById(R.id.user_invoice_type)).getText().toString());
        // The added template sits second in the server array with type 1 and no bank account key,
        // so the normal form sends none of the special fields.
        JsonObject added = invoices.get(1).getAsJsonObject();
        assertEquals(1, added.get("invType").getAsInt());
        assertFalse(added.has("bankAccount"));
    }

    @Test
    public void addSpecialInvoiceSendsItsFourFields() throws Exception {
        UserInvoiceActivity activity = open(UserInvoiceActivity.EDIT_MODE);
        tap(activity, R.id.user_invoice_add_btn);
        // Choosing type 2 reveals the special block whose four fields, register address and phone,
        // bank name and account, are then sent with the save.
        chooseType(activity, R.id.user_invoice_add_type, 2);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.user_invoice_add_special_container).getVisibility());

        type(activity, R.id.user_address_add_company, "Special Co");
        type(activity, R.id.user_invoice_add_tax_identifier, "91110000SPEC00002");
        type(activity, R.id.user_invoice_add_register_address, "5 Trade Street");
        type(activity, R.id.user_invoice_add_register_phone, "010-12345678");
        type(activity, R.id.user_invoice_add_bank_name, "Demo Bank");
        type(activity, R.id.user_invoice_add_bank_account, "6222000011112222");
        tap(activity, R.id.user_address_add_save);

        rowWithText(activity, R.id.user_invoice_item_list, "Special Co");
        JsonObject added = invoices.get(1).getAsJsonObject();
        assertEquals(2, added.get("invType").getAsInt());
        assertEquals("5 Trade Street", added.get("registerAddr").getAsString());
        assertEquals("010-12345678", added.get("registerPhone").getAsString());
        assertEquals("Demo Bank", added.get("bankName").getAsString());
        assertEquals("6222000011112222", added.get("bankAccount").getAsString());
    }

    @Test
    public void editInvoice() throws Exception {
        UserInvoiceActivity activity = open(UserInvoiceActivity.EDIT_MODE);
        tap(rowWithText(activity, R.id.user_invoice_item_list, "Demo Design Studio").findViewById(R.id.user_invoice_edit));
        // The edit form opens prefilled from the seeded template.
        assertEquals("91440300MA5DEMO01X", ((TextView) activity.findViewById(R.id.user_invoice_edit_tax_identifier)).getText().toString());

        type(activity, R.id.user_invoice_edit_company, "Demo Design Ltd");
        tap(activity, R.id.user_address_edit_save);

        rowWithText(activity, R.id.user_invoice_item_list, "Demo Design Ltd");
        assertEquals("Demo Design Ltd", invoices.get(0).getAsJsonObject().get("companyName").getAsString());
        // The stored id stays 801, so the save updated the existing template instead of adding a
        // new one.
        assertEquals(801, invoices.get(0).getAsJsonObject().get("invTmplID").getAsLong());
    }

    @Test
    public void deleteInvoice() throws Exception {
        UserInvoiceActivity activity = open(UserInvoiceActivity.EDIT_MODE);
        tapMenu(activity, R.id.action_user_invoice_manage);

        tap(rowWithText(activity, R.id.user_invoice_item_list, "Demo Design Studio").findViewById(R.id.user_invoice_del_btn));

        waitFor(() -> invoices.size() == 0);
        // The adapter count is polled as well as the server array, since the list refresh follows
        // the delete asynchronously.
        waitFor(() -> ((RecyclerView) activity.findViewById(R.id.user_invoice_item_list)).getAdapter().getItemCount() == 0);
    }

    @Test
    public void pickModeListsNoInvoiceFirstAndReturnsTheTappedOne() throws Exception {
        UserInvoiceActivity activity = open(UserInvoiceActivity.SELECT_MODE);
        RecyclerView list = activity.findViewById(R.id.user_invoice_item_list);
        // In select mode the first row is the "no invoice" placeholder, ahead of the seeded
        // templates.
        assertEquals(activity.getString(R.string.null_user_invoice),
                ((TextView) list.getChildAt(0).findViewById(R.id.user_invoice_company)).getText().toString());

        tap(rowWithText(activity, R.id.user_invoice_item_list, "Demo Design Studio"));

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // Tapping a template finishes with RESULT_OK and returns its id, 801 for the seeded one.
        assertEquals(801L, shadowOf(activity).getResultIntent().getLongExtra(UserInvoiceActivity.INVOICE_TEMPLATE_ID, 0));
    }
}
