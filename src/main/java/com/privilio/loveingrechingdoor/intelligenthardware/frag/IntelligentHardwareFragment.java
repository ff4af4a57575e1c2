/*
 * Shows a customer-service entry whose chat icon reacts to broadcasts, and opens a RongIM chat
 * when the entry is tapped. A receiver for "asm.broadcast.action" switches the icon between the
 * highlighted and plain drawables. Tapping ll_kefu makes getToken fetch a token from the
 * "gettoken" endpoint and store it in token. toChat then connects RongIM with that token. The
 * receiver is registered on the host activity in initView and unregistered in onDestroyView, so
 * the two calls must stay paired.
 */
package com.privilio.loveingrechingdoor.intelligenthardware.frag;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.pelsanor.asm.R;

import com.lornera.elementlib.control.listener.DataCallback;
import com.lornera.elementlib.domain.RequestBean;
import com.lornera.elementlib.model.ServerDataManager;
import com.privilio.loveingrechingdoor.activity.ConversationListActivity;
import com.privilio.loveingrechingdoor.common.MyApplication;
import com.privilio.loveingrechingdoor.domain.GetTokenBean;
import com.privilio.loveingrechingdoor.fragments.IndexBaseFragment;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.util.LinkedHashMap;

public class IntelligentHardwareFragment extends IndexBaseFragment {


    private LinearLayout ll_kefu;
    private ImageView iv_chat;
    /**
     * Written only by getToken's success callback and read by toChat right after, so toChat always
     * runs with the freshly fetched value.
     */
    String token;
    IntentFilter filter = new IntentFilter("asm.broadcast.action");
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the exact value "arrived" gives the highlighted icon; any other "data" value
            // restores the plain one.
            if (intent.getExtras().getString("data").equals("arrived")){
                iv_chat.setImageResource(R.drawable.whitekefuhot);
            }else {
                iv_chat.setImageResource(R.drawable.whitekefu);
            }


        }

    };

    @Override
    protected View initView() {
        View view = View.inflate(mContext, R.layout.frag_two, null);
        // Registered with the activity rather than the fragment, so the matching unregister in
        // onDestroyView must also go through getActivity().
        getActivity().registerReceiver(broadcastReceiver, filter);
        setStatusBar();
        setStatusBarHeight(view);
        ll_kefu = (LinearLayout) view.findViewById(R.id.ll_kefu);
        iv_chat = (ImageView) view.findViewById(R.id.iv_chat);
        // Each tap fetches a new token and reconnects; nothing is cached between taps.
        ll_kefu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               getToken();
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        // Undoes the registration made in initView before the view is torn down.
        getActivity().unregisterReceiver(broadcastReceiver);
        super.onDestroyView();
    }
    private void getToken() {
        try {
            RequestBean rb = new RequestBean();
            // The token request carries an empty parameter map, is sent unencrypted, and its
            // response is parsed into GetTokenBean.
            LinkedHashMap<String, Object> map = new LinkedHashMap<>();
            rb.setRequestDataMap(map);
            rb.setContext(getActivity());
            rb.setHttpType(4);
            rb.setNeedEncrypting(false);
            rb.setRequestUrl("gettoken");
            rb.setParseClass(GetTokenBean.class);
            ServerDataManager sdm = new ServerDataManager(getActivity(), getResources().getString(R.string.chat), null, null);
            sdm.getDataFromServer(rb, new DataCallback<GetTokenBean>() {
                @Override
                public void processData(int paramInt, GetTokenBean obj, String URL) {
                    // A null result is treated as a network failure; a non-null result with a code
                    // other than "0" shows the server's own message instead.
                    if (obj != null) {
                        if (obj.getCode().equals("0")) {
                            token = obj.getToken();
                            toChat();
                        } else {
                            showToastShort(obj.getMessage());
                        }
                    } else
                        showToastShort(getResources().getString(R.string.net_not_connect));
                }
            }, "请稍后", false);

        } catch (Exception e) {

        }

    }

    private void toChat() {

        // Only onSuccess navigates; a wrong token or a connection error is just logged and the
        // user stays on this screen.
        RongIM.connect(token, new RongIMClient.ConnectCallback() {

            /**
             * Token 错误
             */
            @Override
            public void onTokenIncorrect() {
                Log.e("MainActivity", "--onTokenIncorrect");
            }

            /**
             * 连接融云成功
             *
             * @param userid 当前 token 对应的用户 id
             */
            @Override
            public void onSuccess(String userid) {
                Log.e("", "连接成功——————————>" + userid);
                // The logged-in account "52144" gets the conversation list; every other account
                // opens a private chat with id "52144", titled "聊天".
                if (MyApplication.getInstance().getUser_2().getUser().getAccountid().equals("52144")) {
                    Intent intent = new Intent(getActivity(),
                            ConversationListActivity.class);
                    startActivity(intent);
                } else {
                                      RongIM.getInstance().startPrivateChat(getActivity(), "52144", "聊天");
                }

            }

            /**
             * 连接融云失败
             *
             * @param errorCode 错误码
             */
            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                Log.e("MainActivity", "--onError");
            }
        });
    }


}
