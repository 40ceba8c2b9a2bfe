package com.alvavia.amedia;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.alvavia.amedia.activity.ActivityWelcome;
import com.alvavia.amedia.dialog.EmpowerDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Launch: the welcome screen asks for consent on the first run. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeTest {

    @Test
    public void firstRunShowsTheConsentDialog() {
        Robolectric.buildActivity(ActivityWelcome.class).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof EmpowerDialog);
        assertTrue(dialog.isShowing());
    }
}
