package com.valvatec.model.viewer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valvatec.model.viewer.common.AppException;
import com.valvatec.model.viewer.data.MaterialRepository;
import com.valvatec.model.viewer.data.UserRepository;
import com.valvatec.model.viewer.task.TaskExecCallback;
import com.valvatec.model.viewer.ui.main.PreloadViewModel;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import shopstub.StubShopServer;

/**
 * What the tests share: the stub shop on the address that modelshop.server names, a fresh start
 * of the app's process-wide state, and waiting for the app's background work.
 */
public final class AppTestSupport {

    /**
     * The demo account's user name as the stub seeds it; logIn signs it in with the password
     * demo1234.
     */
    public static final String DEMO = "13800138000";

    private static StubShopServer server;

    /** What the app's background threads threw; on a device each would end the app. */
    public static final List<Throwable> CRASHES = Collections.synchronizedList(new ArrayList<>());

    static {
        // Set once per JVM, before any test starts the app, so a throw on a background thread
        // fails the test in assertNoCrash instead of passing unseen.
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> CRASHES.add(error));
    }

    private AppTestSupport() {
    }

    /** The stub shop, started once and set back to its seed for each test. */
    public static StubShopServer server() throws Exception {
        // Started on first use and kept up for every later test in this JVM; the port comes from
        // the URI in the modelshop.server system property, which must be set.
        if (server == null) {
            server = new StubShopServer(URI.create(System.getProperty("modelshop.server")).getPort());
            server.start();
        }
        return server;
    }

    /** As after a restart of the app: nothing loaded, nobody logged in, the store read again. */
    public static void freshStart() throws Exception {
        // What an earlier test left running ends first, and what it hands the main thread runs
        // against its own state, so none of it reaches this test.
        ThreadPoolExecutor pool = (ThreadPoolExecutor) MainApplication.getExecutorService();
        // Waits at most ten seconds for the pool to drain, then goes on regardless.
        long end = System.currentTimeMillis() + 10_000;
        while ((pool.getActiveCount() > 0 || !pool.getQueue().isEmpty()) && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        try {
            // Runs whatever the main looper still holds; a RuntimeException from that work is
            // dropped.
            shadowOf(Looper.getMainLooper()).idle();
        } catch (RuntimeException leftover) {
            // an earlier test's screen is gone
        }
        ShadowToast.reset();
        ShadowDialog.reset();
        ShadowAlertDialog.reset();
        // Cleared only after the earlier test's work has drained, so its late throws aren't blamed
        // on this test.
        CRASHES.clear();
        // The app's singletons and its store go back to null, as in a new process.
        setStatic(PreloadViewModel.class, "instance", null);
        setStatic(UserRepository.class, "instance", null);
        setStatic(MaterialRepository.class, "instance", null);
        setStatic(MainApplication.class, "dataStore", null);
        // The platform creates Picasso's provider before the app starts; Robolectric leaves that
        // to the test.
        setStatic(Picasso.class, "singleton", null);
        // Registered under the app's package followed by Picasso's provider name.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.valvatec.model.viewer.com.squareup.picasso");
    }

    /** Fails if a background thread of the app threw since the fresh start. */
    public static void assertNoCrash() {
        // Compares a copy, so the failure message lists what had been thrown at that moment.
        assertEquals(Collections.emptyList(), new ArrayList<>(CRASHES));
    }

    /** Lets the stub answer what it held back, then lets the app's threads take the answers. */
    public static void settle() throws InterruptedException {
        // Half a second for the stub; the single pass of the main looper after it delivers what
        // came back.
        Thread.sleep(500);
        waitFor(() -> true);
    }

    /**
     * Reaches private static fields; a null value resets a singleton. A wrong name throws
     * NoSuchFieldException.
     */
    public static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Logs the demo account in through the app's own repository, as the login screen does. */
    public static void logIn() throws Exception {
        // A one-element array, since the callback and the lambda can capture only effectively
        // final locals.
        boolean[] done = new boolean[1];
        UserRepository.getInstance().loginByPassword(DEMO, "demo1234", new TaskExecCallback<Boolean, AppException>() {
            @Override
            public void onSuccess(Boolean result) {
                done[0] = true;
            }

            @Override
            public void onFailed(AppException error) {
                // A refused login throws here and leaves done false, so the test fails either way.
                throw new AssertionError(error.getMessage());
            }
        });
        waitFor(() -> done[0]);
    }

    public static void type(Activity activity, int id, String text) throws InterruptedException {
        ((TextView) activity.findViewById(id)).setText(text);
        // Lets the main looper run whatever the new text set off.
        waitFor(() -> true);
    }

    public static void tap(Activity activity, int id) throws InterruptedException {
        tap(activity.findViewById(id));
    }

    public static void tap(View view) throws InterruptedException {
        view.performClick();
        waitFor(() -> true);
    }

    /** The first view under root, itself included, whose text is the given one; null if none. */
    public static View findText(View root, String text) {
        // contentEquals also matches styled text, which isn't a String. The search is depth first,
        // so the first match in child order wins.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The row of the list with the id under root that shows the text, once it does. */
    public static View rowWithText(View root, int listId, String text) throws InterruptedException {
        waitFor(() -> {
            RecyclerView list = root.findViewById(listId);
            if (list == null) {
                return false;
            }
            // RecyclerView binds rows only in a layout pass; 1080 wide and at most 4000 high, so
            // rows lower than that are never bound and never found.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 1080, list.getMeasuredHeight());
            return findText(list, text) != null;
        });
        // The wait above ensures the text is there, so view is not null below.
        RecyclerView list = root.findViewById(listId);
        View view = findText(list, text);
        // Climbs from the text view to the list's direct child, which is the row.
        while (view.getParent() != list) {
            view = (View) view.getParent();
        }
        return view;
    }

    public static View rowWithText(Activity activity, int listId, String text) throws InterruptedException {
        return rowWithText(activity.getWindow().getDecorView(), listId, text);
    }

    /** Picks the region level by level in the chooser's bottom sheet. */
    public static void chooseRegion(Activity activity, int regionViewId, String tab, String... names) throws Exception {
        tap(activity, regionViewId);
        Dialog sheet = ShadowDialog.getLatestDialog();
        View content = sheet.getWindow().getDecorView();
        // A null tab skips choosing one; the tab's text may show only later, hence the wait.
        if (tab != null) {
            waitFor(() -> findText(content.findViewById(R.id.address_chooser_tab), tab) != null);
            tap(findText(content.findViewById(R.id.address_chooser_tab), tab));
        }
        // One name per level, in order.
        for (String name : names) {
            tap(rowWithText(content, R.id.address_chooser_item_list, name));
        }
        // Returns only once the sheet has closed after the last pick.
        waitFor(() -> !sheet.isShowing());
    }

    public static void tapMenu(Activity activity, int itemId) throws InterruptedException {
        shadowOf(activity).clickMenuItem(itemId);
        waitFor(() -> true);
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Ten seconds of wall time, checked only between passes, so one slow check can run past
        // it.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            // The condition is tested before each pass, so one already true runs the looper only
            // once, at the end.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // One more pass runs what the satisfied state had just queued; waitFor(() -> true) is thus
        // a single pass.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
