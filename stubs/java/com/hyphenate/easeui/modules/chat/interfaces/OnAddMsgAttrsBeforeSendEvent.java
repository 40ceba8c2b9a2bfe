/**
 * Stand-in for the IM UI kit's OnAddMsgAttrsBeforeSendEvent: called with each message just before
 * it is sent.
 */
package com.hyphenate.easeui.modules.chat.interfaces;

import com.hyphenate.chat.EMMessage;

public interface OnAddMsgAttrsBeforeSendEvent {
    void addMsgAttrsBeforeSend(EMMessage message);
}
