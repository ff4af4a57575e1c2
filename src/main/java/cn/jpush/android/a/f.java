package cn.jpush.android.a;

import android.os.Handler;

/**
 * 采集的消息Handler，由创建采集器的一方交给d
 */
class f extends Handler {
}
