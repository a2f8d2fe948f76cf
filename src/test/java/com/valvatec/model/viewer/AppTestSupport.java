package com.valvatec.model.viewer;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.valvatec.model.viewer.data.MaterialRepository;
import com.valvatec.model.viewer.data.UserRepository;
import com.valvatec.model.viewer.ui.main.PreloadViewModel;

import java.lang.reflect.Field;
import java.net.URI;
import java.util.function.BooleanSupplier;

import shopstub.StubShopServer;

/**
 * What the tests share: the stub shop on the address that modelshop.server names, a fresh start
 * of the app's process-wide state, and waiting for the app's background work.
 */
public final class AppTestSupport {

    private static StubShopServer server;

    private AppTestSupport() {
    }

    /** The stub shop, started once and set back to its seed for each test. */
    public static StubShopServer server() throws Exception {
        if (server == null) {
            server = new StubShopServer(URI.create(System.getProperty("modelshop.server")).getPort());
            server.start();
        }
        return server;
    }

    /** As after a restart of the app: nothing loaded, nobody logged in, the store read again. */
    public static void freshStart() throws Exception {
        setStatic(PreloadViewModel.class, "instance", null);
        setStatic(UserRepository.class, "instance", null);
        setStatic(MaterialRepository.class, "instance", null);
        setStatic(MainApplication.class, "dataStore", null);
    }

    public static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
