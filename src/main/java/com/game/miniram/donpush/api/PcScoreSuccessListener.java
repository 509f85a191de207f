/*
 * Handles a successful PC_score reply. It stores and logs the JSON, and when status is true it
 * saves the returned rk and im values to the local user info store through DB_Donpush_SDK before
 * calling back.
 */
package com.game.miniram.donpush.api;

import android.util.Log;

import com.android.volley.Response;
import com.game.miniram.donpush.base.BaseAPI.NetworkCallbackListener;
import com.game.miniram.donpush.base.LogUtils;
import com.game.miniram.donpush.bean.UserInfo;
import com.game.miniram.donpush.db.DB_Donpush_SDK;

import org.json.JSONException;
import org.json.JSONObject;

final class PcScoreSuccessListener implements Response.Listener<JSONObject> {
    private PC_score pcScore;
    private final NetworkCallbackListener listener;

    PcScoreSuccessListener(PC_score pc_score, NetworkCallbackListener listener) {
        pcScore = pc_score;
        this.listener = listener;
    }

@Override
public void onResponse(JSONObject jobj) {
    pcScore.jsonObject = jobj;
    try {
        LogUtils.v("parse", PC_score.TAG, pcScore.jsonObject.toString(4));
    } catch (JSONException e) {
        e.printStackTrace();
    }
    try {
        // A missing status, rk or im key throws JSONException before the database is opened, so
        // nothing is written and the callback still runs.
        if(jobj.getBoolean("status")){
            String rank = jobj.getString("rk");
            String im = jobj.getString("im");
            // Opened with the owning PC_score's context and closed again once the single insert or
            // update is done.
            DB_Donpush_SDK db_donpush_sdk = new DB_Donpush_SDK(pcScore.mContext);
            db_donpush_sdk.openDB();
            UserInfo userInfo = new UserInfo();
            userInfo.setRw(rank);
            userInfo.setImei(im);
            db_donpush_sdk.insertOrUpdate_user_info(userInfo);
            Log.v("sdk_dev",im+":get score update");
            db_donpush_sdk.closeDB();
        }
    } catch (JSONException e) {
        e.printStackTrace();
    }
    // Runs whether or not the database step happened.
    if (listener != null) {
        listener.onResult();
    }
    }
}
