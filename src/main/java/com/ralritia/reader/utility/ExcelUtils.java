/*
 * Declares an empty class with no fields or methods.
 */
package com.ralritia.reader.utility;

public class ExcelUtils {
}
