/*
 * Gives the reader's Robolectric tests shared steps: granting storage, writing fixture files,
 * starting the activity another one launched, reading a shared file back through its content URI,
 * laying out RecyclerViews at a fixed size, and pumping the main looper until background work
 * lands. None of the helpers keeps state of its own. forgetSharedFolders empties FileProvider's
 * static folder cache so that each test's URIs map to its own folders.
 */
package com.ralritia.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Helpers the tests share: storage, starting the activity another one asked for, laying out lists.
 */
final class TestSupport {

    static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    static File write(File file, String text) throws IOException {
        // Missing parent folders are created, and an existing file is truncated and overwritten
        // with the UTF-8 bytes.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    /**
     * Starts the activity that from asked for last, as Android would.
     */
    static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The class name must match expected exactly, so a subclass fails, and the error names
        // what was started.
        if (!expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("started " + intent.getComponent().getClassName());
        }
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /**
     * FileProvider keeps the folders it read first, and each test has its own storage folders.
     */
    static void forgetSharedFolders() throws ReflectiveOperationException {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /**
     * What the app that a share chooser hands the file to reads, through the grant it gets.
     */
    static byte[] shared(Intent chooser) throws IOException {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue((share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        // Reading through the app's ContentResolver goes through the provider, as the receiving
        // app would.
        try (InputStream in = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(stream)) {
            return in.readAllBytes();
        }
    }

    static RecyclerView layout(RecyclerView list) {
        // The list is measured at exactly 1080 by 8000 pixels, so a vertical list of 100-pixel
        // rows binds about 80 positions and later ones get no view holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        return list;
    }

    static View row(RecyclerView list, int position) {
        // A position outside that layout has no holder, so this throws a NullPointerException.
        return layout(list).findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Lets background threads (filters, decoders) finish and their results reach the main thread.
     */
    static void waitUntil(BooleanSupplier done) throws InterruptedException {
        // At most 100 rounds of 50 ms, about 5 seconds, each idling the main looper so posted
        // results run before the next check.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (!done.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }
}
