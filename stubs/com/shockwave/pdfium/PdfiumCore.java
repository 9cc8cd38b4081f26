// Stand-in for pdfium-android (com.shockwave.pdfium), the native PDF renderer that android-pdf-viewer drives,
// which has no build for this host: Apache PDFBox reads the file; pages render blank.
package com.shockwave.pdfium;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.ParcelFileDescriptor;

import com.shockwave.pdfium.util.Size;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.encryption.InvalidPasswordException;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PdfiumCore {

    private final int densityDpi;

    public PdfiumCore(Context context) {
        densityDpi = context.getResources().getDisplayMetrics().densityDpi;
    }

    public PdfDocument newDocument(ParcelFileDescriptor fd, String password) throws IOException {
        // The document takes the descriptor over, as pdfium's does; all is read at once, so it closes here.
        try {
            return newDocument(new FileInputStream(fd.getFileDescriptor()).readAllBytes(), password);
        } finally {
            fd.close();
        }
    }

    public PdfDocument newDocument(byte[] data, String password) throws IOException {
        try (PDDocument document = PDDocument.load(data, password == null ? "" : password)) {
            List<float[]> pageSizes = new ArrayList<>();
            for (PDPage page : document.getPages()) {
                PDRectangle box = page.getCropBox();
                boolean turned = page.getRotation() % 180 != 0;
                pageSizes.add(turned ? new float[]{box.getHeight(), box.getWidth()}
                        : new float[]{box.getWidth(), box.getHeight()});
            }
            return new PdfDocument(pageSizes);
        } catch (InvalidPasswordException e) {
            // Throws a plain IOException, where pdfium throws its subclass PdfPasswordException.
            throw new IOException("Password required or incorrect password", e);
        }
    }

    public int getPageCount(PdfDocument doc) {
        return doc.pageSizes.size();
    }

    /**
     * Gives back the index, while pdfium opens the page and returns its native pointer.
     */
    public long openPage(PdfDocument doc, int pageIndex) {
        return pageIndex;
    }

    /**
     * The page size in pixels at the screen's density, as pdfium gives it.
     */
    public Size getPageSize(PdfDocument doc, int index) {
        float[] points = doc.pageSizes.get(index);
        return new Size(Math.round(points[0] * densityDpi / 72f), Math.round(points[1] * densityDpi / 72f));
    }

    /**
     * Nothing draws the page here, so the bitmap stays blank.
     */
    public void renderPageBitmap(PdfDocument doc, Bitmap bitmap, int pageIndex, int startX, int startY,
            int drawSizeX, int drawSizeY, boolean renderAnnot) {
    }

    public PdfDocument.Meta getDocumentMeta(PdfDocument doc) {
        return new PdfDocument.Meta();
    }

    public List<PdfDocument.Bookmark> getTableOfContents(PdfDocument doc) {
        return Collections.emptyList();
    }

    /**
     * No links are read, while pdfium returns the page's link annotations.
     */
    public List<PdfDocument.Link> getPageLinks(PdfDocument doc, int pageIndex) {
        return Collections.emptyList();
    }

    /**
     * Maps a rectangle in page points (origin bottom left) onto the page drawn at startX, startY
     * with sizeX by sizeY pixels (origin top left).
     */
    public RectF mapRectToDevice(PdfDocument doc, int pageIndex, int startX, int startY, int sizeX, int sizeY,
            int rotate, RectF coords) {
        // The rotate argument is ignored here, while pdfium's mapping applies it.
        float[] points = doc.pageSizes.get(pageIndex);
        float scaleX = sizeX / points[0];
        float scaleY = sizeY / points[1];
        return new RectF(startX + coords.left * scaleX, startY + (points[1] - coords.top) * scaleY,
                startX + coords.right * scaleX, startY + (points[1] - coords.bottom) * scaleY);
    }

    /**
     * There is nothing to free here, while pdfium's closeDocument frees the native document and
     * closes its descriptor.
     */
    public void closeDocument(PdfDocument doc) {
    }
}
