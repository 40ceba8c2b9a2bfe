/*
 * Signs in through ActivitySign with the SMS code the server keeps in its smsCodes table, then
 * checks the preferences, the chat user table and the chat login that follow. The static helpers
 * read the server's store while holding its lock, and other tests reuse them: row finds one row,
 * codeFor gets the pending code for a phone, and waitForToast polls for a toast. STAFF is user 1
 * and CUSTOMER is user 2 among the server's seeded users, and that decides whether sign-in leads
 * to the staff home or to MainActivity. The tests also check the order in which the device refuses
 * bad input.
 */
package com.alvavia.amedia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alvavia.amedia.activity.ActivitySign;
import com.alvavia.amedia.activity.MainActivity;
import com.alvavia.amedia.staff_system.staff_activity.ActivityStaff;
import com.alvavia.amedia.utils.SharedPreferenceUtil;
import com.google.gson.JsonObject;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.sql.BeanDBUser;
import com.hyphenate.easeui.sql.DBUserUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

import backend.StandInServer;

/** Sign-in with the phone and the SMS code the server makes. */
@RunWith(RobolectricTestRunner.class)
public class SignTest {
    /**
     * STAFF signs in as user 1 and CUSTOMER as user 2, as the userId assertions below show.
     */
    static final String STAFF = "13000000000";
    static final String CUSTOMER = "13011111111";

    @Rule
    public ServerRule rule = new ServerRule();
    private final Application app = RuntimeEnvironment.getApplication();

    /** A row of the server's store, read while no request runs. */
    static JsonObject row(ServerRule rule, String table, String field, Object value) {
        // The object returned is the store's own row, not a copy; fields read after the lock is
        // released can change while later requests run.
        synchronized (rule.server.store) {
            return rule.server.store.find(table, field, value);
        }
    }

    /** The code the server holds for the phone, or null. */
    static String codeFor(ServerRule rule, String phone) {
        JsonObject sms = row(rule, "smsCodes", "phone", phone);
        // Null when the phone has no pending code, including after a successful sign-in has used
        // it up.
        return sms == null ? null : sms.get("code").getAsString();
    }

