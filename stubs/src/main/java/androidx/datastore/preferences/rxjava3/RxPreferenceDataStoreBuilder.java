/*
 * Replacement for androidx.datastore:datastore-preferences-rxjava3, which no registry here
 * serves: builds an RxDataStore of Preferences kept in the app's file
 * files/datastore/<name>.preferences_pb, in the format of the served datastore-preferences-core.
 */
package androidx.datastore.preferences.rxjava3;

import android.content.Context;

import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesSerializer;
import androidx.datastore.rxjava3.RxDataStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public final class RxPreferenceDataStoreBuilder {

    private final File file;

    public RxPreferenceDataStoreBuilder(Context context, String name) {
        file = new File(new File(context.getApplicationContext().getFilesDir(), "datastore"),
                name + "." + PreferencesSerializer.INSTANCE.getFileExtension());
    }

    public RxDataStore<Preferences> build() {
        // The file is read now, at build(); DataStore reads it only when its data is first
        // collected.
        return new RxDataStore<>(read(), this::write);
    }

    private Preferences read() {
        if (!file.exists()) {
            return PreferencesSerializer.INSTANCE.getDefaultValue();
        }
        try (InputStream in = new FileInputStream(file)) {
            // The serializer reads the whole stream without suspending, so it answers at once.
            return (Preferences) PreferencesSerializer.INSTANCE.readFrom(in, NO_SUSPENSION);
        } catch (IOException e) {
            // An unreadable file gives the default value here, while DataStore without a
            // corruption handler fails data() with a CorruptionException.
            return PreferencesSerializer.INSTANCE.getDefaultValue();
        }
    }

    private void write(Preferences preferences) throws IOException {
        file.getParentFile().mkdirs();
        File scratch = new File(file.getPath() + ".tmp");
        try (OutputStream out = new FileOutputStream(scratch)) {
            PreferencesSerializer.INSTANCE.writeTo(preferences, out, NO_SUSPENSION);
        }
        if (!scratch.renameTo(file)) {
            throw new IOException("can't replace " + file);
        }
    }

    private static final Continuation<Object> NO_SUSPENSION = new Continuation<Object>() {
        @Override
        public CoroutineContext getContext() {
            return EmptyCoroutineContext.INSTANCE;
        }

        @Override
        public void resumeWith(Object result) {
        }
    };
}
