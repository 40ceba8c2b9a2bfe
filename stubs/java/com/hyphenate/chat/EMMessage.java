/**
 * Stand-in for the IM SDK's EMMessage: a message from the user logged in when it was created to
 * another user. Times are kept strictly increasing in the process so the order of messages and
 * conversations is stable.
 */
package com.hyphenate.chat;

import android.net.Uri;

import java.util.concurrent.atomic.AtomicLong;

public class EMMessage {
    public enum Type {
        TXT, IMAGE, VIDEO, LOCATION, FILE
    }

    private static final AtomicLong LAST_TIME = new AtomicLong();

    private final Type type;
    private final EMMessageBody body;
    private final String from;
    private final String to;
    private final long msgTime;
    private final String msgId;
    /** Not yet read by the receiver. */
    volatile boolean unread = true;

    private EMMessage(Type type, EMMessageBody body, String to) {
        this.type = type;
        this.body = body;
        this.from = EMClient.getInstance().getCurrentUser();
        this.to = to;
        long now = System.currentTimeMillis();
        // Times are forced to increase strictly, and the id is that time as text. The SDK keeps
        // the clock time and makes a separate unique id.
        this.msgTime = LAST_TIME.updateAndGet(last -> Math.max(last + 1, now));
        this.msgId = String.valueOf(msgTime);
    }

    public static EMMessage createTxtSendMessage(String content, String username) {
        return new EMMessage(Type.TXT, new EMTextMessageBody(content), username);
    }

    public static EMMessage createImageSendMessage(Uri imageUri, String username) {
        return new EMMessage(Type.IMAGE, new EMImageMessageBody(imageUri), username);
    }

    public static EMMessage createLocationSendMessage(double latitude, double longitude, String address, String username) {
        return new EMMessage(Type.LOCATION, new EMLocationMessageBody(latitude, longitude, address), username);
    }

    public static EMMessage createFileSendMessage(Uri fileUri, String username) {
        return new EMMessage(Type.FILE, new EMFileMessageBody(fileUri), username);
    }

    /**
     * Takes no thumbnail or length, unlike the SDK's video factory, and builds a plain file body.
     */
    public static EMMessage createVideoSendMessage(Uri videoUri, String username) {
        return new EMMessage(Type.VIDEO, new EMFileMessageBody(videoUri), username);
    }

    public Type getType() {
        return type;
    }

    public EMMessageBody getBody() {
        return body;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public String getMsgId() {
        return msgId;
    }
}
