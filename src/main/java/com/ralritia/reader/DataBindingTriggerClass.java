/*
 * Declares an empty public class with no fields or methods.
 */
package com.ralritia.reader;

public class DataBindingTriggerClass {
}
