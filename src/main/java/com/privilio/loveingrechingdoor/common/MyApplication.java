package com.privilio.loveingrechingdoor.common;

import android.app.Application;
import android.graphics.Bitmap;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.privilio.loveingrechingdoor.domain.LoginParserBean;
import com.solmeza.multi.nativeprotocol.ProtocolUtils;
import com.tuya.smart.sdk.TuyaSdk;

/**
 * 应用：启动时初始化图片加载、手环SDK（SPUtils.context）、涂鸦SDK，并恢复保存的登录（连同会话Cookie）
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
