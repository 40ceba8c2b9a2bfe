package com.hyphenate;

/**
 * Stand-in for the IM SDK's EMConnectionListener: told when the client connects or drops.
 */
public interface EMConnectionListener {
    void onConnected();

    void onDisconnected(int errorCode);
}
