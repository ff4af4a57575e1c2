package com.privilio.loveingrechingdoor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.pelsanor.asm.R;
import cn.pelsanor.backend.Backend;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lornera.elementlib.common.ElementNetUtil;
import com.privilio.loveingrechingdoor.Album;
import com.privilio.loveingrechingdoor.JobTestSupport;
import com.privilio.loveingrechingdoor.base.IndexActivity;
import com.privilio.loveingrechingdoor.common.MyApplication;
import com.privilio.loveingrechingdoor.common.Utility;
import com.privilio.loveingrechingdoor.domain.LoginParserBean;
import com.privilio.loveingrechingdoor.domain.PersonInfo;
import com.privilio.loveingrechingdoor.domain.SystemMsgBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URI;
import java.util.Collections;

/** 登录（KEY_FROM 0）、账户设置（16）、系统消息（20），都从首页“我的”打开 */
@RunWith(RobolectricTestRunner.class)
public class CommonActivityTest extends JobTestSupport {
    private static final String PHONE = "13800000001";

    /** 首页“我的”里没登录时点入口：打开登录页 */
    private CommonActivity openLogin() {
        return Robolectric.buildActivity(CommonActivity.class, mineEntry(0)).setup().get();
    }

    /** 登录后首页“我的” → 系统消息 */
    private CommonActivity openInbox() {
        return Robolectric.buildActivity(CommonActivity.class, mineEntry(16)).setup().get();
    }

