/*
 * Payment screen for one order. It reads the order number from the launching intent, loads the
 * order through PaymentViewModel, shows its total and number, and lets the user pick a payment
 * method from a list. The pay button asks the view model to apply for payment. The returned string
 * goes to Alipay's PayTask or is parsed into a WeChat PayReq, and any other method opens the order
 * detail screen directly. The Alipay result comes back as a message to handleMessage; a success is
 * synced to the server before the order detail opens. The selected method lives in the view
 * model's LiveData, and one observer drives the list highlight, the button text and the bank info
 * panel.
 */
package com.valvatec.model.viewer.ui.payment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.valvatec.model.viewer.MainApplication;
import com.valvatec.model.viewer.R;
import com.valvatec.model.viewer.common.AppException;
import com.valvatec.model.viewer.common.MessageHandler;
import com.valvatec.model.viewer.common.WeakRefHandler;
import com.valvatec.model.viewer.constant.IntentParam;
import com.valvatec.model.viewer.constant.OrderStatus;
import com.valvatec.model.viewer.constant.PaymentType;
import com.valvatec.model.viewer.data.bean.OrderInfoBean;
import com.valvatec.model.viewer.data.bean.WxPayInfo;
import com.valvatec.model.viewer.databinding.ActivityPaymentBinding;
import com.valvatec.model.viewer.task.DataLoadCallback;
import com.valvatec.model.viewer.task.TaskExecCallback;
import com.valvatec.model.viewer.ui.user.order.detail.OrderDetailActivity;

import java.util.Locale;
import java.util.Map;

public class PaymentActivity extends AppCompatActivity implements MessageHandler {
    /**
     * Built with this activity as its MessageHandler, so a message sent from startAlipayPayment
     * arrives back in handleMessage.
     */
    private final WeakRefHandler weakRefHandler = new WeakRefHandler(this);

    /**
     * These are the resultStatus values from the payV2 result map that processAlipayPaymentResult
     * acts on. Any other value is ignored.
     */
    interface AlipayResultCode {
        int SUCCESS = 9000;
        int PROCESSING = 8000;
        int UNKNOWN = 6004;
    }

    private ActivityPaymentBinding binding;
    private PaymentViewModel paymentViewModel;

    /**
     * Opens the order detail for this screen's order number under the same ORDER_NO key it was
     * launched with. It does not finish this activity; only onNewIntent finishes it afterwards.
     */
    private void startOrderInfoActivity() {
        Intent intent = new Intent(this, OrderDetailActivity.class);
        intent.putExtra(IntentParam.ORDER_NO, paymentViewModel.getOrderNo());
        startActivity(intent);
    }

    /**
     * Only a confirmed Alipay success reaches here; the raw result is sent to the server for sync
     * before the order detail is shown, and a failed sync is told to the user on this screen.
     */
    private void syncAlipayPaymentResult(final String paymentResultData) {
        // A null result string skips the sync entirely, so the user stays on this screen with no
        // message.
        if(paymentResultData != null) {
            paymentViewModel.syncPaymentResult4Alipay(paymentResultData, new TaskExecCallback<Boolean, AppException>() {
                @Override
                public void onSuccess(Boolean result) {
                    // start order info activity
                    startOrderInfoActivity();
                }

                @Override
                public void onFailed(AppException e) {
                    // The toast is posted to the UI thread because the repository callback's
                    // thread is not fixed here.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(PaymentActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    });
                }
            });
        }
    }

    private void processAlipayPaymentResult(final Message msg) {
        // The map is the one startAlipayPayment got from payV2 and stored in msg.obj; this
        // unchecked cast relies on that pairing.
        Map<String, String> paymentResult = (Map<String, String>) msg.obj;
        String resultStatus = paymentResult.get("resultStatus");

        // A map without resultStatus ends processing silently.
        if(resultStatus == null) {
            return;
        }

        // parseInt expects a numeric status string. Codes other than 9000, 8000 and 6004 fall to
        // the default branch and leave the screen unchanged.
        switch(Integer.parseInt(resultStatus)) {
            case AlipayResultCode.SUCCESS:
                // Only the value under "result" is forwarded to the server sync.
                String paymentResultData = paymentResult.get("result");
                syncAlipayPaymentResult(paymentResultData);
                break;
            // For PROCESSING and UNKNOWN, a wait message is shown and the order detail opens
            // without any server sync.
            case AlipayResultCode.PROCESSING:
            case AlipayResultCode.UNKNOWN:
                Toast.makeText(this,
                        MainApplication.loadStringRes(R.string.message_wait_payment_result),
                        Toast.LENGTH_SHORT).show();
                startOrderInfoActivity();
                break;
            default:
                break;
        }
    }

