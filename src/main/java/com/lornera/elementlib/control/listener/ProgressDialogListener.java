package com.lornera.elementlib.control.listener;

/**
 * @Class    : ProgressDialogListener
 * @Function : 进度条弹出、进度条关闭操作接口
 */
public interface ProgressDialogListener {
    /**
     * @Method   : show
     * @Return   : void
     * @Function : 弹出进度条
     */
    public void show(String paramString);

    /**
     * @Method   : dismiss
     * @Return   : void
     * @Function : 关闭进度条
     */
    public void dismiss();
}
