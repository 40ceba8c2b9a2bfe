/**
 * Stand-in for the lororboot framework's Activity base: data bus (an Activity implementing
 * DataBusReceiver is registered from onCreate to onDestroy), runtime permissions (one
 * onPermissionsResult per permission; @RequestPermission ones are asked on the first start) and
 * dialogs started for a result. It does not set a content view.
 */
package com.mivatec.lororboot.startable;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.mivatec.lororboot.annotation.LaunchMode;
import com.mivatec.lororboot.annotation.RequestPermission;
import com.mivatec.mivatecUtil.dataBus.DataBusReceiver;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MivatecActivity extends AppCompatActivity {
    private static final int REQUEST_CODE_PERMISSION = 0x4d50;

    protected Context context = this;
    private boolean classPermissionsAsked;
    /** Dialogs of @LaunchMode(1) classes, so a second start while one shows does nothing. */
    private final Map<Class<?>, Dialog> singleDialogs = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (this instanceof DataBusReceiver) {
            DataBus.register(getApplicationContext(), (DataBusReceiver) this);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (!classPermissionsAsked) {
            classPermissionsAsked = true;
            RequestPermission request = getClass().getAnnotation(RequestPermission.class);
            if (request != null) {
                askPermissions(request.value());
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (this instanceof DataBusReceiver) {
            DataBus.unregister(getApplicationContext(), (DataBusReceiver) this);
        }
        super.onDestroy();
    }

    /** The framework's bind-able views, which this app turns off: there are none here. */
    public void setBindAbleAutoRefresh(boolean autoRefresh) {
    }

    /** Delivers receiveData(type, data) to every live DataBusReceiver of the app, this one included. */
    public void sendDataToBus(String type, Intent data) {
        DataBus.send(getApplicationContext(), type, data);
    }

    public void requestPermission(String permission) {
        askPermissions(new String[]{permission});
    }

    /** Granted ones are answered at once, the others after the system asks the user. */
    private void askPermissions(String[] permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
                onPermissionsResult(permission, true);
            } else {
                missing.add(permission);
            }
        }
        if (!missing.isEmpty()) {
            ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), REQUEST_CODE_PERMISSION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE_PERMISSION) {
            for (int i = 0; i < permissions.length; i++) {
                boolean granted = i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED;
                onPermissionsResult(permissions[i], granted);
            }
        }
    }

    /** One call per requested permission. */
    public void onPermissionsResult(String permission, boolean granted) {
    }

    /**
     * Opens the Dialog class named by the Intent's component, built through its (Context)
     * constructor. A StartableDialog gets the Intent, and its result comes back to
     * onDialogResult after it is dismissed.
     */
    public void startDialogForResult(Intent intent, int requestCode) {
        Class<?> cls;
        Dialog dialog;
        try {
            cls = Class.forName(intent.getComponent().getClassName(), true, getClassLoader());
            LaunchMode launchMode = cls.getAnnotation(LaunchMode.class);
            if (launchMode != null && launchMode.value() == 1) {
                Dialog showing = singleDialogs.get(cls);
                if (showing != null && showing.isShowing()) {
                    return;
                }
            }
            Constructor<?> constructor = cls.getDeclaredConstructor(Context.class);
            constructor.setAccessible(true);
            dialog = (Dialog) constructor.newInstance(this);
            if (launchMode != null && launchMode.value() == 1) {
                singleDialogs.put(cls, dialog);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot open dialog " + intent.getComponent(), e);
        }
        if (dialog instanceof StartableDialog) {
            ((StartableDialog) dialog).onStartForResult(intent,
                    (resultCode, data) -> onDialogResult(requestCode, resultCode, data));
        }
        dialog.show();
    }

    /** The result of a dialog opened by startDialogForResult. */
    protected void onDialogResult(int requestCode, int resultCode, Intent data) {
    }
}
