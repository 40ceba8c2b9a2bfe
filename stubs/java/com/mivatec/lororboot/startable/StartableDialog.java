/**
 * Stand-in for the lororboot framework's link between MivatecActivity.startDialogForResult and the
 * dialog it opens: the activity gives the dialog its Intent and where to report its result.
 */
package com.mivatec.lororboot.startable;

import android.content.Intent;

public interface StartableDialog {

    /** Called before show(). The dialog calls result once, after it is dismissed. */
    void onStartForResult(Intent intent, ResultCallback result);

    interface ResultCallback {
        void onResult(int resultCode, Intent data);
    }
}
