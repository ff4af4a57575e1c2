/*
 * Public-field holder for one int, is_start, which defaults to 0 when unset.
 */
package com.solmeza.multi.entity;

public class HIDInfoReply {

    public int is_start;

}
