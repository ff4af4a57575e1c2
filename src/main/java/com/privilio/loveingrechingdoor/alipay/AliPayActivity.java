/*
 * 支付宝支付页面（调起支付宝 SDK 支付 KEY_OBJECT 的订单）。支付宝在这里不能用，它和微信支付的替身
 * PayActivity 一样按未支付回答：一打开就以 RESULT_CANCELED 结束，调用方当作没有付款；只有测试通过
 * PayActivity.answerPaidForTest() 才能让它回答已支付（RESULT_OK，不带 KEY_FLAG）。
 */
package com.privilio.loveingrechingdoor.alipay;

import net.sourceforge.simcpux.PayActivity;

public class AliPayActivity extends PayActivity {
}
