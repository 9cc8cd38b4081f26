// Stand-in for pdfium-android (com.shockwave.pdfium), the native PDF renderer that android-pdf-viewer drives,
// which has no build for this host: Apache PDFBox reads the file; pages render blank.
package com.shockwave.pdfium;

import android.graphics.RectF;

import java.util.List;

/**
 * An opened document: the size of each page in points, read when it was opened.
 */
public class PdfDocument {

    /**
     * Sizes are in points, swapped for rotated pages, while pdfium's PdfDocument holds native
     * document and page pointers instead.
     */
    final List<float[]> pageSizes;

    PdfDocument(List<float[]> pageSizes) {
        this.pageSizes = pageSizes;
    }

    public static class Meta {
    }

    public static class Bookmark {
    }

    public static class Link {
        private final RectF bounds;
        private final Integer destPageIdx;
        private final String uri;

        public Link(RectF bounds, Integer destPageIdx, String uri) {
            this.bounds = bounds;
            this.destPageIdx = destPageIdx;
            this.uri = uri;
        }

        public RectF getBounds() {
            return bounds;
        }

        public Integer getDestPageIdx() {
            return destPageIdx;
        }

        public String getUri() {
            return uri;
        }
    }
}
