/*
 * Drives each DonpushSDK job against a local BackEndServer and an AccountProvider under
 * Common.CALL_URL's authority. setUp resets the static Common fields the SDK reads, because they
 * outlive each test, and every test gets a fresh server on a new port. Callback jobs go through
 * reply, which idles the main looper until the Result fires and returns its argument, possibly
 * null. login, logout and isLogined answer synchronously.
 */
package com.game.miniram.donpush.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.Uri;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.game.miniram.donpush.api.Server_Info;
import com.game.miniram.donpush.base.BaseAPI;
import com.game.miniram.donpush.base.Common;
import com.game.miniram.donpush.base.Result;
import com.game.miniram.donpush.bean.UserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCloseGuard;

import stubs.AccountProvider;
import stubs.BackEndServer;

/** The jobs, through DonpushSDK against the stand-ins in stubs/. */
@RunWith(RobolectricTestRunner.class)
public class DonpushSDKTest {
    private static final String KEY = "test-app-key";
    private static final String DEVICE = "355000000000001";
    /**
     * Compared as a whole string, so key order and text must match the SDK's reply exactly.
     */
    private static final String NOT_LOGGED_IN = "{\"status\":false,\"error\":0,\"msg\":\"You did't login!!\"}";

    private final Application app = RuntimeEnvironment.getApplication();
    private BackEndServer backEnd;
    private AccountProvider account;
    private DonpushSDK sdk;

    @Before
    public void setUp() throws Exception {
        backEnd = new BackEndServer(KEY);
        Common.SERVER_INFO_HOST = backEnd.url();
        // With BASE_API empty and is_authorized false, a job first asks the server at
        // SERVER_INFO_HOST for base_api. The wrong-key and no-reply tests rely on this.
        Common.BASE_API = "";
        Common.is_authorized = false;
        Common.APP_KEY = KEY;
        account = Robolectric.setupContentProvider(AccountProvider.class, Uri.parse(Common.CALL_URL).getAuthority());
        shadowOf(app.getSystemService(TelephonyManager.class)).setDeviceId(DEVICE);
        sdk = new DonpushSDK(app);
    }

    @After
    public void tearDown() {
        backEnd.stop();
    }

    @Test
    public void initAuthorizesAndStoresTheScoreReply() throws Exception {
        // An empty app key is refused with a RuntimeException before any request is made.
        assertThrows(RuntimeException.class, () -> sdk.init("", false));
        sdk.init(KEY, false);
        // The stored imei is filled from get_score's reply, so its arrival means init went on to
        // request the score.
        idleUntil(() -> !TextUtils.isEmpty(sdk.getUserInfo_db().getImei()));
        assertTrue(Common.is_authorized);
        assertEquals(backEnd.url(), Common.BASE_API);
        // The server returns im as Encode256 of the plain id, so decoding the stored value gives
        // DEVICE back.
        assertEquals(DEVICE, BaseAPI.Decode256(sdk.getUserInfo_db().getImei()));
    }

    @Test
    public void wrongAppKeyIsRefusedAndItsErrorBodyFillsApi() throws Exception {
        // With the wrong key, the server-info route answers fail("wrong app key") with status 400.
        // The job's callback instead gets the SDK's own message, and authorization stays off.
        Common.APP_KEY = "wrong-key";
        assertEquals("{\"status\":false,\"error\":0,\"msg\":\"Network enable or you have input wrong APPKEY!\"}",
                reply(sdk::get_ranking).toString());
        assertFalse(Common.is_authorized);

        // Server_Info is used directly to read the parsed error body: the server's fail sets error
        // 1 and the msg.
        Server_Info serverInfo = new Server_Info(app);
        boolean[] called = {false};
        serverInfo.request(app, () -> called[0] = true);
        idleUntil(() -> called[0]);
        assertEquals(1, serverInfo.api.errorCode);
        assertEquals("wrong app key", serverInfo.api.error_msg);
    }

    @Test
    public void loginStoresTheProviderRowAndNoRowClearsTheUser() throws Exception {
        // Clears close-guard errors from earlier code, so the final check counts only cursors left
        // open by these logins.
        ShadowCloseGuard.reset();
        String[] row = backEnd.signIn("player@example.com");
        account.row = row;
        // The provider row is email_ses, ses, email, in that order, matching the three stored
        // getters checked below.
        assertTrue(sdk.login());
        UserInfo stored = sdk.getUserInfo_db();
        assertEquals(row[0], stored.getEmail_ses());
        assertEquals(row[1], stored.getSes());
        assertEquals(row[2], stored.getEmail());

        // A null row gives an empty cursor, so login returns false and the stored user is cleared.
        account.row = null;
        assertFalse(sdk.login());
        assertFalse(sdk.isLogined());
        assertEquals("cursors left open", 0, ShadowCloseGuard.getErrors().size());
    }

