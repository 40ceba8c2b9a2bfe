/**
 * Stand-in for the IM UI kit's EaseDingMessageHelper: a "ding" message is a text message here.
 */
package com.hyphenate.easeui.manager;

import com.hyphenate.chat.EMMessage;

public class EaseDingMessageHelper {
    private static final EaseDingMessageHelper INSTANCE = new EaseDingMessageHelper();

    public static EaseDingMessageHelper get() {
        return INSTANCE;
    }

    public EMMessage createDingMessage(String to, String content) {
        return EMMessage.createTxtSendMessage(content, to);
    }
}
