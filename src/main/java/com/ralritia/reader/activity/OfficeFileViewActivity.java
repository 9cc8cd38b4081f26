/*
 * Screen that shows a document's text and searches it. onCreate reads the text once, by UTF-8
 * decoding for txt and by POI's extractor for the rest, and keeps a lower-cased copy. The find
 * bar's actions then search that copy and move the selection and the scroll to each match. A file
 * that fails to read leaves the screen empty and shows a toast.
 */
package com.ralritia.reader.activity;

import android.os.Bundle;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.evtavo.office.constant.MainConstant;
import com.evtavo.office.officereader.FindToolBar;
import com.evtavo.office.system.IControl;
import com.ralritia.reader.R;
import com.ralritia.reader.utility.Utility;

import org.apache.poi.extractor.ExtractorFactory;
import org.apache.poi.extractor.POITextExtractor;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Locale;

/**
 * Shows the text of an office document (doc/docx, xls/xlsx, ppt/pptx, txt), with the find bar.
 */
public class OfficeFileViewActivity extends BaseActivity implements IControl {

    TextView tvContent;
    ScrollView svContent;
    FindToolBar findToolBar;
    /**
     * Matches are searched here, and their offsets are then used on the shown text as they are.
     */
    String lowerContent = "";
    String query = "";
    /**
     * Offset of the current match, or -1 before the first one.
     */
    int matchIndex = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_office_file_view);
        String filePath = getIntent().getStringExtra("path");
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("name"));
        findViewById(R.id.iv_back).setOnClickListener(view -> finish());
        tvContent = findViewById(R.id.tv_content);
        svContent = findViewById(R.id.sv_content);
        findToolBar = new FindToolBar(this, this);
        ((ViewGroup) findViewById(R.id.find_bar)).addView(findToolBar);

        try {
            String content = readText(new File(filePath));
            tvContent.setText(content);
            lowerContent = content.toLowerCase(Locale.getDefault());
        } catch (Exception e) {
            Utility.logCatMsg("Cannot read " + filePath + " : " + e);
            Utility.Toast(this, "This file can't be opened");
        }
    }

    /**
     * POI's text extraction for the office formats, the file's own text for txt.
     */
    private static String readText(File file) throws Exception {
        if (MainConstant.getFileType(file.getPath()) == 4) {
            // The whole file is read into memory at once.
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        }
        // The extractor is closed by try-with-resources whether or not extraction fails.
        try (POITextExtractor extractor = ExtractorFactory.createExtractor(file)) {
            return extractor.getText();
        }
    }

    /**
     * Find selects the first match, ignoring case, and enables the arrows; the arrows move to the
     * next and previous match.
     */
    @Override
    public void actionEvent(int actionID, Object obj) {
        int index = -1;
        if (actionID == FindToolBar.FIND) {
            // Kept so the arrows go on searching for the same text.
            query = obj.toString().toLowerCase(Locale.getDefault());
            index = lowerContent.indexOf(query);
            if (index < 0) {
                Utility.Toast(this, "Text not found");
                return;
            }
            findToolBar.setEnabled(FindToolBar.FIND_BACKWARD, true);
            findToolBar.setEnabled(FindToolBar.FIND_FORWARD, true);
        } else if (actionID == FindToolBar.FIND_FORWARD) {
            // Example with the text "abcabc" and the query "abc": find selects 0, forward searches
            // from 1 and selects 3, and a second forward finds nothing from 4 and shows the toast.
            index = lowerContent.indexOf(query, matchIndex + 1);
        } else if (actionID == FindToolBar.FIND_BACKWARD && matchIndex > 0) {
            index = lowerContent.lastIndexOf(query, matchIndex - 1);
        }
        if (index < 0) {
            Utility.Toast(this, "No more matches");
            return;
        }
        // Set only on success, so a failed step keeps the current match.
        matchIndex = index;
        Selection.setSelection((Spannable) tvContent.getText(), index, index + query.length());
        Layout layout = tvContent.getLayout();
        // The layout is null until the text is first laid out, and then there is no scroll.
        if (layout != null) {
            svContent.smoothScrollTo(0, layout.getLineTop(layout.getLineForOffset(index)));
        }
    }
}
