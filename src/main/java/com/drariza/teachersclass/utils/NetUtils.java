/*
 * Static helpers that ask Android's ConnectivityManager and TelephonyManager whether a network is
 * up and grade the active link as none, Wi-Fi or a mobile generation. Two small helpers open the
 * system Settings screen and test whether the caller is on the main thread. checkNetWork gets its
 * Context from MyApplication, while the other context-using methods take one from the caller. No
 * state is kept between calls.
 */
package com.drariza.teachersclass.utils;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.drariza.teachersclass.MyApplication;

public class NetUtils {
	/**
	 * 检测有无网络连接
	 * 
	 * @return 有可用网络时返回true
	 */
	public static boolean checkNetWork() {
		Context context = MyApplication.getAppContext();
		NetworkInfo networkInfo = getActiveNetworkInfo(context);
		// A null NetworkInfo means there is no active network, so the method falls through to
		// false.
		if (networkInfo != null) {
			return networkInfo.isAvailable();
		}

		return false;
	}

	/**
	 * Any exception during the lookup, including a null manager, is swallowed and returned as
	 * null, which checkNetWork turns into false.
	 */
	private static NetworkInfo getActiveNetworkInfo(Context context) {
		try {
			ConnectivityManager cm = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			return cm.getActiveNetworkInfo();
		} catch (Exception e) {
		}

		return null;
	}

	/**
	 * 获取网络类型
	 * 
	 * @param context
	 * @return 0：没有网络，1：WIFI网络 ，2：2G网络 ，3：3G网络 ，4：4G网络
	 */
	public static int geteAPNType(Context context) {
		int netType = 0;
		ConnectivityManager connMgr = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
		if (networkInfo == null) {
			return netType;
		}
		// Types other than Wi-Fi and mobile, such as Ethernet, match neither branch and keep 0.
		int nType = networkInfo.getType();
		if (nType == ConnectivityManager.TYPE_WIFI) {
			netType = 1;
		} else if (nType == ConnectivityManager.TYPE_MOBILE) {
			// LTE when not roaming gives 4, and UMTS, HSDPA or EVDO_0 when not roaming gives 3.
			// Any other subtype, and LTE or those 3G subtypes while roaming, end in 2.
			int nSubType = networkInfo.getSubtype();
			TelephonyManager mTelephony = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			if (nSubType == TelephonyManager.NETWORK_TYPE_LTE
					&& !mTelephony.isNetworkRoaming()) {
				netType = 4;
			} else if ((nSubType == TelephonyManager.NETWORK_TYPE_UMTS
					|| nSubType == TelephonyManager.NETWORK_TYPE_HSDPA
					|| nSubType == TelephonyManager.NETWORK_TYPE_EVDO_0)
					&& !mTelephony.isNetworkRoaming()) {
				netType = 3;
			} else if (nSubType == TelephonyManager.NETWORK_TYPE_GPRS
					|| nSubType == TelephonyManager.NETWORK_TYPE_EDGE
					|| nSubType == TelephonyManager.NETWORK_TYPE_CDMA
					&& !mTelephony.isNetworkRoaming()) {
				netType = 2;
			} else {
				netType = 2;
			}
		}
		return netType;
	}

	// 打开网络设置
	public static void openNetworkSetting(Context context) {
		// ACTION_SETTINGS opens the top-level system Settings screen rather than a
		// network-specific page.
		context.startActivity(new Intent(Settings.ACTION_SETTINGS));
	}

	//判断当前线程是否是主线程
	public static boolean isMainThread() {
		return Looper.getMainLooper().getThread() == Thread.currentThread();
	}
}