    @Test
    public void logoutDeletesTheStoredUser() throws Exception {
        account.row = backEnd.signIn("player@example.com");
        // A row in the provider is not enough: nothing is stored until login is called.
        assertFalse(sdk.isLogined());
        sdk.login();
        assertTrue(sdk.isLogined());
        assertTrue(sdk.logout());
        assertFalse(sdk.isLogined());
        // A second logout returns false because no stored user is left to delete.
        assertFalse(sdk.logout());
    }

    @Test
    public void getScoreStoresRankAndDeviceId() throws Exception {
        // The pc-score reply carries rk and the encoded im, and the SDK stores both.
        JSONObject score = reply(sdk::get_score);
        assertTrue(score.getBoolean("status"));
        UserInfo stored = sdk.getUserInfo_db();
        assertEquals(score.getString("rk"), stored.getRw());
        assertEquals(score.getString("im"), stored.getImei());
    }

    @Test
    public void putScoreReachesTheBackEndOnlyWhenLoggedIn() throws Exception {
        // It is the only score on this fresh server, so its rank is 1.
        JSONObject put = putScore("1200");
        assertEquals(1200, put.getInt("score"));
        assertEquals(1, put.getInt("rk"));

        sdk.logout();
        // Without a login, put_score calls back with NOT_LOGGED_IN.
        assertEquals(NOT_LOGGED_IN, reply(result -> sdk.put_score("1300", "8", "", "", result)).toString());
    }

    @Test
    public void getRankingListsTheStoredScores() throws Exception {
        putScore("1200");
        JSONObject ranking = reply(sdk::get_ranking);
        assertEquals(1, ranking.getInt("rk"));
        JSONObject first = ranking.getJSONArray("ranking").getJSONObject(0);
        assertEquals(1200, first.getInt("score"));
        assertEquals("player", first.getString("name"));
    }

    @Test
    public void getUserInfoNeedsASession() throws Exception {
        account.row = backEnd.signIn("player@example.com");
        sdk.login();
        // The server looks accounts up by "email_ses ses", so the SDK's email field must carry the
        // session's email_ses. The reply's email is the account's own address.
        assertEquals("player@example.com", reply(sdk::get_user_info).getString("email"));

        sdk.logout();
        assertEquals(NOT_LOGGED_IN, reply(sdk::get_user_info).toString());
    }

    @Test
    public void giveBonusCoinNeedsASessionAndRaisesThePoints() throws Exception {
        account.row = backEnd.signIn("player@example.com");
        sdk.login();
        // Each bonus adds 10 on the server, so the point total only has to rise.
        int before = reply(sdk::get_user_info).getInt("point");
        assertTrue(reply(sdk::give_bonus_coin).getInt("point") > before);
        assertTrue(reply(sdk::get_user_info).getInt("point") > before);

        sdk.logout();
        assertEquals(NOT_LOGGED_IN, reply(sdk::give_bonus_coin).toString());
    }

    @Test
    public void getIMEIGivesTheStoredIdSignedOrDecodedElseTheDeviceId() throws Exception {
        // Nothing is stored yet, so the id comes from the TelephonyManager shadow set in setUp.
        assertEquals(DEVICE, sdk.getIMEI(false));
        reply(sdk::get_score);
        String stored = sdk.getUserInfo_db().getImei();
        // With true, the stored encoded value comes back as it is; with false, it is decoded to
        // the plain id.
        assertEquals(stored, sdk.getIMEI(true));
        assertEquals(DEVICE, sdk.getIMEI(false));
    }

    @Test
    public void requestsThatGetNoReplyStillCallBack() throws Exception {
        account.row = backEnd.signIn("player@example.com");
        sdk.login();
        // With the server stopped and authorization off, the server-info request fails, yet the
        // callback still gets the error JSON.
        backEnd.stop();
        assertEquals("Network enable or you have input wrong APPKEY!", reply(sdk::get_score).getString("msg"));

        // Forcing authorization with the stopped server's URL skips server-info. Each request then
        // fails, and every job calls back with null.
        Common.is_authorized = true;
        Common.BASE_API = backEnd.url();
        assertNull(reply(sdk::get_score));
        assertNull(reply(result -> sdk.put_score("1", "1", "", "", result)));
        assertNull(reply(sdk::get_ranking));
        assertNull(reply(sdk::get_user_info));
        assertNull(reply(sdk::give_bonus_coin));
    }

    /** Logs in, gets the score (which stores the device id) and puts a score as "player". */
    private JSONObject putScore(String score) throws Exception {
        account.row = backEnd.signIn("player@example.com");
        sdk.login();
        reply(sdk::get_score);
        return reply(result -> sdk.put_score(score, "7", "player", "KR", result));
    }

    /** Volley hands replies to the main looper: idles it until the Result is called. */
    private static JSONObject reply(Consumer<Result> call) throws InterruptedException {
        List<JSONObject> replies = new ArrayList<>();
        call.accept(replies::add);
        idleUntil(() -> !replies.isEmpty());
        return replies.get(0);
    }

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // Works like GameExample's loop, but fails through a JUnit assertion instead.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("no reply in time", done.getAsBoolean());
    }
}
