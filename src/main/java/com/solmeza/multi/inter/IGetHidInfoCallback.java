/*
 * Callback that hands a HIDInfoReply object to its implementer.
 */
package com.solmeza.multi.inter;

import com.solmeza.multi.entity.HIDInfoReply;

public interface IGetHidInfoCallback {
    void getHidInfo(HIDInfoReply hIDInfoReply);
}
