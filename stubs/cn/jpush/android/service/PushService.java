/*
 * Stand-in for JPush's push service cn.jpush.android.service.PushService (the connection to
 * JPush's servers can't be had here): only the flag that the location report collector
 * cn.jpush.android.a.d sets while it collects.
 */
package cn.jpush.android.service;

public class PushService {
    public static boolean z;
}
