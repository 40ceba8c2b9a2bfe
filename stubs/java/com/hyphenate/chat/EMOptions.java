/**
 * Stand-in for the IM SDK's EMOptions: the client settings given to init. The in-process client
 * has no server, attachments or auto-login, so the settings are not kept.
 */
package com.hyphenate.chat;

public class EMOptions {

    public void setAcceptInvitationAlways(boolean value) {
    }

    public void setAutoTransferMessageAttachments(boolean value) {
    }

    public void setAutoDownloadThumbnail(boolean value) {
    }

    public void setAutoLogin(boolean value) {
    }
}
