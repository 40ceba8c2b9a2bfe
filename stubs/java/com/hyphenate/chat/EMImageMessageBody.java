/**
 * Stand-in for the IM SDK's EMImageMessageBody: a local image.
 */
package com.hyphenate.chat;

import android.net.Uri;

public class EMImageMessageBody extends EMFileMessageBody {
    public EMImageMessageBody(Uri imageUri) {
        super(imageUri);
    }
}
