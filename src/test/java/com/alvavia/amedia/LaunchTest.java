/*
 * Drives the welcome activity through its first-run consent dialog and then through its routing on
 * later launches, which depends on the stored login state. The first test refuses consent on one
 * activity and checks that the consent flag stays false. It then launches a fresh activity, opens
 * both policy links and agrees. The second test seeds the preferences and checks each route
 * through assertRoute. Both tests read started screens with nextScreen and move the main looper
 * two seconds ahead, because the move to the next screen waits on a timer.
 */
package com.alvavia.amedia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.alvavia.amedia.activity.ActivitySign;
import com.alvavia.amedia.activity.ActivityWelcome;
import com.alvavia.amedia.activity.MainActivity;
import com.alvavia.amedia.activity.other.ActivityPrivacyPolicy;
import com.alvavia.amedia.dialog.EmpowerDialog;
import com.alvavia.amedia.staff_system.staff_activity.ActivityStaff;
import com.alvavia.amedia.utils.SharedPreferenceUtil;

import java.time.Duration;
import java.util.Arrays;
import java.util.Comparator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

/** Launch: the consent dialog on the first run, then the welcome screen's routing by the stored login state. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    /**
     * The same application the activities use, so the preference reads here see what the welcome
     * screen wrote.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** The next screen started, skipping the system's permission requests. */
    static Intent nextScreen() {
        // Each getNextStartedActivity call removes one intent from the application's queue. The
        // loop therefore discards permission-request intents and stops at the first other intent.
        // When the queue is empty it returns null, which the check after agreeing relies on.
        Intent intent;
        do {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (intent != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction()));
        return intent;
    }

    @Test
    public void firstRunAsksForConsent() {
        // Moving the clock forward before any click puts the first link click outside the guard
        // window left by clicks made earlier in the same process.
        ShadowSystemClock.advanceBy(Duration.ofDays(1)); // the links' repeat-click guard is app-wide
        // disagree closes the app and stores nothing
        ActivityWelcome refused = Robolectric.buildActivity(ActivityWelcome.class).setup().get();
        // The cast assumes that the most recently shown dialog is the consent dialog; any other
        // dialog type would fail here.
        EmpowerDialog dialog = (EmpowerDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Disagreeing must finish the activity and leave the flag at its default, which is read
        // back below with false as the fallback.
        dialog.findViewById(R.id.unagree).performClick();
        assertTrue(refused.isFinishing());
        assertFalse(new SharedPreferenceUtil(app).getBoolean("isAgreePrivacyPower", false));

        // Nothing was stored by the refusal, so a new launch shows the consent dialog again.
        ActivityWelcome welcome = Robolectric.buildActivity(ActivityWelcome.class).setup().get();
        dialog = (EmpowerDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // the two links: 《隐私政策》 opens the privacy policy (type 2), 《用户协议》 the user agreement (type 1)
        TextView content = dialog.findViewById(R.id.content);
        // The links are ClickableSpans inside the content text, so they are read from the Spanned
        // text rather than from child views.
        Spanned text = (Spanned) content.getText();
        String[] titles = {"隐私政策", "用户协议"};
        int[] types = {2, 1};
        // getSpans gives no promise of text order, so the links are sorted by start offset. After
        // sorting, links[0] is the privacy-policy link, paired with type 2, and links[1] is the
        // user agreement, paired with type 1.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        Arrays.sort(links, Comparator.comparingInt(text::getSpanStart));
        for (int i = 0; i < 2; i++) {
            ClickableSpan link = links[i];
            // Each span covers the book-title brackets as well as the title, so the expected text
            // wraps the title in 《 and 》.
            assertEquals("《" + titles[i] + "》", text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString());
            // Calling onClick with the content view stands for a tap on the link, and it starts
            // the policy screen.
            link.onClick(content);
            Intent page = nextScreen();
            assertEquals(ActivityPrivacyPolicy.class.getName(), page.getComponent().getClassName());
            assertEquals(types[i], page.getIntExtra("type", 0));
            // Building the policy screen from the captured intent checks that the type extra alone
            // picks the title it shows.
            ActivityPrivacyPolicy shown = Robolectric.buildActivity(ActivityPrivacyPolicy.class, page).setup().get();
            assertEquals(titles[i], ((TextView) shown.findViewById(R.id.tvTitle)).getText().toString());
            // Two seconds between the link clicks let the second click pass the repeat-click guard
            // started by the first one.
            ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        }
        // agree stores the consent and goes on to sign-in once the timer has run
        dialog.findViewById(R.id.agree).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(new SharedPreferenceUtil(app).getBoolean("isAgreePrivacyPower", false));
        // Nothing has been started yet, because the move to sign-in is posted with a delay.
        assertNull(nextScreen());
        // idleFor runs the main-looper tasks that fall due within the next two seconds, including
        // the delayed move.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(ActivitySign.class.getName(), nextScreen().getComponent().getClassName());
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void laterLaunchesSkipTheDialogAndRouteByTheLoginState() {
        assertRoute(false, true, ActivitySign.class); // not signed in: sign-in, whatever isStaff says
        assertRoute(true, true, ActivityStaff.class);
        assertRoute(true, false, MainActivity.class);
    }

    /**
     * Preferences persist between calls inside one test, so every call sets all three flags.
     * Otherwise one route's state would leak into the next check.
     */
    private void assertRoute(boolean login, boolean staff, Class<?> home) {
        SharedPreferenceUtil sp = new SharedPreferenceUtil(app);
        sp.putBoolean("isAgreePrivacyPower", true);
        sp.putBoolean("isLogin", login);
        sp.putBoolean("isStaff", staff);
        // The shown-dialog list keeps growing within a test, so its size is taken before launch.
        // An unchanged size after setup shows that no consent dialog appeared.
        int dialogs = ShadowDialog.getShownDialogs().size();
        ActivityWelcome welcome = Robolectric.buildActivity(ActivityWelcome.class).setup().get();
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        // The same two-second idle as on the first run lets the delayed routing run before the
        // started screen is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(home.getName(), nextScreen().getComponent().getClassName());
        assertTrue(welcome.isFinishing());
    }
}
