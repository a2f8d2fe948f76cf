/*
 * Checks the active network on each broadcast it receives and shows a long toast when none is
 * connected; when a network is up it does nothing.
 */
package com.valvatec.model.viewer.ui.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.valvatec.model.viewer.R;

/**
 *  网络状态广播接收器：连接断开时提示用户
 */
public class NetWorkStateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        // A null NetworkInfo means there is no active network at all; both that and a network that
        // is not connected count as disconnected.
        if (networkInfo == null || !networkInfo.isConnected()) {
            Toast.makeText(context, R.string.network_disconnected, Toast.LENGTH_LONG).show();
        }
    }
}
