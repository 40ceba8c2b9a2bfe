package com.hyphenate.chat;

/**
 * Stand-in for the IM SDK's EMMessageBody: the base of every message body.
 */
public abstract class EMMessageBody {
}
