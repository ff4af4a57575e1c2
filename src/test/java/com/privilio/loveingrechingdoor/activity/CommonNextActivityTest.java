package com.privilio.loveingrechingdoor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import cn.pelsanor.asm.R;

import com.privilio.loveingrechingdoor.JobTestSupport;
import com.privilio.loveingrechingdoor.activity.RealTimeHomeAc.AddressList;
import com.privilio.loveingrechingdoor.base.IndexActivity;
import com.privilio.loveingrechingdoor.common.Utility;
import com.privilio.loveingrechingdoor.domain.LoginParserBean;
import com.privilio.loveingrechingdoor.domain.PersonInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** 注册（KEY_FROM 31）、找回密码（30）、改密码与退出登录（49 → 50/51）、换肤（52） */
@RunWith(RobolectricTestRunner.class)
public class CommonNextActivityTest extends JobTestSupport {
    private static final String PHONE = "13800000003";

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /**
     * Only the latest toast is compared, so an older toast with the same text already satisfies
     * it.
     */
    private static void waitForToast(String text) throws Exception {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** 登录页点 id 打开的下一步页面 */
    private static CommonNextActivity openFromLogIn(CommonActivity login, int id) {
        click(login, id);
        // peek, not get, leaves the intent for backToLogIn to take with
        // getNextStartedActivityForResult.
        return Robolectric.buildActivity(CommonNextActivity.class, shadowOf(login).peekNextStartedActivityForResult().intent)
                .setup().get();
    }

    /** 下一步页面带着 phone/pwd 回到登录页，登录页用它们登录 */
    private static void backToLogIn(CommonActivity login, CommonNextActivity next) throws Exception {
        click(next, R.id.to_login);
        ShadowActivity.IntentForResult started = shadowOf(login).getNextStartedActivityForResult();
        // The next page's result carries phone and pwd. The login screen logs in with them and
        // finishes.
        shadowOf(login).receiveResult(started.intent, shadowOf(next).getResultCode(), shadowOf(next).getResultIntent());
        waitUntil(login::isFinishing);
    }

    /** 注册、找回密码的后两步：填短信验证码，再填两次密码 */
    private void codeThenPassword(CommonNextActivity page, String password) throws Exception {
        // The code typed is the last one the backend sent to PHONE.
        type(page, R.id.check_num_ed, backend.accounts.lastCode(PHONE));
        click(page, R.id.tv_next);
        // The password step shows only once the code is accepted.
        waitUntil(() -> page.findViewById(R.id.regist_pwd).getVisibility() == View.VISIBLE);
        type(page, R.id.setpwd_ed, password);
        type(page, R.id.setpwd_ed2, password);
        click(page, R.id.tv_next);
        // ll_login shows once the password is set, and to_login is there.
        waitUntil(() -> page.findViewById(R.id.ll_login).getVisibility() == View.VISIBLE);
    }

    @Test
    public void registeringFromTheLogInScreenLogsTheNewUserIn() throws Exception {
        CommonActivity login = Robolectric.buildActivity(CommonActivity.class, mineEntry(0)).setup().get();
        CommonNextActivity register = openFromLogIn(login, R.id.regist_tv);
        assertEquals(31, register.getIntent().getIntExtra("KEY_FROM", -1));
        assertEquals(View.GONE, register.findViewById(R.id.regist_pwd).getVisibility());
        assertEquals(View.GONE, register.findViewById(R.id.ll_login).getVisibility());

        // Ten digits are refused locally and at once, so the toast is asserted with no wait.
        type(register, R.id.phone_ed, "1380000000");
        click(register, R.id.check_num);
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        type(register, R.id.phone_ed, PHONE);
        click(register, R.id.check_num);
        waitForToast("验证码已发送");
        // This picks a code that is sure to differ from the one sent.
        type(register, R.id.check_num_ed, "000000".equals(backend.accounts.lastCode(PHONE)) ? "111111" : "000000");
        click(register, R.id.tv_next);
        waitForToast("验证码错误");
        // A wrong code keeps the user on the phone step.
        assertEquals(View.VISIBLE, register.findViewById(R.id.regist_phone).getVisibility());

        codeThenPassword(register, "secret1");
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());

        backToLogIn(login, register);
        assertEquals(backend.userByPhone(PHONE).accountid, Utility.getLoginParserBean(login).getUser().getAccountid());
    }

