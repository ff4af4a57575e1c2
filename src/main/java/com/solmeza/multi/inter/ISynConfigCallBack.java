/*
 * Single parameterless callback, with no payload, named for configuration sync.
 */
package com.solmeza.multi.inter;

public interface ISynConfigCallBack {

    void synConfig();
}
