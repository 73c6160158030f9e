/*
 * Runs one Baidu location session that requests a fix every 1000 ms and stops at the first result
 * whose type code is 161. That result's latitude, longitude, city and address are saved through
 * CommonManager, and the area-id lookup is triggered. The client is then stopped and discarded, so
 * a later startLocation call builds a fresh session. The single instance keeps the application
 * context.
 */
package com.yj.ecard.business.common;

import android.content.Context;
import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * 地图定位
 *
 */
public class MyLocationManager {
	/**
	 * volatile makes other threads see a fully built instance before they read the field in the
	 * unlocked check below.
	 */
	private static volatile MyLocationManager mLocationManager = null;
	private Context mContext;

	private MyLocationManager(Context context) {
		mContext = context;
	}

	/**
	 * 静态工厂方法 单例模式
	 * 
	 * @param pContext
	 */
	public static MyLocationManager getInstance(Context pContext) {
		if (mLocationManager == null) {
			synchronized (MyLocationManager.class) {
				// Second check under the lock stops two threads that both passed the first check
				// from each creating an instance.
				if (mLocationManager == null) {
					mLocationManager = new MyLocationManager(
							pContext.getApplicationContext());
				}
			}
		}
		return mLocationManager;
	}

	private LocationClientOption mOption = null;
	private LocationClient mLocationClient = null;

	// 开启地址定位
	public void startLocation() {
		// A non-null client means a session is already running, so repeat calls do nothing until
		// stopLocation clears it.
		if (mLocationClient == null) {
			// 初始化定位模式
			mOption = new LocationClientOption();

			// 设置定位模式,高精度定位模式（Hight_Accuracy）、低功耗定位模式（Battery_Saving）、仅用设备定位模式（Device_Sensors）。不设置定位模式，默认为高精度定位模式
			mOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);

			// 设置返回经纬度坐标类型
			mOption.setCoorType("bd09ll");

			// 设置发起定位请求的间隔时间为1000ms
			mOption.setScanSpan(1000);

			// 设置以逆地理编码的方式返回地址信息，即包括中文的地址信息，城市，街道，门牌号等
			mOption.setIsNeedAddress(true);

			// 设置是否打开GPS
			mOption.setOpenGps(true);

			// 设置是否在GPS有效时按1秒频率输出GPS结果
			mOption.setLocationNotify(true);

			// 设置是否需要返回位置描述，可以在BDLocation.getLocationDescribe()中得到数据，ex:"在天安门附近"，可以用作地址信息的补充
			mOption.setIsNeedLocationDescribe(true);

			// 设置是否需要返回周边poi信息，可以在BDLocation.getPoiList()中得到数据
			mOption.setIsNeedLocationPoiList(true);

			// 设置为false，进程结束时定位服务随之停止
			mOption.setIgnoreKillProcess(false);

			// 设置是否收集Crash信息，默认收集，即值为false
			mOption.SetIgnoreCacheException(false);

			// 设置是否允许模拟GPS结果
			mOption.setEnableSimulateGps(false);

			// The listener and options are set before start so that callbacks from the first
			// request already use them.
			mLocationClient = new LocationClient(mContext);
			mLocationClient.registerLocationListener(new MyLocationListener());
			mLocationClient.setLocOption(mOption);
			mLocationClient.start();
		}
	}

	/**
	 * 关闭地址定位
	 */
	private void stopLocation() {
		if (mLocationClient != null) {
			mLocationClient.stop();
			mLocationClient = null;
			mOption = null;
		}
	}

	/**
	 * 实现实时位置回调监听
	 */
	class MyLocationListener implements BDLocationListener {
		/**
		 * Called on every scan while the session runs; results with any other type code are
		 * ignored and the client keeps requesting.
		 */
		public void onReceiveLocation(BDLocation location) {
			// 161：网络定位结果
			if (location.getLocType() == 161) {
				// 保存经纬度
				CommonManager.getInstance().setLocationLat(mContext, "" + location.getLatitude());
				// Coordinates are stored as strings, built by concatenating with an empty string.
				CommonManager.getInstance().setLocationLng(mContext, "" + location.getLongitude());

				// City and address come from reverse geocoding, enabled by setIsNeedAddress, and
				// may be null when it fails; the log line takes "null" then.
				CommonManager.getInstance().setLocationCity(mContext, location.getCity());
				CommonManager.getInstance().setLocationAddress(mContext, location.getAddrStr());
				Log.d("MyLocationListener", "" + location.getAddrStr());

				// 获取区域id
				CommonManager.getInstance().getAreaIdData(mContext);
				// Ending the session here means each startLocation call saves at most one accepted
				// fix.
				stopLocation();
			}
		}
	}
}
