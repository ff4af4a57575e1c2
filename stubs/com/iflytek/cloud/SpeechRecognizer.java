/*
 * Stand-in for iFlytek's SpeechRecognizer (com.iflytek.cloud): speech to text through iFlytek's
 * cloud, which can't be reached here. Nothing is ever listening, so cancel() and destroy() have
 * nothing to stop.
 */
package com.iflytek.cloud;

public class SpeechRecognizer {

    public void cancel() {
    }

    public void destroy() {
    }
}
