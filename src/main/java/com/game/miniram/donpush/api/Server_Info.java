/*
 * Asks the server-info endpoint under Common.SERVER_INFO_HOST with a GET that carries an empty
 * JSON body plus whatever getReqParams appends. Replies go to AppKeyCheckListener and
 * AppKeyErrorListener, which receive this object and the caller's listener. Errors reported
 * through doinError are logged under the CHECK APP_KEY tag.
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

import org.json.JSONObject;

/**
 * Fetches server info from Common.SERVER_INFO_HOST rather than Common.BASE_API, so it works before
 * any base address is known.
 */
public class Server_Info extends BaseAPI {
    public API api = new API();
    static final String TAG = Server_Info.class.getSimpleName();
    Context mContext;
    public String base_api = "";

    public Server_Info(Context con) {
        this.mContext = con;
    }

    @Override
    public String getURL() {
        return Common.SERVER_INFO_HOST + "/api/sdk/server?";
    }

    @Override
    public void request(Context context, final NetworkCallbackListener listener) {

        LogUtils.d("parse", "CHECK APP_KEY", "Checking app key...");
      // Built and queued in one step, so each call to request sends a new request and overwrites
      // the request field.
      request = new JsonObjectRequest(JsonObjectRequest.Method.GET, getReqURL() + getReqParams(), getRequestJson(),
              new AppKeyCheckListener(this, listener), new AppKeyErrorListener(this, listener));
      request.setRetryPolicy(policy);
      doRequest();
    }

    public void doRequest() {
        DonpushSDK.getRequestQueue(mContext).add(request);
    }

    @Override
    public void doinError(Context context, String isSuccess, String code, String msg) {
      LogUtils.e("parse", "CHECK APP_KEY", code+":"+msg);
    }

    public JsonObjectRequest request;

    @Override
    public JSONObject getRequestJson() {
        // Returns a fresh empty object each time, so the GET body carries no fields.
        return new JSONObject();
    }
}
