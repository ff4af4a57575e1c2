package com.privilio.loveingrechingdoor.activity;

import static com.privilio.loveingrechingdoor.ViewTexts.click;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioGroup;

import cn.pelsanor.asm.R;

import com.privilio.loveingrechingdoor.JobTestSupport;
import com.privilio.loveingrechingdoor.base.IndexActivity;
import com.privilio.loveingrechingdoor.domain.BaseParserBean;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Mall job tests: goods opened from the launcher's 商城 tab, put in the cart, bought and paid as the user does. */
public abstract class MallTestSupport extends JobTestSupport {

    /** logs in with one address (张三, 北京市朝阳区1号) and opens the launcher's mall tab */
    protected IndexActivity buyer(String phone) {
        logIn(phone, "abc123");
        // The address is added so that buy() can wait for 张三 on the pay screen.
        post(R.string.host_url, "AddServiceAddress", BaseParserBean.class, "name", "张三", "phone", phone,
                "address", "北京市朝阳区", "house_number", "1号");
        // Tab 2 is the mall.
        return launcherTab(2);
    }

    /** the user opens the launcher's mall tab and taps text on it (a goods row, a category in its grid): the screen that opens */
    public static <T extends Activity> T fromMall(IndexActivity index, String text, Class<T> screen) throws Exception {
        ((RadioGroup) index.findViewById(R.id.index_tabs)).getChildAt(2).performClick();
        final View mall = index.findViewById(R.id.index_tab2);
        // The mall loads asynchronously, so the text may not be there yet.
        waitUntil(() -> viewWithText(mall, text) != null);
        click(mall, text);
        // This consumes the started intent, so a second call sees the next one.
        return Robolectric.buildActivity(screen, shadowOf(index).getNextStartedActivity()).setup().get();
    }

    /** the user taps the goods on the launcher's mall tab */
    public static MyIntegralProductDetailActivity openProduct(IndexActivity index, String title) throws Exception {
        final MyIntegralProductDetailActivity activity = fromMall(index, title, MyIntegralProductDetailActivity.class);
        // ll_bottom becomes visible only once the goods have loaded.
        waitUntil(() -> activity.findViewById(R.id.ll_bottom).getVisibility() == View.VISIBLE);
        return activity;
    }

    public static PopupWindow popup() {
        // This is the latest popup in the whole application, not one tied to an activity.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** the goods' page opened from the mall, 加入购物车, the spec tapped (null: the first) and 确定 */
    public static MyIntegralProductDetailActivity addToCart(IndexActivity index, String title, String spec) throws Exception {
        MyIntegralProductDetailActivity product = openProduct(index, title);
        product.findViewById(R.id.tv_cart_add).performClick();
        View popup = popup().getContentView();
        // With null, no spec is tapped and the popup's default stays.
        if (spec != null) {
            click(popup.findViewById(R.id.tagcontainerLayout2), spec);
        }
        popup.findViewById(R.id.tv_determine).performClick();
        // The popup closes once the cart add is accepted.
        waitUntil(() -> !popup().isShowing());
        return product;
    }

    /** the goods bought on its page (立即购买 or 立即兑换, then 确定): its pay screen, once it shows the address */
    public static <T extends Activity> T buy(final MyIntegralProductDetailActivity product, Class<T> payScreen) throws Exception {
        product.findViewById(R.id.tv_purchase).performClick();
        popup().getContentView().findViewById(R.id.tv_purchase_dialog).performClick();
        // The pay screen starts asynchronously after 确定.
        waitUntil(() -> shadowOf(product).peekNextStartedActivity() != null);
        final T pay = Robolectric.buildActivity(payScreen, shadowOf(product).getNextStartedActivity()).setup().get();
        // Pay screens load the address asynchronously. Waiting for 张三 means it has loaded.
        waitUntil(() -> shown(pay.findViewById(android.R.id.content)).contains("张三"));
        return pay;
    }

    /** the pay password asked in a dialog whose message starts with how it is paid (余额支付, 彩钻支付): typed and confirmed */
    public static AlertDialog payPassword(final String how, String password) throws Exception {
        // Matching the message prefix picks this payment's dialog, not an earlier one that is
        // still the latest.
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && String.valueOf(
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()).startsWith(how));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(password);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        return dialog;
    }

    /** a pay screen's balance chosen (余额支付), submitted and the pay password given */
    public static AlertDialog payFromBalance(Activity payScreen, String password) throws Exception {
        // Balance is chosen before submitting, so the password dialog is the 余额支付 one.
        payScreen.findViewById(R.id.yu_e_pay_checkbox).performClick();
        payScreen.findViewById(R.id.confir_pay).performClick();
        return payPassword("余额支付", password);
    }
}
