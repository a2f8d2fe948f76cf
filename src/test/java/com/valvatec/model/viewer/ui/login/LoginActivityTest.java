/*
 * Tests for logging in and registering, run against the stub shop from a fresh app state with
 * nobody logged in. Most open the login screen the way a user reaches it, by tapping a tab the
 * main screen refuses while logged out. SMS codes are read back from the stub's state, and success
 * is checked on the screen's result, the repository's login state and the token saved in the app's
 * DataStore. Other tests cover leaving before the answer arrives and the stub's refusals, which
 * must be shown as toasts.
 */
package com.valvatec.model.viewer.ui.login;

import static com.valvatec.model.viewer.AppTestSupport.DEMO;
import static com.valvatec.model.viewer.AppTestSupport.assertNoCrash;
import static com.valvatec.model.viewer.AppTestSupport.freshStart;
import static com.valvatec.model.viewer.AppTestSupport.server;
import static com.valvatec.model.viewer.AppTestSupport.settle;
import static com.valvatec.model.viewer.AppTestSupport.tap;
import static com.valvatec.model.viewer.AppTestSupport.type;
import static com.valvatec.model.viewer.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.datastore.preferences.core.PreferencesKeys;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.valvatec.model.viewer.MainApplication;
import com.valvatec.model.viewer.R;
import com.valvatec.model.viewer.data.UserRepository;
import com.valvatec.model.viewer.ui.main.MainActivity;
import com.valvatec.model.viewer.ui.main.PreloadViewModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import shopstub.ShopState;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * Stub state after reset, read for issued SMS codes and for users.
     */
    private ShopState shop;

    @Before
    public void setUp() throws Exception {
        server().reset();
        shop = server().state();
        freshStart();
    }

    /** The main screen, logged out; a tap on the tab opens the login screen, as a user gets it. */
    private LoginActivity openLoginFromTab(int tabId) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> PreloadViewModel.getInstance().isReady());
        BottomNavigationView navView = main.findViewById(R.id.nav_view);

        navView.setSelectedItemId(tabId);

        // A logged-out tap on the cart or profile tab leaves the preview tab selected and starts
        // LoginActivity, whose intent builds the login screen.
        assertEquals(R.id.navigation_preview, navView.getSelectedItemId());
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        waitFor(() -> true);
        return login;
    }

    private static void assertLoggedInAs(LoginActivity login, String userName) throws Exception {
        // Success means the screen finishes with RESULT_OK, the repository is logged in as that
        // user, and the token is in the DataStore under USER_TOKEN; the last is waited for, as the
        // write can land later.
        waitFor(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertTrue(UserRepository.getInstance().getLoginState());
        assertEquals(userName, UserRepository.getInstance().getUserInfo().getUserName());
        String token = UserRepository.getInstance().getUserInfo().getUserToken();
        waitFor(() -> token.equals(MainApplication.getDataStore().data().blockingFirst()
                .get(PreferencesKeys.stringKey("USER_TOKEN"))));
    }

    @Test
    public void logInBySmsCode() throws Exception {
        LoginActivity login = openLoginFromTab(R.id.navigation_cart);
        type(login, R.id.login_user_name, DEMO);

        tap(login, R.id.login_get_sms_btn);
        // The issued code is read from the stub and typed in; while the countdown runs the button
        // no longer shows its idle label.
        waitFor(() -> shop.smsCode("login", DEMO) != null);
        assertFalse(((TextView) login.findViewById(R.id.login_get_sms_btn)).getText().toString()
                .equals(login.getString(R.string.get_sms_code)));
        type(login, R.id.login_sms_code, shop.smsCode("login", DEMO));
        tap(login, R.id.login_action_btn);

        assertLoggedInAs(login, DEMO);
    }

    @Test
    public void logInByPassword() throws Exception {
        LoginActivity login = openLoginFromTab(R.id.navigation_profile);
        // Switches from SMS code to password login; the tip then offers the SMS method.
        tap(login, R.id.login_method_tip);
        assertEquals(login.getString(R.string.login_by_sms_code),
                ((TextView) login.findViewById(R.id.login_method_tip)).getText().toString());

        type(login, R.id.login_user_name, DEMO);
        type(login, R.id.login_user_password, "demo1234");
        tap(login, R.id.login_action_btn);

        assertLoggedInAs(login, DEMO);
    }

    @Test
    public void leavingBeforeTheLoginIsAnsweredIsNoCrash() throws Exception {
        // Built straight from an intent; this test needs no main screen.
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)).setup();
        LoginActivity login = controller.get();
        tap(login, R.id.login_method_tip);
        type(login, R.id.login_user_name, DEMO);
        type(login, R.id.login_user_password, "demo1234");
        // Login is sent and the screen destroyed while this thread holds the server object's
        // monitor, so stub code synchronized on it answers only after the destroy; the login must
        // still complete and no background thread may throw.
        synchronized (server()) {
            tap(login, R.id.login_action_btn);
            controller.pause().stop().destroy();
        }
        waitFor(() -> UserRepository.getInstance().getLoginState());
        // Gives anything still held back time to be answered and handled before the crash check.
        settle();
        assertNoCrash();
    }

    @Test
    public void registerNewNumber() throws Exception {
        LoginActivity login = openLoginFromTab(R.id.navigation_cart);
        // Switches the same screen to its register form.
        tap(login, R.id.login_register_now);
        assertNotNull(login.findViewById(R.id.register_user_name));

        type(login, R.id.register_user_name, "13900139000");
        tap(login, R.id.register_get_sms_btn);
        waitFor(() -> shop.smsCode("register", "13900139000") != null);
        type(login, R.id.register_sms_code, shop.smsCode("register", "13900139000"));
        type(login, R.id.register_user_password, "secret99");
        tap(login, R.id.register_action_btn);

        assertLoggedInAs(login, "13900139000");
        // The stub stored the new user with the given password.
        assertEquals("secret99", shop.userByName("13900139000").password);
    }

    @Test
    public void serverRefusalsAreToasted() throws Exception {
        LoginActivity login = openLoginFromTab(R.id.navigation_cart);
        type(login, R.id.login_user_name, DEMO);
        tap(login, R.id.login_get_sms_btn);
        waitFor(() -> shop.smsCode("login", DEMO) != null);
        // Types a code unlike the issued one: 111111 if the issued one is 000000, otherwise
        // 000000.
        type(login, R.id.login_sms_code, "000000".equals(shop.smsCode("login", DEMO)) ? "111111" : "000000");
        tap(login, R.id.login_action_btn);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("SMS_CODE_IS_INCORRECT", ShadowToast.getTextOfLatestToast());
        assertFalse(UserRepository.getInstance().getLoginState());

        // Same number, switched to password login, with a wrong password.
        tap(login, R.id.login_method_tip);
        type(login, R.id.login_user_password, "wrong");
        tap(login, R.id.login_action_btn);
        waitFor(() -> "USERNAME_OR_PASSWORD_ERROR".equals(ShadowToast.getTextOfLatestToast()));

        tap(login, R.id.login_register_now);
        type(login, R.id.register_user_name, DEMO);
        tap(login, R.id.register_get_sms_btn);
        // Registering an existing number is refused, and the button keeps its idle label instead
        // of counting down.
        waitFor(() -> "PHONE_NUMBER_IS_EXIST".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(login.getString(R.string.get_sms_code),
                ((TextView) login.findViewById(R.id.register_get_sms_btn)).getText().toString());

        // A number of the wrong form is refused with its own code.
        type(login, R.id.register_user_name, "12345");
        tap(login, R.id.register_get_sms_btn);
        waitFor(() -> "PHONE_NUMBER_FORMAT_ERROR".equals(ShadowToast.getTextOfLatestToast()));

        type(login, R.id.register_user_name, "13900139000");
        tap(login, R.id.register_get_sms_btn);
        waitFor(() -> shop.smsCode("register", "13900139000") != null);
        type(login, R.id.register_sms_code, "000000".equals(shop.smsCode("register", "13900139000")) ? "111111" : "000000");
        type(login, R.id.register_user_password, "secret99");
        tap(login, R.id.register_action_btn);
        // A wrong code ends registration: the screen stays open and the stub has no such user.
        waitFor(() -> "SMS_CODE_IS_INCORRECT".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertEquals(null, shop.userByName("13900139000"));
    }
}
