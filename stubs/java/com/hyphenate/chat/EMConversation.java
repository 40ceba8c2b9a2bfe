/**
 * Stand-in for the IM SDK's EMConversation: one user's in-memory message list with another user.
 * A message counts as unread for the receiver until the receiver marks it read.
 */
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {
    /**
     * Lacks the SDK's GroupChat and its other conversation kinds.
     */
    public enum EMConversationType {
        Chat, ChatRoom
    }

    private final String owner;
    private final String conversationId;
    private final List<EMMessage> messages = new ArrayList<>();

    EMConversation(String owner, String conversationId) {
        this.owner = owner;
        this.conversationId = conversationId;
    }

    public String conversationId() {
        return conversationId;
    }

    /** Only one-to-one chats are made by this stand-in. */
    public EMConversationType getType() {
        return EMConversationType.Chat;
    }

    public synchronized List<EMMessage> getAllMessages() {
        return new ArrayList<>(messages);
    }

    public synchronized int getAllMsgCount() {
        return messages.size();
    }

    public synchronized int getUnreadMsgCount() {
        int count = 0;
        for (EMMessage message : messages) {
            if (message.unread && owner.equals(message.getTo())) count++;
        }
        return count;
    }

    /** Null when the conversation has no message. */
    public synchronized EMMessage getLastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    public synchronized void markAllMessagesAsRead() {
        for (EMMessage message : messages) {
            if (owner.equals(message.getTo())) message.unread = false;
        }
    }

    synchronized void addMessage(EMMessage message) {
        messages.add(message);
    }
}
