/*
 * Stand-in for iFlytek's RecognizerDialog (com.iflytek.cloud.ui): the dialog that listens for speech.
 * The app only names the type.
 */
package com.iflytek.cloud.ui;

public class RecognizerDialog {
}
