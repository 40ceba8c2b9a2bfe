/**
 * Stand-in for the IM UI kit's EaseChatLayout: a chat screen built in code, the message list above
 * the input menu. Messages go through the in-process {@link EMClient} store to the user whose id
 * is the conversation id.
 */
package com.hyphenate.easeui.modules.chat;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.modules.chat.interfaces.OnAddMsgAttrsBeforeSendEvent;
import com.hyphenate.easeui.modules.chat.interfaces.OnChatLayoutListener;
import com.hyphenate.easeui.modules.chat.interfaces.OnMenuChangeListener;
import com.hyphenate.easeui.modules.menu.EasePopupWindowHelper;
import com.hyphenate.easeui.modules.menu.MenuItemBean;

public class EaseChatLayout extends LinearLayout {
    /** SDK error code for sending while nobody is logged in. */
    private static final int USER_NOT_LOGIN = 201;
    private static final int MENU_COPY = 1;

    private final EaseChatMessageListLayout messageListLayout;
    private final EaseChatInputMenu inputMenu;
    private String conversationId;
    OnChatLayoutListener listener;
    private OnMenuChangeListener menuChangeListener;
    private OnAddMsgAttrsBeforeSendEvent sendMsgEvent;

    // Refreshes the list when the other party's message arrives while the chat is shown.
    private final EMMessageListener messageListener = messages -> {
        for (EMMessage message : messages) {
            if (conversationId != null && conversationId.equals(message.getFrom())) {
                post(this::refreshMessages);
                return;
            }
        }
    };

    public EaseChatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        messageListLayout = new EaseChatMessageListLayout(context, this);
        addView(messageListLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        inputMenu = new EaseChatInputMenu(context, this);
        addView(inputMenu, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnChatLayoutListener(OnChatLayoutListener listener) {
        this.listener = listener;
    }

    public void setOnPopupWindowItemClickListener(OnMenuChangeListener listener) {
        this.menuChangeListener = listener;
    }

    public void setOnAddMsgAttrsBeforeSendEvent(OnAddMsgAttrsBeforeSendEvent event) {
        this.sendMsgEvent = event;
    }

    public EaseChatMessageListLayout getChatMessageListLayout() {
        return messageListLayout;
    }

    public EaseChatInputMenu getChatInputMenu() {
        return inputMenu;
    }

    /** chatType 1 is a one-to-one chat, the only kind the app opens. */
    public void init(EaseChatMessageListLayout.LoadDataType loadDataType, String conversationId, int chatType) {
        // chatType is ignored here; the kit also opens group chats and chat rooms from it.
        this.conversationId = conversationId;
        messageListLayout.init(loadDataType, conversationId);
    }

    public void init(String conversationId, int chatType) {
        init(EaseChatMessageListLayout.LoadDataType.LOCAL, conversationId, chatType);
    }

    public void loadDefaultData() {
        messageListLayout.loadData(null);
    }

    /** Lists the messages; a HISTORY layout scrolls to the message with this id. */
    public void loadData(String msgId) {
        messageListLayout.loadData(msgId);
    }

    public void sendLocationMessage(double latitude, double longitude, String locationAddress) {
        sendMessage(EMMessage.createLocationSendMessage(latitude, longitude, locationAddress, conversationId));
    }

    public void sendImageMessage(Uri imageUri) {
        sendMessage(EMMessage.createImageSendMessage(imageUri, conversationId));
    }

    public void sendFileMessage(Uri fileUri) {
        sendMessage(EMMessage.createFileSendMessage(fileUri, conversationId));
    }

    /**
     * videoLength is ignored and the message carries only the file Uri. The kit builds a video
     * body with a length and a thumbnail.
     */
    public void sendVideoMessage(Uri videoUri, int videoLength) {
        sendMessage(EMMessage.createVideoSendMessage(videoUri, conversationId));
    }

    void sendTextMessage(String content) {
        sendMessage(EMMessage.createTxtSendMessage(content, conversationId));
    }

    /**
     * Stores the message in the in-process store at once and refreshes the list immediately. The
     * kit sends asynchronously through the SDK and updates the bubble as the send status changes.
     */
    public void sendMessage(EMMessage message) {
        if (message == null) return;
        if (message.getFrom() == null) {
            if (listener != null) listener.onChatError(USER_NOT_LOGIN, "not logged in");
            return;
        }
        if (sendMsgEvent != null) sendMsgEvent.addMsgAttrsBeforeSend(message);
        EMClient.getInstance().chatManager().sendMessage(message);
        refreshMessages();
    }

    private void refreshMessages() {
        messageListLayout.refreshMessages();
    }

    /** Long press on a bubble the listener did not handle: the message menu (copy for text). */
    void showMessageMenu(View anchor, EMMessage message) {
        // Copy is the only built-in item; the kit's default menu also offers delete and recall.
        EasePopupWindowHelper helper = new EasePopupWindowHelper();
        if (message.getType() == EMMessage.Type.TXT) helper.addItemMenu(new MenuItemBean(MENU_COPY, "复制"));
        if (menuChangeListener != null) menuChangeListener.onPreMenu(helper, message);
        helper.show(anchor, item -> {
            if (menuChangeListener != null && menuChangeListener.onMenuItemClick(item, message)) return;
            if (item.getItemId() == MENU_COPY) {
                ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                String text = ((EMTextMessageBody) message.getBody()).getMessage();
                clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
        super.onDetachedFromWindow();
    }
}
