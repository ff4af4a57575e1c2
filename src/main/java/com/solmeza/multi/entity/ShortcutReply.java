package com.solmeza.multi.entity;

/**
 * 设置快捷方式的返回
 */
public class ShortcutReply {
    public int ret_code;
}
