/*
 * Handles a broadcast carrying the server's version info and offers an update when the offered
 * version code is higher than the installed one. Accepting starts the APK download on the
 * application's executor while a progress dialog shows. The file is then handed to the system
 * installer through a FileProvider URI. Dialog updates from the download listener are posted to
 * the main thread.
 */
package com.valvatec.model.viewer.update;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.valvatec.model.viewer.BuildConfig;
import com.valvatec.model.viewer.MainApplication;
import com.valvatec.model.viewer.R;
import com.valvatec.model.viewer.data.SystemRepository;
import com.valvatec.model.viewer.data.bean.AppVersionInfo;

import java.io.File;

/**
 *  收到服务器的版本信息后，提示用户更新
 */
public class UpdateReceiver extends BroadcastReceiver {

    public static final String UPDATE_ACTION = "com.valvatec.model.viewer.UPDATE_ACTION";

    @Override
    public void onReceive(Context context, Intent intent) {
        AppVersionInfo versionInfo = (AppVersionInfo) intent.getSerializableExtra("versionInfo");
        // Missing info, or a version no newer than the installed one, shows nothing.
        if (versionInfo == null || versionInfo.getVersionCode() <= BuildConfig.VERSION_CODE) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(R.string.update_title)
                .setMessage(context.getString(R.string.update_message, versionInfo.getVersionName()))
                .setPositiveButton(R.string.update_confirm, (dialog, which) -> download(context, versionInfo));
        // 强制更新时不能稍后再说
        if (versionInfo.getForceVersionCode() > BuildConfig.VERSION_CODE) {
            // For example, with version 10 installed and 12 offered with a force code of 11, the
            // dialog cannot be dismissed; with a force code of 10, a later button is added
            // instead.
            builder.setCancelable(false);
        } else {
            builder.setNegativeButton(R.string.update_later, null);
        }
        builder.show();
    }

    private void download(Context context, AppVersionInfo versionInfo) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setTitle(R.string.update_downloading);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // The progress values from the listener are measured against the APK size as the maximum.
        progressDialog.setMax(versionInfo.getApkSize());
        // Not cancelable, so the dialog stays until success or failure dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.show();

        // Falls back to the internal cache when no external cache is available.
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        // The name is fixed, so each download overwrites the last one.
        File apkFile = new File(dir, "update.apk");
        // The listener runs on the executor's thread; posting through a main-looper handler keeps
        // the dialog and toast work on the main thread.
        Handler handler = new Handler(Looper.getMainLooper());
        MainApplication.getExecutorService().execute(() -> SystemRepository.getInstance().downloadFile(
                versionInfo.getDownloadUrl(), apkFile, new SystemRepository.OnDownloadListener() {
                    @Override
                    public void onDownloading(int progress) {
                        handler.post(() -> progressDialog.setProgress(progress));
                    }

                    @Override
                    public void onDownloadSuccess() {
                        handler.post(() -> {
                            progressDialog.dismiss();
                            install(context, apkFile);
                        });
                    }

                    @Override
                    public void onDownloadFailed() {
                        handler.post(() -> {
                            progressDialog.dismiss();
                            Toast.makeText(context, R.string.update_download_failed, Toast.LENGTH_LONG).show();
                        });
                    }
                }));
    }

    private void install(Context context, File apkFile) {
        // The authority must match a FileProvider declared in the manifest, and the file must lie
        // in a path that provider shares.
        Uri uri = FileProvider.getUriForFile(context, BuildConfig.APPLICATION_ID + ".fileprovider", apkFile);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // The read grant lets the installer open the content URI, and a new task is needed because
        // the context may not be an activity.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
