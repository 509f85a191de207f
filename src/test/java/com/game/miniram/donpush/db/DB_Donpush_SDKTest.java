/*
 * Checks that insertOrUpdate_user_info overwrites an existing user row only in columns whose new
 * value is non-empty. The second UserInfo sets only rw, so the first insert's email survives while
 * rw changes from "3" to "1".
 */
package com.game.miniram.donpush.db;

import static org.junit.Assert.assertEquals;

import com.game.miniram.donpush.bean.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DB_Donpush_SDKTest {

    @Test
    public void anUpdateKeepsTheStoredColumnsOfEmptyFields() {
        DB_Donpush_SDK db = new DB_Donpush_SDK(RuntimeEnvironment.getApplication()).openDB();
        UserInfo first = new UserInfo();
        first.setEmail("player@example.com");
        first.setRw("3");
        db.insertOrUpdate_user_info(first);
        UserInfo second = new UserInfo();
        second.setRw("1");
        db.insertOrUpdate_user_info(second);

        UserInfo stored = db.get_User_info();
        db.closeDB();
        assertEquals("player@example.com", stored.getEmail());
        assertEquals("1", stored.getRw());
    }
}
