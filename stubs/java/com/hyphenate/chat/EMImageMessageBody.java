package com.hyphenate.chat;

import android.net.Uri;

/**
 * Stand-in for the IM SDK's EMImageMessageBody: a local image.
 */
public class EMImageMessageBody extends EMFileMessageBody {
    public EMImageMessageBody(Uri imageUri) {
        super(imageUri);
    }
}
