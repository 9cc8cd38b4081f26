/*
 * Checks ScreenshotsActivity against DCIM/Screenshots on external storage, reached from the home
 * button as a user would. Only images are listed, newest modification time first. Tapping a row
 * opens FullImagePreviewActivity on that file. A missing folder shows the no-result view, and a
 * refresh rebuilds the list without duplicates. Files are copies of a real PNG with set
 * modification times, so both the order and the image loading can be checked.
 */
package com.ralritia.reader;

import static com.ralritia.reader.TestSupport.follow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralritia.reader.activity.FullImagePreviewActivity;
import com.ralritia.reader.activity.MainActivity;
import com.ralritia.reader.activity.ScreenshotsActivity;
import com.ralritia.reader.adapter.ScreenshotsAdapter;
import com.ralritia.reader.databinding.ItemScreenshotsBindingImpl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

@RunWith(RobolectricTestRunner.class)
public class ScreenshotsTest {

    /**
     * DCIM/Screenshots under external storage. Tests that need it create it through image().
     */
    File folder;

    @Before
    public void setUp() {
        TestSupport.grantStorage();
        folder = new File(Environment.getExternalStorageDirectory(), "DCIM/Screenshots");
    }

    /**
     * Copies a real PNG from the app's resources, path taken from the working directory, so the
     * preview can decode it. mkdirs does nothing if the folder exists. REPLACE_EXISTING lets a
     * name be written again.
     */
    File image(String name, long modified) throws Exception {
        folder.mkdirs();
        File file = new File(folder, name);
        Files.copy(new File("src/main/res/drawable/ic_pdf.png").toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        file.setLastModified(modified);
        return file;
    }

    static ScreenshotsActivity fromHome() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.btn_screenshots).performClick();
        return follow(home, ScreenshotsActivity.class);
    }

    static ScreenshotsAdapter adapter(ScreenshotsActivity screenshots) {
        return (ScreenshotsAdapter) ((RecyclerView) screenshots.findViewById(R.id.rv_file_list)).getAdapter();
    }

    @Test
    public void listsImagesNewestFirstAndPreviewsOne() throws Exception {
        // Times in milliseconds: old 1,000,000, notes 2,000,000 and new 3,000,000. The expected
        // list is new.jpg then old.png, so sorting is newest first and notes.txt is left out
        // despite its middle time.
        image("old.png", 1_000_000L);
        image("new.jpg", 3_000_000L);
        TestSupport.write(new File(folder, "notes.txt"), "text").setLastModified(2_000_000L);
        ScreenshotsActivity screenshots = fromHome();
        assertEquals(View.GONE, screenshots.findViewById(R.id.tv_no_result).getVisibility());
        assertEquals(2, adapter(screenshots).getItemCount());
        assertEquals("new.jpg", adapter(screenshots).getItem(0).getName());
        assertEquals("old.png", adapter(screenshots).getItem(1).getName());

        // Lays the list out so view holders exist for the positions asked for.
        RecyclerView list = TestSupport.layout(screenshots.findViewById(R.id.rv_file_list));
        ScreenshotsAdapter.ViewHolder holder = (ScreenshotsAdapter.ViewHolder) list.findViewHolderForAdapterPosition(1);
        assertTrue(holder.getBinding() instanceof ItemScreenshotsBindingImpl);
        // Position 1 is old.png, and tapping its row passes that file's absolute path as the "url"
        // extra.
        holder.getBinding().rlMain.performClick();
        FullImagePreviewActivity preview = follow(screenshots, FullImagePreviewActivity.class);
        assertEquals(new File(folder, "old.png").getAbsolutePath(), preview.getIntent().getStringExtra("url"));
        ImageView imageView = preview.findViewById(R.id.iv_image);
        // The image loads after the activity starts, so the drawable is polled.
        TestSupport.waitUntil(() -> imageView.getDrawable() != null);
    }

    @Test
    public void withoutTheFolderShowsNoResult() {
        ScreenshotsActivity screenshots = fromHome();
        // With no folder, the no-result view shows and the adapter exists but is empty.
        assertEquals(View.VISIBLE, screenshots.findViewById(R.id.tv_no_result).getVisibility());
        assertEquals(0, adapter(screenshots).getItemCount());
    }

    @Test
    public void refreshListsTheFilesAgainWithoutDoubles() throws Exception {
        image("first.png", 1_000_000L);
        ScreenshotsActivity screenshots = fromHome();
        SwipeRefreshLayout swipe = screenshots.findViewById(R.id.swipe_refresh);
        // Set on before the refresh, so the test can see that onRefresh turns it off.
        swipe.setRefreshing(true);
        screenshots.onRefresh();
        // Still 1 after a refresh, so the old items are replaced, not added to.
        assertEquals(1, adapter(screenshots).getItemCount());
        assertFalse(swipe.isRefreshing());

        image("second.png", 2_000_000L);
        screenshots.onRefresh();
        assertEquals(2, adapter(screenshots).getItemCount());
        // The newer second.png is listed first after the next refresh.
        assertEquals("second.png", adapter(screenshots).getItem(0).getName());
    }
}
