/*
 * A JUnit rule that starts a StandInServer on StandInServer.PORT before each test and stops it
 * after, so every test gets its own freshly seeded store. signIn reads a user row from that store
 * and writes the SharedPreferences keys of a signed-in session, including a token the server
 * itself issues, so screens opened afterwards send requests the server accepts. waitFor and settle
 * run Robolectric's paused main looper while real time passes, so responses produced on other
 * threads can post their callbacks and have them run.
 */
package com.alvavia.amedia;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.alvavia.amedia.utils.SharedPreferenceUtil;
import com.google.gson.JsonObject;

import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import backend.StandInServer;

/** Runs the stand-in server, freshly seeded, on 127.0.0.1:7070 around each test. */
public class ServerRule extends ExternalResource {
    /**
     * Public so tests can read server.store and install route handlers with server.on.
     */
    public StandInServer server;

    @Override
    protected void before() throws Throwable {
        // start returns the running server, and that is the instance kept; the rest of the rule
        // depends on this field being set here.
        server = new StandInServer().start(StandInServer.PORT);
    }

    @Override
    protected void after() {
        // ExternalResource calls after even when the test fails, so the port is freed for the next
        // test.
        server.stop();
    }

    /** Signs the user with that phone in as ActivitySign stores it (no housekeeper prefs). */
    public JsonObject signIn(String phone) {
        // A phone with no matching user yields no row, and the get calls below then fail.
        JsonObject user = server.store.find("users", "phonenumber", phone);
        long userId = user.get("userId").getAsLong();
        Context ctx = RuntimeEnvironment.getApplication();
        SharedPreferenceUtil sp = new SharedPreferenceUtil(ctx);
        sp.putBoolean("isAgreePrivacyPower", true);
        sp.putLong("userId", userId);
        sp.putString("phone", phone);
        sp.putString("nickName", user.get("nickName").getAsString());
        // The stored avatar is the relative path from the store prefixed with the image host.
        sp.putString("avatar", StandInServer.IMAGE_HOST + user.get("avatar").getAsString());
        sp.putString("sex", user.get("sex").getAsString());
        // The token comes from the running server, so the app's requests carry one the server
        // knows.
        sp.putString("token", server.issueToken(userId));
        sp.putString("imUserId", String.valueOf(userId));
        sp.putBoolean("isStaff", user.get("staff").getAsBoolean());
        sp.putBoolean("isLogin", true);
        return user;
    }

    /** Lets the main looper and the requests run until the condition holds (at most 5 s). */
    public static void waitFor(BooleanSupplier condition) {
        // The condition is tested before each step, so a condition already true returns at once;
        // 500 steps of at least 10 ms give the 5 s limit.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            settle(10);
        }
        // Tested once more after the loop, so a condition met during the last step still passes.
        if (!condition.getAsBoolean()) throw new AssertionError("condition not met in 5 s");
    }

    /** Lets the main looper and the requests run for a while. */
    public static void settle(long millis) {
        // A do-while, so even settle(0) idles the looper at least once.
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // The short sleep hands time to the threads serving and answering requests between
                // idles.
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        } while (System.currentTimeMillis() < end);
        // Runs anything posted during the last sleep before control returns.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