    @Override
    public void handleMessage(Message msg) {
        // message code 1: Alipay payV2 result
        if(msg.what == 1) {
            processAlipayPaymentResult(msg);
        } else {
            // Every message code other than 1 is routed to the WeChat result handler.
            processWxPayPaymentResult(msg);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 初始化订单号码
        String orderNo = null;
        // The order number comes from the IntentParam.ORDER_NO extra, the same key
        // startOrderInfoActivity sends on.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            orderNo = extras.getString(IntentParam.ORDER_NO);
        }
        if(orderNo == null) {
            this.finish();
        }

        // 初始化界面组件
        binding = ActivityPaymentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // 初始化视图模型
        paymentViewModel = new ViewModelProvider(this,
                new PaymentViewModel.ViewModelFactory(orderNo)).get(PaymentViewModel.class);
        // 订单信息异步加载
        paymentViewModel.loadUserOrder(new DataLoadCallback<OrderInfoBean, AppException>() {
            @Override
            public void onDataLoaded(OrderInfoBean orderInfo) {
                // Any status other than UNPAID closes the screen. The finish is posted to the UI
                // thread, as in every callback in this class.
                if(orderInfo.getStatus() != OrderStatus.UNPAID) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // 关闭界面
                            PaymentActivity.this.finish();
                        }
                    });
                }
            }

            @Override
            public void onDataNotAvailable(AppException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(PaymentActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
                    }
                });
            }
        });

        // 订单信息
        paymentViewModel.getUserOrder().observe(this, new Observer<OrderInfoBean>() {
            @Override
            public void onChanged(OrderInfoBean orderInfo) {
                // The total is formatted with two decimals after a yuan sign, e.g. 1234.5 displays
                // as "¥ 1234.50". This observer fires once loadUserOrder posts the loaded order.
                binding.paymentTotalMoney.setText(String.format(Locale.CHINA, "¥ %.2f", orderInfo.getTotalCost()));
                binding.paymentOrderNo.setText(String.format(Locale.CHINA, "%s", orderInfo.getOrderNo()));
            }
        });

        // initialize payment type list view
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.paymentMethodList.setLayoutManager(layoutManager);

        // initialize adapter and listener of payment type list item view
        final PaymentTypeListAdapter listAdapter = new PaymentTypeListAdapter(this, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tag is the row's payment type constant set in
                // PaymentTypeListAdapter.onBindViewHolder, not its list position. Storing it in
                // the view model triggers the methodIndex observer below.
                int index = (Integer) view.getTag();
                paymentViewModel.setMethodIndex(index);
            }
        });

        // add divider between items
        DividerItemDecorator divider =
                new DividerItemDecorator(
                        ContextCompat.getDrawable(
                                this, R.drawable.divider_horizontal));
        binding.paymentMethodList.addItemDecoration(divider);

        binding.paymentMethodList.setAdapter(listAdapter);

        // This runs when the observer is registered, with the view model's initial value, and
        // again after each setMethodIndex. It rebinds every row so only the row whose type matches
        // shows the active icon and a checked radio button.
        paymentViewModel.getMethodIndex().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer methodIndex) {
                listAdapter.setSelectedIndex(methodIndex);
                listAdapter.notifyDataSetChanged();
                // update text of payment button
                binding.paymentPayForBtn.setText(listAdapter.getPaymentMethodText(methodIndex));
                // Enterprise transfer swaps the bottom toolbar for the bank info panel; every
                // other method hides the panel and shows the toolbar again.
                if(methodIndex == PaymentType.PAYMENT_METHOD_ENTERPRISE_TRANSFER) {
                    binding.paymentBankInfoContainer.setVisibility(View.VISIBLE);
                    binding.paymentBottomToolbar.setVisibility(View.GONE);
                } else {
                    binding.paymentBankInfoContainer.setVisibility(View.GONE);
                    binding.paymentBottomToolbar.setVisibility(View.VISIBLE);
                }
            }
        });

        // 发起支付
        binding.paymentPayForBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The current selection is read directly. It is null only if the LiveData holds no
                // value, and then the click does nothing.
                final Integer paymentMethod = paymentViewModel.getMethodIndexValue();
                if(paymentMethod == null) {
                    return;
                }

                // The order number and the logged-in user's token go with the chosen method. On
                // success, data carries the payment payload for the gateway.
                paymentViewModel.applyAppPayment(paymentMethod, new TaskExecCallback<String, AppException>() {
                    @Override
                    public void onSuccess(String data) {
                        // equals compares the boxed selection with the constant by value. An
                        // Alipay payload goes to payV2, a WeChat payload is parsed as JSON, and
                        // enterprise transfer or any other method opens the order detail directly.
                        if(paymentMethod.equals(PaymentType.PAYMENT_METHOD_ALIPAY)) {
                            startAlipayPayment(data);
                        } else if(paymentMethod.equals(PaymentType.PAYMENT_METHOD_WX)) {
                            startWxpayPayment(data);
                        } else {
                            startOrderInfoActivity();
                        }
                    }

                    @Override
                    public void onFailed(AppException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(PaymentActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        startOrderInfoActivity();
        this.finish();
    }

    /**
     * payV2 runs the Alipay flow and returns its result map directly. The map travels as msg.obj
     * with what = 1, so handleMessage routes it to processAlipayPaymentResult.
     */
    private void startAlipayPayment(final String payInfo) {
        PayTask alipay = new PayTask(this);
        Map<String, String> result = alipay.payV2(payInfo, true);
        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        weakRefHandler.sendMessage(msg);
    }

    private void startWxpayPayment(final String payInfo) {
        // Gson parses payInfo into WxPayInfo, whose fields are copied one to one into the WeChat
        // SDK request, with the merchant id going into partnerId.
        WxPayInfo wxPayInfo = new Gson().fromJson(payInfo, WxPayInfo.class);

        PayReq request = new PayReq();
        request.appId           = wxPayInfo.getAppId();
        request.partnerId       = wxPayInfo.getMchId();
        request.prepayId        = wxPayInfo.getPrepayId();
        request.nonceStr        = wxPayInfo.getNonceStr();
        request.timeStamp       = wxPayInfo.getTimeStamp();
        request.packageValue    = wxPayInfo.getPackageValue();
        request.sign            = wxPayInfo.getSign();

        // 拉起微信支付
        MainApplication.getMsgApi().sendReq(request);
    }

    private void processWxPayPaymentResult(final Message msg) {

    }
}
