/*
 * Runs the app from its launcher entry under Robolectric, with a StandInServer started on
 * StandInServer.PORT only when nothing else is already listening there. It then keeps opening
 * whichever activity the last one started, up to ten activities, giving each one up to 30 looper
 * steps of 100 ms to start the next. The last activity opened stays as top; dump prints its
 * visible, non-empty texts and those of a dialog still showing. A PNG of the screen, with the
 * dialog drawn centred over a dimmed background, is saved only in NATIVE graphics mode.
 */
package com.alvavia.amedia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.StandInServer;

/**
 * Not a surefire test (its name doesn't match): run by {@link Start}. Starts the stand-in server when
 * port 7070 is free, launches the launcher activity, lets its timers run, follows the activities it
 * starts, prints the text on screen (an open dialog's included) and saves a screenshot.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {
    @Test
    @SuppressWarnings("unchecked")
    public void launch() throws Exception {
        // Binding a ServerSocket tests the port: success means it is free, and an IOException
        // means another server already holds it and is used as it is.
        try (ServerSocket probe = new ServerSocket(StandInServer.PORT)) {
            // The probe is closed before the server starts so that the server can bind the same
            // port.
            probe.close();
            new StandInServer().start(StandInServer.PORT);
            System.out.println("Started the stand-in server on 127.0.0.1:" + StandInServer.PORT);
        } catch (java.io.IOException inUse) {
            System.out.println("Using the server already on port " + StandInServer.PORT);
        }
        Context ctx = RuntimeEnvironment.getApplication();
        Intent intent = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
        Activity top = null;
        // The limit of ten activities stops a chain of screens that start each other from running
        // forever.
        for (int hop = 0; intent != null && hop < 10; hop++) {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            top = Robolectric.buildActivity(cls, intent).setup().get();
            System.out.println("Opened " + cls.getName());
            // Cleared so that the polling below waits for an intent started by this activity.
            intent = null;
            for (int i = 0; i < 30 && intent == null; i++) { // up to about 3 s of app time
                // idleFor moves the main looper's clock ahead by 100 ms, running delayed posts
                // such as screen timers; the real sleep gives background threads time to post
                // their work.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20);
                intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                // Intents with no component, such as a permission request, are dropped and polling
                // goes on.
                if (intent != null && intent.getComponent() == null) intent = null; // e.g. a permission request
            }
        }
        View root = top.getWindow().getDecorView();
        System.out.println("On screen: " + top.getClass().getName() + " (" + root.getWidth() + "x" + root.getHeight() + ")");
        dump(root);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only a dialog that is still showing is printed and drawn.
        View dialogRoot = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : null;
        if (dialogRoot != null) {
            System.out.println("Dialog " + dialog.getClass().getName() + ":");
            dump(dialogRoot);
        }
        if (!"NATIVE".equals(System.getProperty("robolectric.graphicsMode"))) {
            System.out.println("No screenshot: graphics mode is not NATIVE");
            return;
        }
        // The screenshot system property overrides the output path.
        String out = System.getProperty("screenshot", "target/screenshot.png");
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        root.draw(canvas);
        if (dialogRoot != null) {
            // Dims the screen with half-transparent black, then centres the dialog; with a 1080 px
            // wide root and a 900 px wide dialog, the offset is (1080 - 900) / 2 = 90 px.
            canvas.drawARGB(0x80, 0, 0, 0);
            canvas.translate((root.getWidth() - dialogRoot.getWidth()) / 2f, (root.getHeight() - dialogRoot.getHeight()) / 2f);
            dialogRoot.draw(canvas);
        }
        try (OutputStream os = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("Screenshot: " + new File(out).getAbsolutePath() + " (" + new File(out).length() + " bytes)");
    }

    private static void dump(View v) {
        // isShown is false when the view or any ancestor is not visible, so that whole subtree is
        // skipped.
        if (!v.isShown()) return;
        // Empty TextViews are not printed.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println("  " + v.getClass().getSimpleName() + ": " + ((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i));
        }
    }
}
