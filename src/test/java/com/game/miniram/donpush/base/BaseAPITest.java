package com.game.miniram.donpush.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseAPITest {

    @Test
    public void decode256UndoesEncode256AndGivesEmptyForPlainText() {
        String cipherText = BaseAPI.Encode256("355000000000001");
        assertNotEquals("355000000000001", cipherText);
        assertEquals("355000000000001", BaseAPI.Decode256(cipherText));
        assertEquals("", BaseAPI.Decode256("355000000000001"));
        assertEquals("", BaseAPI.Decode256("abcde"));
    }
}
