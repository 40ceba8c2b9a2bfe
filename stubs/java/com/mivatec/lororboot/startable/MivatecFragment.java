/**
 * Stand-in for the lororboot framework's Fragment base: data bus (a fragment implementing
 * DataBusReceiver is registered while its view exists) and runtime permissions (one
 * onPermissionsResult per permission).
 */
package com.mivatec.lororboot.startable;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.mivatec.mivatecUtil.dataBus.DataBusReceiver;

public class MivatecFragment extends Fragment {
    private static final int REQUEST_CODE_PERMISSION = 0x4d51;
    /** The application, kept from onAttach so a detached fragment can still send. */
    private Context app;
    private boolean registered;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        app = context.getApplicationContext();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (this instanceof DataBusReceiver && !registered) {
            registered = true;
            DataBus.register(app, (DataBusReceiver) this);
        }
    }

    @Override
    public void onDestroyView() {
        if (registered) {
            registered = false;
            DataBus.unregister(app, (DataBusReceiver) this);
        }
        super.onDestroyView();
    }

    /** Delivers receiveData(type, data) to every live DataBusReceiver of the app. */
    public void sendDataToBus(String type, Intent data) {
        DataBus.send(app, type, data);
    }

    /** Answered at once when granted, else after the system asks the user. */
    public void requestPermission(String permission) {
        if (ContextCompat.checkSelfPermission(requireContext(), permission) == PackageManager.PERMISSION_GRANTED) {
            onPermissionsResult(permission, true);
        } else {
            requestPermissions(new String[]{permission}, REQUEST_CODE_PERMISSION);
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
}
