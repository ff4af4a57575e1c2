/*
 * Second screen of a pairing flow, with a back label and a next button. Next opens the step-three
 * screen and passes along the type extra this screen received, using 0 if it is absent. It then
 * finishes this screen, so backing out of step three does not return here.
 */
package com.privilio.loveingrechingdoor.intelligenthardware.AirBox.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pelsanor.asm.R;

import com.privilio.loveingrechingdoor.base.BaseActivity;

/*
配对第二页
 */
public class AirBindStep2Activity extends BaseActivity
{
	private TextView back_tv;
	private Button next_btn;
	private LinearLayout ll_checkable;
	private ImageView iv_check;
	private boolean isCheck;
	@Override
	protected void initView()
	{
		setContentView(R.layout.air_binddevice_step2);
		// Must run after setContentView, since the view lookups search the layout that call
		// inflates.
		initMp();
	}

	private void initMp()
	{
		back_tv = (TextView)findViewById(R.id.back_tv);
		next_btn = (Button)findViewById(R.id.next_btn);
		back_tv.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				back();
			}});
		next_btn.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View arg0)
			{
				startActivity(new Intent(AirBindStep2Activity.this,
						AirBindStep3Activity.class).putExtra("type", getIntent().getIntExtra("type", 0)));
				finish();
			}
			
		});
	}

	@Override
	protected void initData()
	{
		
	}

	@Override
	public void onClick(View v)
	{
		
	}
}
