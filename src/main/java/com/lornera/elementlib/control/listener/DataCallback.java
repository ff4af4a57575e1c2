package com.lornera.elementlib.control.listener;

/**
 * @Class    : DataCallback
 * @Function : 请求结果回调接口
 */
public interface DataCallback<T> {
    /**
     * @Method   : processData
     * @Return   : void
     * @Function : 内网-连接model和view的桥梁
     */
    public void processData(int statusCode, T paramObject, String paramString);
}
