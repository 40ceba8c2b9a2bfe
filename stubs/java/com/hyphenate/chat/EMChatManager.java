/**
 * Stand-in for the IM SDK's EMChatManager: one in-memory store of conversations for every user of
 * this process. A message from A to B is put in A's conversation "B" and in B's conversation "A"
 * (a conversation id is the other party's user name), so B sees it after logging in.
 */
package com.hyphenate.chat;

import com.hyphenate.EMMessageListener;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    /** owner user name -> (other party -> conversation). Each inner map is locked while changed. */
    private final Map<String, Map<String, EMConversation>> store = new HashMap<>();
    private final CopyOnWriteArrayList<EMMessageListener> messageListeners = new CopyOnWriteArrayList<>();

    EMChatManager() {
    }

    /** The current user's conversations; callers synchronize on the returned map while reading. */
    public Map<String, EMConversation> getAllConversations() {
        String user = EMClient.getInstance().getCurrentUser();
        return user == null ? new HashMap<>() : conversationsOf(user);
    }

    /** The current user's conversation with this id, or null when there is none yet. */
    public EMConversation getConversation(String id) {
        Map<String, EMConversation> conversations = getAllConversations();
        synchronized (conversations) {
            return conversations.get(id);
        }
    }

    public int getUnreadMessageCount() {
        Map<String, EMConversation> conversations = getAllConversations();
        int count = 0;
        synchronized (conversations) {
            for (EMConversation conversation : conversations.values()) {
                count += conversation.getUnreadMsgCount();
            }
        }
        return count;
    }

    public void addMessageListener(EMMessageListener listener) {
        if (listener != null) messageListeners.addIfAbsent(listener);
    }

    public void removeMessageListener(EMMessageListener listener) {
        messageListeners.remove(listener);
    }

    /** Removes the current user's conversation; the other party keeps theirs. */
    public boolean deleteConversation(String id, boolean deleteMessages) {
        // deleteMessages is ignored and only the map entry goes. The SDK also clears the stored
        // messages when it is true.
        Map<String, EMConversation> conversations = getAllConversations();
        synchronized (conversations) {
            return conversations.remove(id) != null;
        }
    }

    /** Stores the message for sender and receiver and tells the listeners when it is for the current user. */
    public void sendMessage(EMMessage message) {
        // Synchronous, with no server and no status callback. The message is stored at once, and
        // listeners run on the calling thread only when the receiver is the current user.
        String from = message.getFrom();
        String to = message.getTo();
        if (from == null || to == null) return;
        conversation(from, to).addMessage(message);
        if (!from.equals(to)) conversation(to, from).addMessage(message);
        if (to.equals(EMClient.getInstance().getCurrentUser())) {
            for (EMMessageListener listener : messageListeners) {
                listener.onMessageReceived(Collections.singletonList(message));
            }
        }
    }

    private Map<String, EMConversation> conversationsOf(String owner) {
        synchronized (store) {
            Map<String, EMConversation> conversations = store.get(owner);
            if (conversations == null) {
                conversations = new LinkedHashMap<>();
                store.put(owner, conversations);
            }
            return conversations;
        }
    }

    private EMConversation conversation(String owner, String id) {
        Map<String, EMConversation> conversations = conversationsOf(owner);
        synchronized (conversations) {
            EMConversation conversation = conversations.get(id);
            if (conversation == null) {
                conversation = new EMConversation(owner, id);
                conversations.put(id, conversation);
            }
            return conversation;
        }
    }
}
