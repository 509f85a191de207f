/*
 * Handles a successful JSON reply to the app key check. It copies status, msg and error into
 * serverInfo.api, stores base_api only when status is true, then notifies the callback.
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
final class AppKeyCheckListener implements Listener<JSONObject> {
    private Server_Info serverInfo;
    private final NetworkCallbackListener listener;

    AppKeyCheckListener(Server_Info serverInfo, NetworkCallbackListener listener){
        this.serverInfo = serverInfo;
        this.listener = listener;
    }

    @Override
    public void onResponse(JSONObject jsonObject) {
        try {
            serverInfo.api.status = jsonObject.getBoolean("status");
            serverInfo.api.error_msg = jsonObject.getString("msg");
            // Keys are read in this order, so a missing key throws here and leaves the later
            // fields and base_api unchanged.
            serverInfo.api.errorCode = jsonObject.getInt("error");

            if(serverInfo.api.status) {
                LogUtils.d(Constants.TAG_API, "CHECK APP_KEY", "Check Done: APP_KEY Normal.");
                serverInfo.base_api = jsonObject.getString("base_api");
            }else{
                LogUtils.e(Constants.TAG_API, "CHECK APP_KEY", "Check Done: APP_KEY Wrong!!");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs after a true status, a false status or a caught parse failure alike, so the caller
        // is notified whether or not parsing succeeded.
        if(listener != null) listener.onResult();
    }
}
