/*
 * Drives an STL file from the Preview tab's document picker into ModelViewActivity and checks the
 * figures shown, the grid and measure toggles, and adding to the cart or checking out from the
 * print-setting sheet. It also calls StlFileReader and calcComplexity directly. The helpers build
 * an axis-aligned box as triangles and write it to the cache directory as binary or ASCII STL.
 * They then feed that file back as the picker's result and open the intent the main screen starts.
 * Each test begins from a reset stub shop and freshStart, and tearDown asserts no crash after
 * every test.
 */
package com.valvatec.model.viewer.ui.modelview;

import static com.valvatec.model.viewer.AppTestSupport.assertNoCrash;
import static com.valvatec.model.viewer.AppTestSupport.freshStart;
import static com.valvatec.model.viewer.AppTestSupport.logIn;
import static com.valvatec.model.viewer.AppTestSupport.rowWithText;
import static com.valvatec.model.viewer.AppTestSupport.server;
import static com.valvatec.model.viewer.AppTestSupport.tap;
import static com.valvatec.model.viewer.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.navigation.Navigation;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.valvatec.model.viewer.MainApplication;
import com.valvatec.model.viewer.R;
import com.valvatec.model.viewer.model.BaseModel;
import com.valvatec.model.viewer.model.StlFileReader;
import com.valvatec.model.viewer.ui.checkout.CheckoutActivity;
import com.valvatec.model.viewer.ui.main.MainActivity;
import com.valvatec.model.viewer.ui.main.PreloadViewModel;
import com.valvatec.model.viewer.util.CommonFileUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Locale;

import shopstub.ShopState;

@RunWith(RobolectricTestRunner.class)
public class ModelViewTest {

    /** The twelve triangles of a box from the origin to (x, y, z), in mm, facing outwards. */
    private static float[][] box(float x, float y, float z) {
        // Corner i takes its x, y and z from bits 0, 1 and 2 of i: corner 5, binary 101, is (x, 0,
        // z), and corner 7 is (x, y, z).
        float[][] c = new float[8][];
        for (int i = 0; i < 8; i++) {
            c[i] = new float[] {(i & 1) * x, ((i >> 1) & 1) * y, ((i >> 2) & 1) * z};
        }
        // Two triangles per side of the box. For example, 0, 2, 1 lies on the z = 0 side, and that
        // order turns its normal towards negative z.
        int[][] faces = {{0, 2, 1}, {1, 2, 3}, {4, 5, 6}, {5, 7, 6}, {0, 1, 4}, {1, 5, 4},
                {2, 6, 3}, {3, 6, 7}, {0, 4, 2}, {2, 4, 6}, {1, 3, 5}, {3, 7, 5}};
        float[][] triangles = new float[12][];
        for (int f = 0; f < 12; f++) {
            triangles[f] = new float[9];
            for (int v = 0; v < 3; v++) {
                // Vertex v fills floats v*3 to v*3+2, so each triangle is nine floats: x, y and z
                // three times.
                System.arraycopy(c[faces[f][v]], 0, triangles[f], v * 3, 3);
            }
        }
        return triangles;
    }

    private static File binaryStl(String name, float[][] triangles) throws IOException {
        // Binary STL layout: an 80-byte header left as zeros, a little-endian triangle count, then
        // 50 bytes per triangle. Those are 12 for the normal, 36 for the three vertices and 2 for
        // the attribute count, so the twelve-triangle box takes 84 + 600 = 684 bytes.
        ByteBuffer buffer = ByteBuffer.allocate(84 + 50 * triangles.length).order(ByteOrder.LITTLE_ENDIAN);
        buffer.position(80);
        buffer.putInt(triangles.length);
        for (float[] t : triangles) {
            // Normals are written as zeros, so whatever is read from these files comes from the
            // vertices alone.
            buffer.putFloat(0).putFloat(0).putFloat(0);
            for (float value : t) {
                buffer.putFloat(value);
            }
            buffer.putShort((short) 0);
        }
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(file.toPath(), buffer.array());
        return file;
    }

