/*
 * Tests for the checkout screen, driven against the stub shop with the demo account logged in.
 * setUp checks out both seeded cart items through the app's repository and keeps the key the stub
 * returns. Each test opens CheckoutActivity with that key, optionally after editing the demo
 * user's addresses or invoices in the stub's state. Pickers are run as separate activities whose
 * results are fed back by hand, with the checkout's lifecycle stepped around them. Tests then
 * check shown costs and contacts, the order and purchase info the stub stored, and the start of
 * PaymentActivity.
 */
package com.valvatec.model.viewer.ui.checkout;

import static com.valvatec.model.viewer.AppTestSupport.assertNoCrash;
import static com.valvatec.model.viewer.AppTestSupport.findText;
import static com.valvatec.model.viewer.AppTestSupport.freshStart;
import static com.valvatec.model.viewer.AppTestSupport.logIn;
import static com.valvatec.model.viewer.AppTestSupport.rowWithText;
import static com.valvatec.model.viewer.AppTestSupport.server;
import static com.valvatec.model.viewer.AppTestSupport.tap;
import static com.valvatec.model.viewer.AppTestSupport.type;
import static com.valvatec.model.viewer.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.valvatec.model.viewer.R;
import com.valvatec.model.viewer.common.AppException;
import com.valvatec.model.viewer.data.CheckoutRepository;
import com.valvatec.model.viewer.data.UserRepository;
import com.valvatec.model.viewer.task.TaskExecCallback;
import com.valvatec.model.viewer.ui.payment.PaymentActivity;
import com.valvatec.model.viewer.ui.user.address.UserAddressActivity;
import com.valvatec.model.viewer.ui.user.invoice.UserInvoiceActivity;
import com.valvatec.model.viewer.ui.user.invoice.address.InvoiceAddressActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import shopstub.ShopState;

@RunWith(RobolectricTestRunner.class)
public class CheckoutActivityTest {

    /**
     * Demo user in the stub's state; tests add or remove its addresses and invoices before
     * opening, and read its orders, cart and purchase info after.
     */
    private ShopState.User demo;
    /**
     * Key the stub answered for the checkout list, handed to the screen as CHECKOUT_KEY_ID.
     */
    private String keyId;
    /**
     * Controller of the checkout that open() built; pick() and the leave test step its lifecycle
     * through it.
     */
    private ActivityController<CheckoutActivity> controller;

    @Before
    public void setUp() throws Exception {
        server().reset();
        demo = server().state().userByName("13800138000");
        freshStart();
        logIn();
        // The cart's two items, checked out as the cart screen does it.
        String[] key = new String[1];
        // Uses the token of the login just made; the wait below runs the main looper until the
        // callback has stored the key.
        CheckoutRepository.getInstance().setCheckoutList(UserRepository.getInstance().getUserInfo().getUserToken(),
                Arrays.asList(701L, 702L), new TaskExecCallback<String, AppException>() {
                    @Override
                    public void onSuccess(String result) {
                        key[0] = result;
                    }

                    @Override
                    public void onFailed(AppException error) {
                        throw new AssertionError(error.getMessage());
                    }
                });
        waitFor(() -> key[0] != null);
        keyId = key[0];
    }

    @After
    public void tearDown() {
        assertNoCrash();
    }

