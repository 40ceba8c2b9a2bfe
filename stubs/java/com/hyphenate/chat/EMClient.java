/**
 * Stand-in for the IM SDK's EMClient: a process-wide client with no server. Login accepts any
 * non-empty user name and makes it the current user; messages live in the in-memory store of
 * {@link EMChatManager}. Callbacks run on the caller's thread (the app calls login/logout from a
 * worker thread).
 */
package com.hyphenate.chat;

import android.content.Context;
import android.text.TextUtils;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;

import java.util.concurrent.CopyOnWriteArrayList;

public class EMClient {
    /** SDK error code for an empty user name. */
    private static final int INVALID_USER_NAME = 101;

    private static final EMClient INSTANCE = new EMClient();

    private final EMChatManager chatManager = new EMChatManager();
    private final CopyOnWriteArrayList<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();
    private volatile String currentUser;

    private EMClient() {
    }

    public static EMClient getInstance() {
        return INSTANCE;
    }

    /** Nothing to set up for the in-process client. */
    public void init(Context context, EMOptions options) {
    }

    /**
     * Ignored here; the SDK turns on its debug logging.
     */
    public void setDebugMode(boolean debugMode) {
    }

    public void addConnectionListener(EMConnectionListener listener) {
        if (listener != null) connectionListeners.addIfAbsent(listener);
    }

    /**
     * The password is ignored and any non-empty name logs in at once. The SDK checks the
     * credentials with its server asynchronously.
     */
    public void login(String userName, String password, EMCallBack callback) {
        if (TextUtils.isEmpty(userName)) {
            if (callback != null) callback.onError(INVALID_USER_NAME, "user name is empty");
            return;
        }
        currentUser = userName;
        if (callback != null) callback.onSuccess();
        for (EMConnectionListener listener : connectionListeners) {
            listener.onConnected();
        }
    }

    public void logout(boolean unbindToken, EMCallBack callback) {
        currentUser = null;
        if (callback != null) callback.onSuccess();
    }

    /** The logged-in user name, or null. */
    public String getCurrentUser() {
        return currentUser;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }
}
