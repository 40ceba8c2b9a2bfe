/**
 * Stand-in for the IM UI kit's EaseIM: the chat views here need no setup.
 */
package com.hyphenate.easeui;

import android.content.Context;

import com.hyphenate.chat.EMOptions;

public class EaseIM {
    private static final EaseIM INSTANCE = new EaseIM();

    private EaseIM() {
    }

    public static EaseIM getInstance() {
        return INSTANCE;
    }

    /**
     * Always returns true and sets nothing up; the kit initializes the SDK here.
     */
    public boolean init(Context context, EMOptions options) {
        return true;
    }
}
