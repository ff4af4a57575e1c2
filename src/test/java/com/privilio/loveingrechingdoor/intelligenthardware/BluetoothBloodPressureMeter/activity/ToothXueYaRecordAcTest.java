package com.privilio.loveingrechingdoor.intelligenthardware.BluetoothBloodPressureMeter.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import cn.pelsanor.asm.R;

import com.privilio.loveingrechingdoor.domain.BaseParserBean;
import com.privilio.loveingrechingdoor.intelligenthardware.DeviceTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ToothXueYaRecordAcTest extends DeviceTestSupport {

    @Test
    public void recordsOfTheMeterOpenTheirDetail() throws Exception {
        bindDevice("8", "BP0008");
        post(R.string.smart_url, "CreateBtSphygRecord", BaseParserBean.class, "systolic_pressure", "118", "diastolic_pressure", "76", "heart_rate", "70");
        post(R.string.smart_url, "CreateBtSphygRecord", BaseParserBean.class, "systolic_pressure", "165", "diastolic_pressure", "102", "heart_rate", "95");

        ToothXueYaRecordAc records = Robolectric.buildActivity(ToothXueYaRecordAc.class).setup().get();
        ListView list = (ListView) records.findViewById(R.id.lv_record);
        waitUntil(() -> list.getAdapter().getCount() == 2);
        View latest = list.getAdapter().getView(0, null, list);
        assertEquals("165", text(latest, R.id.tv_high_presure));
        assertEquals("76", text(list.getAdapter().getView(1, null, list), R.id.tv_low_presure));
        list.performItemClick(latest, 0, 0);
        Intent toDetail = shadowOf(records).getNextStartedActivity();

        ToothXyyRecordDetailAc detail = Robolectric.buildActivity(ToothXyyRecordDetailAc.class, toDetail).setup().get();
        waitUntil(() -> text(detail, R.id.tv_sys_presure_value).length() > 0);
        assertEquals("165", text(detail, R.id.tv_sys_presure_value));
        assertEquals("102", text(detail, R.id.tv_dia_presure_value));
        assertEquals("请及时就医，遵医嘱用药", text(detail, R.id.tv_record_result3));
    }
}
