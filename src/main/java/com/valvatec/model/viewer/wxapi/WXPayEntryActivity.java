package com.valvatec.model.viewer.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.valvatec.model.viewer.MainApplication;
import com.valvatec.model.viewer.ui.payment.PaymentActivity;

/**
 * WeChat hands its answer to a payment request to this activity, by this name in the application's
 * package. Whatever the answer, the payment flow returns to the payment screen, which moves on to the
 * order detail.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The API parses WeChat's intent and calls onReq or onResp on this activity.
        MainApplication.getMsgApi().handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent on the latest answer when this instance is reused.
        setIntent(intent);
        MainApplication.getMsgApi().handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // The response itself isn't passed on. The flags return to the PaymentActivity already in
        // the task and clear what is above it, rather than starting another.
        startActivity(new Intent(this, PaymentActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        finish();
    }
}
