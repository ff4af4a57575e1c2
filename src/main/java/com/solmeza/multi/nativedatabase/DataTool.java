/*
 * Declares the class DataTool, which has no fields or methods.
 */
package com.solmeza.multi.nativedatabase;

public class DataTool {
}
