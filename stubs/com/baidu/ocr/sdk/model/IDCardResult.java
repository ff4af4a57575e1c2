/*
 * Stand-in for Baidu OCR's IDCardResult (com.baidu.ocr.sdk.model): what the OCR service reads off an
 * ID card. No OCR service can be reached here, so nothing is ever read.
 */
package com.baidu.ocr.sdk.model;

public class IDCardResult {
}
