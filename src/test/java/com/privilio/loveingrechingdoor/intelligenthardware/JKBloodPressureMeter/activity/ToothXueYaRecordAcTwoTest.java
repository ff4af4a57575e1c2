package com.privilio.loveingrechingdoor.intelligenthardware.JKBloodPressureMeter.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import cn.pelsanor.asm.R;

import com.privilio.loveingrechingdoor.activity.RealTimeHomeAc.ToothXyyRecordDetailAcTwo;
import com.privilio.loveingrechingdoor.domain.BaseParserBean;
import com.privilio.loveingrechingdoor.intelligenthardware.DeviceTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ToothXueYaRecordAcTwoTest extends DeviceTestSupport {

    @Test
    public void recordsOfTheirOwnMeterTypeOpenTheirDetail() throws Exception {
        bindDevice("13", "JK0013");
        post(R.string.smart_url, "BindBtDeviceid", BaseParserBean.class, "type", "14", "deviceid", "JK0014");
        post(R.string.smart_url, "CreateBtSphygRecord", BaseParserBean.class, "type", "13", "systolic_pressure", "150",
                "diastolic_pressure", "95", "heart_rate", "80");
        post(R.string.smart_url, "CreateBtSphygRecord", BaseParserBean.class, "type", "14", "systolic_pressure", "112",
                "diastolic_pressure", "72", "heart_rate", "66");

        ToothXueYaRecordAcTwo records = Robolectric.buildActivity(ToothXueYaRecordAcTwo.class,
                new Intent().putExtra("type", "14")).setup().get();
        ListView list = (ListView) records.findViewById(R.id.lv_record);
        waitUntil(() -> list.getAdapter().getCount() == 1);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("112", text(row, R.id.tv_high_presure));
        list.performItemClick(row, 0, 0);
        Intent toDetail = shadowOf(records).getNextStartedActivity();
        assertEquals("14", toDetail.getStringExtra("type"));

        ToothXyyRecordDetailAcTwo detail = Robolectric.buildActivity(ToothXyyRecordDetailAcTwo.class, toDetail).setup().get();
        waitUntil(() -> text(detail, R.id.tv_sys_presure_value).length() > 0);
        assertEquals("112", text(detail, R.id.tv_sys_presure_value));
        assertEquals("66", text(detail, R.id.tv_heart_rate_value));
        assertEquals("血压正常，继续保持", text(detail, R.id.tv_record_result3));
    }
}
