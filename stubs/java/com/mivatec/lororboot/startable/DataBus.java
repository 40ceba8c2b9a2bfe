/**
 * Stand-in for the lororboot framework's data bus behind sendDataToBus: the live activities and
 * fragments that implement DataBusReceiver, per application.
 */
package com.mivatec.lororboot.startable;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.mivatec.mivatecUtil.dataBus.DataBusReceiver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

final class DataBus {
    private static final Map<Context, List<DataBusReceiver>> RECEIVERS = new WeakHashMap<>();

    private DataBus() {
    }

    static synchronized void register(Context app, DataBusReceiver receiver) {
        List<DataBusReceiver> list = RECEIVERS.get(app);
        if (list == null) {
            RECEIVERS.put(app, list = new ArrayList<>());
        }
        if (!list.contains(receiver)) {
            list.add(receiver);
        }
    }

    static synchronized void unregister(Context app, DataBusReceiver receiver) {
        List<DataBusReceiver> list = RECEIVERS.get(app);
        if (list != null) {
            list.remove(receiver);
        }
    }

    private static synchronized boolean isRegistered(Context app, DataBusReceiver receiver) {
        List<DataBusReceiver> list = RECEIVERS.get(app);
        return list != null && list.contains(receiver);
    }

    /**
     * Delivers to every receiver on the main thread: at once when called there, else posted.
     * It walks a copy, so a receiver may send again or be removed while this runs.
     */
    static void send(Context app, String type, Intent data) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> send(app, type, data));
            return;
        }
        List<DataBusReceiver> copy;
        synchronized (DataBus.class) {
            List<DataBusReceiver> list = RECEIVERS.get(app);
            copy = list == null ? new ArrayList<>() : new ArrayList<>(list);
        }
        for (DataBusReceiver receiver : copy) {
            // Skip one that an earlier receiver destroyed during this send.
            if (isRegistered(app, receiver)) {
                receiver.receiveData(type, data);
            }
        }
    }
}
