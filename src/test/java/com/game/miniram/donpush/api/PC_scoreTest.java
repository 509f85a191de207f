/*
 * Builds PC_score requests and inspects their JSON. For a PUT with empty fields, ensc and enmb
 * still carry an encrypted "0" under the key BackEndServer also decrypts with. For a GET, empty
 * fields are left out entirely.
 */
package com.game.miniram.donpush.api;

import static org.junit.Assert.assertEquals;

import com.android.volley.Request;
import com.game.miniram.donpush.utils.AES256Cipher;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PC_scoreTest {

    @Test
    public void putSendsAnEmptyScoreAsEncryptedZeroAndGetLeavesEmptyFieldsOut() throws Exception {
        JSONObject put = new PC_score(RuntimeEnvironment.getApplication(), "im", null, "", "", null, null,
                Request.Method.PUT).getRequestJson();
        assertEquals("0", AES256Cipher.AES_Decode(put.getString("ensc"), "AES256_KEY_PLACEHOLDER"));
        assertEquals("0", AES256Cipher.AES_Decode(put.getString("enmb"), "AES256_KEY_PLACEHOLDER"));

        JSONObject get = new PC_score(RuntimeEnvironment.getApplication(), "im", null, "", "", "", "",
                Request.Method.GET).getRequestJson();
        // After the empty fields are dropped, "im" is the only key left, so the whole JSON string
        // can be compared.
        assertEquals("{\"im\":\"im\"}", get.toString());
    }
}
