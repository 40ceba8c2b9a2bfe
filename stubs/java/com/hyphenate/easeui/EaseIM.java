package com.hyphenate.easeui;

import android.content.Context;

import com.hyphenate.chat.EMOptions;

/**
 * Stand-in for the IM UI kit's EaseIM: remembers the application context; the chat views here
 * need no further setup.
 */
public class EaseIM {
    private static final EaseIM INSTANCE = new EaseIM();
    private Context context;

    private EaseIM() {
    }

    public static EaseIM getInstance() {
        return INSTANCE;
    }

    public synchronized boolean init(Context context, EMOptions options) {
        if (this.context == null) this.context = context.getApplicationContext();
        return true;
    }
}
