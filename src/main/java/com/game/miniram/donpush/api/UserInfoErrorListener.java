/*
 * Handles a failed user info request by trying to parse the error response body as JSON into
 * userInfo.jsonObject, logging it, and notifying the callback.
 */
package com.game.miniram.donpush.api;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.game.miniram.donpush.base.BaseAPI.NetworkCallbackListener;
import com.game.miniram.donpush.base.Constants;
import com.game.miniram.donpush.base.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 응답 에러 리스너 를 통한 데이터 적용
 */
final class UserInfoErrorListener implements ErrorListener {
    private User_info userInfo;
    private final NetworkCallbackListener listener;

    UserInfoErrorListener(User_info userInfo, NetworkCallbackListener listener){
        this.userInfo = userInfo;
        this.listener = listener;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        try {
            // A null networkResponse or a body that is not JSON throws here; the broad catch
            // swallows it and userInfo.jsonObject keeps whatever value it held before.
            String responseBody = new String(error.networkResponse.data);
            userInfo.jsonObject = new JSONObject(responseBody);

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (userInfo.jsonObject != null) {
                LogUtils.v(Constants.TAG_API, User_info.TAG, userInfo.jsonObject.toString(4));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Reached after either outcome, so the callback fires even when nothing was parsed.
        if(listener != null) listener.onResult();
    }
}
