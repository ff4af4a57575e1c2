package com.privilio.loveingrechingdoor.intelligenthardware.ToothWeightAc.activity;

/**
 * 减脂记录（蓝牙体脂秤二代，类型 10）：同 ToothWeightRecordAc，记录详情进 ToothWeightDetailAcTwo
 */
public class ToothWeightRecordAcTwo extends ToothWeightRecordAc {

    @Override
    protected void initView() {
        type = "10";
        detailClass = ToothWeightDetailAcTwo.class;
        super.initView();
    }
}
