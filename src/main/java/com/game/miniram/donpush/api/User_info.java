/*
 * Looks up user info with a GET to the ext user-info endpoint using the email and session value,
 * both URL-encoded in the constructor. getRequestJson puts them in the JSON body, while request
 * also appends getReqParams to the URL. Replies go to UserInfoResponseListener and
 * UserInfoErrorListener together with this object.
 */
package com.game.miniram.donpush.api;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.toolbox.JsonObjectRequest;
import com.game.miniram.donpush.base.API;
import com.game.miniram.donpush.base.BaseAPI;
import com.game.miniram.donpush.base.BaseAPI.NetworkCallbackListener;
import com.game.miniram.donpush.base.Common;
import com.game.miniram.donpush.base.LogUtils;
import com.game.miniram.donpush.game.DonpushSDK;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查询用户信息
 */
public class User_info extends BaseAPI{
    public API api = new API();
    static final String TAG = User_info.class.getSimpleName();
    private Context mContext;
    private String encodedEmail = "";
    private String sessionId = "";
    public User_info(Context context, String mail, String dp_se) {
        this.mContext = context;
        // Set raw first, so a null or empty dp_se, or a failed encoding, still leaves the value as
        // given.
        this.sessionId = dp_se;
        try {
            if (!TextUtils.isEmpty(mail)) {
                encodedEmail = URLEncoder.encode(mail, "utf-8");
            }
            // Both encodings share one try, so if encoding the email throws, the session value is
            // left unencoded; when encoding succeeds, ab+c becomes ab%2Bc, for example.
            if (!TextUtils.isEmpty(dp_se)) {
                sessionId = URLEncoder.encode(dp_se, "utf-8");
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        LogUtils.d("parse", TAG, "URL : "+getReqURL() +getReqParams());
        LogUtils.d("parse", TAG, "email:" + mail);
        LogUtils.d("parse", TAG, "dp_ses:" + dp_se);
    }

    public JSONObject jsonObject = null;

    public JSONObject getRequestJson() {
        JSONObject jobj = new JSONObject();
        try {
            jobj.put("email", encodedEmail);
            jobj.put("dp_ses", sessionId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jobj;
    }

    @Override
    public String getURL() {
        return Common.BASE_API + "/api/ext/user-info?";
    }

    @Override
    public void request(Context context, final NetworkCallbackListener listener) {

        // Each call builds a new request from the current fields and replaces the public request
        // field before queueing it.
        request = new JsonObjectRequest(JsonObjectRequest.Method.GET, getReqURL()+getReqParams(), getRequestJson(),
                new UserInfoResponseListener(this, listener), new UserInfoErrorListener(this, listener));
        request.setRetryPolicy(policy);
        doRequest();
    }

    public void doRequest(){
        DonpushSDK.getRequestQueue(mContext).add(request);
    }

    @Override
    public void doinError(Context context, String isSuccess, String code, String msg) {
        LogUtils.e("parse", TAG, code + ":" + msg);
    }

    public JsonObjectRequest request;
}
