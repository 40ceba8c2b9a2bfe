/**
 * Stand-in for the IM UI kit's OnChatLayoutListener: events of {@code EaseChatLayout}.
 */
package com.hyphenate.easeui.modules.chat.interfaces;

import android.view.View;

import com.hyphenate.chat.EMMessage;

public interface OnChatLayoutListener {
    void onChatError(int code, String errorMsg);

    /** True when the tap was handled. */
    boolean onBubbleClick(EMMessage message);

    /** True when handled; false lets the layout show its message menu. */
    boolean onBubbleLongClick(View view, EMMessage message);

    void onUserAvatarClick(String username);

    void onUserAvatarLongClick(String username);

    void onChatExtendMenuItemClick(View view, int itemId);

    void onTextChanged(CharSequence s, int start, int before, int count);
}
