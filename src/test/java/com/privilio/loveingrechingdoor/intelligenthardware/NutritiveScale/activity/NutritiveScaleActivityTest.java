package com.privilio.loveingrechingdoor.intelligenthardware.NutritiveScale.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;

import cn.net.zalvotia.pabulumlibrary.entity.FoodData;
import cn.net.zalvotia.pabulumlibrary.pabulum.PabulumService;
import cn.net.zalvotia.pabulumlibrary.utils.PabulumBleConfig;
import cn.pelsanor.asm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class NutritiveScaleActivityTest {

    @Test
    public void scaleIsSearchedAndItsWeighingShown() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        // 营养秤服务未启动时绑定不会连上
        shadowOf(app).declareComponentUnbindable(new ComponentName(app, PabulumService.class));
        NutritiveScaleActivity activity = Robolectric.buildActivity(NutritiveScaleActivity.class,
                new Intent().putExtra("type", "26").putExtra("deviceid", "D1")).setup().get();
        assertEquals("搜索中...", ((TextView) activity.findViewById(R.id.tv_state)).getText().toString());

        FoodData food = new FoodData();
        food.setData("12.5");
        food.setUnit(PabulumBleConfig.UNIT_OZ);
        app.sendBroadcast(new Intent(PabulumService.ACTION_FOOD_DATA).putExtra(PabulumService.EXTRA_FOOD_DATA, food));
        ShadowLooper.idleMainLooper();

        assertEquals("12.5", ((TextView) activity.findViewById(R.id.tv_weight)).getText().toString());
        assertEquals("oz", ((TextView) activity.findViewById(R.id.tv_unit)).getText().toString());
    }
}
