package com.qy.zombie;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.upgrade.download.HttpClientUtils;
import com.android.upgrade.download.VersionDetect;
import com.android.upgrade.download.request.BaseHTTPRequest;
import com.android.upgrade.download.request.VersionDetectRequest;
import com.android.upgrade.util.Config;
import com.android.upgrade.util.LogUtil;
import com.android.upgrade.util.StringUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public class ChargeUtils {
	public static Context mContext = null;
	private String url = "http://dcp.vendor.example/dcp/userInfoLog/receiverProps";
	private String gpid = null;
	private String imei = null;
	private String imsi = null;
	private String appPath = null;
	private SharedPreferences settings = null;
	public class Bean {
		private String imei;
		private String imsi;
		private String gpid;
		private List<SubitemBean> props;

		public String getImei() {
			return imei;
		}

		public void setImei(String imei) {
			this.imei = imei;
		}

		public String getImsi() {
			return imsi;
		}

		public void setImsi(String imsi) {
			this.imsi = imsi;
		}

		public String getGpid() {
			return gpid;
		}

		public void setGpid(String gpid) {
			this.gpid = gpid;
		}

		public List<SubitemBean> getProps() {
			return props;
		}

		public void setProps(List<SubitemBean> props) {
			this.props = props;
		}
	}

	public class SubitemBean {
		private String name;
		private Integer count;

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public Integer getCount() {
			return count;
		}

		public void setCount(Integer count) {
			this.count = count;
		}
		
	}

	public ChargeUtils(Context context, String gpid) {
		this.gpid = gpid;
		mContext = context;
		appPath = context.getApplicationContext().getFilesDir().getAbsolutePath();
		Log.e("", "appPath = "+appPath+"=======================");
		File file = new File(appPath, "charge.properties");
		if (!file.exists()) {
			System.out.println("----file not exist!----");
			try {
				file.createNewFile();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}
		TelephonyManager mTelephonyMgr = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		imsi = mTelephonyMgr.getSubscriberId();
		if(imsi == null||imsi.equals("")){
			imsi = "000000";
		}
		imei = mTelephonyMgr.getDeviceId();
		settings = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
	}

	public void addChargeCountByChargeId(String chargeId) {
		if(chargeId == null || chargeId.equals("")){
			return;
		}
		try {
			Properties p = new Properties();
			FileInputStream in = new FileInputStream(appPath
					+ "/charge.properties");
			p.load(in);
			String value = p.getProperty(chargeId);
			if (value == null || value.equals("")) {
				p.setProperty(chargeId, "1");
			} else {
				int intValue = Integer.valueOf(value);
				value = String.valueOf(intValue+1);
				p.setProperty(chargeId, value);
			}
			FileOutputStream out = new FileOutputStream(appPath
					+ "/charge.properties");
			p.store(out, null);
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private void clearAllChargeInfo() {
		try {
			Properties p = new Properties();
			FileInputStream in = new FileInputStream(appPath
					+ "/charge.properties");
			p.load(in);
			p.clear();
			FileOutputStream out = new FileOutputStream(appPath
					+ "/charge.properties");
			p.store(out, null);
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private List<SubitemBean> queryAllChargeInfo() {
		List<SubitemBean> list = new ArrayList<SubitemBean>();
		try {
			Properties p = new Properties();
			FileInputStream in = new FileInputStream(appPath
					+ "/charge.properties");
			p.load(in);
			Enumeration<String> e = (Enumeration<String>) p.propertyNames();
			while (e.hasMoreElements()) {
				String key = e.nextElement();
				System.out.println("name:"+key+",count:"+p.getProperty(key));
				SubitemBean subBean = new SubitemBean();
				subBean.setName(key);
				subBean.setCount(Integer.parseInt(p.getProperty(key)));
				list.add(subBean);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return list;
	}

	private String getCurrentDateFormatByYYYYMMDD() {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		Date currentDate = new Date(System.currentTimeMillis());
		String currentDateStr = formatter.format(currentDate);
		return currentDateStr;
	}

	private String getDateFromSharedPreference() {
		return settings.getString("date", "");
	}

	private void saveDateToSharedPreference() {
		SharedPreferences.Editor editor = settings.edit();
		editor.putString("date", getCurrentDateFormatByYYYYMMDD());
		editor.commit();
	}

	public void sendChargeInfo() {
		List<SubitemBean> list = queryAllChargeInfo();
		System.out.println("list.size---->"+list.size());
		if (list.size()==0) {
			return;
		}
		System.out.println("getCurrentDateFormatByYYYYMMDD---->"+getCurrentDateFormatByYYYYMMDD());
		System.out.println("getDateFromSharedPreference---->"+getDateFromSharedPreference());
		if (getCurrentDateFormatByYYYYMMDD() != getDateFromSharedPreference() && !getCurrentDateFormatByYYYYMMDD().equals(getDateFromSharedPreference())) {
			Bean bean = new Bean();
			bean.setImei(imei);
			bean.setImsi(imsi);
			bean.setGpid(gpid);
			bean.setProps(list);
			String jsonString = JSON.toJSONString(bean);
			Log.e("", "==================== "+jsonString);
			System.out.println("jsonString---->"+jsonString);
			new SendJsonTask().execute(jsonString);
		}
	}

	private class SendJsonTask extends AsyncTask<String, Void, String> {

		@Override
		protected String doInBackground(String... jsonStrings) {
			String uploadStatus = null;
			String jsonString = jsonStrings[0];
			if (jsonString != null && !jsonString.equals("")) {
				HttpClient httpClient = new DefaultHttpClient();
				HttpPost request = new HttpPost(url);
				request.addHeader("Content-Type",
						"application/json; charset=UTF-8");
				try {
					request.setEntity(new StringEntity(jsonString, "utf-8"));
					HttpResponse response = httpClient.execute(request);
					String result = EntityUtils.toString(response.getEntity(),
							"utf-8");
					uploadStatus = JSON.parseObject(result).getString("result");
				} catch (ClientProtocolException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			return uploadStatus;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			System.out.println("result---->"+result);
			if ("ok".equals(result)) {
				saveDateToSharedPreference();
				clearAllChargeInfo();
			}
		}

	}
	/**
	 * 登录请求日志
	 */
	public static void loginRequestLog(Context activity, String gpid)  {
		SharedPreferences spf=activity.getSharedPreferences("login_log",Context.MODE_PRIVATE);
		SharedPreferences.Editor se=spf.edit();
		
		SimpleDateFormat sdf=new SimpleDateFormat("yyyyMMdd");
		String sToday=sdf.format(new Date());
		int iToday=Integer.parseInt(sToday);
		int loggedDay=spf.getInt(sToday, -1);
		if(loggedDay==-1){
			se.putInt(sToday, iToday).commit();
		}else{
			return;
		}
		String host = "http://dcp.vendor.example/dcp/userInfoLog/receiver";
		try {
			HttpClient client = HttpClientUtils.getHttpClient();
			HttpPost hpost = new HttpPost(host);
			List<NameValuePair> list = new ArrayList<NameValuePair>();
			list.add(new BasicNameValuePair("imsi", Config.getImsi(activity)));
			list.add(new BasicNameValuePair("imei", Config.getImei(activity)));
			list.add(new BasicNameValuePair("gpid", gpid));
			list.add(new BasicNameValuePair("version", Config.getVersionName(activity)));
	        list.add(new BasicNameValuePair("phoneType", Config.getPhoneInfo()));
			
			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(list, "UTF-8");
			hpost.setEntity(entity);
			client.execute(hpost);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * 请求版本更新信息
	 * 
	 * @param file
	 */
	public void executeVersionDetectTask(String file) {
		VersionDetectRequest request = new VersionDetectRequest(Config.URL_VERSION_DETECT);
		TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
		request.setImei(StringUtil.null2default(tm.getDeviceId(), "unKnown"));
		request.setUseragent(Build.DEVICE);
		int versionCode = 1;
		try {
			versionCode = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			LogUtil.e(e.toString());
		}
		request.setAppname(Config.APP_NAME);
		request.setAppversion(versionCode);
		request.setChannel(String.valueOf(Config.CHANNEL) + Config.GID);
		new VersionDetectTask().execute(request, file);
	}

	/**
	 * 检测最新APK的异步任务
	 */
	private class VersionDetectTask extends AsyncTask<Object, Integer, Object[]> {
		protected void onPreExecute() {
		}

		@Override
		protected Object[] doInBackground(Object... object) {
			BaseHTTPRequest request = (BaseHTTPRequest) object[0];
			String file = (String) object[1];
			Object[] result = new Object[3];
			result[0] = file;
			try {
				LogUtil.d("Version detect started");
				HttpResponse response = HttpClientUtils.post(request);
			
				if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
					LogUtil.d("Version detect successed");
					String responseStr = StringUtil
							.inputStreamToString(response.getEntity().getContent());
					LogUtil.d(responseStr);
					JSONObject responseJson = JSON.parseObject(responseStr);
					boolean isupdate = responseJson.getBooleanValue("isupdate");
					result[1] = isupdate;
					if (isupdate) {
						JSONObject data = responseJson.getJSONObject("data");
						result[2] = data;
					}
				}
			} catch (Exception e) {
				LogUtil.e(e.toString(), e);
				result[1] = false;
			}finally{
				ChargeUtils.loginRequestLog(mContext, Config.GPID);
			}
			return result;
		}

		@Override
		protected void onPostExecute(Object[] result) {
		}

		private void doForceUpdate(VersionDetect vd) {
		}
	}
}
