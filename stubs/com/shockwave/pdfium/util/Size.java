// Stand-in for pdfium-android (com.shockwave.pdfium), the native PDF renderer that android-pdf-viewer drives,
// which has no build for this host: Apache PDFBox reads the file; pages render blank.
package com.shockwave.pdfium.util;

/**
 * Equality is identity here, while pdfium's Size compares width and height.
 */
public class Size {

    private final int width;
    private final int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
