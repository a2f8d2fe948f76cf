/*
 * Robolectric tests that drive the order list, order detail and payment screens against the shop
 * server. The server's data is reset before each test and read directly to check what a tap
 * changed. Each test builds an activity with an order filter or an order number in its intent and
 * waits for the asynchronous load to fill the views. It then taps a button, confirms the dialog
 * when one appears, and waits for the server's stored order status to move: 100 unpaid, 110 paid,
 * 130 delivering, 200 received and 400 cancelled. tearDown calls assertNoCrash after every test.
 */
package com.valvatec.model.viewer.ui.user.order;

import static com.valvatec.model.viewer.AppTestSupport.assertNoCrash;
import static com.valvatec.model.viewer.AppTestSupport.findText;
import static com.valvatec.model.viewer.AppTestSupport.freshStart;
import static com.valvatec.model.viewer.AppTestSupport.logIn;
import static com.valvatec.model.viewer.AppTestSupport.rowWithText;
import static com.valvatec.model.viewer.AppTestSupport.server;
import static com.valvatec.model.viewer.AppTestSupport.settle;
import static com.valvatec.model.viewer.AppTestSupport.tap;
import static com.valvatec.model.viewer.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.google.android.material.tabs.TabLayout;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.valvatec.model.viewer.R;
import com.valvatec.model.viewer.common.AppException;
import com.valvatec.model.viewer.constant.ErrorCode;
import com.valvatec.model.viewer.constant.OrderFilter;
import com.valvatec.model.viewer.data.PaymentRepository;
import com.valvatec.model.viewer.data.UserOrderRepository;
import com.valvatec.model.viewer.data.UserRepository;
import com.valvatec.model.viewer.data.bean.OrderInfoBean;
import com.valvatec.model.viewer.task.TaskExecCallback;
import com.valvatec.model.viewer.ui.payment.PaymentActivity;
import com.valvatec.model.viewer.ui.user.order.detail.OrderDetailActivity;
import com.valvatec.model.viewer.wxapi.WXPayEntryActivity;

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

import java.util.HashMap;
import java.util.Map;

import shopstub.ShopState;

@RunWith(RobolectricTestRunner.class)
public class UserOrderActivityTest {

    /**
     * Taken from the server after its reset; status reads orders from here, so assertions see what
     * the server stored rather than what a screen shows.
     */
    private ShopState shop;
    /**
     * The logged-in user under whose name status looks up every order number the tests use.
     */
    private ShopState.User demo;

    @Before
    public void setUp() throws Exception {
        // The reset comes first so every test starts from the same orders, and an order a previous
        // test cancelled or confirmed is back in its first status.
        server().reset();
        shop = server().state();
        demo = shop.userByName("13800138000");
        freshStart();
        logIn();
    }

    @After
    public void tearDown() {
        assertNoCrash();
    }

