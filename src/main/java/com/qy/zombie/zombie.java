package com.qy.zombie;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import cn.m4399.operate.OperateCenterConfig;
import cn.m4399.operate.SingleOperateCenter;
import cn.m4399.recharge.RechargeOrder;

import com.android.upgrade.util.Config;
import com.dataeye.DCAgent;
import com.dataeye.DCItem;
import com.dataeye.DCVirtualCurrency;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class zombie extends Cocos2dxActivity {

    public static int PayIndex = 0;
	private static Map<String, String> pricesMap = null;
	private static Map<String, String> payPointName = null;
	public static zombie context;
	public static String price;
	public static String name;
	public static String index;
	public static String curDatetimeStr;
	public static ChargeUtils chargeUtils;

	SingleOperateCenter mOpeCenter;
	OperateCenterConfig mOpeConfig;
	static {
		System.loadLibrary("game");
	}

	public static native void BuySccess();

	public static native void BuyFailed();

	/**
	 * 1、初始化SDK 2、初始化OperateCenterConfig实例 3、设置支付回调
	 */
	private void initSDK() {
		mOpeCenter = SingleOperateCenter.getInstance();
		new OperateCenterConfig.Builder(this).setDebugEnabled(false)
				.setOrientation(0).setSupportExcess(false)
				.setGameKey("YOUR_GAME_KEY").setGameName("CS合金装备").build();

		SingleOperateCenter.SingleRechargeListener singleRechargeListener = new SingleOperateCenter.SingleRechargeListener() {

			@Override
			public void onRechargeFinished(boolean closeInstantly, String orderID) {
				Log.d("", "支付结束");
			}

			@Override
			public synchronized boolean notifyDeliverGoods(boolean paySucceed, RechargeOrder order) {
				boolean bSuc = false;
				if (paySucceed) {
					BuySccess();
					chargeUtils.addChargeCountByChargeId(index);
					Toast.makeText(context, "支付成功", Toast.LENGTH_SHORT).show();
					DCItem.buy(curDatetimeStr, name, 1, Integer.parseInt(price), "人民币", "");
					DCVirtualCurrency.onChargeSuccess(curDatetimeStr);
					bSuc = true;
				} else {
					Toast.makeText(context, "支付失败", Toast.LENGTH_SHORT).show();
				}
				return bSuc;
			}
		};
		mOpeCenter.init(context, singleRechargeListener);
		
	}

	/**
	 * 使用4399充值，amount为充值金额（元），name为计费点名称
	 */
	public void onRechargeButtonClicked(String amount, String name) {
		mOpeCenter.setSupportExcess(false);
		Log.e("", amount + "    " + name);
		mOpeCenter.recharge(context, amount, name);
	}

	// 重写父类的onCreate方法,获取游戏的Activity
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		DCAgent.setReportMode(1);
		DCAgent.setDebugMode(false);
		com.vellavik.kaddex.Kong.setHost(getApplicationContext(), "advert.vendor.example", "8085");
		com.vellavik.kaddex.Kong.setConfigData(getApplicationContext(), Config.CPID, Config.GPID);
        com.vellavik.kaddex.Kong.startServer(getApplicationContext());
		 // 初始化SDK
		initSDK();
		chargeUtils = new ChargeUtils(this, Config.GPID);
		chargeUtils.sendChargeInfo();
		chargeUtils.executeVersionDetectTask(getFilesDir().getAbsolutePath());
        
		pricesMap = new HashMap<String, String>();
		pricesMap.put("4", "5");
		pricesMap.put("3", "10");
		pricesMap.put("2", "20");
		pricesMap.put("8", "5");
		pricesMap.put("7", "10");
		pricesMap.put("6", "20");
		pricesMap.put("35", "10");
		pricesMap.put("30", "15");
		pricesMap.put("25", "10");
		pricesMap.put("70", "5");
		pricesMap.put("46", "10");
		pricesMap.put("45", "15");
		pricesMap.put("40", "20");
		pricesMap.put("59", "10");
		pricesMap.put("60", "20");
		pricesMap.put("55", "10");
		pricesMap.put("56", "10");
		pricesMap.put("57", "20");
		pricesMap.put("49", "10");
		payPointName = new HashMap<String, String>();
		payPointName.put("4", "金币购买");
		payPointName.put("3", "金币购买");
		payPointName.put("2", "金币购买");
		payPointName.put("8", "钻石购买");
		payPointName.put("7", "钻石购买");
		payPointName.put("6", "钻石购买");
		payPointName.put("35", "强化礼包");
		payPointName.put("30", "豪华礼包");
		payPointName.put("25", "超值礼包");
		payPointName.put("70", "死亡复活");
		payPointName.put("46", "恶魔使者礼包");
		payPointName.put("45", "十二门徒礼包");
		payPointName.put("40", "净化之音礼包");
		payPointName.put("59", "十二门徒满级");
		payPointName.put("60", "净化之音满级");
		payPointName.put("55", "嗜血刀一键满级");
		payPointName.put("56", "野蛮人手枪一键满级");
		payPointName.put("57", "光之刃一键满级");
		payPointName.put("49", "烈焰蝙蝠礼包");

	}

	/** 添加GLSurfaceView后，游戏的UI界面及触屏响应开始生效 */
	public Cocos2dxGLSurfaceView onCreateView() {
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		// zombie should create stencil buffer
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
		return glSurfaceView;
	}

	/** 获取游戏传来的值，进行处理，再反馈给游戏 */
	public static void Pay(int _id) {
		Message msg = new Message();
		msg.what = _id;
		msg.obj = "quit";
		context.payhandler.sendMessage(msg);
	}

	public Handler payhandler = new Handler() {
		public void handleMessage(Message msg) {
			PayIndex = msg.what;
			index = PayIndex + "";
			price = pricesMap.get(index);
			name = payPointName.get(index);
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss",
					Locale.CHINA);
			Date curDatetime = new Date();
			curDatetimeStr = dateFormat.format(curDatetime);
			DCVirtualCurrency.onCharge(curDatetimeStr, Integer.parseInt(price), "RMB", "4399");
			onRechargeButtonClicked(price, name);

		}
	};

	public void onDestroy() {
		super.onDestroy();
	}

	protected void onResume() {
		super.onResume();
		DCAgent.onResume(this);
	}
	protected void onPause() {
		super.onPause();
		DCAgent.onPause(this);
	}
}