    private CheckoutActivity open() throws Exception {
        // The intent carries only the checkout key; everything else the screen shows comes from
        // the stub.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CheckoutActivity.class).putExtra("CHECKOUT_KEY_ID", keyId);
        controller = Robolectric.buildActivity(CheckoutActivity.class, intent).setup();
        CheckoutActivity activity = controller.get();
        // Returns only once the gear row is laid out, so items and counts have loaded before a
        // test reads them.
        rowWithText(activity, R.id.checkout_item_list, "gear.stl");
        return activity;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Runs the picker as a user would and hands its result back to the checkout, which is paused
     * and stopped meanwhile and gets the result before it resumes, as on a device.
     */
    private <T extends Activity> void pick(CheckoutActivity checkout, int tapId, Class<T> picker, int listId, String row)
            throws Exception {
        tap(checkout, tapId);
        Intent request = shadowOf(checkout).getNextStartedActivityForResult().intent;
        assertEquals(picker.getName(), request.getComponent().getClassName());
        // Each picker is opened with DISPLAY_MODE 1, checked here for every pick.
        assertEquals(1, request.getIntExtra("DISPLAY_MODE", 0));
        // The checkout is paused and stopped before the picker is set up, the order a device runs
        // them in.
        controller.pause().stop();
        T activity = Robolectric.buildActivity(picker, request).setup().get();
        tap(rowWithText(activity, listId, row));
        // The picker's result code and intent, set when its row was tapped, go back to the
        // checkout as the answer to the exact request it sent.
        shadowOf(checkout).receiveResult(request, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
        // Restart, then resume, so the result is delivered before onResume runs; the final idle
        // lets what resume posts finish.
        controller.restart().resume();
        waitFor(() -> true);
    }

    @Test
    public void checkoutShowsItemsCostsAndTheDefaultAddressFreight() throws Exception {
        CheckoutActivity activity = open();

        // Model count counts entries (brackets, gear); product count counts pieces: 2 + 1 = 3.
        assertEquals("2", text(activity, R.id.checkout_model_count));
        assertEquals("3", text(activity, R.id.checkout_product_count));
        // Freight depends on the default address the stub holds and is waited for, as it can
        // arrive after the item list.
        waitFor(() -> text(activity, R.id.checkout_freight_cost).equals("¥ 14.00"));
        assertEquals("Guangdong Shenzhen Futian 1 Park Road", text(activity, R.id.checkout_user_address));
        // 2 x (33.12 + painting 5.00) + 36.36; grey nylon (36.36) and painting (10.00) stay under
        // their batch floor prices of 50 and 20.
        assertEquals("¥ 112.60", text(activity, R.id.checkout_base_cost));
        // Each item under its batch floor is topped up to it: (50 - 36.36) + (20 - 10.00) = 13.64
        // + 10.00 = 23.64.
        assertEquals("¥ 23.64", text(activity, R.id.checkout_compensatory_cost));
        // Total is base, compensation and freight: 112.60 + 23.64 + 14.00 = 150.24.
        assertEquals("¥ 150.24", text(activity, R.id.checkout_total_money));
        // The dialog text is one compensatory_desc_line per topped-up item, joined by a newline,
        // filled with name, cost, floor and difference.
        tap(activity, R.id.checkout_compensatory_cost);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(findText(dialog.getWindow().getDecorView(),
                activity.getString(R.string.compensatory_desc_line, "Grey nylon(PA12)", 36.36f, 50f, 50f - 36.36f)
                        + "\n" + activity.getString(R.string.compensatory_desc_line, "Painting", 10f, 20f, 10f)));
    }

    @Test
    public void totalLeavesFreightOutWhileNoAddressIsChosen() throws Exception {
        // With the first seeded address removed, the screen shows its prompt for an address and
        // charges no freight: 112.60 + 23.64 = 136.24.
        demo.addresses.remove(0);
        CheckoutActivity activity = open();
        waitFor(() -> text(activity, R.id.checkout_total_money).equals("¥ 136.24"));

        assertEquals(View.VISIBLE, activity.findViewById(R.id.checkout_need_delivery_address).getVisibility());
        assertEquals("¥ 0.00", text(activity, R.id.checkout_freight_cost));
        assertEquals("¥ 136.24", text(activity, R.id.checkout_total_cost));
    }

    @Test
    public void pickAddressInvoiceAndInvoiceAddress() throws Exception {
        // Adds a non-default delivery address (502, in Beijing), a second invoice template (802)
        // and a second invoice address (602), each a copy of the seeded first so only the set
        // fields differ.
        JsonObject beijing = demo.addresses.get(0).getAsJsonObject().deepCopy();
        beijing.addProperty("userAddrID", 502);
        beijing.addProperty("consignee", "Wang Fang");
        beijing.addProperty("regionCode", "/110000/110100/110101");
        beijing.addProperty("regionName", "Beijing Beijing City Dongcheng");
        beijing.addProperty("isDefault", 0);
        demo.addresses.add(beijing);
        JsonObject harbor = demo.invoices.get(0).getAsJsonObject().deepCopy();
        harbor.addProperty("invTmplID", 802);
        harbor.addProperty("companyName", "Harbor Robotics Ltd");
        harbor.addProperty("taxIdentNumber", "91110105HARBOR77Q");
        demo.invoices.add(harbor);
        JsonObject mailRoom = demo.invoiceAddresses.get(0).getAsJsonObject().deepCopy();
        mailRoom.addProperty("userAddrID", 602);
        mailRoom.addProperty("consignee", "Mail Room");
        demo.invoiceAddresses.add(mailRoom);
        CheckoutActivity activity = open();
        // With no invoice chosen, both the invoice info and its address are hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.checkout_invoice_address_wrapper).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.checkout_invoice_info_container).getVisibility());

        // Picking the Beijing address raises freight from 14.00 to 19.00 and shows that consignee
        // with the copied phone.
        pick(activity, R.id.checkout_delivery_address_container, UserAddressActivity.class, R.id.user_address_item_list, "Wang Fang");
        waitFor(() -> text(activity, R.id.checkout_freight_cost).equals("¥ 19.00"));
        assertEquals("Wang Fang, 13800138000", text(activity, R.id.checkout_user_contact));

        // The first invoice pick goes through its placeholder view; once an invoice is set, the
        // placeholder for its address shows.
        pick(activity, R.id.checkout_null_user_invoice, UserInvoiceActivity.class, R.id.user_invoice_item_list, "Harbor Robotics Ltd");
        waitFor(() -> text(activity, R.id.checkout_invoice_info).equals("Harbor Robotics Ltd, 91110105HARBOR77Q"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.checkout_null_invoice_address).getVisibility());

        pick(activity, R.id.checkout_null_invoice_address, InvoiceAddressActivity.class, R.id.invoice_address_item_list, "Finance Dept");
        waitFor(() -> text(activity, R.id.checkout_invoice_address_contact).equals("Finance Dept, 13700137000"));

        // A second pick of each stands over the resume.
        pick(activity, R.id.checkout_invoice_info_container, UserInvoiceActivity.class, R.id.user_invoice_item_list, "Demo Design Studio");
        // These picks go through the filled containers rather than the placeholders.
        pick(activity, R.id.checkout_invoice_address_container, InvoiceAddressActivity.class, R.id.invoice_address_item_list, "Mail Room");
        // Both later picks must hold together: the new invoice address and the seeded invoice
        // chosen again.
        waitFor(() -> text(activity, R.id.checkout_invoice_address_contact).equals("Mail Room, 13700137000"));
        assertEquals("Demo Design Studio, 91440300MA5DEMO01X", text(activity, R.id.checkout_invoice_info));
    }

    @Test
    public void editBuyerInfoAndComeBackToTheSamePlace() throws Exception {
        CheckoutActivity activity = open();
        // Scrolls to 120 before opening the buyer form, so the check after saving shows the page
        // came back to that offset.
        activity.findViewById(R.id.checkout_scroll_view).setScrollY(120);
        tap(activity, R.id.checkout_purchase_info_wrapper);

        ((Spinner) activity.findViewById(R.id.purchase_info_user_type)).setSelection(1);
        // User type 1 shows the company fields and is the userType the stub stores.
        waitFor(() -> true);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.purchase_company_info_container).getVisibility());
        // Copies the delivery address's contact into the buyer form.
        tap(activity, R.id.purchase_same_to_delivery);
        assertEquals("Li Lei", text(activity, R.id.purchase_contact_person));
        type(activity, R.id.purchase_contact_email, "li@example.com");
        type(activity, R.id.purchase_company_name, "Li Workshop");
        tap(activity, R.id.purchase_info_save_btn);

        // The lambda checks for null first, because findViewById returns null for an id not in the
        // view hierarchy.
        waitFor(() -> activity.findViewById(R.id.checkout_purchase_contact_info) != null
                && text(activity, R.id.checkout_purchase_contact_info).contains("Li Lei, 13800138000"));
        assertTrue(text(activity, R.id.checkout_purchase_company_info).contains("Li Workshop"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.checkout_purchase_company_info).getVisibility());
        assertEquals(120, activity.findViewById(R.id.checkout_scroll_view).getScrollY());
        // The stub's purchase info now holds the saved type and email.
        assertEquals(1, demo.purchaseInfo.get("userType").getAsInt());
        assertEquals("li@example.com", demo.purchaseInfo.get("contactEmail").getAsString());
    }

