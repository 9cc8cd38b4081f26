// Stand-in for pdfium-android (com.shockwave.pdfium), the native PDF renderer that android-pdf-viewer drives,
// which has no build for this host: Apache PDFBox reads the file; pages render blank.
package com.shockwave.pdfium.util;

/**
 * Equality is identity here, while pdfium's SizeF compares width and height.
 */
public class SizeF {

    private final float width;
    private final float height;

    public SizeF(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }
}