    /**
     * Waits until the list holds at least one row, so it suits only filters for which the data has
     * orders; an empty list never meets the condition.
     */
    private UserOrderActivity open(String filter) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserOrderActivity.class)
                .putExtra("ORDER_FILTER", filter);
        UserOrderActivity activity = Robolectric.buildActivity(UserOrderActivity.class, intent).setup().get();
        // The list view is checked for null before its adapter is read, because the condition is
        // polled before the layout may exist.
        waitFor(() -> list(activity) != null && list(activity).getAdapter().getItemCount() > 0);
        return activity;
    }

    private static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.order_list_recycler_view);
    }

    /**
     * Reads the server's status, so it shows what the server applied even when the screen has not
     * been reloaded.
     */
    private int status(String orderNo) {
        return shop.order(demo, orderNo).get("status").getAsInt();
    }

    /**
     * The latest dialog must be an AlertDialog with a positive button. The waitFor with a
     * condition that holds at once adds no check of its own and only gives waitFor its turn.
     */
    private static void confirmDialog() throws InterruptedException {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> true);
    }

    @Test
    public void listByFilterLoadsTheSecondPageOnScroll() throws Exception {
        UserOrderActivity activity = open(OrderFilter.ALL);
        RecyclerView list = list(activity);
        // The first page holds 5 of the demo user's orders.
        assertEquals(5, list.getAdapter().getItemCount());

        // Each poll scrolls again, so a load that starts at the list's end is reached however many
        // polls it takes. A count of 7 means the remaining 2 orders were appended after the first
        // 5.
        waitFor(() -> {
            list.scrollBy(0, 2000);
            return list.getAdapter().getItemCount() == 7;
        });
        // The server sorts orders newest first by createTime, and this order number is on the
        // second page, so its row exists only after the second load.
        rowWithText(activity, R.id.order_list_recycler_view, "M2026090100007");

        UserOrderActivity unpaid = open(OrderFilter.UNPAID);
        TabLayout tabs = unpaid.findViewById(R.id.user_order_tab_layout);
        // The UNPAID filter selects the tab at position 1, and the list shows only the 2 orders
        // with status 100.
        assertEquals(1, tabs.getSelectedTabPosition());
        waitFor(() -> list(unpaid).getAdapter().getItemCount() == 2);
    }

    @Test
    public void cancelUnpaidOrder() throws Exception {
        UserOrderActivity activity = open(OrderFilter.UNPAID);
        // This order is unpaid, the only status cancel-order accepts, so its row offers a cancel
        // button.
        View row = rowWithText(activity, R.id.order_list_recycler_view, "M2026120100001");

        tap(row.findViewById(R.id.item_order_btn_cancel_order));
        // Counted before confirming so the check below can ask for exactly one reload caused by
        // the cancel.
        int lists = server().calls("order-list");
        // The stub answers no call while the test holds it, so the dialog is done before the
        // cancel is answered; the main thread runs again only after the reload is answered too.
        synchronized (server()) {
            confirmDialog();
        }
        // Gives the cancel and its reload time to be answered once the lock is released; no
        // reload, or a second one, fails the count.
        Thread.sleep(1000);
        assertEquals(lists + 1, server().calls("order-list"));
        waitFor(() -> true);

        // 400 is what cancel-order stores, and of the 2 unpaid orders only 1 is left in the
        // reloaded list.
        assertEquals(400, status("M2026120100001"));
        assertEquals(1, list(activity).getAdapter().getItemCount());
    }

    @Test
    public void leavingBeforeTheCancelIsAnsweredIsNoCrash() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserOrderActivity.class)
                .putExtra("ORDER_FILTER", OrderFilter.UNPAID);
        ActivityController<UserOrderActivity> controller = Robolectric.buildActivity(UserOrderActivity.class, intent).setup();
        View row = rowWithText(controller.get(), R.id.order_list_recycler_view, "M2026120100001");
        tap(row.findViewById(R.id.item_order_btn_cancel_order));
        synchronized (server()) {
            confirmDialog();
            // The activity is destroyed while the cancel is still unanswered, so the answer
            // arrives after its screen is gone.
            controller.pause().stop().destroy();
        }
        // The wait shows the server still applied the cancel; settle is called before tearDown's
        // crash check.
        waitFor(() -> status("M2026120100001") == 400);
        settle();
    }

    @Test
    public void confirmReceiptOfDeliveringOrder() throws Exception {
        // DELYING lists orders with status 130, the only status confirm-receipt accepts.
        UserOrderActivity activity = open(OrderFilter.DELYING);
        View row = rowWithText(activity, R.id.order_list_recycler_view, "M2026111000005");
        // A delivering order offers confirm receipt, not payment.
        assertEquals(View.GONE, row.findViewById(R.id.item_order_btn_payment).getVisibility());

        tap(row.findViewById(R.id.item_order_btn_confirm_receipt));
        confirmDialog();

        // Confirming moves the status from 130 to 200.
        waitFor(() -> status("M2026111000005") == 200);
    }

    @Test
    public void detailShowsItemsCostsDeliveryAndInvoice() throws Exception {
        // PENDINGDELY lists orders with status 110 or 120.
        UserOrderActivity activity = open(OrderFilter.PENDINGDELY);
        tap(rowWithText(activity, R.id.order_list_recycler_view, "M2026112000003"));
        // Tapping the row starts the detail with ORDER_NO set; the test builds the detail from
        // that same intent.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("M2026112000003", intent.getStringExtra("ORDER_NO"));

        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        // An empty order number view means the detail's answer has not been shown yet.
        waitFor(() -> ((TextView) detail.findViewById(R.id.order_detail_order_no)).length() > 0);

        assertEquals(2, countItems(detail));
        assertNotNull(findText(detail.findViewById(R.id.order_detail_item_container), "vase.stl"));
        assertEquals(detail.getString(R.string.order_status_processing),
                ((TextView) detail.findViewById(R.id.order_detail_order_status)).getText().toString());
        assertTrue(((TextView) detail.findViewById(R.id.order_detail_invoice_info)).getText().toString().contains("Demo Design Studio"));
        assertTrue(((TextView) detail.findViewById(R.id.order_detail_invoice_address)).getText().toString().contains("9 Office Lane"));
        assertTrue(((TextView) detail.findViewById(R.id.order_detail_delivery_address)).getText().toString().contains("1 Park Road"));
        // Matt painting costs its base price of 5.00 on the one vase, under its batch floor price
        // of 20.00: the 15.00 difference is the compensatory cost, which a dialog explains.
        assertEquals("¥ 293.44", ((TextView) detail.findViewById(R.id.order_detail_base_cost)).getText().toString());
        // Worked: 320.44 − 293.44 = 27.00. That difference holds the 15.00 compensatory cost, and
        // the remaining 12.00 is the freight plus any material compensation in the server's total.
        assertEquals("¥ 320.44", ((TextView) detail.findViewById(R.id.order_detail_total_cost)).getText().toString());
        tap(detail, R.id.order_detail_compensatory_cost);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog line is formatted from the post-process name, its cost, its batch floor price
        // and the difference, in that order.
        assertNotNull(findText(dialog.getWindow().getDecorView(),
                detail.getString(R.string.compensatory_desc_line, "Painting", 5f, 20f, 15f)));
    }

    private OrderDetailActivity openDetail(String orderNo) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("ORDER_NO", orderNo);
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        waitFor(() -> ((TextView) detail.findViewById(R.id.order_detail_order_no)).length() > 0);
        return detail;
    }

    private static String orderStatus(Activity detail) {
        return ((TextView) detail.findViewById(R.id.order_detail_order_status)).getText().toString();
    }

    @Test
    public void aDetailThatFailsToLoadIsTold() throws Exception {
        // The demo user has no order M0, so the server answers ORDER_IS_NOT_EXIST.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("ORDER_NO", "M0");
        Robolectric.buildActivity(OrderDetailActivity.class, intent).setup();

        waitFor(() -> ShadowToast.getLatestToast() != null);
        // The toast carries the error's name.
        assertEquals("ORDER_IS_NOT_EXIST", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cancelFromTheDetailListsEachItemOnce() throws Exception {
        // This order is unpaid, so its detail offers a cancel button.
        OrderDetailActivity detail = openDetail("M2026120100001");

        tap(detail, R.id.order_detail_btn_cancel_order);
        confirmDialog();

        waitFor(() -> orderStatus(detail).equals(detail.getString(R.string.order_status_close)));
        assertEquals(400, status("M2026120100001"));
        // After the cancel the detail is refilled, and its single item must appear once, not again
        // beside the first listing.
        assertEquals(1, countItems(detail));
    }

    @Test
    public void confirmReceiptFromTheDetail() throws Exception {
        OrderDetailActivity detail = openDetail("M2026111000005");
        assertEquals(detail.getString(R.string.order_status_delivering), orderStatus(detail));

        tap(detail, R.id.order_detail_btn_confirm_receipt);
        confirmDialog();

        // The server is checked first and the screen second, since the screen changes only after
        // the answer arrives.
        waitFor(() -> status("M2026111000005") == 200);
        waitFor(() -> orderStatus(detail).equals(detail.getString(R.string.order_status_success)));
        // A received order no longer offers confirm receipt.
        assertEquals(View.GONE, detail.findViewById(R.id.order_detail_btn_confirm_receipt).getVisibility());
    }

    /**
     * Counts only the children that hold a file name view, so other rows in the container are not
     * counted as items.
     */
    private static int countItems(Activity detail) {
        ViewGroup container = detail.findViewById(R.id.order_detail_item_container);
        int items = 0;
        for (int i = 0; i < container.getChildCount(); i++) {
            items += container.getChildAt(i).findViewById(R.id.item_order_item_file_name) != null ? 1 : 0;
        }
        return items;
    }

    @Test
    public void payByAlipayLeftUnpaidKeepsTheOrderUnpaid() throws Exception {
        PaymentActivity payment = openPayment("M2026120100001");
        // Alipay is the method chosen when the screen opens, so the pay button carries its name.
        assertEquals(payment.getString(R.string.payment_type_alipay),
                ((TextView) payment.findViewById(R.id.payment_pay_for_btn)).getText().toString());

        tap(payment, R.id.payment_pay_for_btn);

        // apply-app-payment stores outTradeNo, so its presence shows the app asked for the
        // payment.
        waitFor(() -> shop.order(demo, "M2026120100001").has("outTradeNo"));
        // The sleep and wait give any follow-up time to run before checking that nothing changed:
        // status still 100 and no detail started.
        Thread.sleep(300);
        waitFor(() -> true);
        assertEquals(100, status("M2026120100001"));
        assertEquals(null, shadowOf(payment).getNextStartedActivity());
    }

    @Test
    public void alipaySuccessIsSyncedAndTheDetailOpens() throws Exception {
        PaymentActivity payment = openPayment("M2026112500002");
        // What Alipay answers for a finished payment: its result names the trade of the order string.
        PayTask.answerNextPayment(orderInfo -> {
            String outTradeNo = orderInfo.replaceAll(".*out_trade_no=([^&]*).*", "$1");
            Map<String, String> paid = new HashMap<>();
            paid.put("resultStatus", "9000");
            // sync-alipay-payment accepts only code 10000 with the out_trade_no stored at
            // apply-app-payment.
            paid.put("result", "{\"alipay_trade_app_pay_response\":{\"code\":\"10000\",\"out_trade_no\":\"" + outTradeNo + "\"}}");
            return paid;
        });

        tap(payment, R.id.payment_pay_for_btn);

        // 110 is set by sync-alipay-payment once the trade matches.
        waitFor(() -> status("M2026112500002") == 110);
        // peek leaves the intent in place for getNextStartedActivity to read below.
        waitFor(() -> shadowOf(payment).peekNextStartedActivity() != null);
        assertEquals(OrderDetailActivity.class.getName(), shadowOf(payment).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void alipaySuccessTheShopCannotConfirmIsTold() throws Exception {
        PaymentActivity payment = openPayment("M2026112500002");
        // Alipay's answer names a trade that is not the order's.
        PayTask.answerNextPayment(orderInfo -> {
            Map<String, String> paid = new HashMap<>();
            paid.put("resultStatus", "9000");
            // T0 differs from the stored trade, so sync-alipay-payment refuses with BAD_REQUEST
            // and the order stays at 100.
            paid.put("result", "{\"alipay_trade_app_pay_response\":{\"code\":\"10000\",\"out_trade_no\":\"T0\"}}");
            return paid;
        });

        tap(payment, R.id.payment_pay_for_btn);

        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("BAD_REQUEST", ShadowToast.getTextOfLatestToast());
        assertEquals(100, status("M2026112500002"));
        assertEquals(null, shadowOf(payment).getNextStartedActivity());
    }

    @Test
    public void weChatAnswerReturnsToTheDetailAndTheOrderStaysUnpaid() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaymentActivity.class).putExtra("ORDER_NO", "M2026120100001");
        ActivityController<PaymentActivity> controller = Robolectric.buildActivity(PaymentActivity.class, intent).setup();
        PaymentActivity payment = controller.get();
        // The first two lookups only check that those rows exist; the WeChat row is then chosen
        // before paying.
        rowWithText(payment, R.id.payment_method_list, payment.getString(R.string.payment_type_alipay));
        rowWithText(payment, R.id.payment_method_list, payment.getString(R.string.payment_type_enterprise_transfer));
        tap(rowWithText(payment, R.id.payment_method_list, payment.getString(R.string.payment_type_wx)));
        tap(payment, R.id.payment_pay_for_btn);
        // WeChat is payment method 2; the stored outTradeNo shows apply-app-payment was answered
        // before the answer is sent back.
        waitFor(() -> shop.order(demo, "M2026120100001").has("outTradeNo"));

        // The user cancels in WeChat, which sends its answer back through the SDK's channel.
        PayResp cancelled = new PayResp();
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        MMessageActV2.Args answer = new MMessageActV2.Args();
        answer.targetPkgName = payment.getPackageName();
        answer.targetClassName = WXPayEntryActivity.class.getName();
        answer.bundle = new Bundle();
        answer.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        cancelled.toBundle(answer.bundle);
        // send starts WXPayEntryActivity from the payment activity, which the test picks up as its
        // next started activity.
        assertTrue(MMessageActV2.send(payment, answer));
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class,
                shadowOf(payment).getNextStartedActivity()).setup().get();
        // The entry activity finishes as soon as it has passed the answer on.
        assertTrue(entry.isFinishing());
        // The intent the entry activity starts reaches the still-open payment activity as a new
        // intent.
        controller.newIntent(shadowOf(entry).getNextStartedActivity());

        // Even a cancelled WeChat payment leads to the detail and closes the payment screen; the
        // server was told of no payment, so the status stays 100.
        assertEquals(OrderDetailActivity.class.getName(), shadowOf(payment).getNextStartedActivity().getComponent().getClassName());
        assertTrue(payment.isFinishing());
        assertEquals(100, status("M2026120100001"));
    }

    @Test
    public void enterpriseTransferShowsTheBankDetailsInsteadOfThePayButton() throws Exception {
        PaymentActivity payment = openPayment("M2026120100001");

        // Position 2, the third row, is the enterprise transfer, as the button text asserted below
        // shows.
        tap(paymentRow(payment, 2));

        assertEquals(View.VISIBLE, payment.findViewById(R.id.payment_bank_info_container).getVisibility());
        // The bank details take the place of the toolbar holding the pay button.
        assertEquals(View.GONE, payment.findViewById(R.id.payment_bottom_toolbar).getVisibility());
        assertEquals(payment.getString(R.string.payment_type_enterprise_transfer),
                ((TextView) payment.findViewById(R.id.payment_pay_for_btn)).getText().toString());
    }

    @Test
    public void serverRefusesToCancelAPaidOrderAndToPayACancelledOne() throws Exception {
        // The token comes from the login in setUp.
        String token = UserRepository.getInstance().getUserInfo().getUserToken();
        // Slots for the two refusals, filled by the failure callbacks; the wait polls until both
        // are set.
        AppException[] refused = new AppException[2];
        // This order has status 110, as checked at the end, and cancel-order accepts only 100.
        UserOrderRepository.getInstance().cancelOrder(token, "M2026112000003", new TaskExecCallback<OrderInfoBean, AppException>() {
            @Override
            public void onSuccess(OrderInfoBean result) {
            }

            @Override
            public void onFailed(AppException error) {
                refused[0] = error;
            }
        });
        // Method 1 is Alipay; this order is not unpaid, so apply-app-payment refuses before
        // storing any trade.
        PaymentRepository.getInstance().applyAppPayment(token, "M2026090100007", 1, new TaskExecCallback<String, AppException>() {
            @Override
            public void onSuccess(String result) {
            }

            @Override
            public void onFailed(AppException error) {
                refused[1] = error;
            }
        });
        waitFor(() -> refused[0] != null && refused[1] != null);

        assertEquals(ErrorCode.ORDER_STATUS_NOT_SUPPORT.getMessage(), refused[0].getMessage());
        assertEquals(ErrorCode.ORDER_NOT_SUPPORT_PAYMENT.getMessage(), refused[1].getMessage());
        // The refused cancel left the paid order's status unchanged.
        assertEquals(110, status("M2026112000003"));
    }

    private PaymentActivity openPayment(String orderNo) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaymentActivity.class).putExtra("ORDER_NO", orderNo);
        PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class, intent).setup().get();
        // Waits until the shown number equals the requested one, not merely until it is non-empty.
        waitFor(() -> ((TextView) payment.findViewById(R.id.payment_order_no)).getText().toString().equals(orderNo));
        return payment;
    }

    private static View paymentRow(Activity payment, int position) throws InterruptedException {
        RecyclerView list = payment.findViewById(R.id.payment_method_list);
        // A RecyclerView child index matches the adapter position only while all rows are laid
        // out, hence the wait for exactly 3 methods.
        waitFor(() -> list.getChildCount() == 3);
        return list.getChildAt(position);
    }
}
