/*
 * Stand-in for the 4399 billing SDK's operate center. It takes no payment: each recharge makes an
 * order and answers the listener that it was not paid.
 */
package cn.m4399.operate;

import android.content.Context;
import android.util.Log;

import cn.m4399.recharge.RechargeOrder;

import java.util.UUID;

public class SingleOperateCenter {

	public interface SingleRechargeListener {
		void onRechargeFinished(boolean closeInstantly, String orderID);

		boolean notifyDeliverGoods(boolean paySucceed, RechargeOrder order);
	}

	private static SingleOperateCenter instance;
	private boolean paid;
	private SingleRechargeListener listener;

	public static synchronized SingleOperateCenter getInstance() {
		if (instance == null) {
			instance = new SingleOperateCenter();
		}
		return instance;
	}

	public void init(Context context, SingleRechargeListener listener) {
		this.listener = listener;
	}

	public void setSupportExcess(boolean supportExcess) {
		Log.d("4399", "supportExcess " + supportExcess);
	}

	public void recharge(Context context, String amount, String name) {
		Log.d("4399", "recharge " + amount + " " + name);
		listener.notifyDeliverGoods(paid, new RechargeOrder());
		listener.onRechargeFinished(true, UUID.randomUUID().toString());
	}
}
