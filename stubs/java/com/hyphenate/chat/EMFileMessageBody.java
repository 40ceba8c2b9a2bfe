/**
 * Stand-in for the IM SDK's EMFileMessageBody: a body that points at a local file (used for file
 * and video messages; images use {@link EMImageMessageBody}).
 */
package com.hyphenate.chat;

import android.net.Uri;

public class EMFileMessageBody extends EMMessageBody {
    private final Uri localUri;

    public EMFileMessageBody(Uri localUri) {
        this.localUri = localUri;
    }

    /** A plain path for file Uris and bare paths, the full Uri text otherwise. */
    public String getLocalUrl() {
        if (localUri == null) return "";
        String scheme = localUri.getScheme();
        return scheme == null || "file".equals(scheme) ? localUri.getPath() : localUri.toString();
    }

    public String getFileName() {
        String name = localUri == null ? null : localUri.getLastPathSegment();
        return name == null ? "" : name;
    }
}
