/*
 * Defines a generic factory whose make builds a new decoder and may throw reflection exceptions.
 */
package com.ralritia.reader.pdfview.subsamplincscaleimageview.decoder;

import java.lang.reflect.InvocationTargetException;

public interface DecoderFactory<T> {
    T make() throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException;
}
