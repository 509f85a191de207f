/*
 * Stores a successful PC_ranking reply in the owner's jsonObject, logs it indented by four spaces,
 * and then calls the caller's onResult, which passes no data, so the ranking is read from
 * jsonObject.
 */
package com.game.miniram.donpush.api;

import com.android.volley.Response;
import com.game.miniram.donpush.base.BaseAPI.NetworkCallbackListener;
import com.game.miniram.donpush.base.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

final class PcRankingSuccessListener implements Response.Listener<JSONObject> {
    private PC_ranking pcRanking;
    private final NetworkCallbackListener listener;

    PcRankingSuccessListener(PC_ranking pc_ranking, NetworkCallbackListener listener) {
        pcRanking = pc_ranking;
        this.listener = listener;
    }

@Override
public void onResponse(JSONObject jobj) {
    pcRanking.jsonObject = jobj;
    try {
        LogUtils.v("parse", PC_ranking.TAG, pcRanking.jsonObject.toString(4));
    } catch (JSONException e) {
        e.printStackTrace();
    }
    if (listener != null) {
        listener.onResult();
    }
    }
}
