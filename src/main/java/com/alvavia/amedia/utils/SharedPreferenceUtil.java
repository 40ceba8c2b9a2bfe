/*
 * Adds no behaviour: the only constructor hands the context to the easeui wrapper, so every read
 * and write runs through its inherited methods.
 */
package com.alvavia.amedia.utils;

import android.content.Context;

/**
 * The app's name for the easeui preferences wrapper: same "amediaVip" file, same methods, so values
 * written here (userId, token...) are read back by the chat module and the other way round.
 */
public class SharedPreferenceUtil extends com.hyphenate.easeui.sql.SharedPreferenceUtil {

    public SharedPreferenceUtil(Context context) {
        super(context);
    }
}
