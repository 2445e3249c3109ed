/*
 * Runs the pre-initialisation server query off the main thread and ends every handled path by
 * calling InitCallback.startInit on the activity. doInBackground posts the encrypted device
 * parameters and returns the raw reply, or null. onPostExecute passes that reply to
 * handleInitResult. When the error code is "0", handleInitResult caches sdkId "37" or "28" based
 * on the reply's sdk_id; on any other outcome it leaves the cache untouched.
 */
package com.billing.sdkplus.pay;

import android.app.Activity;
import android.os.AsyncTask;

import com.billing.sdkplus.crypto.Encryptor;
import com.billing.sdkplus.entity.ResultConstants;
import com.billing.sdkplus.init.InitCallback;
import com.billing.sdkplus.util.CryptoUtils;
import com.billing.sdkplus.util.EncodeUtils;
import com.billing.sdkplus.util.JsonUtils;
import com.billing.sdkplus.util.Logger;
import com.billing.sdkplus.util.ResponseCodeParser;
import com.billing.sdkplus.util.SessionUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class PreInitTask extends AsyncTask {
    private static final String TAG = PreInitTask.class.getName();
    private Activity activity;
    private InitCallback callback;
    private String params;

    public PreInitTask(Activity activity, InitCallback callback, String params) {
        super();
        this.activity = activity;
        this.params = params;
        this.callback = callback;
    }

    /**
     * Any exception during session creation, encryption or the post is printed and leaves content
     * null. handleInitResult treats that null as a failed request.
     */
    private String requestInitInfo() {
        String content = null;
        
        Logger.debug(TAG, "进行异步初始化支付SDK操作!");

        try {
            // 加密参数
            String session_str = SessionUtils.createSession();
            // The key is the encoded digest of the session string. The session itself is sent in
            // plain form under "s", and the encrypted parameters go under "u".
            String key = EncodeUtils.encode(CryptoUtils.digest(session_str));   // 加密使用的密钥
            String senddata = Encryptor.encrypt(params, key);     // 使用密钥对初始化参数加密
            Map<String, Object> httpParams = new HashMap<String, Object>();

            httpParams.put("u", senddata);
            httpParams.put("s", session_str);
      
            Logger.debug(TAG, "服务器初始支付SDK请求!请求参数:"+params);
            content = ResponseCodeParser.post(PaySdkHelper.PC_INDEX_URL, httpParams, null);
            Logger.debug(TAG, "服务器初始化支付SDK返回信息:"+content);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return content;
    }

    private void handleInitResult(String content) {
        try {
            super.onPostExecute(content);

            // A null reply means the request failed or threw; the cached sdkId stays as it was
            // before the task ran.
            if(content == null) {
                Logger.debug(TAG, "服务器返回结果为空或请求异常,直接调用默认初始化!");
                callback.startInit(activity);
                return;
            }
            
            String errorNo = ResponseCodeParser.getErrorCode(content);
            
            String data = JsonUtils.getString(content, "data");            
            if(ResultConstants.RESULT_CODE_0.equals(errorNo)) {
                Logger.debug(TAG, "获取信息成功,初始化支付SDK成功!");
                String sdk_id = JsonUtils.getString(data, "sdk_id");
                // Only sdk_id "2" maps to the cached value "37"; every other sdk_id maps to "28".
                if("2".equals(sdk_id)) {
                    Logger.debug(TAG, "初始化支付SDK为MM SDK,调用MM初始化!");
                    //缓存
                    PaySdkHelper.saveSdkId(activity, "37");
                } else {
                    Logger.debug(TAG, "初始化支付SDK为And SDK,调用和游戏初始化!");
                    //缓存
                    PaySdkHelper.saveSdkId(activity, "28");
                }
                
                callback.startInit(activity);
                return;
            }
          
        } catch (JSONException e) {
            // A malformed reply is printed and logged, then falls through to the same default
            // start as a non-zero error code.
            e.printStackTrace();
            Logger.debug(TAG, "返回信息解析错误!");
        }
                
        // Reached for non-zero error codes and parse errors. No sdkId is written on this path, so
        // startInit uses the earlier cached value.
        Logger.debug(TAG, "请求异常,初始化支付SDK失败,直接调用默认初始化");
        callback.startInit(activity);
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // The execute arguments are ignored; the payload comes from the params field set in the
        // constructor.
        return this.requestInitInfo();
    }

    @Override
    protected void onPostExecute(Object result) {
        // The cast holds because doInBackground only ever returns requestInitInfo's String, or
        // null.
        String content = (String) result;
        this.handleInitResult(content);
    }
}