    /** 列表里的条目（不算下拉刷新的头和尾） */
    private static int rows(ListView list) {
        // Example: 3 messages with one header and one footer give getCount() 5 and rows 3.
        return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** 登录后首页的标签页重新加载：商城里是这个用户 */
    @Test
    public void logInWithPasswordKeepsTheUserAndTheSessionCookieAndReloadsTheLauncher() throws Exception {
        register(PHONE, "secret1");
        final CommonActivity login = openLogin();
        type(login, R.id.user_name_ed, PHONE);
        type(login, R.id.user_psw_ed, "secret1");
        login.findViewById(R.id.login_btn).performClick();
        // A successful login finishes the screen, and nothing else signals success.
        waitUntil(login::isFinishing);

        LoginParserBean user = Utility.getLoginParserBean(login);
        assertEquals(backend.userByPhone(PHONE).accountid, user.getUser().getAccountid());
        assertEquals(user.getUser().getAccountid(), MyApplication.getInstance().getUser_2().getUser().getAccountid());
        assertEquals(PHONE, post(R.string.host_url, "center", PersonInfo.class).getData().getPhone());
        // The session must also reach the smart_url host. Its cookie has to carry ASMSESSID equal
        // to the stored cvalue.
        assertTrue(ElementNetUtil.getCookieHandler().get(URI.create(login.getString(R.string.smart_url) + "IsSign"),
                Collections.emptyMap()).get("Cookie").contains("ASMSESSID=" + user.getCvalue()));

        IndexActivity launcher = backToLauncher();
        ((RadioGroup) launcher.findViewById(R.id.index_tabs)).getChildAt(2).performClick();
        // The launcher's mall tab shows the user's nickname only after it reloads once the login
        // is done.
        waitUntil(() -> shown(launcher.findViewById(R.id.index_tab2)).contains(user.getUser().getNickname()));
    }

    @Test
    public void aRefusedLogInShowsTheServersMessageTheAgreementOpensAndAnSmsCodeLogsIn() throws Exception {
        register(PHONE, "secret1");
        CommonActivity login = openLogin();
        type(login, R.id.user_name_ed, PHONE);
        type(login, R.id.user_psw_ed, "wrong");
        login.findViewById(R.id.login_btn).performClick();
        waitUntil(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused login stores no user.
        assertNull(Utility.getLoginParserBean(login));

        login.findViewById(R.id.login_switchover).performClick();
        assertFalse(login.findViewById(R.id.user_psw_ed).isShown()); // 验证码登录不再要密码，要同意协议
        login.findViewById(R.id.tv_agreement).performClick();
        // peek leaves the intent in place, so the following get can read it.
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertTrue(shadowOf(login).getNextStartedActivity().getStringExtra("url").endsWith("/defaults/agreement.html"));
        login.findViewById(R.id.btn_identifying_code).performClick();
        // Both the code stored by the backend and the toast are needed before the code can be
        // typed.
        waitUntil(() -> backend.accounts.lastCode(PHONE) != null && "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        type(login, R.id.identifying_code, backend.accounts.lastCode(PHONE));
        login.findViewById(R.id.login_btn).performClick();
        waitUntil(login::isFinishing);
        assertEquals(backend.userByPhone(PHONE).accountid, Utility.getLoginParserBean(login).getUser().getAccountid());
    }

    /** 账户设置：资料来自 center（PersonInfo），改性别、改一次昵称，退出登录后回到登录页 */
    @Test
    public void accountScreenChangesGenderAndNicknameOnceAndLogsOut() throws Exception {
        logIn(PHONE, "secret1");
        // mineEntry(14) is the account entry. It leads to KEY_FROM 16, not 14.
        Intent opened = mineEntry(14); // 我的 → 账户设置，带着 center 的个人信息
        assertEquals(16, opened.getIntExtra("KEY_FROM", -1));
        CommonActivity account = Robolectric.buildActivity(CommonActivity.class, opened).setup().get();
        assertEquals(PHONE, text(account, R.id.phone_tv));
        // A newly registered user shows as 男 before any change.
        assertEquals("男", text(account, R.id.gender_tv));

        account.findViewById(R.id.gender_lay).performClick();
        // The negative button picks 女, which the server stores as gender "0".
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        waitUntil(() -> "女".equals(text(account, R.id.gender_tv)));

        account.findViewById(R.id.nickname_lay).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("小红");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil(() -> "小红".equals(text(account, R.id.nickname_tv)));
        PersonInfo.PersonUserInfo saved = post(R.string.host_url, "center", PersonInfo.class).getData();
        assertEquals("0", saved.getGender());
        assertEquals("小红", saved.getNickname());

        account.findViewById(R.id.login_out).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil(account::isFinishing);
        assertNull(Utility.getLoginParserBean(account));
        // After logout the screen opens login, which is KEY_FROM 0.
        assertEquals(0, shadowOf(account).getNextStartedActivity().getIntExtra("KEY_FROM", -1));
        // With the session gone, center answers with code "-1".
        assertEquals("-1", post(R.string.host_url, "center", PersonInfo.class).getCode());
    }

    /** 系统消息：新的在前；单条设为已读、删除；右上角全部已读，再全部删除 */
    @Test
    public void systemMessagesAreReadAndDeletedOneByOneAndAllAtOnce() throws Exception {
        logIn(PHONE, "secret1");
        Backend.User me = backend.userByPhone(PHONE);
        backend.messages.send(me, "您的订单已发货");
        backend.messages.send(me, "您的订单已签收");
        CommonActivity inbox = openInbox();
        ListView list = ((PullToRefreshListView) inbox.findViewById(R.id.pull_refresh_list)).getRefreshableView();
        // Two messages were sent but three rows are expected, so one message already exists for a
        // fresh user.
        waitUntil(() -> rows(list) == 3);
        // Positions on the wrapped adapter skip the pull-to-refresh header, so 0 is the first
        // message.
        ListAdapter messages = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        View first = messages.getView(0, null, list);
        // Newest first: the last message sent is at position 0.
        assertEquals("您的订单已签收", text(first, R.id.content));

        first.findViewById(R.id.conversationlist_unread).performClick();
        // Unread goes from 3 to 2 once one message is marked read.
        waitUntil(() -> backend.messages.unread(me) == 2);
        waitUntil(() -> "设为未读".equals(((Button) messages.getView(0, null, list)
                .findViewById(R.id.conversationlist_unread)).getText().toString()));
        messages.getView(1, null, list).findViewById(R.id.conversationlist_delete).performClick();
        waitUntil(() -> rows(list) == 2);
        // One of the three messages was deleted, so two remain on the server.
        assertEquals(2, post(R.string.host_url, "GetSystemMessages", SystemMsgBean.class).getData().size());

        TextView right = (TextView) inbox.findViewById(R.id.tv_right);
        // The top-right action depends on state: 全部已读 while any are unread, 全部删除 after that.
        assertEquals("全部已读", right.getText().toString());
        right.performClick();
        // 全部已读后列表重新加载
        waitUntil(() -> ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter() != messages && rows(list) == 2);
        assertEquals(0, backend.messages.unread(me));
        assertEquals("全部删除", right.getText().toString());
        right.performClick();
        // After 全部删除 the reload finds nothing and shows the end-of-data toast.
        waitUntil(() -> "亲，数据已经全部加载完成".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, rows(list));
        assertEquals(0, post(R.string.host_url, "GetSystemMessages", SystemMsgBean.class).getData().size());
    }

    /** 划到最后一条时加载下一页，最后一页之后提示到底 */
    @Test
    public void systemMessagesLoadTheNextPageAtTheLastItemUntilTheEnd() throws Exception {
        logIn(PHONE, "secret1");
        // These 11 messages and the one already there make 12. With 10 on the first page, the
        // second page adds 2.
        for (int i = 0; i < 11; i++) {
            backend.messages.send(backend.userByPhone(PHONE), "消息" + i);
        }
        ListView list = ((PullToRefreshListView) openInbox().findViewById(R.id.pull_refresh_list)).getRefreshableView();
        waitUntil(() -> rows(list) == 10);
        dragUp(list);
        waitUntil(() -> rows(list) == 12);
        dragUp(list);
        // A third load after the last page only shows this toast.
        assertEquals("已经到底了", ShadowToast.getTextOfLatestToast());
    }

    /** 点头像：选图的对话框里从相册选一张，上传成新头像 */
    @Test
    public void aPickedPictureBecomesTheAvatar() throws Exception {
        logIn(PHONE, "secret1");
        // 首页“我的”的头部打开账户设置
        CommonActivity account = Robolectric.buildActivity(CommonActivity.class, mineEntry(-1)).setup().get();
        account.findViewById(R.id.head_img).performClick();
        // Tapping the avatar starts the picture dialog for a result, and that result goes back to
        // this screen.
        ShadowActivity.IntentForResult pick = shadowOf(account).getNextStartedActivityForResult();
        DialogActivity dialog = Robolectric.buildActivity(DialogActivity.class, pick.intent).setup().get();
        dialog.findViewById(R.id.btn_album).performClick();
        // Album.answer supplies the gallery pick to the dialog, which then finishes with a result.
        Album.answer(dialog);
        assertTrue(dialog.isFinishing());
        // The dialog's result code and intent are handed back to the account screen, which uploads
        // the picture.
        shadowOf(account).receiveResult(pick.intent, shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());
        waitUntil(() -> "头像已更新".equals(ShadowToast.getTextOfLatestToast()));
        String avatar = post(R.string.host_url, "center", PersonInfo.class).getData().getAvatar();
        assertTrue(avatar.startsWith("avatar/"));
    }
}