    /** 183 开头的手机号也能收到注册验证码，注册走到设密码一步 */
    @Test
    public void aNumberStartingWith183GetsARegistrationCode() throws Exception {
        String phone = "18300000003";
        CommonActivity login = Robolectric.buildActivity(CommonActivity.class, mineEntry(0)).setup().get();
        CommonNextActivity register = openFromLogIn(login, R.id.regist_tv);
        type(register, R.id.phone_ed, phone);
        click(register, R.id.check_num);
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        type(register, R.id.check_num_ed, backend.accounts.lastCode(phone));
        click(register, R.id.tv_next);
        waitUntil(() -> register.findViewById(R.id.regist_pwd).getVisibility() == View.VISIBLE);
    }

    /** 未勾选用户协议点下一步被拦下；勾选后再点下一步，仍先核对短信验证码，再设密码注册 */
    @Test
    public void nextWithTheAgreementUncheckedStillChecksTheCodeAfterItIsTicked() throws Exception {
        CommonActivity login = Robolectric.buildActivity(CommonActivity.class, mineEntry(0)).setup().get();
        CommonNextActivity register = openFromLogIn(login, R.id.regist_tv);
        type(register, R.id.phone_ed, PHONE);
        click(register, R.id.check_num);
        waitForToast("验证码已发送");
        type(register, R.id.check_num_ed, backend.accounts.lastCode(PHONE));
        // The agreement starts ticked, so this click unticks it.
        click(register, R.id.img_agreement);
        click(register, R.id.tv_next);
        String agreement = register.getString(R.string.agreement);
        assertEquals(agreement, ShadowToast.getTextOfLatestToast());
        click(register, R.id.img_agreement);
        click(register, R.id.tv_next);
        View passwordStep = register.findViewById(R.id.regist_pwd);
        // This waits for either a new toast or the password step. The asserts then need both: no
        // new toast, and the step shown.
        waitUntil(() -> !agreement.equals(ShadowToast.getTextOfLatestToast()) || passwordStep.getVisibility() == View.VISIBLE);
        assertEquals(agreement, ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, passwordStep.getVisibility());
        type(register, R.id.setpwd_ed, "secret1");
        type(register, R.id.setpwd_ed2, "secret1");
        click(register, R.id.tv_next);
        waitForToast("注册成功");
    }

    @Test
    public void aForgottenPasswordIsResetAndTheLogInScreenLogsInWithTheNewOne() throws Exception {
        register(PHONE, "secret1");
        CommonActivity login = Robolectric.buildActivity(CommonActivity.class, mineEntry(0)).setup().get();
        CommonNextActivity forgot = openFromLogIn(login, R.id.forget_psw_tv);
        assertEquals(30, forgot.getIntent().getIntExtra("KEY_FROM", -1));

        type(forgot, R.id.phone_ed, PHONE);
        click(forgot, R.id.check_num);
        waitForToast("验证码已发送");
        codeThenPassword(forgot, "newpass1");

        backToLogIn(login, forgot);
        assertEquals(backend.userByPhone(PHONE).accountid, Utility.getLoginParserBean(login).getUser().getAccountid());
        // After the reset the old password is refused with code "-1".
        assertEquals("-1", post(R.string.host_url, "login", LoginParserBean.class, "phone", PHONE, "password", "secret1").getCode());
    }

