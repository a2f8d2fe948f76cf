/*
 * Drives the user address screen in its edit and select modes against the test server and checks
 * both the list shown and the address records the server keeps. Setup resets the server, logs the
 * demo user in and keeps that user's address array, which each test reads after acting in the UI
 * to see what was stored. Every test ends by asserting no crash was recorded. Expired-token cases
 * check that a refused request is shown as a toast with the server's error code and leaves the
 * data unchanged. A static validation test covers the field checks without any server call.
 */
package com.valvatec.model.viewer.ui.user.address;

import static com.valvatec.model.viewer.AppTestSupport.assertNoCrash;
import static com.valvatec.model.viewer.AppTestSupport.chooseRegion;
import static com.valvatec.model.viewer.AppTestSupport.freshStart;
import static com.valvatec.model.viewer.AppTestSupport.logIn;
import static com.valvatec.model.viewer.AppTestSupport.rowWithText;
import static com.valvatec.model.viewer.AppTestSupport.server;
import static com.valvatec.model.viewer.AppTestSupport.settle;
import static com.valvatec.model.viewer.AppTestSupport.tap;
import static com.valvatec.model.viewer.AppTestSupport.tapMenu;
import static com.valvatec.model.viewer.AppTestSupport.type;
import static com.valvatec.model.viewer.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.valvatec.model.viewer.R;
import com.valvatec.model.viewer.data.UserRepository;
import com.valvatec.model.viewer.data.bean.UserAddressBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UserAddressActivityTest {

    private JsonArray addresses;

    @Before
    public void setUp() throws Exception {
        server().reset();
        freshStart();
        logIn();
        // The array is read after each UI action in place of inspecting requests; its first entry
        // is the seeded default address.
        addresses = server().state().userByName("13800138000").addresses;
    }

    @After
    public void tearDown() {
        assertNoCrash();
    }

    /**
     * The DISPLAY_MODE extra chooses between EDIT_MODE, for managing addresses, and SELECT_MODE,
     * where tapping a row returns it.
     */
    private static Intent intent(int displayMode) {
        return new Intent(RuntimeEnvironment.getApplication(), UserAddressActivity.class)
                .putExtra(UserAddressActivity.DISPLAY_MODE, displayMode);
    }

    private UserAddressActivity open(int displayMode) throws Exception {
        UserAddressActivity activity = Robolectric.buildActivity(UserAddressActivity.class, intent(displayMode)).setup().get();
        // Waits for the seeded "Li Lei" row, so every test starts with the list loaded from the
        // server.
        rowWithText(activity, R.id.user_address_item_list, "Li Lei");
        return activity;
    }

    @Test
    public void addAddressWithRegionFromChooser() throws Exception {
        UserAddressActivity activity = open(UserAddressActivity.EDIT_MODE);
        tap(activity, R.id.user_address_add_btn);

        type(activity, R.id.user_address_add_consignee, "Han Meimei");
        type(activity, R.id.user_address_add_phone, "13912345678");
        // The region chooser fills the field with the three chosen names joined by spaces, as the
        // next assertion shows.
        chooseRegion(activity, R.id.user_address_add_region, null, "Beijing", "Beijing City", "Xicheng");
        assertEquals("Beijing Beijing City Xicheng",
                ((TextView) activity.findViewById(R.id.user_address_add_region)).getText().toString());
        type(activity, R.id.user_address_add_detail, "8 Lake Street");
        tap(activity, R.id.user_address_add_save_btn);

        rowWithText(activity, R.id.user_address_item_list, "Han Meimei");
        // The new address lands second in the server array, stores the region as a slash-joined
        // path with one code per chosen level and is not made default.
        JsonObject added = addresses.get(1).getAsJsonObject();
        assertEquals("/110000/110100/110102", added.get("regionCode").getAsString());
        assertEquals("8 Lake Street", added.get("addressDetail").getAsString());
        assertEquals(0, added.get("isDefault").getAsInt());
    }

    @Test
    public void editAddress() throws Exception {
        UserAddressActivity activity = open(UserAddressActivity.EDIT_MODE);
        tapMenu(activity, R.id.action_user_address_manage);
        // The edit buttons on rows are reached after switching the list into manage mode from the
        // menu.
        tap(rowWithText(activity, R.id.user_address_item_list, "Li Lei").findViewById(R.id.user_address_edit));
        assertEquals("1 Park Road", ((TextView) activity.findViewById(R.id.user_address_edit_detail)).getText().toString());

        type(activity, R.id.user_address_edit_consignee, "Li Lei Jr");
        chooseRegion(activity, R.id.user_address_edit_region, "Shenzhen", "Guangzhou", "Liwan");
        tap(activity, R.id.user_address_edit_save);

        rowWithText(activity, R.id.user_address_item_list, "Li Lei Jr");
        JsonObject edited = addresses.get(0).getAsJsonObject();
        assertEquals("/440000/440100/440103", edited.get("regionCode").getAsString());
        // Editing replaces the region code and name but keeps the address default, as it was
        // before.
        assertEquals("Guangdong Guangzhou Liwan", edited.get("regionName").getAsString());
        assertEquals(1, edited.get("isDefault").getAsInt());
    }

    @Test
    public void aRefusedEditIsTold() throws Exception {
        UserAddressActivity activity = open(UserAddressActivity.EDIT_MODE);
        tapMenu(activity, R.id.action_user_address_manage);
        tap(rowWithText(activity, R.id.user_address_item_list, "Li Lei").findViewById(R.id.user_address_edit));
        type(activity, R.id.user_address_edit_consignee, "Li Lei Jr");
        // The session has ended on the shop's side.
        UserRepository.getInstance().getUserInfo().setUserToken("expired");

        tap(activity, R.id.user_address_edit_save);

        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("INVALID_USER_CREDENTIAL", ShadowToast.getTextOfLatestToast());
        // The refused save leaves the stored consignee unchanged.
        assertEquals("Li Lei", addresses.get(0).getAsJsonObject().get("consignee").getAsString());
    }

    @Test
    public void setAnotherAsDefaultThenDeleteOne() throws Exception {
        // deepCopy gives the second address its own JSON object, so changing its id, consignee and
        // default flag leaves the seeded one untouched.
        JsonObject second = addresses.get(0).getAsJsonObject().deepCopy();
        second.addProperty("userAddrID", 502);
        second.addProperty("consignee", "Wang Fang");
        second.addProperty("isDefault", 0);
        addresses.add(second);
        UserAddressActivity activity = open(UserAddressActivity.EDIT_MODE);
        tapMenu(activity, R.id.action_user_address_manage);

        View row = rowWithText(activity, R.id.user_address_item_list, "Wang Fang");
        // In manage mode each row shows its operation buttons.
        assertEquals(View.VISIBLE, row.findViewById(R.id.user_address_op_container).getVisibility());
        tap(row.findViewById(R.id.user_address_set_default));
        // Setting the second address as default clears the flag on the first, leaving exactly one
        // default.
        waitFor(() -> addresses.get(1).getAsJsonObject().get("isDefault").getAsInt() == 1);
        assertEquals(0, addresses.get(0).getAsJsonObject().get("isDefault").getAsInt());

        tap(rowWithText(activity, R.id.user_address_item_list, "Li Lei").findViewById(R.id.user_address_del_btn));
        waitFor(() -> addresses.size() == 1);
        // Both the server array and the adapter are polled, since the list refresh follows the
        // deletion asynchronously.
        waitFor(() -> ((RecyclerView) activity.findViewById(R.id.user_address_item_list)).getAdapter().getItemCount() == 1);
        assertEquals("Wang Fang", addresses.get(0).getAsJsonObject().get("consignee").getAsString());

        tap(rowWithText(activity, R.id.user_address_item_list, "Wang Fang").findViewById(R.id.user_address_edit));
        // The last address is deleted from the edit screen's menu instead of the row button,
        // covering the second delete path.
        tapMenu(activity, R.id.action_user_address_edit_delete);
        waitFor(() -> addresses.size() == 0);
    }

    @Test
    public void pickModeReturnsTheTappedAddress() throws Exception {
        UserAddressActivity activity = open(UserAddressActivity.SELECT_MODE);

        tap(rowWithText(activity, R.id.user_address_item_list, "Li Lei"));

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // Select mode finishes with RESULT_OK and returns the tapped address's id, 501 for the
        // seeded entry.
        assertEquals(501L, shadowOf(activity).getResultIntent().getLongExtra(UserAddressActivity.USER_ADDRESS_ID, 0));
    }

    @Test
    public void validationRefusesEachMissingField() throws Exception {
        // A bare Activity is enough here, since validateUserAddress only needs a context for its
        // toasts.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UserAddressBean address = new UserAddressBean();
        address.setConsignee("Li Lei");
        // A ten-digit number and an eleven-digit number starting with 12 are both refused with the
        // phone error, while 13800138000 passes.
        address.setPhoneNumber("1380013800");
        address.setRegionName("Guangdong Shenzhen Futian");
        address.setAddressDetail("1 Park Road");

        assertFalse(UserAddressActivity.validateUserAddress(activity, address));
        assertEquals(activity.getString(R.string.error_invalid_phone_number), ShadowToast.getTextOfLatestToast());
        address.setPhoneNumber("12800138000");
        assertFalse(UserAddressActivity.validateUserAddress(activity, address));
        address.setPhoneNumber("13800138000");
        assertTrue(UserAddressActivity.validateUserAddress(activity, address));

        address.setRegionName("");
        assertFalse(UserAddressActivity.validateUserAddress(activity, address));
        assertEquals(activity.getString(R.string.error_null_region_name), ShadowToast.getTextOfLatestToast());
        address.setRegionName("Guangdong Shenzhen Futian");
        address.setAddressDetail(null);
        assertFalse(UserAddressActivity.validateUserAddress(activity, address));
        assertEquals(activity.getString(R.string.error_null_address_detail), ShadowToast.getTextOfLatestToast());
        // Address detail is still null here, yet the consignee error is shown, so the consignee is
        // checked before the detail.
        address.setConsignee("");
        assertFalse(UserAddressActivity.validateUserAddress(activity, address));
        assertEquals(activity.getString(R.string.error_null_consignee), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void leavingWhileTheListLoadsIsNoCrashAndAFailedLoadIsTold() throws Exception {
        // The activity is created and destroyed while this thread holds the server object's
        // monitor, so any server code synchronized on that object runs only after the activity is
        // gone.
        synchronized (server()) {
            Robolectric.buildActivity(UserAddressActivity.class, intent(UserAddressActivity.EDIT_MODE)).setup()
                    .pause().stop().destroy();
        }
        settle();
        assertNoCrash();

        // The session has ended on the shop's side.
        UserRepository.getInstance().getUserInfo().setUserToken("expired");
        UserAddressActivity activity = Robolectric.buildActivity(UserAddressActivity.class, intent(UserAddressActivity.EDIT_MODE)).setup().get();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("INVALID_USER_CREDENTIAL", ShadowToast.getTextOfLatestToast());
        // After a refused load the spinner must stop, not stay refreshing.
        assertFalse(((SwipeRefreshLayout) activity.findViewById(R.id.user_address_list_swiper)).isRefreshing());
    }
}
