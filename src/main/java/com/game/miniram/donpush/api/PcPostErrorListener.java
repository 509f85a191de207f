/*
 * Handles a failed PC_post request. It tries to parse the error response body as JSON into the
 * owner's jsonObject, logs it, and then notifies the caller in the same way as on success.
 */
package com.game.miniram.donpush.api;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.game.miniram.donpush.base.BaseAPI.NetworkCallbackListener;
import com.game.miniram.donpush.base.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

final class PcPostErrorListener implements Response.ErrorListener {
    private PC_post pcPost;
    private final NetworkCallbackListener listener;

    PcPostErrorListener(PC_post pc_post, NetworkCallbackListener listener) {
        this.pcPost = pc_post;
        this.listener = listener;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

        try {
            // When there is no network response or the body is not JSON, the exception is caught
            // and jsonObject keeps its earlier value.
            NetworkResponse response = error.networkResponse;
            String responseBody = new String(response.data);
            pcPost.jsonObject = new JSONObject(responseBody);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (pcPost.jsonObject != null) {
                LogUtils.v("parse", PC_post.TAG, pcPost.jsonObject.toString(4));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // onResult fires on failure too, so the caller can tell the outcome only by inspecting
        // jsonObject.
        if (listener != null) {
            listener.onResult();
        }
    }
}
