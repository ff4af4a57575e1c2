/*
 * Stand-in for RongCloud IM's Message (io.rong.imlib.model): a message the chat server delivers.
 */
package io.rong.imlib.model;

public class Message {
}
