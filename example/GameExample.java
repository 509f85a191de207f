/*
 * Runs the SDK's whole flow as a Robolectric JUnit test, printing each reply. A local
 * BackEndServer is started and Common.SERVER_INFO_HOST is pointed at it. An AccountProvider is
 * registered under Common.CALL_URL's authority and given a session that server issued, and a
 * device id is set on the shadow TelephonyManager. The activity is then built and each job runs in
 * turn: callback jobs go through reply, and print fails the test on a null or false-status reply.
 * Common is static state the SDK reads, so all of this setup must come before init.
 */
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.game.miniram.donpush.base.Common;
import com.game.miniram.donpush.base.Result;
import com.game.miniram.donpush.game.DonpushSDK;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.AccountProvider;
import stubs.BackEndServer;

/**
 * The start: does the game's part on Robolectric, the Android host here. It starts the back end's
 * stand-in, signs a player in there and hands that session to the account app's stand-in, starts
 * DonpushSDK as the game's activity and calls each job, printing what comes back.
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {
    private static final String APP_KEY = "example-app-key";

    @Test
    public void playsTheGamesPart() throws Exception {
        BackEndServer backEnd = new BackEndServer(APP_KEY);
        // The SDK reads this static host, so it has to point at the local server before init runs.
        Common.SERVER_INFO_HOST = backEnd.url();
        // Registering under the authority parsed from Common.CALL_URL is what lets the SDK's login
        // query reach this provider.
        AccountProvider account = Robolectric.setupContentProvider(AccountProvider.class,
                Uri.parse(Common.CALL_URL).getAuthority());
        // signIn records the session on the server and returns email_ses, ses and email. The
        // provider serves that same row, so later user-info and bonus calls find the account.
        account.row = backEnd.signIn("player@example.com");
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class))
                .setDeviceId("355000000000001");

        DonpushSDK sdk = Robolectric.buildActivity(DonpushSDK.class).create().get();
        sdk.init(APP_KEY, true);
        // init answers asynchronously. Authorization is done once Common.is_authorized turns true.
        idleUntil(() -> Common.is_authorized);
        System.out.println("init: authorized " + Common.is_authorized);
        System.out.println("login: " + sdk.login());
        System.out.println("isLogined: " + sdk.isLogined());
        print("get_score", reply(sdk::get_score));
        print("put_score", reply(result -> sdk.put_score("1200", "7", "player", "KR", result)));
        print("get_ranking", reply(sdk::get_ranking));
        print("get_user_info", reply(sdk::get_user_info));
        print("give_bonus_coin", reply(sdk::give_bonus_coin));
        System.out.println("logout: " + sdk.logout());
        System.out.println("isLogined: " + sdk.isLogined());
        backEnd.stop();
    }

    /** Volley hands replies to the main looper: idles it until the Result is called. */
    private static JSONObject reply(Consumer<Result> call) throws InterruptedException {
        // The Result is replies::add. An ArrayList also holds a null reply, so isEmpty turns false
        // even when the job calls back with null.
        List<JSONObject> replies = new ArrayList<>();
        call.accept(replies::add);
        idleUntil(() -> !replies.isEmpty());
        return replies.get(0);
    }

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // Each round runs the main looper's queued tasks and then sleeps 10 ms so the network
        // thread can deliver. At 1000 rounds the wait ends after roughly ten seconds.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        if (!done.getAsBoolean()) {
            throw new AssertionError("no reply in time");
        }
    }

    private static void print(String job, JSONObject reply) {
        System.out.println(job + ": " + reply);
        // A null reply, or one whose status is missing or false, fails the run.
        if (reply == null || !reply.optBoolean("status")) {
            throw new AssertionError(job + " failed");
        }
    }
}
