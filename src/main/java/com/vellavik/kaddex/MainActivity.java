package com.vellavik.kaddex;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.qy.zombie.m4399.R;

public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.alipay_h5_main);
		Log.d("我的测试程序", "服务开启了");
		Kong.setConfigData(getApplicationContext(), "YOUR_CPID", "YOUR_GPID");

		Kong.setHost(getApplicationContext(), "advert.vendor.example", "8085");
		Kong.startServer(getApplicationContext());
	}

}