    @Test
    public void submitWithACommentOpensPaymentForTheNewOrder() throws Exception {
        CheckoutActivity activity = open();
        waitFor(() -> text(activity, R.id.checkout_freight_cost).equals("¥ 14.00"));
        // The comment is typed in a sheet; its confirm button copies it to the checkout's comment
        // field.
        tap(activity, R.id.checkout_order_comment);
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((TextView) sheet.findViewById(R.id.order_comment_text)).setText("Please pack well");
        tap(sheet.findViewById(R.id.order_comment_confirm));
        assertEquals("Please pack well", text(activity, R.id.checkout_order_comment));

        // Submitting creates the order on the stub and starts PaymentActivity with its ORDER_NO:
        // status 100, the comment, freight 14.00, no invInfo since no invoice was picked, and an
        // emptied cart.
        tap(activity, R.id.checkout_submit_btn);

        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent payment = shadowOf(activity).getNextStartedActivity();
        assertEquals(PaymentActivity.class.getName(), payment.getComponent().getClassName());
        JsonObject order = server().state().order(demo, payment.getStringExtra("ORDER_NO"));
        assertEquals(100, order.get("status").getAsInt());
        assertEquals("Please pack well", order.get("userComment").getAsString());
        assertEquals(14f, order.get("freightCost").getAsFloat(), 0.001);
        assertEquals(0, demo.cart.size());
        assertFalse(order.has("invInfo"));
    }

    @Test
    public void aRefusedSubmitIsToldAndLeavingBeforeTheAnswerStillOpensPayment() throws Exception {
        CheckoutActivity activity = open();
        waitFor(() -> text(activity, R.id.checkout_freight_cost).equals("¥ 14.00"));
        // The session has ended on the shop's side.
        String token = UserRepository.getInstance().getUserInfo().getUserToken();
        // A made-up token makes the stub refuse; its error code is toasted as given and the
        // progress bar hides again.
        UserRepository.getInstance().getUserInfo().setUserToken("expired");
        tap(activity, R.id.checkout_submit_btn);
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("INVALID_USER_CREDENTIAL", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.checkout_global_process_bar).getVisibility());

        UserRepository.getInstance().getUserInfo().setUserToken(token);
        // Tap and teardown run while this thread holds the server object's monitor, so stub code
        // synchronized on it cannot answer until the screen is destroyed; payment must still start
        // afterwards.
        synchronized (server()) {
            tap(activity, R.id.checkout_submit_btn);
            controller.pause().stop().destroy();
        }
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(PaymentActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
