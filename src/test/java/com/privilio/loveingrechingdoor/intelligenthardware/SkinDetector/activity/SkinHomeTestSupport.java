package com.privilio.loveingrechingdoor.intelligenthardware.SkinDetector.activity;

import cn.pelsanor.asm.R;

import com.privilio.loveingrechingdoor.intelligenthardware.DeviceTestSupport;

/** 肤质检测仪的测试：绑定后从我的智能打开它的首页，检测仪连上，用户选部位测量，首页上传 */
abstract class SkinHomeTestSupport extends DeviceTestSupport {
    protected SkinDetectorDevice detector;

    protected NewMyFaceHomeActivity openHome() throws Exception {
        bindDevice("21", "SK1");
        // The detector is created before the home screen opens, because its constructor registers
        // the service the screen binds.
        detector = new SkinDetectorDevice();
        NewMyFaceHomeActivity home = openDevice("肤质检测仪", NewMyFaceHomeActivity.class);
        // The test waits for the profile name to show before the detector is connected.
        waitUntil(() -> "用户0005".equals(text(home, R.id.tv_name)));
        detector.connect();
        return home;
    }

    /** 用户点部位（ll_face、ll_hand、ll_eye），检测仪测得 value（水分 ×1000），等首页上传它 */
    protected void measure(NewMyFaceHomeActivity home, int part, int value) throws Exception {
        // Counting first lets the wait notice a new upload even when earlier records already
        // exist.
        int before = backend.devices.records(user, "21").size();
        home.findViewById(part).performClick();
        detector.measure(value);
        waitUntil(() -> backend.devices.records(user, "21").size() > before);
    }
}
