/*
 * Drives one start of the app under Robolectric and prints a text picture of what the user would
 * see. After resetting the stub server and the app's state, it builds MainActivity and waits until
 * preloading reports ready, plus a further pause. It then gathers the visible view tree, the
 * selected bottom tab, any showing dialog, the count of loaded materials and the last toast into
 * one string.
 */
package com.valvatec.model.viewer;

import static com.valvatec.model.viewer.AppTestSupport.server;
import static com.valvatec.model.viewer.AppTestSupport.waitFor;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.valvatec.model.viewer.data.MaterialRepository;
import com.valvatec.model.viewer.ui.main.MainActivity;
import com.valvatec.model.viewer.ui.main.PreloadViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start, with Robolectric as the app's host: the stub shop on this machine, then
 * MainApplication and the launcher activity through the splash to the main screen, whose content
 * is printed. Run by the README's start command; not one of the tests.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        server().reset();
        AppTestSupport.freshStart();
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> PreloadViewModel.getInstance().isReady());
        // A fixed one-second pause after readiness, before the screen is read.
        Thread.sleep(1000);
        waitFor(() -> true);

        StringBuilder screen = new StringBuilder("\n==== " + activity.getClass().getSimpleName() + " ====\n");
        describe(activity.getWindow().getDecorView(), "", screen);
        BottomNavigationView navView = activity.findViewById(R.id.nav_view);
        screen.append("selected tab: ").append(navView.getMenu().findItem(navView.getSelectedItemId()).getTitle()).append('\n');
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            screen.append("---- dialog ----\n");
            describe(dialog.getWindow().getDecorView(), "", screen);
        }
        // Prints 0 when the repository holds no list.
        screen.append("materials loaded from the shop: ")
                .append(MaterialRepository.getInstance().getMaterialList() == null ? 0 : MaterialRepository.getInstance().getMaterialList().size())
                .append('\n');
        if (ShadowToast.getTextOfLatestToast() != null) {
            screen.append("toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
        }
        System.out.println(screen);
    }

    private static void describe(View view, String indent, StringBuilder out) {
        // A hidden or gone view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only app resource ids, whose top byte is 0x7f, are named; for example, 0x7f0a0012 >>> 24
        // gives 0x7f, while framework ids are left out.
        String id = view.getId() > 0 && view.getId() >>> 24 == 0x7f ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
        String text = view instanceof TextView && ((TextView) view).getText().length() > 0 ? " \"" + ((TextView) view).getText() + "\"" : "";
        // Only views with an id or text are printed, and only they deepen the indent, so unnamed
        // wrapper layouts add no levels.
        if (!id.isEmpty() || !text.isEmpty()) {
            out.append(indent).append(view.getClass().getSimpleName()).append(id).append(text).append('\n');
            indent += "  ";
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                describe(((ViewGroup) view).getChildAt(i), indent, out);
            }
        }
    }
}
