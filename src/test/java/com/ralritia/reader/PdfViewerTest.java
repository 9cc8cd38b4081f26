/*
 * Checks PDFViewActivity on PDFs that PDFBox builds with three blank pages. A plain file must load
 * its pages and share its bytes. An encrypted file must keep asking for its password until the
 * right one is given. A file that is not a PDF must give a toast with no dialog. Page counts and
 * dialogs are polled, not asserted at once.
 */
package com.ralritia.reader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.github.barteksc.pdfviewer.PDFView;
import com.ralritia.reader.activity.PDFViewActivity;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.encryption.AccessPermission;
import org.apache.pdfbox.pdmodel.encryption.StandardProtectionPolicy;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class PdfViewerTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Makes a three-page PDF. A non-null userPassword encrypts it with the fixed owner password
     * and default permissions, and null leaves it open.
     */
    static File pdf(File file, String userPassword) throws Exception {
        try (PDDocument document = new PDDocument()) {
            for (int i = 0; i < 3; i++) {
                document.addPage(new PDPage());
            }
            if (userPassword != null) {
                document.protect(new StandardProtectionPolicy("owner", userPassword, new AccessPermission()));
            }
            document.save(file);
        }
        return file;
    }

    static PDFViewActivity open(File file) {
        Intent intent = new Intent().putExtra("name", file.getName()).putExtra("path", file.getPath());
        return Robolectric.buildActivity(PDFViewActivity.class, intent).setup().get();
    }

    /**
     * Waits for any dialog to exist, then treats it as the AndroidX password dialog.
     */
    static AlertDialog passwordDialog() throws Exception {
        TestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Fills et_password, presses OK, then idles the main looper so the viewer reacts before the
     * caller checks.
     */
    static void enter(AlertDialog dialog, String password) {
        ((EditText) dialog.findViewById(R.id.et_password)).setText(password);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loadsThePagesAndShares() throws Exception {
        // Called before sharing, so the shared bytes are read fresh for this file.
        TestSupport.forgetSharedFolders();
        // Written under external storage, unlike the other tests, which use the temporary folder.
        File file = pdf(new File(Environment.getExternalStorageDirectory(), "manual.pdf"), null);
        PDFViewActivity viewer = open(file);
        PDFView pdfView = viewer.findViewById(R.id.pdfView);
        // Loading finishes after setup returns, so the three-page count is polled.
        TestSupport.waitUntil(() -> pdfView.getPageCount() == 3);
        assertEquals("manual.pdf", ((TextView) viewer.findViewById(R.id.tv_title)).getText().toString());

        viewer.findViewById(R.id.iv_share).performClick();
        // The shared content must match the file byte for byte.
        assertArrayEquals(Files.readAllBytes(file.toPath()), TestSupport.shared(shadowOf(viewer).getNextStartedActivity()));
    }

    @Test
    public void encryptedFileAsksForItsPasswordUntilItIsRight() throws Exception {
        PDFViewActivity viewer = open(pdf(folder.newFile("secret.pdf"), "s3cret"));
        AlertDialog first = passwordDialog();
        // An ordinary key press on the password dialog must not finish the viewer.
        first.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
        assertFalse(viewer.isFinishing());
        // A wrong password makes the viewer show a new dialog instance instead of reusing the
        // first one.
        enter(first, "wrong");
        TestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != first);
        AlertDialog second = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotSame(first, second);
        // The right password loads all three pages.
        enter(second, "s3cret");
        PDFView pdfView = viewer.findViewById(R.id.pdfView);
        TestSupport.waitUntil(() -> pdfView.getPageCount() == 3);
    }

    @Test
    public void fileThatIsNotAPdfGivesAToast() throws Exception {
        open(TestSupport.write(folder.newFile("fake.pdf"), "hello"));
        // Invalid content gives an error toast and never a password dialog.
        TestSupport.waitUntil(() -> "There is an error in opening file".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(ShadowDialog.getLatestDialog() == null);
    }
}
