/*
 * Stand-in for JPush's internal logger cn.jpush.android.util.x. The first commit calls its log
 * methods without arguments (the messages were dropped), so there is nothing to write.
 */
package cn.jpush.android.util;

public final class x {

    public static void c() {
    }

    public static void d() {
    }

    public static void f() {
    }

    public static void j() {
    }
}
