package com.privilio.loveingrechingdoor.base;

import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.LinkedHashMap;

import cn.pelsanor.asm.R;

import com.lornera.elementlib.control.listener.DataCallback;
import com.lornera.elementlib.domain.RequestBean;

import com.privilio.loveingrechingdoor.activity.CommonActivity;
import com.privilio.loveingrechingdoor.activity.MyFaceCustomerActivity;
import com.privilio.loveingrechingdoor.activity.MyOrderRecordActivity;
import com.privilio.loveingrechingdoor.activity.MyShareActivity;
import com.privilio.loveingrechingdoor.activity.MySmartVcurrencyActivity;
import com.privilio.loveingrechingdoor.activity.RealTimeHomeAc.AddressList;
import com.privilio.loveingrechingdoor.common.MyApplication;
import com.privilio.loveingrechingdoor.domain.LoginParserBean;
import com.privilio.loveingrechingdoor.domain.PersonInfo;
import com.privilio.loveingrechingdoor.fragments.IndexBaseFragment;
import com.privilio.loveingrechingdoor.fragments.RenLingFragment;
import com.privilio.loveingrechingdoor.fragments.ShoppingMallFragment;
import com.privilio.loveingrechingdoor.intelligenthardware.ToothBrush.activity.ToothBrushMainActivity;
import com.privilio.loveingrechingdoor.intelligenthardware.frag.IntelligentHardwareFragment;
import com.privilio.loveingrechingdoor.mine.becomeservice.activity.BecomeServiceProviderAc;
import com.privilio.loveingrechingdoor.mine.myfund.activity.MyMoneyAc;
import com.privilio.loveingrechingdoor.mine.mysmart.activity.MySmartAc;
import com.privilio.loveingrechingdoor.mine.realnameauthenticate.activity.RealNameAuthenticateAc;
import com.privilio.loveingrechingdoor.mine.redpacket.activity.MyRedPacketAc;
import com.privilio.loveingrechingdoor.mine.share.activity.YongjinMingxiGaiAc;
import com.privilio.loveingrechingdoor.mine.weiquan.activity.PostAc;
import com.privilio.loveingrechingdoor.pintuan.activity.PinTuanActivity;
import com.privilio.loveingrechingdoor.postcircle.frag.ShopCarFragment;

/**
 * 首页：认领、智能、商城、购物车四个标签页和“我的”。
 * 绑定/解绑设备、购买、登录之后各页面调用 setRefreshData() 重新加载标签页。
 */
public class IndexActivity extends BaseFragmentActivity implements RadioGroup.OnCheckedChangeListener {
    private static IndexActivity instance;

    private static final int[] TAB_CONTAINERS = {R.id.index_tab0, R.id.index_tab1, R.id.index_tab2, R.id.index_tab3};

    /** “我的”里各入口打开的页面，与 index_mine_entries 的顺序相同 */
    private static final Class<?>[] MINE_PAGES = {MySmartAc.class, MyMoneyAc.class, MySmartVcurrencyActivity.class,
            MyShareActivity.class, YongjinMingxiGaiAc.class, MyRedPacketAc.class, RealNameAuthenticateAc.class,
            BecomeServiceProviderAc.class, PostAc.class, MyOrderRecordActivity.class, AddressList.class,
            PinTuanActivity.class, MyFaceCustomerActivity.class, ToothBrushMainActivity.class,
            CommonActivity.class, CommonActivity.class, CommonActivity.class};

    /** 最后三个入口：账户设置、我的收藏、系统消息 */
    private static final int[] COMMON_KEY_FROM = {16, 19, 20};

    private TextView tvUser;

    public static IndexActivity getInstance() {
        return instance;
    }

