/*
 * Sets up the application at process start. It stores itself in a static field and creates and
 * registers the IWXAPI handle, then offers process-wide helpers as static methods. String loading,
 * the lazily built preferences DataStore and both external cache directories all go through that
 * stored instance, so they may only be called after onCreate has run. It also holds a shared
 * three-thread executor and reads theme colors from a given Context. The cache helpers work in
 * pairs: create a directory once, then clean it, wholly for TempCache or keeping only the listed
 * names for CartCache.
 */
package com.valvatec.model.viewer;

import android.app.Application;
import android.content.Context;
import android.util.TypedValue;

import androidx.annotation.ColorInt;
import androidx.annotation.StringRes;
import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.rxjava3.RxPreferenceDataStoreBuilder;
import androidx.datastore.rxjava3.RxDataStore;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.valvatec.model.viewer.constant.SystemConstant;

import java.io.File;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MainApplication extends Application {

    private static Application instance;
    private static IWXAPI msgApi;
    /**
     * This pool is created at class load. At most three tasks run at once, and further submissions
     * wait in the pool's queue.
     */
    private static final ExecutorService executorService = Executors.newFixedThreadPool(3);
    /**
     * The field is volatile so the double-checked locking in getDataStore publishes a fully built
     * store to other threads.
     */
    private static volatile RxDataStore<Preferences> dataStore;

    @Override
    public void onCreate() {
        super.onCreate();
        // This assignment must come first, because every static helper below that reads instance
        // would throw NullPointerException before it is made.
        instance = this;
        msgApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        msgApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    public static Application getInstance() {
        return instance;
    }

    public static IWXAPI getMsgApi() {
        return msgApi;
    }

    public static ExecutorService getExecutorService() {
        return executorService;
    }

    public static String loadStringRes(@StringRes int id) {
        return instance.getString(id);
    }

    public static @ColorInt int getColorEmphasis(Context context) {
        TypedValue typedValue = new TypedValue();
        // Because resolveRefs is true, a theme attribute that points to a color resource is
        // followed to its final value, which TypedValue.data then holds as a packed color int.
        context.getTheme().resolveAttribute(R.attr.colorEmphasis, typedValue, true);
        return typedValue.data;
    }

    public static @ColorInt int getColorPrimary(Context context) {
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.colorPrimary, typedValue, true);
        return typedValue.data;
    }

    public static @ColorInt int getColorSecondary(Context context) {
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.colorSecondary, typedValue, true);
        return typedValue.data;
    }

    public static RxDataStore<Preferences> getDataStore() {
        // The store is checked once without the lock for speed and again inside it, so two threads
        // racing here build only one DataStore for the SystemConstant.DATA_STORE name.
        if (dataStore == null) {
            synchronized (MainApplication.class) {
                if (dataStore == null) {
                    dataStore = new RxPreferenceDataStoreBuilder(instance.getApplicationContext(), SystemConstant.DATA_STORE).build();
                }
            }
        }
        return dataStore;
    }

    public static File getTempCacheDir() {
        return new File(instance.getExternalCacheDir(), "TempCache");
    }

    public static void createTempCacheDir() {
        File dir = getTempCacheDir();
        // mkdir creates only the last path level, and its boolean result is ignored.
        if (!dir.exists()) {
            dir.mkdir();
        }
    }

    public static void cleanTempCacheDir() {
        File dir = getTempCacheDir();
        // list returns null when the directory is absent or is not a directory, so cleaning before
        // createTempCacheDir does nothing. delete removes files, leaves non-empty subdirectories
        // in place, and its result is ignored.
        String[] files = dir.list();
        if (files != null) {
            for (String cache : files) {
                new File(dir, cache).delete();
            }
        }
    }

    public static File getCartCacheDir() {
        return new File(instance.getExternalCacheDir(), "CartCache");
    }

    public static void createCartCacheDir() {
        File dir = getCartCacheDir();
        if (!dir.exists()) {
            dir.mkdir();
        }
    }

    public static void cleanCartCacheDir(List<String> goldIds) {
        File dir = getCartCacheDir();
        String[] files = dir.list();
        if (files != null) {
            for (String file : files) {
                // An entry is kept only when its file name appears exactly in goldIds: with
                // goldIds [a, b] and files a and c, only c is deleted. goldIds must not be null.
                if (!goldIds.contains(file)) {
                    new File(dir, file).delete();
                }
            }
        }
    }
}
