/*
 * Shared base for protocol tasks: converts a value to JSON text with GsonUtil, then to bytes, and
 * writes them through the Protocol singleton tagged with the event's index.
 */
package com.solmeza.multi.nativeprotocol;

import android.os.Handler;
import android.os.Looper;

import com.solmeza.multi.util.ByteDataConvertUtil;
import com.solmeza.multi.util.GsonUtil;

public class BaseRunnable
{
    protected Handler mHandler;

    public BaseRunnable()
    {
        // Bound to the main looper, so work subclasses post to this handler runs on the UI thread.
        mHandler = new Handler(Looper.getMainLooper());
    }

    protected int writeJsonData(Object value, ProtocolEvt protocolEvt)
    {
        //Gson convert
        String jsonValue = GsonUtil.toJson(value);
        byte[] jsonBytes = ByteDataConvertUtil.getJsonByte(jsonValue);
        return Protocol.getInstance().WriteJsonData(jsonBytes, protocolEvt.toIndex());
    }

    protected int writeJsonData(ProtocolEvt protocolEvt)
    {
        return writeJsonData("{}", protocolEvt);
    }

}
