/*
 * Drives the home screen and the file list through Robolectric over a small external-storage tree
 * that setUp writes. The tests check the counts per type, search, favourites and the row menu
 * actions: read, delete, share, info and rename. Every test starts from a cleared Singleton and a
 * freshly built MainActivity. A list is reached by tapping a home row, and a menu action by
 * tapping a row's option view and then an item index in the latest AlertDialog. The home counts
 * are read again only after a pause and resume, so tests that change files or favourites cycle the
 * activity before checking.
 */
package com.ralritia.reader;

import static com.ralritia.reader.TestSupport.follow;
import static com.ralritia.reader.TestSupport.row;
import static com.ralritia.reader.TestSupport.write;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralritia.reader.activity.FilesListViewActivity;
import com.ralritia.reader.activity.MainActivity;
import com.ralritia.reader.activity.OfficeFileViewActivity;
import com.ralritia.reader.activity.PDFViewActivity;
import com.ralritia.reader.activity.RemoveAdActivity;
import com.ralritia.reader.activity.ScreenshotsActivity;
import com.ralritia.reader.sharedPrefs.SharedPrefs;
import com.ralritia.reader.utility.Singleton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class FilesTest {

    /**
     * External storage root that all fixture files are written under.
     */
    File root;
    /**
     * Kept as a controller, not an activity, so tests can pause and resume it or replace it with a
     * fresh build.
     */
    ActivityController<MainActivity> home;

    @Before
    public void setUp() throws Exception {
        // Cleared here and again before each rebuild of MainActivity below, so a new home screen
        // never starts with state left in the singleton.
        Singleton.getInstance().clear();
        // Storage access is granted before MainActivity is built, because the home counts come
        // from scanning this storage.
        TestSupport.grantStorage();
        root = Environment.getExternalStorageDirectory();
        // Six files: one per document type, with two in nested folders and one with an upper-case
        // extension, plus a PNG. The home counts then come to 1 per type and 5 in all, so nested
        // folders are scanned, ".PPTX" counts as PowerPoint and the image is left out.
        write(new File(root, "report.docx"), "w");
        write(new File(root, "Work/budget.xlsx"), "x");
        write(new File(root, "Work/old/slides.PPTX"), "p");
        write(new File(root, "manual.pdf"), "%PDF");
        write(new File(root, "Download/readme.txt"), "hello");
        write(new File(root, "photo.png"), "png");
        // setup() takes the activity through create, start and resume, so its list is bound before
        // any row is read.
        home = Robolectric.buildActivity(MainActivity.class).setup();
    }

    /**
     * Reads the title of a home row, such as "Word Documents (1)", where the number in brackets is
     * that type's count.
     */
    String homeRow(int position) {
        return ((TextView) row(home.get().findViewById(R.id.rv_doc_types), position).findViewById(R.id.tv_title))
                .getText().toString();
    }

    /**
     * Opens a list from the home screen, as a tap on its row does.
     */
    FilesListViewActivity openList(int homePosition) {
        row(home.get().findViewById(R.id.rv_doc_types), homePosition).performClick();
        return follow(home.get(), FilesListViewActivity.class);
    }

    RecyclerView files(FilesListViewActivity list) {
        return list.findViewById(R.id.recycler_view);
    }

    String name(FilesListViewActivity list, int position) {
        return ((TextView) row(files(list), position).findViewById(R.id.fileNameTv)).getText().toString();
    }

    /**
     * Item indexes used below: 0 read, 1 delete, 2 share, 3 info, 4 rename. The dialog returned is
     * the latest one after the click, so for delete, info and rename it is the follow-up dialog,
     * not the menu itself.
     */
    AlertDialog menu(FilesListViewActivity list, int position, int item) {
        row(files(list), position).findViewById(R.id.optionView).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * Idling the main looper lets work posted by the button run before the caller asserts.
     */
    static void press(AlertDialog dialog) {
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void homeCountsEachTypeAndOpensItsList() {
        // Fixed home order: positions 0 to 4 are the five types, 5 is all documents and 6 is
        // favourites.
        assertEquals("Word Documents (1)", homeRow(0));
        assertEquals("Excel Sheets (1)", homeRow(1));
        assertEquals("PowerPoint Slides (1)", homeRow(2));
        assertEquals("PDF Files (1)", homeRow(3));
        assertEquals("Text Files (1)", homeRow(4));
        assertEquals("All Documents (5)", homeRow(5));
        assertEquals("Favourite Files (0)", homeRow(6));

        FilesListViewActivity list = openList(1);
        // Tapping home row 1 hands the list its type as the string extra "1".
        assertEquals("1", list.getIntent().getStringExtra("fileType"));
        assertEquals("Excel Sheets", ((TextView) list.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(1, files(list).getAdapter().getItemCount());
        assertEquals("budget.xlsx", name(list, 0));
        String detail = ((TextView) row(files(list), 0).findViewById(R.id.fileDetailTv)).getText().toString();
        // budget.xlsx holds the single byte "x", so the detail line ends with two spaces and "1
        // B".
        assertTrue(detail, detail.endsWith("  1 B"));
        // The icon is checked by the drawable resource it was created from, not by comparing
        // bitmaps.
        assertEquals(R.drawable.ic_xls, shadowOf(((android.widget.ImageView) row(files(list), 0)
                .findViewById(R.id.fileIcon)).getDrawable()).getCreatedFromResId());

        // Each home button is expected to start its own screen.
        home.get().findViewById(R.id.btn_screenshots).performClick();
        follow(home.get(), ScreenshotsActivity.class);
        home.get().findViewById(R.id.btn_remove_ad).performClick();
        follow(home.get(), RemoveAdActivity.class);
    }

    @Test
    public void allDocumentsAndEmptyTypes() {
        assertEquals(5, files(openList(5)).getAdapter().getItemCount());
        // After deleting the only text file, the singleton is cleared and home rebuilt so the
        // counts come from a new scan.
        new File(root, "Download/readme.txt").delete();
        Singleton.getInstance().clear();
        home = Robolectric.buildActivity(MainActivity.class).setup();
        FilesListViewActivity list = openList(4);
        // An empty type leaves the list without an adapter, not with an empty one, and shows a
        // toast instead.
        assertEquals(null, files(list).getAdapter());
        assertEquals("No Files Found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void searchKeepsMatchingNamesIgnoringCase() throws Exception {
        FilesListViewActivity list = openList(5);
        EditText search = list.findViewById(R.id.et_search);
        // Mixed-case "RePo" must match only report.docx, so matching ignores case. waitUntil polls
        // for the filtered count instead of asserting at once.
        search.setText("RePo");
        TestSupport.waitUntil(() -> files(list).getAdapter().getItemCount() == 1);
        assertEquals("report.docx", name(list, 0));
        // Clearing the query brings back all five files.
        search.setText("");
        TestSupport.waitUntil(() -> files(list).getAdapter().getItemCount() == 5);
    }

    @Test
    public void starTogglesAFavouriteThatIsKept() {
        FilesListViewActivity list = openList(3);
        // Starring stores the file's full path in the SharedPrefs favourites.
        row(files(list), 0).findViewById(R.id.favoriteFile).performClick();
        String path = new File(root, "manual.pdf").getPath();
        assertTrue(new SharedPrefs(list).getFavoriteFiles().contains(path));
        // The favourites count on home updates only after the activity is paused and resumed.
        home.pause().resume();
        assertEquals("Favourite Files (1)", homeRow(6));

        // A rebuilt home and a new favourites list still show manual.pdf, so the favourite is read
        // back from SharedPrefs.
        Singleton.getInstance().clear();
        home = Robolectric.buildActivity(MainActivity.class).setup();
        FilesListViewActivity favourites = openList(6);
        assertEquals("manual.pdf", name(favourites, 0));
        // Un-starring from the favourites list removes the path from the stored set as well.
        row(files(favourites), 0).findViewById(R.id.favoriteFile).performClick();
        assertFalse(new SharedPrefs(list).getFavoriteFiles().contains(path));
    }

    @Test
    public void readOpensTheViewerForTheType() {
        FilesListViewActivity list = openList(5);
        // Every row's read action starts PDFViewActivity for ".pdf" and OfficeFileViewActivity for
        // any other name. It passes the name as "name" and a path ending in "/name" as "path".
        for (int i = 0; i < 5; i++) {
            String fileName = name(list, i);
            menu(list, i, 0);
            Intent viewer = shadowOf(list).getNextStartedActivity();
            Class<?> expected = fileName.endsWith(".pdf") ? PDFViewActivity.class : OfficeFileViewActivity.class;
            assertEquals(expected.getName(), viewer.getComponent().getClassName());
            assertEquals(fileName, viewer.getStringExtra("name"));
            assertTrue(viewer.getStringExtra("path").endsWith("/" + fileName));
        }
    }

    @Test
    public void deleteAsksThenRemovesTheFileAndTheRow() {
        FilesListViewActivity list = openList(0);
        AlertDialog confirm = menu(list, 0, 1);
        // The file is still on disk while the confirmation is open, and is deleted only by the
        // positive button.
        assertTrue(new File(root, "report.docx").exists());
        press(confirm);
        assertFalse(new File(root, "report.docx").exists());
        // The row is removed from the open list's adapter as well as from disk.
        assertEquals(0, files(list).getAdapter().getItemCount());
        home.pause().resume();
        // Home drops the Word count to 0 and the total from 5 to 4.
        assertEquals("Word Documents (0)", homeRow(0));
        assertEquals("All Documents (4)", homeRow(5));
    }

    @Test
    public void shareSendsTheFileThroughAChooser() throws Exception {
        FilesListViewActivity list = openList(4);
        // Called just before sharing, so the shared bytes are read fresh.
        TestSupport.forgetSharedFolders();
        menu(list, 0, 2);
        // The shared content must be exactly the five bytes of readme.txt.
        assertArrayEquals("hello".getBytes(), TestSupport.shared(shadowOf(list).getNextStartedActivity()));
    }

    @Test
    public void infoShowsNamePathDateAndSize() {
        FilesListViewActivity list = openList(4);
        AlertDialog info = menu(list, 0, 3);
        String message = shadowOf(info).getMessage().toString();
        assertTrue(message, message.contains("Name : readme.txt"));
        assertTrue(message, message.contains("Path : " + new File(root, "Download/readme.txt").getPath()));
        // "hello" is five bytes, so the size shows as "5 B".
        assertTrue(message, message.contains("Size : 5 B"));
        // Date format: two-digit day, three-letter month, four-digit year, then a comma and the
        // rest.
        assertTrue(message, message.matches("(?s).*Last Modification Date : \\d\\d \\w{3} \\d{4}, .*"));
    }

    @Test
    public void renameKeepsTheExtensionAndRefusesAnEmptyName() {
        FilesListViewActivity list = openList(4);
        AlertDialog rename = menu(list, 0, 4);
        // The rename dialog's view is the EditText itself, filled with the name minus its
        // extension.
        EditText field = (EditText) shadowOf(rename).getView();
        assertEquals("readme", field.getText().toString());
        // A name of only spaces is refused with a toast, and the file keeps its old name.
        field.setText("  ");
        press(rename);
        assertEquals("File name should not be empty", ShadowToast.getTextOfLatestToast());
        assertTrue(new File(root, "Download/readme.txt").exists());

        rename = menu(list, 0, 4);
        ((EditText) shadowOf(rename).getView()).setText("notes");
        press(rename);
        assertFalse(new File(root, "Download/readme.txt").exists());
        assertTrue(new File(root, "Download/notes.txt").exists());
        assertEquals("notes.txt", name(list, 0));
    }
}