    static void waitForToast(String text) {
        // Compares from the expected text, so a missing toast reads as not yet and does not throw.
        ServerRule.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void customerGetsACodeAndSignsIn() throws Exception {
        // The chat client is logged out first, so the final check of its current user can only
        // pass through this sign-in.
        EMClient.getInstance().logout(true, null);
        ActivityController<ActivitySign> controller = Robolectric.buildActivity(ActivitySign.class).setup();
        ActivitySign sign = controller.get();
        TextView getCode = sign.findViewById(R.id.tv_get_code);
        // The label is kept to prove that the countdown does not start before the server has
        // stored the code.
        String label = getCode.getText().toString();
        ((EditText) sign.findViewById(R.id.et_tel)).setText(CUSTOMER);
        getCode.performClick();
        assertEquals(label, getCode.getText().toString()); // no countdown before the server has answered
        ServerRule.waitFor(() -> codeFor(rule, CUSTOMER) != null);
        ServerRule.waitFor(() -> getCode.getText().toString().endsWith("s"));
        // The get-code button stays disabled while the countdown runs.
        assertFalse(getCode.isEnabled());

        ((EditText) sign.findViewById(R.id.et_code)).setText(codeFor(rule, CUSTOMER));
        sign.findViewById(R.id.btn_sign).performClick();
        // the answer is handled while the server holds back further requests; the finished screen
        // is then destroyed at once, as the system does
        for (int i = 0; i < 500 && !sign.isFinishing(); i++) {
            synchronized (rule.server.store) {
                shadowOf(Looper.getMainLooper()).idle();
            }
            Thread.sleep(10);
        }
        controller.pause().stop().destroy();
        assertEquals(MainActivity.class.getName(), LaunchTest.nextScreen().getComponent().getClassName());
        assertNull(codeFor(rule, CUSTOMER)); // used up

        JsonObject user = row(rule, "users", "phonenumber", CUSTOMER);
        SharedPreferenceUtil sp = new SharedPreferenceUtil(app);
        assertTrue(sp.getBoolean("isLogin", false));
        assertFalse(sp.getBoolean("isStaff", true));
        // The customer is user 2, and the staff flag is stored as false.
        assertEquals(2, sp.getLong("userId", 0));
        assertEquals(CUSTOMER, sp.getString("phone", ""));
        assertEquals(user.get("nickName").getAsString(), sp.getString("nickName", ""));
        // The avatar path from the users row is stored with StandInServer.IMAGE_HOST in front of
        // it.
        assertEquals(StandInServer.IMAGE_HOST + user.get("avatar").getAsString(), sp.getString("avatar", ""));
        assertFalse(sp.getString("token", "").isEmpty());
        // A basicData row for user 2 appears on the server after the sign-in.
        ServerRule.waitFor(() -> row(rule, "basicData", "userId", 2) != null);
        // the housekeeper's details arrive although the sign-in screen is gone
        ServerRule.waitFor(() -> "1".equals(sp.getString("housekeeperId", "")));
        JsonObject keeper = row(rule, "users", "userId", 1);
        assertEquals(keeper.get("nickName").getAsString(), sp.getString("housekeeperName", ""));
        assertEquals(STAFF, sp.getString("housekeeperPhone", ""));
        // The chat user table, bound to user 2, holds the housekeeper "1" under its nickname,
        // "admin" as the system-message sender, and the customer's own id "2".
        assertEquals(keeper.get("nickName").getAsString(), DBUserUtils.find(app, "1", 2).getNickName());
        assertEquals("系统消息", DBUserUtils.find(app, "admin", 2).getNickName());
        assertNotNull(DBUserUtils.find(app, "2", 2));
        // The chat login uses the userId as the chat user name.
        ServerRule.waitFor(() -> "2".equals(EMClient.getInstance().getCurrentUser()));
    }

    @Test
    public void theChecksRunInOrderAndTheServerChecksTheCode() {
        ActivitySign sign = Robolectric.buildActivity(ActivitySign.class).setup().get();
        EditText tel = sign.findViewById(R.id.et_tel);
        EditText code = sign.findViewById(R.id.et_code);
        View getCode = sign.findViewById(R.id.tv_get_code);
        View signIn = sign.findViewById(R.id.btn_sign);
        // get code: an empty, then a malformed phone is refused on the device
        getCode.performClick();
        assertEquals(app.getString(R.string.login_input_phone), ShadowToast.getTextOfLatestToast());
        // Ten digits, one short of a phone number, so the format check refuses it.
        tel.setText("1301111111");
        getCode.performClick();
        assertEquals(app.getString(R.string.login_phone_error), ShadowToast.getTextOfLatestToast());
        // sign in: the phone is asked for first, then the code, then the phone's format
        tel.setText("");
        code.setText("1234");
        signIn.performClick();
        assertEquals(app.getString(R.string.login_input_phone), ShadowToast.getTextOfLatestToast());
        tel.setText("1301111111");
        code.setText("");
        signIn.performClick();
        assertEquals(app.getString(R.string.login_input_vccode), ShadowToast.getTextOfLatestToast());
        code.setText("1234");
        signIn.performClick();
        assertEquals(app.getString(R.string.login_phone_error), ShadowToast.getTextOfLatestToast());
        // None of the refusals above reached the server, so no code was created.
        ServerRule.settle(200);
        assertTrue(rule.server.store.table("smsCodes").isEmpty());

        // a wrong code: login_fail, nothing stored, the code the server made still holds
        tel.setText(CUSTOMER);
        getCode.performClick();
        ServerRule.waitFor(() -> codeFor(rule, CUSTOMER) != null);
        String right = codeFor(rule, CUSTOMER);
        // Picks a code that cannot match: "1111" if the right one is "0000", otherwise "0000".
        code.setText(right.equals("0000") ? "1111" : "0000");
        signIn.performClick();
        waitForToast(app.getString(R.string.login_fail));
        SharedPreferenceUtil sp = new SharedPreferenceUtil(app);
        assertFalse(sp.getBoolean("isLogin", false));
        assertEquals("", sp.getString("token", ""));
        assertFalse(sign.isFinishing());
        // A failed attempt leaves the server's code in place, so the user can still retry with it.
        assertEquals(right, codeFor(rule, CUSTOMER));

        // staff go to the staff home and no housekeeper is asked for
        ActivitySign staffSign = Robolectric.buildActivity(ActivitySign.class).setup().get();
        ((EditText) staffSign.findViewById(R.id.et_tel)).setText(STAFF);
        staffSign.findViewById(R.id.tv_get_code).performClick();
        ServerRule.waitFor(() -> codeFor(rule, STAFF) != null);
        ((EditText) staffSign.findViewById(R.id.et_code)).setText(codeFor(rule, STAFF));
        staffSign.findViewById(R.id.btn_sign).performClick();
        // Staff sign-in finishes the screen and opens ActivityStaff instead of MainActivity.
        ServerRule.waitFor(staffSign::isFinishing);
        assertEquals(ActivityStaff.class.getName(), LaunchTest.nextScreen().getComponent().getClassName());
        assertTrue(sp.getBoolean("isStaff", false));
        assertEquals(1, sp.getLong("userId", 0));
        // The 300 ms settle leaves time for any housekeeper lookup; housekeeperId stays empty for
        // a staff user.
        ServerRule.settle(300);
        assertEquals("", sp.getString("housekeeperId", ""));
    }

    @Test
    public void aBatchOfUsersThatFailsKeepsNothingAndFreesTheStore() {
        // a bad entry stops the batch: none of it is kept, and the next save still gets the store
        DBUserUtils.save(app, Arrays.asList(new BeanDBUser().setId("5").setBindUserId(2), null));
        // The first entry was valid, and it is gone too: the whole batch is undone.
        assertNull(DBUserUtils.find(app, "5", 2));
        // A later single save succeeds, so the failed batch did not leave the store unusable.
        DBUserUtils.save(app, Collections.singletonList(new BeanDBUser().setId("6").setNickName("Li").setBindUserId(2)));
        assertEquals("Li", DBUserUtils.find(app, "6", 2).getNickName());
    }

    @Test
    public void aFailedSignInClosesTheWaitDialog() {
        // With no handler, the sign-in request fails.
        rule.server.on("/verificationCodeLogin", null);
        ActivitySign sign = Robolectric.buildActivity(ActivitySign.class).setup().get();
        ((EditText) sign.findViewById(R.id.et_tel)).setText(CUSTOMER);
        ((EditText) sign.findViewById(R.id.et_code)).setText("1234");
        sign.findViewById(R.id.btn_sign).performClick();
        // The wait dialog is up while the request is pending; after the failure it closes and the
        // screen stays open.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ServerRule.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(sign.isFinishing());
    }
}
