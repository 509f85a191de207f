/*
 * Handles a successful user info reply by storing the JSON object in userInfo.jsonObject, logging
 * it with four-space indentation, and notifying the callback.
 */
package com.game.miniram.donpush.api;

import com.android.volley.Response.Listener;
import com.game.miniram.donpush.base.BaseAPI.NetworkCallbackListener;
import com.game.miniram.donpush.base.Constants;
import com.game.miniram.donpush.base.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 응답 리스너 를 통한 데이터 적용
 */
final class UserInfoResponseListener implements Listener<JSONObject> {
    private User_info userInfo;
    private final NetworkCallbackListener listener;

    UserInfoResponseListener(User_info userInfo, NetworkCallbackListener listener){
        this.userInfo = userInfo;
        this.listener = listener;
    }

    @Override
    public void onResponse(JSONObject jsonObject) {
        // Stored before logging, so a logging failure cannot keep the reply from reaching
        // userInfo.
        userInfo.jsonObject = jsonObject;
        try {
            LogUtils.v(Constants.TAG_API, User_info.TAG, userInfo.jsonObject.toString(4));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs after the store, so the callback can already read userInfo.jsonObject.
        if(listener != null) listener.onResult();
    }
}
