/**
 * Stand-in for the in-house data bus receiver. Activities and fragments of the lororboot framework
 * that implement it get every sendDataToBus of the app, on the main thread.
 */
package com.mivatec.mivatecUtil.dataBus;

import android.content.Intent;

public interface DataBusReceiver {
    void receiveData(String type, Intent data);
}
