/*
 * Opens OfficeFileViewActivity on files that Apache POI builds in a temporary folder, and checks
 * what appears in tv_content. Word, Excel (.xlsx and .xls), PowerPoint (.pptx and .ppt) and plain
 * text each have to show their text. A file that cannot be parsed has to give a toast and empty
 * content. The find bar is walked through its matches by reaching its views through child indexes.
 */
package com.ralritia.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ralritia.reader.activity.OfficeFileViewActivity;

import org.apache.poi.hslf.usermodel.HSLFSlideShow;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.sl.usermodel.SlideShow;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xslf.usermodel.XMLSlideShow;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

@RunWith(RobolectricTestRunner.class)
public class OfficeViewerTest {

    /**
     * A new folder is made for each test and deleted after it.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Builds the viewer the way the list starts it, with only the "name" and "path" extras.
     */
    static OfficeFileViewActivity open(File file) {
        Intent intent = new Intent().putExtra("name", file.getName()).putExtra("path", file.getPath());
        return Robolectric.buildActivity(OfficeFileViewActivity.class, intent).setup().get();
    }

    static String content(OfficeFileViewActivity viewer) {
        return ((TextView) viewer.findViewById(R.id.tv_content)).getText().toString();
    }

    /**
     * Writes any POI document through its public write(OutputStream), looked up by reflection so
     * one helper serves every format. Resources close in reverse order, so the document closes
     * before the stream. A type without that method throws NoSuchMethodException.
     */
    File save(String name, AutoCloseable document) throws Exception {
        File file = folder.newFile(name);
        try (OutputStream out = new FileOutputStream(file); AutoCloseable closing = document) {
            document.getClass().getMethod("write", OutputStream.class).invoke(document, out);
        }
        return file;
    }

    /**
     * Puts "Rent paid" into cell A1 of a sheet named "Budget". The same body serves both the XSSF
     * (.xlsx) and HSSF (.xls) workbooks.
     */
    File sheet(String name, Workbook workbook) throws Exception {
        workbook.createSheet("Budget").createRow(0).createCell(0).setCellValue("Rent paid");
        return save(name, workbook);
    }

    /**
     * One slide with one text box, for both the XML (.pptx) and the older binary (.ppt) slide
     * shows.
     */
    File slides(String name, SlideShow<?, ?> show) throws Exception {
        show.createSlide().createTextBox().setText("Quarterly review");
        return save(name, show);
    }

    @Test
    public void showsTheNameAndTextOfEachFormat() throws Exception {
        XWPFDocument docx = new XWPFDocument();
        docx.createParagraph().createRun().setText("Dear reader");
        // The office formats are checked with contains, so extra text around the content passes.
        // Plain text must match exactly.
        assertTrue(content(open(save("letter.docx", docx))).contains("Dear reader"));
        assertTrue(content(open(sheet("budget.xlsx", new XSSFWorkbook()))).contains("Rent paid"));
        assertTrue(content(open(sheet("budget.xls", new HSSFWorkbook()))).contains("Rent paid"));
        assertTrue(content(open(slides("talk.pptx", new XMLSlideShow()))).contains("Quarterly review"));
        assertTrue(content(open(slides("talk.ppt", new HSLFSlideShow()))).contains("Quarterly review"));
        OfficeFileViewActivity viewer = open(TestSupport.write(folder.newFile("notes.txt"), "plain notes"));
        assertEquals("plain notes", content(viewer));
        assertEquals("notes.txt", ((TextView) viewer.findViewById(R.id.tv_title)).getText().toString());

        // The back arrow finishes the viewer.
        viewer.findViewById(R.id.iv_back).performClick();
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void unreadableFileGivesAToast() throws Exception {
        // A .docx must be a zip, so plain text under that name cannot be parsed. The viewer shows
        // a toast and leaves the content empty.
        OfficeFileViewActivity viewer = open(TestSupport.write(folder.newFile("fake.docx"), "not a zip"));
        assertEquals("This file can't be opened", ShadowToast.getTextOfLatestToast());
        assertEquals("", content(viewer));
    }

    @Test
    public void findBarMovesBetweenMatches() throws Exception {
        OfficeFileViewActivity viewer = open(TestSupport.write(folder.newFile("a.txt"), "One two ONE three one"));
        // Fixed layout path: find_bar, then child 0, then child 0 again gives the button row. Its
        // children are previous (0), next (1) and a find group (2) holding the field (0) and the
        // search button (1). Changing the layout breaks these indexes.
        ViewGroup buttons = (ViewGroup) ((ViewGroup) ((ViewGroup) viewer.findViewById(R.id.find_bar)).getChildAt(0)).getChildAt(0);
        ViewGroup find = (ViewGroup) buttons.getChildAt(2);
        EditText field = (EditText) find.getChildAt(0);
        TextView text = viewer.findViewById(R.id.tv_content);
        // The search button stays disabled while the field is empty.
        assertFalse(find.getChildAt(1).isEnabled());

        field.setText("one");
        assertTrue(find.getChildAt(1).isEnabled());
        // Matching ignores case. In "One two ONE three one" the matches start at 0, 8 and 18, so
        // the first selection is 0 to 3.
        find.getChildAt(1).performClick();
        assertEquals(0, text.getSelectionStart());
        assertEquals(3, text.getSelectionEnd());
        // After a search, both previous and next are enabled, even at the first match.
        assertTrue(buttons.getChildAt(0).isEnabled());
        assertTrue(buttons.getChildAt(1).isEnabled());
        buttons.getChildAt(1).performClick();
        assertEquals(8, text.getSelectionStart());
        buttons.getChildAt(1).performClick();
        assertEquals(18, text.getSelectionStart());
        // Next past the last match (18) gives "No more matches" and leaves the selection where it
        // was.
        buttons.getChildAt(1).performClick();
        assertEquals("No more matches", ShadowToast.getTextOfLatestToast());
        assertEquals(18, text.getSelectionStart());
        buttons.getChildAt(0).performClick();
        assertEquals(8, text.getSelectionStart());

        // Editing the query disables previous and next until the next search. A search with no
        // match gives a toast and keeps next disabled.
        field.setText("four");
        assertFalse(buttons.getChildAt(0).isEnabled());
        assertFalse(buttons.getChildAt(1).isEnabled());
        find.getChildAt(1).performClick();
        assertEquals("Text not found", ShadowToast.getTextOfLatestToast());
        assertFalse(buttons.getChildAt(1).isEnabled());
    }
}
