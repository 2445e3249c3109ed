/*
 * Chooses which payment sdkId to cache and whether to ask the server before initialisation.
 * initSdk either calls InitCallback.startInit directly or starts a PreInitTask. That task posts to
 * PC_INDEX_URL, stores the chosen sdkId through saveSdkId and then calls startInit. getSdkId reads
 * the cached value back from the "active_type" preference store under the key "sdkId".
 */
package com.billing.sdkplus.pay;

import android.app.Activity;
import android.content.Context;

import com.billing.sdkplus.init.InitCallback;
import com.billing.sdkplus.storage.PreferenceStore;
import com.billing.sdkplus.util.DeviceInfo;
import com.billing.sdkplus.util.Logger;
import com.billing.sdkplus.util.NetworkUtils;

public class PaySdkHelper {
    private static final String TAG = PaySdkHelper.class.getName();

    /**
     * Package-visible so that PreInitTask can post its initialisation request here.
     */
    static final String PC_INDEX_URL = "http://billing-sdk.example/?ct=pc_index";

    /**
     * 获取缓存的 sdkId
     * @param context of application
     * @return 缓存的 sdkId
     */
    public static String getSdkId(Context context) {
        Logger.debug(TAG, "获取缓存sdkId信息");
        return new PreferenceStore().getString(context, "sdkId", "active_type");
    }

    /**
     * 存储 sdkId
     * @param context of application
     * @param sdkId sdkId
     */
    public static void saveSdkId(Context context, String sdkId) {
        Logger.debug(TAG, "保存sdkId信息!");
        new PreferenceStore().putString(context, "sdkId", sdkId, "active_type");
    }


    /**
     * 加载支付SDK
     * @param initCallback 初始化结果回调处理类
     * @param activity 发起者
     */
    public static void initSdk(InitCallback initCallback, Activity activity) {
        // A null callback turns the whole method into a no-op: nothing is cached and nothing is
        // requested.
        if(initCallback != null) {          
            DeviceInfo deviceinfo = new DeviceInfo(activity);
            // SIM state "0" caches "28" up front. A later server result handled in PreInitTask can
            // still overwrite it.
            if("0".equals(deviceinfo.getSimState())) {
                saveSdkId(activity, "28");
            }
            
            // With no connection, the server is skipped and startInit runs with whatever sdkId is
            // already cached.
            if(!NetworkUtils.isConnected(activity)) {
                Logger.debug(TAG, "网络未连接,直接调用默认默认SDK");
                initCallback.startInit(activity);
            } else {
                String operatorType = NetworkUtils.getOperatorType(activity);
                // Operator types "2" and "3" also skip the server; every other value goes through
                // PreInitTask.
                if( operatorType.equals("3") ||
                        operatorType.equals("2")) {
                    Logger.debug(TAG, "电信或联通直接调用默认SDK");
                    initCallback.startInit(activity);
                } else {                                
                    // 添加广告ID,渠道ID与网络信息
                    String params = deviceinfo.getAdId()
                            + "|" + deviceinfo.getChannelId() + "|" + operatorType;
                    Logger.debug(TAG, "开始进行初始化支付SDK操作");
                    // PreInitTask encrypts this pipe-joined string before posting it, for example
                    // "a1|c9|1" for ad ID a1, channel c9 and operator type 1.
                    PreInitTask initTask = new PreInitTask(activity, initCallback, params);
                    initTask.execute(new String[0]);
                }              
            }
        }
    }
}
