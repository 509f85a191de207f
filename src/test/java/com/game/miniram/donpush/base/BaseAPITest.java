/*
 * Tests two parts of BaseAPI. Encode256 and Decode256 must round-trip a device id, and Decode256
 * must give "" for text that is not its cipher text. A request's URL must be built from Common's
 * static values plus fixed device, model and version parameters.
 */
package com.game.miniram.donpush.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.game.miniram.donpush.api.PC_ranking;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BaseAPITest {

    @Test
    public void decode256UndoesEncode256AndGivesEmptyForPlainText() {
        String cipherText = BaseAPI.Encode256("355000000000001");
        assertNotEquals("355000000000001", cipherText);
        assertEquals("355000000000001", BaseAPI.Decode256(cipherText));
        // Plain text that fails to decrypt gives an empty string rather than an exception.
        assertEquals("", BaseAPI.Decode256("355000000000001"));
        assertEquals("", BaseAPI.Decode256("abcde"));
    }

    @Test
    public void requestUrlCarriesTheDefaultParametersAndAnEmptyValueGivesKeyEquals() {
        Common.BASE_API = "http://127.0.0.1:1";
        Common.SDK_VERSION_CODE = "12";
        Common.APP_KEY = "key";
        PC_ranking ranking = new PC_ranking(RuntimeEnvironment.getApplication(), "");
        // Robolectric reports its Build.MODEL as "robolectric", which is where model=robolectric
        // comes from.
        assertEquals("http://127.0.0.1:1/api/game/pc-ranking?&device=android&model=robolectric&sdk_ver=12&app_key=key",
                ranking.getReqURL());
        // An empty value still writes its key, giving "&im=" with nothing after the equals sign.
        assertEquals("&im=", ranking.getReqParams());
    }
}
