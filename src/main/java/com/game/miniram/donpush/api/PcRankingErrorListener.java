/*
 * Handles a failed PC_ranking request. It tries to parse the error response body as JSON into the
 * owner's jsonObject, logs it when parsing worked, and then notifies the caller.
 */
package com.game.miniram.donpush.api;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.game.miniram.donpush.base.BaseAPI.NetworkCallbackListener;
import com.game.miniram.donpush.base.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

final class PcRankingErrorListener implements Response.ErrorListener {
    private PC_ranking pcRanking;
    private final NetworkCallbackListener listener;

    PcRankingErrorListener(PC_ranking pc_ranking, NetworkCallbackListener listener) {
        this.pcRanking = pc_ranking;
        this.listener = listener;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

        try {
            // With no network response or a body that is not JSON, the exception is caught and
            // jsonObject keeps its earlier value.
            NetworkResponse response = error.networkResponse;
            String responseBody = new String(response.data);
            pcRanking.jsonObject = new JSONObject(responseBody);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (pcRanking.jsonObject != null) {
                LogUtils.v("parse", PC_ranking.TAG, pcRanking.jsonObject.toString(4));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Called on failure as on success, so the caller must inspect jsonObject to tell them
        // apart.
        if (listener != null) {
            listener.onResult();
        }
    }
}
