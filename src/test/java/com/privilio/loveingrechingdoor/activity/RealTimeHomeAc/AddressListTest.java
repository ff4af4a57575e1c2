package com.privilio.loveingrechingdoor.activity.RealTimeHomeAc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import cn.pelsanor.asm.R;

import com.privilio.loveingrechingdoor.activity.MallTestSupport;
import com.privilio.loveingrechingdoor.activity.MyIntegralProductPayActivity;
import com.privilio.loveingrechingdoor.domain.BaseParserBean;
import com.privilio.loveingrechingdoor.domain.ServiceAddressBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** 收货地址：我的 → 收货地址里添加、编辑、设默认、删除；支付页打开它选一个地址 */
@RunWith(RobolectricTestRunner.class)
public class AddressListTest extends MallTestSupport {
    private static final String PHONE = "13800000004";

    /**
     * Builds a fresh row view from the adapter, so it reflects the list's current data.
     */
    private static View row(AddressList list, int position) {
        ListView lv = (ListView) list.findViewById(R.id.lv_activity);
        return lv.getAdapter().getView(position, null, lv);
    }

    private static int rows(AddressList list) {
        return ((ListView) list.findViewById(R.id.lv_activity)).getAdapter().getCount();
    }

    /**
     * Reads the addresses from the server, not from the screen.
     */
    private List<ServiceAddressBean.ServiceAddressItemBean> saved() {
        return post(R.string.host_url, "MyServiceAddressList", ServiceAddressBean.class).getList();
    }

    /** 在添加/编辑页填写并保存 */
    private static void fill(AddAddress form, String name, String phone, String[] region, String house) throws Exception {
        type(form, R.id.et_name, name);
        type(form, R.id.et_phone, phone);
        if (region != null) {
            form.findViewById(R.id.tv_selsect).performClick();
            AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
            ViewGroup fields = (ViewGroup) shadowOf(picker).getView();
            // The picker has one EditText per level, filled in order: province, city, district.
            for (int i = 0; i < region.length; i++) {
                ((EditText) fields.getChildAt(i)).setText(region[i]);
            }
            picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            // Running the main looper applies the chosen region before the house number is typed
            // and saved.
            shadowOf(Looper.getMainLooper()).idle();
        }
        type(form, R.id.et_address, house);
        form.findViewById(R.id.btn_sure).performClick();
    }

    /** 列表的“添加”打开的表单填好保存；列表回到前台时重新加载 */
    private static void add(ActivityController<AddressList> list, String name, String phone, String[] region, String house)
            throws Exception {
        list.get().findViewById(R.id.ll_address).performClick();
        Intent add = shadowOf(list.get()).getNextStartedActivity();
        assertEquals("add", add.getStringExtra("pageType"));
        AddAddress form = Robolectric.buildActivity(AddAddress.class, add).setup().get();
        fill(form, name, phone, region, house);
        waitUntil(form::isFinishing);
        // The list reloads when it returns to the foreground, so pause and resume bring in the new
        // address.
        list.pause().resume();
    }

    @Test
    public void addressesAreAddedEditedMadeDefaultAndDeletedFromMine() throws Exception {
        logIn(PHONE, "abc123");
        ActivityController<AddressList> controller = Robolectric.buildActivity(AddressList.class, mineEntry(10)).setup();
        AddressList list = controller.get();
        list.findViewById(R.id.ll_address).performClick();
        AddAddress form = Robolectric.buildActivity(AddAddress.class, shadowOf(list).getNextStartedActivity()).setup().get();
        fill(form, "张三", "1380000", new String[] {"广东省", "深圳市", "南山区"}, "科技园1栋");
        // A seven-digit phone is rejected and the form stays open with its region filled.
        assertEquals("电话号码不正确", ShadowToast.getTextOfLatestToast());
        // The refill leaves out the region, so the one picked in the rejected attempt is kept.
        fill(form, "张三", PHONE, null, "科技园1栋");
        waitUntil(form::isFinishing);
        controller.pause().resume();
        waitUntil(() -> rows(list) == 1);
        View first = row(list, 0);
        assertEquals("张三", text(first, R.id.tv_name));
        // The shown address is the region followed by the house number.
        assertEquals("广东省深圳市南山区科技园1栋", text(first, R.id.tv_address));
        // The first address becomes the default.
        assertEquals("默认地址", text(first, R.id.rd_agree));

        add(controller, "李四", "13900000000", new String[] {"北京市", "北京市", "海淀区"}, "中关村2号");
        waitUntil(() -> rows(list) == 2);
        row(list, 1).findViewById(R.id.rd_agree).performClick();
        // Making row 1 the default moves the label; the wait covers the list reload.
        waitUntil(() -> rows(list) == 2 && "设为默认".equals(text(row(list, 0), R.id.rd_agree)) && "默认地址".equals(text(row(list, 1), R.id.rd_agree)));

        // Row 0 is still 张三's address, as the check on the edit form shows.
        row(list, 0).findViewById(R.id.tv_edit).performClick();
        AddAddress edit = Robolectric.buildActivity(AddAddress.class, shadowOf(list).getNextStartedActivity()).setup().get();
        assertEquals("张三", ((EditText) edit.findViewById(R.id.et_name)).getText().toString());
        fill(edit, "张三丰", PHONE, null, "科技园3栋");
        waitUntil(edit::isFinishing);
        // Editing changes the address in place, so there are still two.
        assertEquals(2, saved().size());
        assertEquals("科技园3栋", saved().get(0).getHouse_number());

        row(list, 0).findViewById(R.id.tv_delete).performClick();
        waitUntil(() -> rows(list) == 1);
        // After row 0 is deleted, only 李四's address is left.
        assertEquals("李四", saved().get(0).getName());
    }

