/*
 * Defines a tiled decoder: init opens the image and returns its size, then decodeRegion loads one
 * rectangle at a sample size.
 */
package com.ralritia.reader.pdfview.subsamplincscaleimageview.decoder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;

public interface ImageRegionDecoder {
    Point init(Context context, Uri uri) throws Exception;
    Bitmap decodeRegion(Rect sRect, int sampleSize);
    boolean isReady();
    void recycle();
}