    /** 登录后从“我的”打开的账户设置页（KEY_FROM 16，带 center 的个人信息） */
    private CommonActivity loggedInAccountScreen() {
        logIn(PHONE, "secret1");
        return Robolectric.buildActivity(CommonActivity.class, mineEntry(14)).setup().get();
    }

    /** 我的账户里点 entry 打开改密码页，填写并提交 */
    private static CommonSecondNextActivity changePassword(CommonNextActivity menu, int entry, String now, String next,
                                                           String again) {
        click(menu, entry);
        // next builds the screen the menu just started.
        CommonSecondNextActivity change = next(menu, CommonSecondNextActivity.class);
        type(change, R.id.current_psw, now);
        type(change, R.id.new_psw, next);
        type(change, R.id.new_psw_ag, again);
        click(change, R.id.change_btn);
        return change;
    }

    /** 账户设置 → 我的账户（49）→ 修改登录密码（50）/ 支付密码（51） */
    @Test
    public void passwordsAreChangedFromTheAccountMenuAndAWrongCurrentOneIsRefused() throws Exception {
        CommonActivity account = loggedInAccountScreen();
        click(account, R.id.myaccount_lay);
        CommonNextActivity menu = next(account, CommonNextActivity.class);

        // The two new passwords differ, so the change is refused locally before any request.
        CommonSecondNextActivity change = changePassword(menu, R.id.update_account_psw, "secret1", "newpass1", "newpass2");
        assertEquals("两次输入的新密码不一样", ShadowToast.getTextOfLatestToast());
        type(change, R.id.new_psw_ag, "newpass1");
        click(change, R.id.change_btn);
        waitUntil(change::isFinishing);
        assertEquals("登录密码已修改", ShadowToast.getTextOfLatestToast());
        // Login code "0" with the new password shows the change was saved on the server.
        assertEquals("0", post(R.string.host_url, "login", LoginParserBean.class, "phone", PHONE, "password", "newpass1").getCode());

        // The pay password has its own current value, and secret1 is refused for it.
        CommonSecondNextActivity pay = changePassword(menu, R.id.update_exchange_psw, "secret1", "pay123", "pay123");
        waitForToast("原密码错误");
        // A refused change keeps the screen open.
        assertFalse(pay.isFinishing());
    }

    /** 账户设置 → 我的账户 → 退出登录：App 不再有登录的用户，“我的”头部换回登录 */
    @Test
    public void loggingOutFromMyAccountLogsTheAppOut() throws Exception {
        CommonActivity account = loggedInAccountScreen();
        click(account, R.id.myaccount_lay);
        CommonNextActivity menu = next(account, CommonNextActivity.class);
        click(menu, R.id.login_out);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil(menu::isFinishing);
        // After logout the menu opens a CommonActivity that shows the to-login text.
        CommonActivity loggedOut = next(menu, CommonActivity.class);
        assertTrue(shows(loggedOut.findViewById(android.R.id.content), loggedOut.getString(R.string.to_login_text)));

        IndexActivity launcher = backToLauncher();
        assertEquals(launcher.getString(R.string.index_mine_login), text(launcher, R.id.index_mine_user));
        assertEquals("-1", post(R.string.host_url, "center", PersonInfo.class).getCode());
    }

    /** 更换皮肤只有标题；收货地址打开与“我的”里相同的地址簿 */
    @Test
    public void skinAndTheAddressBookOpenFromTheAccountScreen() throws Exception {
        CommonActivity account = loggedInAccountScreen();
        click(account, R.id.change_skin_lay);
        CommonNextActivity skin = next(account, CommonNextActivity.class);
        assertEquals("更换皮肤", text(skin, R.id.toolbar_title));

        click(account, R.id.address_lay);
        Intent address = shadowOf(account).getNextStartedActivity();
        assertEquals(AddressList.class.getName(), address.getComponent().getClassName());
        // The address book opened from here carries comefrom "0".
        assertEquals("0", address.getStringExtra("comefrom"));
    }
}