    private static File asciiStl(String name, float[][] triangles) throws IOException {
        StringBuilder text = new StringBuilder("solid box\n");
        for (float[] t : triangles) {
            text.append("facet normal 0 0 0\nouter loop\n");
            for (int v = 0; v < 3; v++) {
                // Locale.US keeps the decimal point a dot whatever the default locale; %f gives
                // six decimals, as in vertex 10.000000 0.000000 0.000000.
                text.append(String.format(Locale.US, "vertex %f %f %f\n", t[v * 3], t[v * 3 + 1], t[v * 3 + 2]));
            }
            text.append("endloop\nendfacet\n");
        }
        text.append("endsolid box\n");
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(file.toPath(), text.toString().getBytes(StandardCharsets.US_ASCII));
        return file;
    }

    @Before
    public void setUp() throws Exception {
        server().reset();
        freshStart();
    }

    @After
    public void tearDown() {
        assertNoCrash();
    }

    /** Loads the file on the Preview tab through the picker's result; the model view's intent. */
    private static Intent loadOnPreview(File file) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> PreloadViewModel.getInstance().isReady());
        tap(main, R.id.preview_load_model);
        // The picker is started for a result, and its intent is needed to send that result back.
        Intent picker = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.getAction());
        // The same start is also queued among the plain started activities. Taking it off here
        // leaves the peek below to see only what the result itself starts.
        shadowOf(main).getNextStartedActivity();
        // Answers as the picker would, with RESULT_OK and the file's URI as data.
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // A good file starts the model view, while a refused one only shows a toast; after a toast
        // alone the intent returned is null.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null || ShadowToast.getLatestToast() != null);
        return shadowOf(main).getNextStartedActivity();
    }

    private static ModelViewActivity open(Intent intent) throws Exception {
        ModelViewActivity view = Robolectric.buildActivity(ModelViewActivity.class, intent).setup().get();
        // The volume text is empty until the model has been read, so a non-empty volume marks the
        // figures as set.
        waitFor(() -> text(view, R.id.model_view_model_volume).length() > 0);
        return view;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void loadBinaryStlAndSeeItsFigures() throws Exception {
        Intent intent = loadOnPreview(binaryStl("cube.stl", box(10, 10, 10)));
        assertEquals(ModelViewActivity.class.getName(), intent.getComponent().getClassName());
        // The picker path opens the model view in mode 0.
        assertEquals(0, intent.getIntExtra("VIEW_MODE", -1));

        ModelViewActivity view = open(intent);

        assertEquals("cube.stl", text(view, R.id.model_view_file_name));
        // The 10 mm cube is 1.00 cm a side, and its six faces of 1 cm² make 6.00 cm². Its 1000 mm³
        // is 1.00 cm³, and area 6 with volume 1 gives the complexity 1.241 that is checked on
        // calcComplexity below.
        assertEquals("1.00 x 1.00 x 1.00 cm", text(view, R.id.model_view_model_scale));
        assertEquals("6.00 cm²", text(view, R.id.model_view_model_area));
        assertEquals("1.00 cm³", text(view, R.id.model_view_model_volume));
        assertEquals("1.241", text(view, R.id.model_view_model_complex));
        ImageView grid = view.findViewById(R.id.model_view_grid_switch);
        ImageView measure = view.findViewById(R.id.model_view_measure_switch);
        // A switch that is on is tinted with the secondary color, and each tap flips it. The
        // second tap on the grid turns it back to gray_400 while measure stays on.
        ColorFilter on = new PorterDuffColorFilter(MainApplication.getColorSecondary(view), PorterDuff.Mode.SRC_ATOP);
        tap(grid);
        tap(measure);
        assertEquals(on, grid.getColorFilter());
        assertEquals(on, measure.getColorFilter());
        tap(grid);
        assertEquals(new PorterDuffColorFilter(view.getColor(R.color.gray_400), PorterDuff.Mode.SRC_ATOP), grid.getColorFilter());
        assertEquals(on, measure.getColorFilter());
    }

    @Test
    public void loadAsciiStlAndRefuseOtherFiles() throws Exception {
        ModelViewActivity view = open(loadOnPreview(asciiStl("slab.stl", box(20, 10, 10))));
        // The 20 by 10 by 10 mm slab: its sides make 2 x 200 + 2 x 200 + 2 x 100 = 1000 mm², which
        // is 10.00 cm², and its volume is 2000 mm³, which is 2.00 cm³.
        assertEquals("2.00 x 1.00 x 1.00 cm", text(view, R.id.model_view_model_scale));
        assertEquals("10.00 cm²", text(view, R.id.model_view_model_area));
        assertEquals("2.00 cm³", text(view, R.id.model_view_model_volume));

        File notStl = new File(RuntimeEnvironment.getApplication().getCacheDir(), "notes.txt");
        Files.write(notStl.toPath(), "hello".getBytes(StandardCharsets.US_ASCII));
        // Clears earlier toasts so the one checked comes from this load; the null intent this load
        // returns is not used.
        ShadowToast.reset();
        loadOnPreview(notStl);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.error_not_stl_file), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addToCartOpensTheCartTabWithTheItemInTheServersCart() throws Exception {
        logIn();
        ModelViewActivity view = open(loadOnPreview(binaryStl("cube.stl", box(10, 10, 10))));
        tap(view, R.id.model_view_add_cart_btn);
        // The add-to-cart button opens the print-setting sheet as a dialog whose confirm button
        // carries the add-to-cart text.
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals(view.getString(R.string.btn_add_cart),
                ((TextView) sheet.findViewById(R.id.print_setting_view_confirm_btn)).getText().toString());

        tap(sheet.findViewById(R.id.print_setting_view_confirm_btn));

        waitFor(() -> shadowOf(view).peekNextStartedActivity() != null);
        Intent toMain = shadowOf(view).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        // The model view hands over to MainActivity with the cart tab's id as MAIN_NAVIGATION_ID.
        assertEquals(R.id.navigation_cart, toMain.getIntExtra("MAIN_NAVIGATION_ID", 0));
        ShopState.User demo = server().state().userByName("13800138000");
        // The demo user's cart holds two items after reset, so index 2 is the one just added. Its
        // volume is sent in cm³, and its material is 11, the sheet's default.
        JsonObject added = demo.cart.get(2).getAsJsonObject();
        assertEquals("cube.stl", added.get("fileName").getAsString());
        assertEquals(1.0f, added.get("modelVolume").getAsFloat(), 0.001);
        assertEquals(11, added.get("matID").getAsLong());

        // A second MainActivity receives the intent through newIntent, as a running one would, and
        // must switch to the cart tab and list the new file.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.newIntent(toMain);
        waitFor(() -> true);
        assertEquals(R.id.navigation_cart, Navigation.findNavController(main.get(), R.id.nav_host_fragment_activity_main)
                .getCurrentDestination().getId());
        rowWithText(main.get(), R.id.cart_item_list, "cube.stl");
    }

    @Test
    public void checkOutNowOpensTheCheckoutOfThisModel() throws Exception {
        logIn();
        ModelViewActivity view = open(loadOnPreview(binaryStl("cube.stl", box(10, 10, 10))));
        tap(view, R.id.model_view_checkout_now_btn);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.print_setting_view_confirm_btn));

        waitFor(() -> shadowOf(view).peekNextStartedActivity() != null);
        Intent toCheckout = shadowOf(view).getNextStartedActivity();
        assertEquals(CheckoutActivity.class.getName(), toCheckout.getComponent().getClassName());
        CheckoutActivity checkout = Robolectric.buildActivity(CheckoutActivity.class, toCheckout).setup().get();
        // Checking out now builds the order from this model alone: the checkout counts one model,
        // and the server's cart keeps its two items.
        waitFor(() -> "1".equals(text(checkout, R.id.checkout_model_count)));
        assertEquals(2, server().state().userByName("13800138000").cart.size());
    }

    @Test
    public void closingTheSheetBeforeTheShopAnswersIsNoCrash() throws Exception {
        logIn();
        ModelViewActivity view = open(loadOnPreview(binaryStl("cube.stl", box(10, 10, 10))));
        tap(view, R.id.model_view_add_cart_btn);
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The tap and the dismiss run while the test holds the stub server's monitor; that is how
        // the test has the sheet gone before the shop answers.
        synchronized (server()) {
            tap(sheet.findViewById(R.id.print_setting_view_confirm_btn));
            sheet.dismiss();
            waitFor(() -> true);
        }
        // The item is added all the same, and the cart opens as it does after a wait.
        waitFor(() -> shadowOf(view).peekNextStartedActivity() != null);
        // The two items after reset plus the one just added.
        assertEquals(3, server().state().userByName("13800138000").cart.size());

        tap(view, R.id.model_view_checkout_now_btn);
        Dialog checkoutSheet = ShadowDialog.getLatestDialog();
        synchronized (server()) {
            tap(checkoutSheet.findViewById(R.id.print_setting_view_confirm_btn));
            checkoutSheet.dismiss();
            waitFor(() -> true);
            // Meanwhile the shop has moved the material to another catalog, and refuses the order.
            for (JsonElement material : server().state().materials) {
                material.getAsJsonObject().addProperty("matCatID", 9);
            }
        }
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("BAD_REQUEST", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void readerRefusesShortAndUnknownFilesAndFiguresAKnownSolid() throws Exception {
        File tooShort = new File(RuntimeEnvironment.getApplication().getCacheDir(), "short.stl");
        // Ten bytes is shorter than the 84-byte binary header, and 300 zero bytes are read as
        // neither form. Both must end in an IOException that carries a message.
        Files.write(tooShort.toPath(), new byte[10]);
        File unknown = new File(RuntimeEnvironment.getApplication().getCacheDir(), "unknown.stl");
        Files.write(unknown.toPath(), new byte[300]);
        for (File file : new File[] {tooShort, unknown}) {
            try {
                new StlFileReader(file.getPath()).parseFile();
                // Reached only if parsing returned, which counts as a failure.
                fail(file.getName() + " was read");
            } catch (IOException expected) {
                assertNotNull(expected.getMessage());
            }
        }

        BaseModel slab = new StlFileReader(binaryStl("slab.stl", box(20, 10, 10)).getPath()).parseFile();
        // The reader reports millimetres: 1000 mm² and 2000 mm³ for the slab, which the view shows
        // as 10 cm² and 2 cm³.
        assertEquals(1000f, slab.getModelArea(), 0.01);
        assertEquals(2000f, slab.getModelVolume(), 0.01);
        assertEquals(20f, slab.getWidth(), 0.001);

        // Indented lines, and blank lines between the facets and after the solid.
        File ascii = asciiStl("spaced.stl", box(20, 10, 10));
        String text = new String(Files.readAllBytes(ascii.toPath()), StandardCharsets.US_ASCII);
        // Indents every facet line and adds blank lines after each facet and after endsolid; the
        // reader must still find the same 2000 mm³.
        Files.write(ascii.toPath(), text.replace("facet normal", "  facet normal").replace("endfacet\n", "endfacet\n\n")
                .replace("endsolid box\n", "endsolid box\n\n").getBytes(StandardCharsets.US_ASCII));
        assertEquals(2000f, new StlFileReader(ascii.getPath()).parseFile().getModelVolume(), 0.01);

        // A unit sphere, with area 4π and volume 4π/3, scores 1, and a unit cube scores 1.241;
        // zero volume gives 0.
        assertEquals(1.0f, CommonFileUtil.calcComplexity((float) (4 * Math.PI), (float) (4 * Math.PI / 3)), 0.0001);
        assertEquals(1.241f, CommonFileUtil.calcComplexity(6, 1), 0.001);
        assertEquals(0f, CommonFileUtil.calcComplexity(6, 0), 0);
        // Area 10 with volume 2 has a smaller area-to-volume ratio than the cube, 5 against 6, yet
        // scores higher, so the score is not that plain ratio.
        assertTrue(CommonFileUtil.calcComplexity(10, 2) > CommonFileUtil.calcComplexity(6, 1));
    }
}
