/*
 * Base for network requests. Subclasses supply a URL and a JSON parameter set; getReqURL adds
 * fixed device, model, SDK version and app key fields, and getReqParams turns the parameters into
 * query text. Encode256 and Decode256 wrap AES256Cipher with a fixed key literal. onErrorHappen
 * reads a Volley error body, copies status, error and msg into an API object, and passes the same
 * values to the subclass's doinError.
 */
package com.game.miniram.donpush.base;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.game.miniram.donpush.utils.AES256Cipher;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Iterator;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 기본 API 클래스
 *
 */
public abstract class BaseAPI {

    /**
     * Called once a request finishes; the response and error listeners call it after handling a
     * reply.
     */
    public interface NetworkCallbackListener {
        void onResult();
    }

    // 응답에 대한 최대 대기 시간
    public int socketTimeout = 20000;
    // 재시도 정책
    public RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, 2500.0F);

    /**
     * getReqURL appends '&'-prefixed fields directly after this value.
     */
    public abstract String getURL();

    public abstract JSONObject getRequestJson();

    /**
     * 파라미터 없는 리퀘스트 스트링
     */
    public String getReqURL(){
        // Example: a getURL() of "/api?x=1" yields
        // "/api?x=1&device=android&model=...&sdk_ver=...&app_key=...", with only the model value
        // URL-encoded.
        StringBuilder addStr   = new StringBuilder();
        addStr.append(this.getURL());

        // default parameter
        addStr.append("&device=android");
        addStr.append("&model=" + URLEncoder.encode(Build.MODEL));
        addStr.append("&sdk_ver=" + Common.SDK_VERSION_CODE);
        addStr.append("&app_key=" + Common.APP_KEY);

        return addStr.toString();
    }

    /**
     * GET 방식을 위한 파라미터 지정
     */
    public String getReqParams(){
        // Each key becomes "&key=value" in the JSONObject's iteration order, with values appended
        // without URL encoding; e.g. {"uid":"7","nick":""} gives "&uid=7&nick=".
        JSONObject requestJson = getRequestJson();
        StringBuilder addStr   = new StringBuilder();

        String key = "";

        @SuppressWarnings("unchecked")
        Iterator<String> keys = requestJson.keys();
        while(keys.hasNext()){
            // The '&' is added before the lookup, so a key whose get throws JSONException still
            // leaves a bare '&' in the output.
            addStr.append("&");
            key = keys.next();

            try {
                String val = (String) requestJson.get(key);

                StringBuilder strValue = new StringBuilder();
                strValue.append(key + "=");

                // Empty or null values keep the "key=" part with nothing after it.
                if(!TextUtils.isEmpty(val)) {
                    strValue.append(val);
                }

                addStr.append(strValue.toString());

            } catch (JSONException e) {
            }
        }
        return addStr.toString();
    }
    /**
     * 기본 요청
     */
    public abstract void request(final Context mContext, final NetworkCallbackListener mListener);

    /**
     * Returns null when one of the listed cipher exceptions is caught.
     */
    public static String Encode256(String msg){

        String encoded = null;
        try {
            encoded = AES256Cipher.AES_Encode(msg, "AES256_KEY_PLACEHOLDER_32_BYTES!");
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (InvalidAlgorithmParameterException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        }

        return encoded;
    }

    /**
     * Returns an empty string when decryption throws one of the listed exceptions, unlike
     * Encode256, which returns null.
     */
    public static String Decode256(String msg){

        String decoded = "";
        try {
            decoded = AES256Cipher.AES_Decode(msg, "AES256_KEY_PLACEHOLDER_32_BYTES!");
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (InvalidAlgorithmParameterException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        }

        return decoded;
    }

    // 오류 메시지 처리
    public void onErrorHappen(Context mContext, NetworkCallbackListener listener, com.android.volley.VolleyError error, String tag, API api) {
        LogUtils.e(tag, Constants.TAG_API, tag + " VolleyError  error : "+ error);
        // Without a response or body, only the log line above is written and nothing else runs.
        NetworkResponse response = error.networkResponse;

        if (response != null && response.data != null) {
            LogUtils.e(tag, Constants.TAG_API, "response.statusCode:"+response.statusCode);
            LogUtils.e(tag, Constants.TAG_API, "response.data:"+new String(response.data));

            String responseBody = new String(response.data);
            JSONObject jsonObject = null;
            try {
                // Example: body {"status":false,"error":3,"msg":"bad"} sets api.status=false,
                // errorCode=3 and error_msg="bad", then calls doinError(ctx, "false", "3", "bad").
                jsonObject = new JSONObject(responseBody);

                api.status = jsonObject.getBoolean("status");
                api.errorCode = jsonObject.getInt("error");
                // A missing key stops the copy partway and leaves the later API fields unchanged,
                // but jsonObject is already set, so doinError is still attempted.
                api.error_msg = jsonObject.getString("msg");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            try {
                // Only a body that failed to parse as JSON returns here, skipping doinError.
                if(jsonObject == null) return;
                // Values are read again as strings, so numeric and boolean fields reach doinError
                // in text form.
                doinError(mContext, jsonObject.getString("status"), jsonObject.getString("error"), jsonObject.getString("msg"));
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }
    // 오류 처리
    public abstract void doinError(Context mContext, String isSuccess, String code, String msg);

}
