/*
 * Three parameterless notifications reporting bind authorization, bind success and bind failure.
 */
package com.solmeza.multi.inter;

public interface IBindCodeCallBack {

    void bindAuth();

    void bindSuccess();

    void bindFail();

}
