/*
 * Requests the game ranking with a GET to pc-ranking, passing the im value in a JSON body while
 * getReqParams is appended to the URL. PcRankingSuccessListener or PcRankingErrorListener stores
 * the reply in jsonObject and then calls the caller's listener.
 */
package com.game.miniram.donpush.api;

import android.content.Context;

import com.android.volley.toolbox.JsonObjectRequest;
import com.game.miniram.donpush.base.API;
import com.game.miniram.donpush.base.BaseAPI;
import com.game.miniram.donpush.base.BaseAPI.NetworkCallbackListener;
import com.game.miniram.donpush.base.Common;
import com.game.miniram.donpush.base.LogUtils;
import com.game.miniram.donpush.game.DonpushSDK;

import org.json.JSONException;
import org.json.JSONObject;

public class PC_ranking extends BaseAPI{
    public API api = new API();
    static final String TAG = PC_ranking.class.getSimpleName();
    private Context mContext;
    private String imei = "";
    public PC_ranking(Context context,String im) {
        this.mContext = context;
        imei = im;
        LogUtils.d("parse", TAG, "URL : "+getReqURL());
        LogUtils.d("parse", TAG, "im:" + imei);
    }

    /**
     * Null until one of the two listeners fills it, so read it only after onResult fires.
     */
    public JSONObject jsonObject = null;

    public JSONObject getRequestJson() {
        JSONObject jobj = new JSONObject();
        try {
            jobj.put("im", imei);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jobj;
    }

    @Override
    public String getURL() {
        return Common.BASE_API + "/api/game/pc-ranking?";
    }

    @Override
    public void request(Context context, final NetworkCallbackListener listener) {

        // Because this is a GET, getReqParams is appended to the URL; the JSON body holding im is
        // still handed to Volley.
        request = new JsonObjectRequest(JsonObjectRequest.Method.GET, getReqURL()+getReqParams(), getRequestJson(),
                new PcRankingSuccessListener(this, listener), new PcRankingErrorListener(this, listener));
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
