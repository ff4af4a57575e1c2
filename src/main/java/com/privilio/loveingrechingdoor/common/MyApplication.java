package com.privilio.loveingrechingdoor.common;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.privilio.loveingrechingdoor.domain.LoginParserBean;
import com.solmeza.multi.nativeprotocol.ProtocolUtils;
import com.tuya.smart.sdk.TuyaSdk;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

/**
 * 应用：启动时初始化图片加载、手环SDK（SPUtils.context）、涂鸦SDK，并恢复保存的登录（连同会话Cookie）；
 * 客服来了新消息时发 asm.broadcast.action（data 为 arrived），各标签页把客服图标换成有新消息
 */
public class MyApplication extends Application {
    private static MyApplication instance;

    /** 当前登录的账号，没登录时为 null */
    private LoginParserBean user;

    private DisplayImageOptions bigImageOptions;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        ProtocolUtils.getInstance().init(this);
        TuyaSdk.init(this);
        RongIM.setOnReceiveMessageListener(new RongIMClient.OnReceiveMessageListener() {
            @Override
            public boolean onReceived(Message message, int left) {
                sendBroadcast(new Intent("asm.broadcast.action").putExtra("data", "arrived"));
                return false;
            }
        });
        user = Utility.getLoginParserBean(this);
        if (user != null) {
            CommonNetUtil.setCookie(user.getCname() + "=" + user.getCvalue());
        }
    }

    public LoginParserBean getUser_2() {
        return user;
    }

    public void setUser(LoginParserBean user) {
        this.user = user;
    }

    /** 大图的显示方式：内存和磁盘都缓存 */
    public DisplayImageOptions getBigImageOptions() {
        if (bigImageOptions == null) {
            bigImageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
                    .bitmapConfig(Bitmap.Config.RGB_565).build();
        }
        return bigImageOptions;
    }

    public static void toastShort(String message) {
        Toast.makeText(instance, message, Toast.LENGTH_SHORT).show();
    }
}
