/*
 * Handles a failed app key request by passing the error and serverInfo.api to
 * serverInfo.onErrorHappen, then notifying the callback.
 */
package com.game.miniram.donpush.api;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.game.miniram.donpush.base.BaseAPI.NetworkCallbackListener;

final class AppKeyErrorListener implements ErrorListener {
    private Server_Info serverInfo;
    private final NetworkCallbackListener listener;

    AppKeyErrorListener(Server_Info serverInfo, NetworkCallbackListener listener){
        this.serverInfo = serverInfo;
        this.listener = listener;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        serverInfo.onErrorHappen(serverInfo.mContext, listener, error, Server_Info.TAG, serverInfo.api);
        // Placed after the error handling, so the callback runs only once onErrorHappen has
        // returned.
        if(listener != null) listener.onResult();
    }
}
