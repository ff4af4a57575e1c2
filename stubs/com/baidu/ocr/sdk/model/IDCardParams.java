/*
 * Stand-in for Baidu OCR's IDCardParams (com.baidu.ocr.sdk.model): which ID-card photo to read, and
 * how; as nothing is read here (see OCR), only the side is kept, for OCR's error message. The side
 * names are the ones the app compares ("front", "back").
 */
package com.baidu.ocr.sdk.model;

import java.io.File;

public class IDCardParams {
    public static final String ID_CARD_SIDE_FRONT = "front";
    public static final String ID_CARD_SIDE_BACK = "back";

    private String idCardSide;

    public void setImageFile(File imageFile) {
    }

    public void setIdCardSide(String idCardSide) {
        this.idCardSide = idCardSide;
    }

    public void setDetectDirection(boolean detectDirection) {
    }

    public void setImageQuality(int imageQuality) {
    }

    public String getIdCardSide() {
        return idCardSide;
    }
}
