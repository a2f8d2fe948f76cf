/*
 * Starts MainActivity under Robolectric against the stub shop server and checks the first screen,
 * the login restored from storage, the update offer, the connectivity toast and a failed preload.
 * Each test begins from a reset server and freshStart. tearDown starts the server again after
 * every test, so a test that stops it leaves no stopped server behind. start builds the activity
 * through setup and returns only once PreloadViewModel reports ready. It keeps the controller so a
 * test can end that activity itself before a second start.
 */
package com.valvatec.model.viewer.ui.main;

import static com.valvatec.model.viewer.AppTestSupport.freshStart;
import static com.valvatec.model.viewer.AppTestSupport.server;
import static com.valvatec.model.viewer.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.PreferencesKeys;
import androidx.navigation.Navigation;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.valvatec.model.viewer.MainApplication;
import com.valvatec.model.viewer.R;
import com.valvatec.model.viewer.data.MaterialRepository;
import com.valvatec.model.viewer.data.UserRepository;
import com.valvatec.model.viewer.update.UpdateReceiver;

import io.reactivex.rxjava3.core.Single;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import shopstub.ShopState;
import shopstub.StubShopServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Set by start; kept so a test can pause, stop and destroy the first activity before starting
     * another within the same test.
     */
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() throws Exception {
        server().reset();
        freshStart();
    }

    @After
    public void tearDown() throws Exception {
        server().start();
    }

    private MainActivity start() throws Exception {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Blocks until the preload is done, so checks on the repositories see the shop's data
        // rather than an empty state.
        waitFor(() -> PreloadViewModel.getInstance().isReady());
        return controller.get();
    }

    @Test
    public void startShowsMainScreenWithMaterialsFromTheShop() throws Exception {
        MainActivity activity = start();

        BottomNavigationView navView = activity.findViewById(R.id.nav_view);
        assertEquals(View.VISIBLE, navView.getVisibility());
        assertEquals(3, navView.getMenu().size());
        assertEquals(R.id.navigation_preview, Navigation.findNavController(activity, R.id.nav_host_fragment_activity_main)
                .getCurrentDestination().getId());
        assertNotNull(activity.findViewById(R.id.preview_load_model));
        // The expected counts are those of the stub shop as reset in setUp: three materials, two
        // catalogs and two post-processes, with no one logged in yet.
        assertEquals(3, MaterialRepository.getInstance().getMaterialList().size());
        assertEquals(2, MaterialRepository.getInstance().getMatCatalogList().size());
        assertEquals(2, MaterialRepository.getInstance().getPostProcList().size());
        assertTrue(!UserRepository.getInstance().getLoginState());
    }

    @Test
    public void storedTokenIsRestoredAtTheNextStart() throws Exception {
        ShopState state = server().state();
        // The stub issues a token for its demo user, and it is stored under USER_TOKEN.
        // blockingGet waits for the write before freshStart, so the start that follows has only
        // the stored value to log in with.
        String token = state.issueToken(state.userByName("13800138000"));
        MainApplication.getDataStore().updateDataAsync(preferences -> {
            MutablePreferences update = preferences.toMutablePreferences();
            update.set(PreferencesKeys.stringKey("USER_TOKEN"), token);
            return Single.just(update);
        }).blockingGet();
        freshStart();

        start();

        // Restoring the token also fetches the user, whose nickname in the stub is Demo, and keeps
        // the very same token.
        assertTrue(UserRepository.getInstance().getLoginState());
        assertEquals("Demo", UserRepository.getInstance().getUserInfo().getNickName());
        assertEquals(token, UserRepository.getInstance().getUserInfo().getUserToken());
    }

    @Test
    public void newerVersionIsOfferedAndDownloadedForInstall() throws Exception {
        start();
        // The dialog comes only after the version check answers, so the test waits for it. Its
        // message names the stub's version 1.0.3, and a negative button lets the user put the
        // update off.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(dialog).getMessage().toString().contains("1.0.3"));
        assertNotNull(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
        // Only the app itself can offer an update: its receiver is not exported to other apps.
        Application app = RuntimeEnvironment.getApplication();
        // Looks through the receivers registered on the application for an UpdateReceiver whose
        // flags carry the RECEIVER_NOT_EXPORTED bit.
        assertTrue(shadowOf(app).getRegisteredReceivers().stream().anyMatch(wrapper ->
                wrapper.broadcastReceiver instanceof UpdateReceiver && (wrapper.flags & Context.RECEIVER_NOT_EXPORTED) != 0));

        // After the positive button the app starts an ACTION_VIEW intent with the Android package
        // MIME type, the form an install request takes.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void forcedVersionHasNoLaterAndEqualVersionIsNotOffered() throws Exception {
        // With forceVersionCode set, the negative button is hidden with GONE, so the offer cannot
        // be put off.
        server().state().version.addProperty("forceVersionCode", 3);
        start();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        controller.pause().stop().destroy();

        // Second half: a fresh server whose versionCode is 2, for which the app must show no
        // dialog.
        server().reset();
        server().state().version.addProperty("versionCode", 2);
        freshStart();
        StubShopServer shop = server();
        // The call count taken before start lets the wait below tell this start's version request
        // from the one made earlier in the test.
        int asked = shop.calls("version-info");
        start();
        waitFor(() -> shop.calls("version-info") > asked);
        // A request being made does not mean its answer has been handled. The pause gives it time,
        // so a missing dialog is not just one that has not appeared yet.
        Thread.sleep(200);
        waitFor(() -> true);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void lostConnectionIsToldToTheUser() throws Exception {
        MainActivity activity = start();
        ConnectivityManager manager = activity.getSystemService(ConnectivityManager.class);
        // With no active network, the connectivity broadcast must lead the app to show the
        // network_disconnected toast.
        shadowOf(manager).setActiveNetworkInfo(null);

        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor(() -> true);

        assertEquals(activity.getString(R.string.network_disconnected), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedPreloadToastsThenShowsMainScreen() throws Exception {
        // With the server down the preload fails; the app must still show the main screen after
        // its toast.
        server().stop();

        MainActivity activity = start();
        waitFor(() -> ShadowToast.getLatestToast() != null);

        assertEquals(activity.getString(R.string.error_init_application_fail), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.nav_view).getVisibility());
    }
}
