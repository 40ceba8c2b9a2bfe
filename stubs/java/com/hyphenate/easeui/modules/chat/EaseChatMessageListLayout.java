/**
 * Stand-in for the IM UI kit's EaseChatMessageListLayout: the conversation's messages as rows of
 * text in a scrolling list, each with the sender's name as its avatar. Showing the messages marks
 * the conversation read.
 */
package com.hyphenate.easeui.modules.chat;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMFileMessageBody;
import com.hyphenate.chat.EMLocationMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

import java.util.Collections;
import java.util.List;

public class EaseChatMessageListLayout extends ScrollView {
    /** NORMAL, the only type here, puts the current user's messages on the right. */
    public enum ShowType {
        NORMAL
    }

    /** Where messages come from; all three read the in-process store here. */
    public enum LoadDataType {
        LOCAL, HISTORY, ROAM
    }

    private final EaseChatLayout chatLayout;
    private final LinearLayout items;
    private int avatarShapeType;
    private LoadDataType loadDataType = LoadDataType.LOCAL;
    private String conversationId;
    private String scrollToMsgId;

    EaseChatMessageListLayout(Context context, EaseChatLayout chatLayout) {
        super(context);
        this.chatLayout = chatLayout;
        items = new LinearLayout(context);
        items.setOrientation(LinearLayout.VERTICAL);
        addView(items, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * This stub ignores the show type and places each row by whether its sender is the current
     * user, while the UI kit's list applies the chosen type to its message items.
     */
    public void setItemShowType(ShowType showType) {
    }

    /** 1 draws round avatars, any other value square ones. */
    public void setAvatarShapeType(int avatarShapeType) {
        this.avatarShapeType = avatarShapeType;
    }

    void init(LoadDataType loadDataType, String conversationId) {
        this.loadDataType = loadDataType;
        this.conversationId = conversationId;
    }

    void loadData(String msgId) {
        scrollToMsgId = loadDataType == LoadDataType.HISTORY ? msgId : null;
        refreshMessages();
    }

    /** Rebuilds the rows from the conversation and marks it read. */
    public void refreshMessages() {
        if (conversationId == null) return;
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(conversationId);
        List<EMMessage> messages = conversation == null ? Collections.emptyList() : conversation.getAllMessages();
        if (conversation != null) conversation.markAllMessagesAsRead();
        // Each refresh rebuilds one row per stored message in a plain scroll view, whereas the UI
        // kit's list pages its messages and loads older ones when pulled down.
        items.removeAllViews();
        View target = null;
        for (EMMessage message : messages) {
            View row = createRow(message);
            items.addView(row);
            if (message.getMsgId().equals(scrollToMsgId)) target = row;
        }
        scrollToMsgId = null;
        final View scrollTarget = target;
        post(() -> {
            if (scrollTarget != null) scrollTo(0, scrollTarget.getTop());
            else fullScroll(FOCUS_DOWN);
        });
    }

    private View createRow(EMMessage message) {
        Context context = getContext();
        String from = message.getFrom();
        boolean mine = from.equals(EMClient.getInstance().getCurrentUser());
        LinearLayout row = new LinearLayout(context);
        row.setGravity((mine ? Gravity.END : Gravity.START) | Gravity.TOP);
        row.setPadding(dp(8), dp(4), dp(8), dp(4));

        TextView avatar = new TextView(context);
        avatar.setText(from);
        avatar.setGravity(Gravity.CENTER);
        avatar.setSingleLine(true);
        avatar.setEllipsize(TextUtils.TruncateAt.END);
        avatar.setTextSize(10);
        avatar.setMinWidth(dp(40));
        avatar.setMinHeight(dp(40));
        avatar.setMaxWidth(dp(64));
        GradientDrawable avatarShape = new GradientDrawable();
        avatarShape.setShape(avatarShapeType == 1 ? GradientDrawable.OVAL : GradientDrawable.RECTANGLE);
        avatarShape.setColor(Color.LTGRAY);
        avatar.setBackground(avatarShape);
        avatar.setOnClickListener(v -> {
            if (chatLayout.listener != null) chatLayout.listener.onUserAvatarClick(from);
        });
        avatar.setOnLongClickListener(v -> {
            if (chatLayout.listener != null) chatLayout.listener.onUserAvatarLongClick(from);
            return true;
        });

        TextView bubble = new TextView(context);
        bubble.setText(describe(message));
        bubble.setTag(message);
        bubble.setPadding(dp(10), dp(8), dp(10), dp(8));
        GradientDrawable bubbleShape = new GradientDrawable();
        bubbleShape.setCornerRadius(dp(6));
        bubbleShape.setColor(mine ? 0xFFB2EBE1 : Color.WHITE);
        bubble.setBackground(bubbleShape);
        bubble.setOnClickListener(v -> {
            if (chatLayout.listener != null) chatLayout.listener.onBubbleClick(message);
        });
        bubble.setOnLongClickListener(v -> {
            if (chatLayout.listener == null || !chatLayout.listener.onBubbleLongClick(v, message)) {
                chatLayout.showMessageMenu(v, message);
            }
            return true;
        });
        LinearLayout.LayoutParams bubbleParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        bubbleParams.setMargins(dp(6), 0, dp(6), 0);
        bubble.setMaxWidth(getResources().getDisplayMetrics().widthPixels * 2 / 3);

        if (mine) {
            row.addView(bubble, bubbleParams);
            row.addView(avatar);
        } else {
            row.addView(avatar);
            row.addView(bubble, bubbleParams);
        }
        return row;
    }

    /**
     * Non-text messages become one line of text here: a bracketed label with the local path, file
     * name or address. The UI kit instead draws image and video thumbnails, file cards and
     * location rows.
     */
    private static String describe(EMMessage message) {
        switch (message.getType()) {
            case TXT:
                return ((EMTextMessageBody) message.getBody()).getMessage();
            case IMAGE:
                return "[图片]" + ((EMFileMessageBody) message.getBody()).getLocalUrl();
            case VIDEO:
                return "[视频]" + ((EMFileMessageBody) message.getBody()).getLocalUrl();
            case FILE:
                return "[文件]" + ((EMFileMessageBody) message.getBody()).getFileName();
            case LOCATION:
                return "[位置] " + ((EMLocationMessageBody) message.getBody()).getAddress();
            default:
                return "";
        }
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }
}
