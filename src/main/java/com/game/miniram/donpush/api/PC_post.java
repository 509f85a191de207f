/*
 * Sends a POST to the game pc-go endpoint carrying a URL-encoded email, a session value, the im
 * value, a fixed package name and an encrypted rv. The constructor prepares every field,
 * getRequestJson packs them into the body, and request builds a Volley JsonObjectRequest whose
 * outcome goes to PcPostSuccessListener or PcPostErrorListener. Both listeners write the server
 * reply into the public jsonObject field before calling back, so a caller reads the result from
 * this object after onResult fires.
 */
package com.game.miniram.donpush.api;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.toolbox.JsonObjectRequest;
import com.game.miniram.donpush.base.API;
import com.game.miniram.donpush.base.BaseAPI;
import com.game.miniram.donpush.base.BaseAPI.NetworkCallbackListener;
import com.game.miniram.donpush.base.Common;
import com.game.miniram.donpush.base.LogUtils;
import com.game.miniram.donpush.game.DonpushSDK;
import com.game.miniram.donpush.utils.AES256Cipher;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONException;
import org.json.JSONObject;

public class PC_post extends BaseAPI{
    public API api = new API();
    static final String TAG = PC_post.class.getSimpleName();
    private Context mContext;
    /**
     * Stays empty when email is null or empty, so the body then carries an empty email rather than
     * leaving the key out.
     */
    private String encodedEmail = "";
    private String sessionId = "";
    public JSONObject jsonObject = null;
    private String encryptedRv = "";
    private String imei = "";
    public PC_post(Context con, String email, String dp_ses, String im, String rv)
    {
        try {
            if (!TextUtils.isEmpty(email)) {
                encodedEmail = URLEncoder.encode(email, "utf-8");
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Unlike User_info, the session value is stored exactly as given, without URL encoding.
        this.sessionId = dp_ses;
        this.imei = im;
        try {
            if (!TextUtils.isEmpty(rv)) {
                // If encryption throws, the exception is only printed and encryptedRv stays empty,
                // which getRequestJson still sends as rv.
                encryptedRv = AES256Cipher.AES_Encode("RV_CIPHER_PLACEHOLDER", rv);
            }
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (InvalidAlgorithmParameterException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        }
        this.mContext = con;
        LogUtils.d("parse", "URL : "+getReqURL());
        LogUtils.d("parse", TAG, "dp_ses:" + dp_ses);
        LogUtils.d("parse", TAG, "email:" + email);
    }

    public JSONObject getRequestJson() {
        JSONObject jobj = new JSONObject();
        try {
            jobj.put("email", encodedEmail);
            jobj.put("dp_ses", sessionId);
            jobj.put("im", imei);
            // Every field is put whether or not it is empty, so empty inputs reach the server as
            // empty strings.
            jobj.put("dp_pn", "com.miniram.donpush");
            jobj.put("rv",encryptedRv);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jobj;
    }

    @Override
    public String getURL() {
        return Common.BASE_API + "/api/game/pc-go?";
    }

    @Override
    public void request(Context context, final NetworkCallbackListener listener) {

        // The body is built here from the fields set in the constructor, and the request is kept
        // in the public request field so that doRequest can queue it.
        request = new JsonObjectRequest(JsonObjectRequest.Method.POST, getReqURL(), getRequestJson(),
                new PcPostSuccessListener(this, listener), new PcPostErrorListener(this, listener));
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
