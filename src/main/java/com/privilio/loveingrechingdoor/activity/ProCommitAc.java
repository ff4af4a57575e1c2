package com.privilio.loveingrechingdoor.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import cn.pelsanor.asm.R;

import com.lornera.elementlib.common.LogTool;
import com.lornera.elementlib.control.listener.DataCallback;
import com.lornera.elementlib.domain.RequestBean;
import com.lornera.elementlib.model.ServerDataManager;
import com.privilio.loveingrechingdoor.base.BaseTwoActivity;
import com.privilio.loveingrechingdoor.domain.BaseParserBean;

import java.util.LinkedHashMap;

/**
 * 评价订单（我的订单里的“评价”“重新评价”）：总体评价、准时、专业、性价比打星，写评价内容后提交
 */
public class ProCommitAc extends BaseTwoActivity {
    private String taskid;
    private RatingBar ratingbar_star, ratingbar_speed, ratingbar_tech, ratingbar_quality;
    private EditText et_comment;

    @Override
    protected void initView() {
        setContentView(R.layout.ac_pro_commit);
        mToolbarLayout.setTitle(getString(R.string.pro_commit_title));
        ratingbar_star = (RatingBar) findViewById(R.id.ratingbar_star);
        ratingbar_speed = (RatingBar) findViewById(R.id.ratingbar_speed);
        ratingbar_tech = (RatingBar) findViewById(R.id.ratingbar_tech);
        ratingbar_quality = (RatingBar) findViewById(R.id.ratingbar_quality);
        et_comment = (EditText) findViewById(R.id.et_comment);
        findViewById(R.id.btn_commit).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        taskid = getIntent().getStringExtra("taskid");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_commit) {
            String comment = et_comment.getText().toString().trim();
            if (TextUtils.isEmpty(comment)) {
                showToastShort(getString(R.string.pro_commit_empty));
                return;
            }
            commitComment(comment);
        }
    }

    /**
     * 提交评价
     */
    private void commitComment(String comment) {
        try {
            RequestBean bean = new RequestBean();
            LinkedHashMap<String, Object> map = new LinkedHashMap<>();
            map.put("taskid", taskid);
            map.put("allstar", (int) ratingbar_star.getRating());
            map.put("speed", (int) ratingbar_speed.getRating());
            map.put("tech", (int) ratingbar_tech.getRating());
            map.put("quality", (int) ratingbar_quality.getRating());
            map.put("comment", comment);
            bean.setRequestDataMap(map);
            bean.setContext(this);
            bean.setHttpType(4);
            bean.setNeedEncrypting(false);
            bean.setRequestUrl("CommentAsmGoods");
            bean.setParseClass(BaseParserBean.class);
            ServerDataManager manager = new ServerDataManager(this, getResources().getString(R.string.dav), null, null);
            manager.getDataFromServer(bean, new DataCallback<BaseParserBean>() {
                @Override
                public void processData(int status, BaseParserBean result, String message) {
                    if (result != null) {
                        showToastShort(result.getMessage());
                        if ("0".equals(result.getCode())) {
                            setResult(RESULT_OK);
                            finish();
                        }
                    } else {
                        showToastShort(getString(R.string.net_not_connect));
                    }
                }
            }, "请稍后", false);
        } catch (Exception e) {
            LogTool.e(TAG, e);
        }
    }
}
