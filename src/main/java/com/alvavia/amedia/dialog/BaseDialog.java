/*
 * Dialog base that can be started for a result. onStartForResult stores the starting Intent and a
 * callback, setResult records a code and data, and dismiss hands them to the callback. The two
 * show helpers change the window size and position, so they only take effect when called after
 * show().
 */
package com.alvavia.amedia.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.mivatec.lororboot.startable.StartableDialog;

/**
 * Base of the app's dialogs. Started through MivatecActivity.startDialogForResult it carries the
 * starting Intent, and what it passes to setResult reaches the host's onDialogResult once it is
 * dismissed (RESULT_CANCELED and null when it never set one).
 */
public class BaseDialog extends Dialog implements StartableDialog {
    /**
     * Used by subclasses, and by showAtCenter to read the screen width.
     */
    protected Context context;
    private Intent intent;
    private ResultCallback resultCallback;
    private int resultCode = Activity.RESULT_CANCELED;
    private Intent resultData;

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    public void onStartForResult(Intent intent, ResultCallback result) {
        this.intent = intent;
        this.resultCallback = result;
    }

    /**
     * The Intent given to startDialogForResult; an empty one when the dialog was created directly.
     */
    public Intent getIntent() {
        // The empty Intent is created on first use and kept, so extras added to it stay there for
        // later calls.
        if (intent == null) {
            intent = new Intent();
        }
        return intent;
    }

    /**
     * Can be called several times before dismiss; only the last code and data are reported. A call
     * after dismiss changes nothing, because the callback is already gone.
     */
    public void setResult(int resultCode, Intent data) {
        this.resultCode = resultCode;
        this.resultData = data;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Reported once; a later dismiss of the same dialog does nothing more.
        ResultCallback callback = resultCallback;
        resultCallback = null;
        if (callback != null) {
            callback.onResult(resultCode, resultData);
        }
    }

    /**
     * Full screen width at the bottom. Call after show().
     */
    public void showAtBottom() {
        Window window = getWindow();
        // When there is no window the method returns and changes nothing.
        if (window == null) {
            return;
        }
        // Clears the decor view padding so the content reaches both screen edges instead of
        // sitting inside an inset.
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    /**
     * Centred, widthRatio of the screen width wide. Call after show().
     */
    public void showAtCenter(double widthRatio) {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        // The cast truncates. For example, widthRatio 0.8 on a display 1080 px wide gives 864 px;
        // a ratio above 1 gives a width larger than the screen.
        params.width = (int) (context.getResources().getDisplayMetrics().widthPixels * widthRatio);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }
}
