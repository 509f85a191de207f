/*
 * Stores a successful PC_post reply in the owner's jsonObject, logs it indented by four spaces,
 * and then calls the caller's onResult; that call passes no data, so the caller must read
 * jsonObject.
 */
package com.game.miniram.donpush.api;

import com.android.volley.Response;
import com.game.miniram.donpush.base.BaseAPI.NetworkCallbackListener;
import com.game.miniram.donpush.base.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

final class PcPostSuccessListener implements Response.Listener<JSONObject> {
    private PC_post pcPost;
    private final NetworkCallbackListener listener;

    PcPostSuccessListener(PC_post pc_post, NetworkCallbackListener listener) {
        pcPost = pc_post;
        this.listener = listener;
    }

@Override
public void onResponse(JSONObject jobj) {
    pcPost.jsonObject = jobj;
    try {
        LogUtils.v("parse", PC_post.TAG, pcPost.jsonObject.toString(4));
    } catch (JSONException e) {
        e.printStackTrace();
    }
    if (listener != null) {
        listener.onResult();
    }
    }
}