    @Test
    public void anAddressAddedFromAnOrdersPayScreenIsPickedForIt() throws Exception {
        // buyer sets up an address, so the list opened from the pay screen already has one row.
        MyIntegralProductPayActivity pay = buy(openProduct(buyer(PHONE), "蓝牙电子血压计"), MyIntegralProductPayActivity.class);
        pay.findViewById(R.id.rl_address).performClick();
        Intent toList = shadowOf(pay).getNextStartedActivity();
        ActivityController<AddressList> controller = Robolectric.buildActivity(AddressList.class, toList).setup();
        AddressList list = controller.get();
        add(controller, "李四", "13900000000", new String[] {"北京市", "北京市", "海淀区"}, "中关村2号");
        // Two rows: the buyer's address and the one just added.
        waitUntil(() -> rows(list) == 2);

        ((ListView) list.findViewById(R.id.lv_activity)).performItemClick(null, 1, 1);
        // Tapping a row in a list opened from the pay screen picks it and closes the list.
        assertTrue(list.isFinishing());
        // The list was built separately, so its result is passed back to the pay screen by hand.
        shadowOf(pay).receiveResult(toList, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        assertTrue(shown(pay.findViewById(android.R.id.content)).toString(), shown(pay.findViewById(android.R.id.content))
                .containsAll(Arrays.asList("李四", "13900000000", "北京市北京市海淀区中关村2号")));
    }

    /** 在别的设备上存的带坐标的地址，在这里编辑保存后坐标不变 */
    @Test
    public void editingAnAddressKeepsItsCoordinates() throws Exception {
        logIn(PHONE, "abc123");
        // Saved through the API with lat and lng, as another device would save it.
        post(R.string.host_url, "AddServiceAddress", BaseParserBean.class, "name", "张三", "phone", PHONE,
                "address", "广东省深圳市南山区", "house_number", "科技园1栋", "lat", "22.54", "lng", "113.95");
        AddressList list = Robolectric.buildActivity(AddressList.class, mineEntry(10)).setup().get();
        waitUntil(() -> rows(list) == 1);
        row(list, 0).findViewById(R.id.tv_edit).performClick();
        AddAddress edit = next(list, AddAddress.class);
        fill(edit, "张三", PHONE, null, "科技园3栋");
        waitUntil(edit::isFinishing);
        assertEquals("科技园3栋", saved().get(0).getHouse_number());
        assertEquals("22.54", saved().get(0).getLat());
        assertEquals("113.95", saved().get(0).getLng());
    }

    /** 编辑时地址已在别的设备上删掉：服务端拒绝保存，表单不关，说明原因 */
    @Test
    public void anEditRefusedByTheServerKeepsTheForm() throws Exception {
        logIn(PHONE, "abc123");
        ActivityController<AddressList> controller = Robolectric.buildActivity(AddressList.class, mineEntry(10)).setup();
        AddressList list = controller.get();
        add(controller, "张三", PHONE, new String[] {"广东省", "深圳市", "南山区"}, "科技园1栋");
        waitUntil(() -> rows(list) == 1);
        row(list, 0).findViewById(R.id.tv_edit).performClick();
        AddAddress edit = next(list, AddAddress.class);
        // The address is deleted on the server while the edit form is open.
        post(R.string.host_url, "DeleteServiceAddress", BaseParserBean.class, "id", saved().get(0).getId());
        fill(edit, "张三丰", PHONE, null, "科技园3栋");
        waitUntil(() -> "地址不存在".equals(ShadowToast.getTextOfLatestToast()));
        // A refused save keeps the form open.
        assertFalse(edit.isFinishing());
    }
}
