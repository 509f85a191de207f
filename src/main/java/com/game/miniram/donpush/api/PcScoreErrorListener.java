/*
 * Handles a failed PC_score request. It tries to parse the error response body as JSON into the
 * owner's jsonObject, logs it, and notifies the caller; unlike the success path, it never touches
 * the local database.
 */
package com.game.miniram.donpush.api;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.game.miniram.donpush.base.BaseAPI.NetworkCallbackListener;
import com.game.miniram.donpush.base.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

final class PcScoreErrorListener implements Response.ErrorListener {
    private PC_score pcScore;
    private final NetworkCallbackListener listener;

    PcScoreErrorListener(PC_score pc_score, NetworkCallbackListener listener) {
        this.pcScore = pc_score;
        this.listener = listener;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

        try {
            // With no network response or a body that is not JSON, the exception is caught and
            // jsonObject keeps its earlier value.
            NetworkResponse response = error.networkResponse;
            String responseBody = new String(response.data);
            pcScore.jsonObject = new JSONObject(responseBody);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (pcScore.jsonObject != null) {
                LogUtils.v("parse", PC_score.TAG, pcScore.jsonObject.toString(4));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            if (pcScore.jsonObject != null) {
                LogUtils.v("parse", PC_score.TAG, pcScore.jsonObject.toString(4));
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
