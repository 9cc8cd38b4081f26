/*
 * Maps a file path to a document type code by its extension, and maps a list's type code to the
 * title shown for it.
 */
package com.evtavo.office.constant;

import java.util.Locale;

/**
 * Document type codes, by file extension: 0 doc/docx, 1 xls/xlsx, 2 ppt/pptx, 3 pdf, 4 txt,
 * -1 any other file.
 */
public class MainConstant {

    public static int getFileType(String path) {
        // Lower-cased with a fixed locale so the match ignores case the same way on every device:
        // "Report.PDF" gives 3. A null path throws here.
        String name = path.toLowerCase(Locale.US);
        if (name.endsWith(".doc") || name.endsWith(".docx")) {
            return 0;
        } else if (name.endsWith(".xls") || name.endsWith(".xlsx")) {
            return 1;
        } else if (name.endsWith(".ppt") || name.endsWith(".pptx")) {
            return 2;
        } else if (name.endsWith(".pdf")) {
            return 3;
        } else if (name.endsWith(".txt")) {
            return 4;
        }
        // Only the end of the name counts: "notes.txt.bak" gives -1.
        return -1;
    }

    /**
     * The title of each file list: the five types, 5 and 6 all documents, 7 favourites.
     */
    public static String getFileTypeName(int fileType) {
        switch (fileType) {
            case 0:
                return "Word Documents";
            case 1:
                return "Excel Sheets";
            case 2:
                return "PowerPoint Slides";
            case 3:
                return "PDF Files";
            case 4:
                return "Text Files";
            case 7:
                return "Favourite Files";
            // Reached for 5, 6 and any other code, -1 included.
            default:
                return "All Documents";
        }
    }
}
