/*
 * Callback that receives a screen brightness value as an int reply.
 */
package com.solmeza.multi.inter;

public interface IExFunctionCallBack {
    void setScreenBrightnessReply(int screenBrightness);


}
