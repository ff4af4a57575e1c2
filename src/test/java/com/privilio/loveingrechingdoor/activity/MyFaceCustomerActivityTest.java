package com.privilio.loveingrechingdoor.activity;

import cn.pelsanor.asm.R;

import com.privilio.loveingrechingdoor.JobTestSupport;
import com.privilio.loveingrechingdoor.domain.BaseParserBean;
import com.privilio.loveingrechingdoor.domain.LoginParserBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyFaceCustomerActivityTest extends JobTestSupport {

    /** 我的客户：服务商认领的客户测过的肤质记录（谁、部位、水分） */
    @Test
    public void providerSeesTheSkinRecordsOfTheCustomersHeClaimed() throws Exception {
        final LoginParserBean customer = logIn("13900000005", "abc123");
        post(R.string.smart_url, "BindBtDeviceid", BaseParserBean.class, "type", "21", "deviceid", "SK0001");
        post(R.string.host_url, "CreateSkinDetectorRecord", BaseParserBean.class, "water", "35", "type", "0", "status", "0");
        logIn("13900000006", "abc123");
        post(R.string.host_url, "claimclick", BaseParserBean.class, "claim_accountid", customer.getUser().getAccountid());

        final MyFaceCustomerActivity customers = Robolectric.buildActivity(MyFaceCustomerActivity.class).setup().get();
        waitUntil(() -> CommonActivityFavouritesTest.texts(customers.findViewById(R.id.fl_content)).contains(
                customer.getUser().getNickname() + "|脸部|"));
        waitUntil(() -> CommonActivityFavouritesTest.texts(customers.findViewById(R.id.fl_content)).contains("35%"));
    }
}