    @Override
    protected void initView() {
        instance = this;
        setContentView(R.layout.activity_index);
        ((RadioGroup) findViewById(R.id.index_tabs)).setOnCheckedChangeListener(this);
        tvUser = (TextView) findViewById(R.id.index_mine_user);
        tvUser.setTag(MINE_PAGES.length - COMMON_KEY_FROM.length); // 登录后点头部打开账户设置
        tvUser.setOnClickListener(this);
        ViewGroup mineList = (ViewGroup) findViewById(R.id.index_mine_list);
        String[] entries = getResources().getStringArray(R.array.index_mine_entries);
        for (int i = 0; i < entries.length; i++) {
            TextView entry = (TextView) getLayoutInflater().inflate(R.layout.item_index_mine, mineList, false);
            entry.setText(entries[i]);
            entry.setTag(i);
            entry.setOnClickListener(this);
            mineList.addView(entry);
        }
    }

    @Override
    protected void initData() {
        setRefreshData();
    }

    /** 四个标签页换成新的，重新加载数据 */
    public void setRefreshData() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < TAB_CONTAINERS.length; i++) {
            transaction.replace(TAB_CONTAINERS[i], newTab(i));
        }
        transaction.commitNowAllowingStateLoss();
    }

    private IndexBaseFragment newTab(int index) {
        switch (index) {
            case 0:
                return new RenLingFragment();
            case 1:
                return new IntelligentHardwareFragment();
            case 2:
                return new ShoppingMallFragment();
            default:
                return new ShopCarFragment();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        LoginParserBean user = MyApplication.getInstance().getUser_2();
        tvUser.setText(user == null ? getString(R.string.index_mine_login) : user.getUser().getNickname());
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        int index = group.indexOfChild(group.findViewById(checkedId));
        for (int i = 0; i < TAB_CONTAINERS.length; i++) {
            findViewById(TAB_CONTAINERS[i]).setVisibility(i == index ? View.VISIBLE : View.GONE);
        }
        findViewById(R.id.index_mine).setVisibility(index == TAB_CONTAINERS.length ? View.VISIBLE : View.GONE);
    }

    /** “我的”里的入口：没登录时先登录 */
    @Override
    public void onClick(View v) {
        if (MyApplication.getInstance().getUser_2() == null) {
            startActivity(new Intent(this, CommonActivity.class).putExtra("KEY_FROM", 0));
            return;
        }
        int index = (Integer) v.getTag();
        Intent intent = new Intent(this, MINE_PAGES[index]);
        if (MINE_PAGES[index] == AddressList.class) {
            intent.putExtra("comefrom", "0"); // 从个人中心进入
        } else if (MINE_PAGES[index] == YongjinMingxiGaiAc.class) {
            intent.putExtra("nickName", MyApplication.getInstance().getUser_2().getUser().getNickname()); // 佣金明细顶部的昵称
        } else if (MINE_PAGES[index] == CommonActivity.class) {
            intent.putExtra("KEY_FROM", COMMON_KEY_FROM[index - (MINE_PAGES.length - COMMON_KEY_FROM.length)]);
            if (intent.getIntExtra("KEY_FROM", 0) == 16) {
                openAccount(intent);
                return;
            }
        }
        startActivity(intent);
    }

    /** 账户设置带上个人信息（center）打开 */
    private void openAccount(final Intent intent) {
        LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
        map.put("accountid", MyApplication.getInstance().getUser_2().getUser().getAccountid());
        RequestBean bean = new RequestBean();
        bean.setRequestDataMap(map);
        bean.setContext(this);
        bean.setHttpType(4);
        bean.setNeedEncrypting(false);
        bean.setRequestUrl("center");
        bean.setParseClass(PersonInfo.class);
        serverDataManager.getDataFromServer(bean, new DataCallback<PersonInfo>() {
            @Override
            public void processData(int status, PersonInfo info, String json) {
                if (info != null && "0".equals(info.getCode())) {
                    startActivity(intent.putExtra("KEY_OBJECT", info));
                } else {
                    showToastShort(info != null ? info.getMessage() : getString(R.string.net_not_connect));
                }
            }
        }, false);
    }

    @Override
    protected void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
