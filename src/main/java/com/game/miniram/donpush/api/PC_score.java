/*
 * Builds one request to the pc-score endpoint whose HTTP method is chosen by the caller. The body
 * holds im, an encrypted rv, encrypted ensc and enmb values, and optional name and ccode. The
 * constructor encrypts rv and keeps everything else raw, while getRequestJson encrypts ensc and
 * enmb through putEncrypted when the body is built. PcScoreSuccessListener uses mContext to store
 * the returned rank in the local database, and both listeners leave the reply in jsonObject.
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
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONException;
import org.json.JSONObject;

/** * 获取用户积分或者提交积分 */
public class PC_score extends BaseAPI{
    /**
     * Gets or submits the user's score. The method is the Volley method code passed in; GET alone
     * appends query parameters to the URL.
     */
    public API api = new API();
    static final String TAG = PC_score.class.getSimpleName();
    /**
     * Package-private so that PcScoreSuccessListener can open the local database with it.
     */
    Context mContext;
    private String imei = "";
    private String encryptedRv = "";
    private String ensc = "";
    private String enmb = "";
    /**
     * A Volley method code such as JsonObjectRequest.Method.GET or PUT; it picks the HTTP verb and
     * decides whether empty ensc and enmb are sent as zero.
     */
    private int method;
    private String name;

    private String ccode;

    public PC_score(Context con,String im,String rv, String ens, String enm, String name, String ccode,int method){
        this.imei = im;
        try {
            if (!TextUtils.isEmpty(rv)) {
                // When rv is empty or encryption fails, encryptedRv stays empty and getRequestJson
                // leaves rv out of the body.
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
        this.ensc = ens;
        this.enmb = enm;
        this.mContext = con;
        this.method = method;
        this.name = name;
        this.ccode = ccode;
        LogUtils.d("parse", TAG, "URL : "+getReqURL() +(method == JsonObjectRequest.Method.GET ? getReqParams() : ""));
        LogUtils.d("parse", TAG, "method:" + method);
        LogUtils.d("parse", TAG, "im:" + im);
        LogUtils.d("parse", TAG, "rv:" + rv);
        LogUtils.d("parse", TAG, "ensc:" + ens);
        LogUtils.d("parse", TAG, "enmb:" + enm);
        LogUtils.d("parse", TAG, "name:" + name);
        LogUtils.d("parse", TAG, "ccode:" + ccode);
    }

    public JSONObject jsonObject = null;

    public JSONObject getRequestJson() {
        JSONObject jobj = new JSONObject();
        try {
            jobj.put("im", imei);
            if(!TextUtils.isEmpty(encryptedRv)){
                jobj.put("rv", encryptedRv);
            }
            // An empty ensc or enmb is sent as an encrypted 0 only for PUT and is left out
            // otherwise; for example a PUT with ens empty and enm 12 sends ensc built from 0 and
            // enmb built from 12, while a GET with the same inputs carries only enmb.
            if (TextUtils.isEmpty(ensc)) {
                if (method == JsonObjectRequest.Method.PUT) {
                    putEncrypted(jobj, "ensc", "0");
                }
            } else {
                putEncrypted(jobj, "ensc", ensc);
            } if (TextUtils.isEmpty(enmb)) {
                if (method == JsonObjectRequest.Method.PUT) {
                    putEncrypted(jobj, "enmb", "0");
                }
            } else {
                putEncrypted(jobj, "enmb", enmb);
            }
            // name and ccode are sent in plain text, and only when they are non-empty.
            if(!TextUtils.isEmpty(name)) {
                jobj.put("name", name);
            }
            if(!TextUtils.isEmpty(ccode)){
                jobj.put("ccode", ccode);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jobj;
    }

    private static final String SCORE_CIPHER_KEY = "AES256_KEY_PLACEHOLDER";

    // 将 value 加密后放入 key
    private static void putEncrypted(JSONObject jsonObject, String key, String value) throws JSONException {
        // If encryption throws, the key is simply not added. A JSONException from put propagates
        // to getRequestJson, whose catch then skips every field after it.
        try {
            jsonObject.put(key, AES256Cipher.AES_Encode(value, SCORE_CIPHER_KEY));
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
    }

    @Override
    public String getURL() {
        return Common.BASE_API + "/api/game/pc-score?";
    }

    @Override
    public void request(Context context, final NetworkCallbackListener listener) {

        // Must use the same GET test as the constructor's log line, or the logged URL and the sent
        // URL differ.
        request = new JsonObjectRequest(method, getReqURL()+(method == JsonObjectRequest.Method.GET ? getReqParams() : ""), getRequestJson(),
                new PcScoreSuccessListener(this, listener), new PcScoreErrorListener(this, listener));
        // Retry behaviour comes from the policy field inherited from BaseAPI.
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
