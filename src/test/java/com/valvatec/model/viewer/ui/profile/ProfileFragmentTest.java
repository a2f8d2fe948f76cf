/*
 * Checks the profile tab of the main screen against the test server, both reaching it by logging
 * in from the tab and leaving it by logging out. Each test starts from a reset server and a fresh
 * app state, builds MainActivity with Robolectric and waits for the preload to finish before
 * touching the bottom navigation. Tab changes are checked through the navigation controller's
 * current destination, and screens the profile opens are checked through the intents that
 * Robolectric records instead of starting them.
 */
package com.valvatec.model.viewer.ui.profile;

import static com.valvatec.model.viewer.AppTestSupport.DEMO;
import static com.valvatec.model.viewer.AppTestSupport.freshStart;
import static com.valvatec.model.viewer.AppTestSupport.logIn;
import static com.valvatec.model.viewer.AppTestSupport.server;
import static com.valvatec.model.viewer.AppTestSupport.tap;
import static com.valvatec.model.viewer.AppTestSupport.type;
import static com.valvatec.model.viewer.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.datastore.preferences.core.PreferencesKeys;
import androidx.navigation.Navigation;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.valvatec.model.viewer.MainApplication;
import com.valvatec.model.viewer.R;
import com.valvatec.model.viewer.data.UserRepository;
import com.valvatec.model.viewer.ui.login.LoginActivity;
import com.valvatec.model.viewer.ui.main.MainActivity;
import com.valvatec.model.viewer.ui.main.PreloadViewModel;
import com.valvatec.model.viewer.ui.user.address.UserAddressActivity;
import com.valvatec.model.viewer.ui.user.invoice.UserInvoiceActivity;
import com.valvatec.model.viewer.ui.user.invoice.address.InvoiceAddressActivity;
import com.valvatec.model.viewer.ui.user.order.UserOrderActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProfileFragmentTest {

    @Before
    public void setUp() throws Exception {
        server().reset();
        freshStart();
    }

    /**
     * Builds and resumes MainActivity, then blocks until the shared preload model reports ready,
     * so tab switches are not made against half-loaded data.
     */
    private static MainActivity startMain() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> PreloadViewModel.getInstance().isReady());
        return main;
    }

    private static int currentTab(MainActivity main) {
        // Returns the id of the destination now shown in the main nav host, which the tests
        // compare with the bottom menu item ids.
        return Navigation.findNavController(main, R.id.nav_host_fragment_activity_main).getCurrentDestination().getId();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Taps a profile link and checks the intent it started: the target activity's class name and
     * its ORDER_FILTER extra, which is null for screens that take no filter.
     * getNextStartedActivity removes the intent it returns, so consecutive calls each check their
     * own tap.
     */
    private static void assertOpens(MainActivity main, int linkId, Class<?> screen, String orderFilter) throws Exception {
        tap(main, linkId);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals(orderFilter, intent.getStringExtra("ORDER_FILTER"));
    }

    @Test
    public void profileAfterLoginFromTheTabShowsTheUserAndLinksEachScreen() throws Exception {
        MainActivity main = startMain();
        ((BottomNavigationView) main.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_profile);
        // Picking the profile tab while logged out starts LoginActivity for a result, and that
        // recorded intent is reused to build the login screen.
        Intent loginIntent = shadowOf(main).getNextStartedActivityForResult().intent;
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, loginIntent).setup().get();
        tap(login, R.id.login_method_tip);
        type(login, R.id.login_user_name, DEMO);
        type(login, R.id.login_user_password, "demo1234");
        tap(login, R.id.login_action_btn);
        waitFor(login::isFinishing);

        // The login screen was built on its own, so its result code and data are handed back to
        // MainActivity by hand with the same request intent.
        shadowOf(main).receiveResult(loginIntent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        // The condition is already true, so any effect here comes from waitFor itself, ahead of
        // the assertions on the refreshed tab.
        waitFor(() -> true);

        // After the result, the profile tab is shown with the demo user's name, nickname and both
        // score figures from the server.
        assertEquals(R.id.navigation_profile, currentTab(main));
        assertEquals(DEMO, text(main, R.id.profile_user_name));
        assertEquals("Demo", text(main, R.id.profile_nick_name));
        assertEquals("320", text(main, R.id.profile_user_score));
        assertEquals("200", text(main, R.id.profile_available_user_score));
        // The four order links all open UserOrderActivity and differ only in the filter they pass.
        assertOpens(main, R.id.profile_all_order, UserOrderActivity.class, "ALL");
        assertOpens(main, R.id.profile_unpaid_order, UserOrderActivity.class, "UNPAID");
        assertOpens(main, R.id.profile_producing_order, UserOrderActivity.class, "PENDINGDELY");
        assertOpens(main, R.id.profile_delivering_order, UserOrderActivity.class, "DELYING");
        assertOpens(main, R.id.profile_user_address, UserAddressActivity.class, null);
        assertOpens(main, R.id.profile_invoice_info, UserInvoiceActivity.class, null);
        assertOpens(main, R.id.profile_invoice_address, InvoiceAddressActivity.class, null);
    }

    @Test
    public void logoutGoesBackToPreviewAndForgetsTheToken() throws Exception {
        // Logging in before the activity is built lets the profile tab open directly, without the
        // login screen.
        logIn();
        MainActivity main = startMain();
        BottomNavigationView navView = main.findViewById(R.id.nav_view);
        navView.setSelectedItemId(R.id.navigation_profile);
        waitFor(() -> currentTab(main) == R.id.navigation_profile);

        tap(main, R.id.profile_logout_btn);

        // Logout moves both the nav controller and the bottom menu selection back to the preview
        // tab.
        assertEquals(R.id.navigation_preview, currentTab(main));
        assertEquals(R.id.navigation_preview, navView.getSelectedItemId());
        assertFalse(UserRepository.getInstance().getLoginState());
        // The stored token becomes an empty string rather than a missing key, and it is polled
        // because the DataStore write can land after the tap returns.
        waitFor(() -> "".equals(MainApplication.getDataStore().data().blockingFirst()
                .get(PreferencesKeys.stringKey("USER_TOKEN"))));
        // With the token gone, the cart tab asks for a login again and the visible tab stays on
        // preview.
        navView.setSelectedItemId(R.id.navigation_cart);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(R.id.navigation_preview, currentTab(main));
    }
}
