/*
 * Lets the user enter a value in asmm_et and bind it to the account through the "UserBindFatScale"
 * request, then hands the device id it was launched with to FateScaleNewMatchActivity. initView
 * builds the layout, wires the click handlers, starts an "AsmGoodsShop" request for page 0 whose
 * result is kept in list_home, and only then registers this activity as the field's TextWatcher.
 * The watcher callbacks keep dianJi and the bind button's background in step with whether the
 * field holds text. The bind click sends a request only when both dianJi and the trimmed text
 * allow it.
 */
package com.privilio.loveingrechingdoor.intelligenthardware.WiFiWeighingScale.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import cn.pelsanor.asm.R;

import com.lornera.elementlib.common.LogTool;
import com.lornera.elementlib.control.listener.DataCallback;
import com.lornera.elementlib.domain.RequestBean;
import com.lornera.elementlib.model.ServerDataManager;
import com.privilio.loveingrechingdoor.activity.MyIntegralProductDetailActivity;
import com.privilio.loveingrechingdoor.base.BaseActivity;
import com.privilio.loveingrechingdoor.domain.BaseParserBean;
import com.privilio.loveingrechingdoor.domain.IntegralHomeBean;

import java.util.LinkedHashMap;

/**
 * 体脂秤绑定页面
 *
 */
public class FateScaleMatchActivity extends BaseActivity implements TextWatcher{
    /*智能终端唯一id*/
    private String fs_deviceid = "";
    private EditText asmm_et;
    private Button match_btn;
    /**
     * onTextChanged sets this to 1 on any edit and afterTextChanged sets it back to 0 once the
     * field is empty, so it tracks whether the field has any characters.
     */
    private int dianJi;//0：未点击 1：点击
    /**
     * Only ever assigned in the AsmGoodsShop callback, and stays null until that response arrives
     * with a non-null bean.
     */
    private IntegralHomeBean.IntegralHome list_home;
    @Override
    protected void initView() {
        setContentView(R.layout.fate_scale_match);
        // initMp has to run before the text watcher is attached, because onTextChanged writes
        // match_btn's background and match_btn stays null until initMp assigns it.
        initMp();
        // Fetches page 0 from the "AsmGoodsShop" endpoint, and the response lands in list_home
        // later through the callback.
        AsmGoodsShop(0);
        asmm_et= (EditText) findViewById(R.id.asmm_et);
        asmm_et.addTextChangedListener(this);
    }

    private void initMp() {

        TextView match_buy = (TextView) findViewById(R.id.match_buy);
        match_buy.setOnClickListener(this);
        ImageButton back_tv = (ImageButton) findViewById(R.id.back_tv);
        back_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });

        TextView tv_right = (TextView) findViewById(cn.smssdk.gui.R.id.tv_right);
        tv_right.setOnClickListener(this);

        match_btn = (Button) findViewById(R.id.match_btn);
        match_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Both checks are needed: typing three spaces sets dianJi to 1, but the trimmed
                // text is empty, so no bind request is sent.
                if(dianJi==1){
                    if(!TextUtils.isEmpty(asmm_et.getText().toString().trim())){
                        userBindSphygmomanometer(asmm_et.getText().toString().trim());
                    }
                }
            }
        });
    }
    /**
     * 绑定体脂秤
     * @param value 输入框中的内容
     */
    private void userBindSphygmomanometer(String value) {
        RequestBean bean=new RequestBean();


        LinkedHashMap<String, Object> map=new LinkedHashMap<String, Object>();
        map.put("value", value);
        bean.setRequestDataMap(map);
        bean.setContext(FateScaleMatchActivity.this);
        bean.setHttpType(4);
        bean.setNeedEncrypting(false);
        bean.setRequestUrl("UserBindFatScale");
        bean.setParseClass(BaseParserBean.class);
        // The base address comes from the host_url string resource, while AsmGoodsShop builds its
        // manager from the defaults resource instead.
        ServerDataManager dataManager=new ServerDataManager(FateScaleMatchActivity.this, getResources().getString(R.string.host_url),null,null);

        dataManager.getDataFromServer(bean, new DataCallback<BaseParserBean>() {
            @Override
            public void processData(int paramInt, BaseParserBean paramT, String paramString) {
                // A null parsed bean gives the user no feedback at all.
                if(paramT!=null){
                    showToastShort(paramT.getMessage());
                    // On code "0" the caller gets RESULT_OK, the WiFi setup screen opens with
                    // fs_deviceid, and this screen finishes; any other code shows the same message
                    // again as a long toast after the short one.
                    if("0".equals(paramT.getCode())){
                        setResult(RESULT_OK);
                        startActivity(new Intent(FateScaleMatchActivity.this,FateScaleNewMatchActivity.class).putExtra("deviceid",fs_deviceid));
                        finish();
                    }else{
                        Toast.makeText(FateScaleMatchActivity.this, paramT.message, Toast.LENGTH_LONG).show();
                    }
                }
            }
        }, true);

    }
    private void AsmGoodsShop(int pageNum) {
        try {
            RequestBean bean=new RequestBean();

            LinkedHashMap<String, Object> map=new LinkedHashMap<String, Object>();
            map.put("pageNum",pageNum);


            bean.setRequestDataMap(map);
            bean.setContext(FateScaleMatchActivity.this);
            bean.setHttpType(4);
            bean.setNeedEncrypting(false);
            bean.setRequestUrl("AsmGoodsShop");
            bean.setParseClass(IntegralHomeBean.class);
            ServerDataManager dataManager=new ServerDataManager(FateScaleMatchActivity.this, getResources().getString(R.string.defaults),null,null);

            dataManager.getDataFromServer(bean, new DataCallback<IntegralHomeBean>() {
                @Override
                public void processData(int paramInt, IntegralHomeBean paramT, String paramString) {
                    if(paramT!=null){
                        list_home=paramT.getResult();
                        for (int i=0;i<list_home.getCategory_list().size();i++){

                        }
                    }
                }
            }, "请稍后", false);

        } catch (Exception e) {
            LogTool.e(TAG, e);
        }
    }

    @Override
    public void onClick(View arg0) {
        switch (arg0.getId()) {
        case R.id.match_buy:
            // Opens the product detail screen with the fixed string extras intentFlag "1" and id
            // "4".
            startActivity(new Intent(FateScaleMatchActivity.this,MyIntegralProductDetailActivity.class).putExtra("intentFlag","1").putExtra("id","4"));
            break;

        default:
            break;
        }

    }
    @Override
    protected void initData() {
        // Stored for the success path of userBindSphygmomanometer, which forwards it under the
        // same "deviceid" key.
        fs_deviceid = getIntent().getStringExtra("deviceid");
        Log.v(FateScaleMatchActivity.class.getSimpleName(),fs_deviceid);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
            // TextWatcher runs onTextChanged before afterTextChanged, so deleting the last
            // character briefly marks the button active, and afterTextChanged then switches it
            // back to the inactive drawable.
            dianJi=1;
            match_btn.setBackgroundResource(R.drawable.config_next_dianji);
    }

    @Override
    public void afterTextChanged(Editable s) {
        if(TextUtils.isEmpty(s.toString())){
            dianJi=0;
            match_btn.setBackgroundResource(R.drawable.config_next_weidianji);
        }
    }
}
