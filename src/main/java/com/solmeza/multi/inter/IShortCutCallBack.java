/*
 * Callback that hands a ShortcutReply to its implementer.
 */
package com.solmeza.multi.inter;

import com.solmeza.multi.entity.ShortcutReply;

public interface IShortCutCallBack {

    void shortCutCallBack(ShortcutReply shortcutReply);

}
