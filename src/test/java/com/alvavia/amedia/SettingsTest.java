/*
 * Drives the settings screens of a signed-in customer through Robolectric against the server that
 * ServerRule runs, following each click to the screen it starts through LaunchTest.nextScreen and
 * checking views, toasts, shared preferences and server rows. The first test walks one ActivitySet
 * through notifications, cache, about, account and logout in that order, because logout finishes
 * the screens opened before it. The phone-change test reads the SMS code the server stored for the
 * new number to decide what to type. The real-name test never signs in and expects no server check
 * at all.
 */
package com.alvavia.amedia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alex.alexswitch.ISwitch;
import com.alvavia.amedia.activity.ActivitySign;
import com.alvavia.amedia.activity.other.ActivityPrivacyPolicy;
import com.alvavia.amedia.activity.set.ActivityAboutMe;
import com.alvavia.amedia.activity.set.ActivityAccountOrSecurity;
import com.alvavia.amedia.activity.set.ActivityRealNameAuthentication;
import com.alvavia.amedia.activity.set.ActivitySet;
import com.alvavia.amedia.activity.set.ActivityUpdatePhone;
import com.alvavia.amedia.utils.SharedPreferenceUtil;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Settings: notifications, cache, about, account and security (change phone, real name), log out. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    @Rule
    public ServerRule rule = new ServerRule();
    /**
     * The Robolectric application, used for string resources, the cache directory and a fresh
     * SharedPreferenceUtil whenever stored values are checked.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Works only for explicit intents: an intent that carries just an action, like the
     * notification settings one, has no component, and this would throw a NullPointerException.
     */
    private static String screen(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void settingsScreenAndLogOut() throws Exception {
        // The staff flag is set before any sign-in, so the first ActivitySet is built for a staff
        // user and has to hide the account and security entry.
        new SharedPreferenceUtil(app).putBoolean("isStaff", true);
        ActivitySet staffSet = Robolectric.buildActivity(ActivitySet.class).setup().get();
        assertEquals(View.GONE, staffSet.findViewById(R.id.layaout_acc_or_security).getVisibility());

        // Signs in as user 2; the masked number 130****1111 checked later comes from this phone.
        rule.signIn(SignTest.CUSTOMER);
        // 3 × 1024 = 3072 bytes are written into the cache directory before setup, and the screen
        // already shows them as 3.00KB right after setup.
        try (FileOutputStream out = new FileOutputStream(new File(app.getCacheDir(), "img.tmp"))) {
            out.write(new byte[3 * 1024]);
        }
        ActivityController<ActivitySet> controller = Robolectric.buildActivity(ActivitySet.class).setup();
        ActivitySet set = controller.get();
        // message push: opens the system's notification settings, shows their state on return
        ISwitch push = set.findViewById(R.id.switch_msg_push);
        // Robolectric's notification manager starts with notifications enabled, so the switch
        // starts on.
        assertTrue(push.isActivated());
        push.performClick();
        // Clicking the switch only opens the system notification settings for this package; the
        // switch itself stays on until the real setting changes.
        Intent settings = LaunchTest.nextScreen();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        assertEquals(app.getPackageName(), settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));
        // The switch is read again on resume: it stays on while notifications are on, and after
        // the shadow turns them off, a second pause and resume turns it off.
        controller.pause().resume();
        assertTrue(push.isActivated());
        shadowOf(app.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        controller.pause().resume();
        assertFalse(push.isActivated());
        // cache: shown, cleared
        TextView cache = set.findViewById(R.id.tv_cache);
        assertEquals("3.00KB", cache.getText().toString());
        set.findViewById(R.id.layout_clear_cache).performClick();
        assertEquals("清除缓存成功", ShadowToast.getTextOfLatestToast());
        assertEquals("0K", cache.getText().toString());
        // An empty directory listing shows that the temporary file was deleted, not just the label
        // reset.
        assertEquals(0, app.getCacheDir().list().length);
        // about: the version and the user agreement
        set.findViewById(R.id.layout_about_me).performClick();
        Intent about = LaunchTest.nextScreen();
        assertEquals(ActivityAboutMe.class.getName(), screen(about));
        ActivityAboutMe aboutMe = Robolectric.buildActivity(ActivityAboutMe.class, about).setup().get();
        // The version line is the set_version_code string followed directly by "1.0".
        assertEquals(app.getString(R.string.set_version_code) + "1.0",
                ((TextView) aboutMe.findViewById(R.id.versionCode)).getText().toString());
        aboutMe.findViewById(R.id.tv_privacy_policy).performClick();
        Intent agreement = LaunchTest.nextScreen();
        assertEquals(ActivityPrivacyPolicy.class.getName(), screen(agreement));
        // The default of 0 makes a missing extra fail; type 1 is what the agreement entry sends.
        assertEquals(1, agreement.getIntExtra("type", 0));
        // account and security: the masked phone, then its two entries
        set.findViewById(R.id.layaout_acc_or_security).performClick();
        Intent account = LaunchTest.nextScreen();
        assertEquals(ActivityAccountOrSecurity.class.getName(), screen(account));
        ActivityAccountOrSecurity security = Robolectric.buildActivity(ActivityAccountOrSecurity.class, account).setup().get();
        // 13011111111 is shown with the first three and last four digits kept and the middle four
        // replaced by stars.
        assertEquals("130****1111", ((TextView) security.findViewById(R.id.tv_phone)).getText().toString());
        security.findViewById(R.id.layout_phone).performClick();
        assertEquals(ActivityUpdatePhone.class.getName(), screen(LaunchTest.nextScreen()));
        security.findViewById(R.id.layout_is_attestation).performClick();
        assertEquals(ActivityRealNameAuthentication.class.getName(), screen(LaunchTest.nextScreen()));

        // log out: confirmed, back to sign-in with the login state cleared and the consent kept
        set.findViewById(R.id.log_out).performClick();
        // Logout waits for the dialog; only the confirm button signs the user out.
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_confirm).performClick();
        SharedPreferenceUtil sp = new SharedPreferenceUtil(app);
        // Each default is the opposite of the expected value, so a key that was removed instead of
        // written fails: isLogin must be stored as false and the consent must stay stored as true.
        assertFalse(sp.getBoolean("isLogin", true));
        assertTrue(sp.getBoolean("isAgreePrivacyPower", false));
        assertEquals("", sp.getString("token", ""));
        assertEquals(0, sp.getLong("userId", 0));
        assertEquals(ActivitySign.class.getName(), screen(LaunchTest.nextScreen()));
        // Logout finishes both the settings screen and the account screen opened from it, not only
        // the screen that was clicked.
        assertTrue(set.isFinishing());
        assertTrue(security.isFinishing());
    }

    @Test
    public void changeThePhoneWithTheCodeSentToIt() {
        String newPhone = "13033333333";
        rule.signIn(SignTest.CUSTOMER);
        // Built after sign-in, so the current number line shows the bound phone, masked.
        ActivityUpdatePhone update = Robolectric.buildActivity(ActivityUpdatePhone.class).setup().get();
        assertEquals("130****1111", ((TextView) update.findViewById(R.id.tv_now_tel)).getText().toString());
        EditText oldTel = update.findViewById(R.id.et_old_tel);
        EditText newTel = update.findViewById(R.id.et_new_tel);
        EditText code = update.findViewById(R.id.et_vc_code);
        TextView countdown = update.findViewById(R.id.tv_get_code);
        // the old phone must be the bound one: refused on the device, nothing sent
        oldTel.setText("13099999999");
        newTel.setText(newPhone);
        update.findViewById(R.id.layout_send_code).performClick();
        assertEquals(app.getString(R.string.set_update_old_tel_error), ShadowToast.getTextOfLatestToast());
        // The 200 ms settle gives a stray request time to reach the server; an empty smsCodes
        // table then proves nothing was sent.
        ServerRule.settle(200);
        assertTrue(rule.server.store.table("smsCodes").isEmpty());
        // the code goes to the new phone, then the countdown runs
        oldTel.setText(SignTest.CUSTOMER);
        update.findViewById(R.id.layout_send_code).performClick();
        // The code is stored under newPhone, not under the old phone, which shows where the SMS
        // goes.
        ServerRule.waitFor(() -> SignTest.codeFor(rule, newPhone) != null);
        ServerRule.waitFor(() -> countdown.getText().toString().endsWith("s"));
        // the server's refusal is shown
        String right = SignTest.codeFor(rule, newPhone);
        // Picks a code that cannot match: "1111" if the right one is "0000", otherwise "0000".
        code.setText(right.equals("0000") ? "1111" : "0000");
        update.findViewById(R.id.btn_commit).performClick();
        SignTest.waitForToast("验证码错误");
        assertFalse(update.isFinishing());
        // After the refusal, user 2 still has the old phone on the server.
        assertEquals(SignTest.CUSTOMER, SignTest.row(rule, "users", "userId", 2).get("phonenumber").getAsString());
        // the right code: the server binds the new phone, the app signs out to sign-in
        code.setText(right);
        update.findViewById(R.id.btn_commit).performClick();
        SignTest.waitForToast(app.getString(R.string.set_update_tel_tip));
        // The server row for user 2 now holds the new phone, and the app has signed out: login
        // off, consent kept, stored phone cleared.
        assertEquals(newPhone, SignTest.row(rule, "users", "userId", 2).get("phonenumber").getAsString());
        SharedPreferenceUtil sp = new SharedPreferenceUtil(app);
        assertFalse(sp.getBoolean("isLogin", true));
        assertTrue(sp.getBoolean("isAgreePrivacyPower", false));
        assertEquals("", sp.getString("phone", ""));
        assertEquals(ActivitySign.class.getName(), screen(LaunchTest.nextScreen()));
        assertTrue(update.isFinishing());
    }

    @Test
    public void realNameAuthenticationOnlyChecksTheForm() {
        ActivityRealNameAuthentication auth = Robolectric.buildActivity(ActivityRealNameAuthentication.class).setup().get();
        ((EditText) auth.findViewById(R.id.et_name)).setText("张三");
        ((EditText) auth.findViewById(R.id.et_card_num)).setText("510104199001011234");
        auth.findViewById(R.id.btn_commit).performClick(); // no gender yet
        // The name and ID number are filled but no gender is chosen, so the unfilled-items toast
        // shows and the screen stays open.
        assertEquals(app.getString(R.string.error_unfilled_items), ShadowToast.getTextOfLatestToast());
        assertFalse(auth.isFinishing());
        auth.findViewById(R.id.layout_gender).performClick();
        // The dialog_update_img option is the one that sets the gender shown as "女".
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_update_img).performClick();
        assertEquals("女", ((TextView) auth.findViewById(R.id.tv_gender)).getText().toString());
        auth.findViewById(R.id.btn_commit).performClick();
        // With all three fields set, the submit toast shows and the screen finishes without any
        // server answer.
        assertEquals("提交审核", ShadowToast.getTextOfLatestToast());
        assertTrue(auth.isFinishing());
    }
}
