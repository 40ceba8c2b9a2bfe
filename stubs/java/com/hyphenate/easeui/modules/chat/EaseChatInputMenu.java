/**
 * Stand-in for the IM UI kit's chat input menu: a text box, a "+" button that opens the extend
 * menu (picture, camera, location, voice call) and a send button that sends the typed text.
 */
package com.hyphenate.easeui.modules.chat;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.easeui.R;

/**
 * Built in code with four fixed extend items. The kit's input menu also has emoji and voice input
 * and lets extend items be registered, which this one does not.
 */
public class EaseChatInputMenu extends LinearLayout {
    private final EaseChatLayout chatLayout;
    private final EditText editText;
    private final LinearLayout extendContainer;

    EaseChatInputMenu(Context context, EaseChatLayout chatLayout) {
        super(context);
        this.chatLayout = chatLayout;
        setOrientation(VERTICAL);
        extendContainer = new LinearLayout(context);
        extendContainer.setVisibility(GONE);

        LinearLayout primary = new LinearLayout(context);
        primary.setGravity(Gravity.CENTER_VERTICAL);
        editText = new EditText(context);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (chatLayout.listener != null) chatLayout.listener.onTextChanged(s, start, before, count);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        primary.addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        Button more = new Button(context);
        more.setText("+");
        more.setOnClickListener(v -> extendContainer.setVisibility(extendContainer.getVisibility() == VISIBLE ? GONE : VISIBLE));
        primary.addView(more);
        Button send = new Button(context);
        send.setText("发送");
        send.setOnClickListener(v -> {
            String text = editText.getText().toString();
            if (TextUtils.isEmpty(text.trim())) return;
            editText.setText("");
            chatLayout.sendTextMessage(text);
        });
        primary.addView(send);
        addView(primary, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        addExtendItem(R.id.extend_item_picture, "相册");
        addExtendItem(R.id.extend_item_take_picture, "拍照");
        addExtendItem(R.id.extend_item_location, "位置");
        addExtendItem(R.id.extend_item_voice, "语音通话");
        addView(extendContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private void addExtendItem(int id, String title) {
        TextView item = new TextView(getContext());
        item.setId(id);
        item.setText(title);
        item.setGravity(Gravity.CENTER);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        item.setPadding(padding, padding, padding, padding);
        item.setOnClickListener(v -> {
            if (chatLayout.listener != null) chatLayout.listener.onChatExtendMenuItemClick(v, v.getId());
        });
        extendContainer.addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public void hideExtendContainer() {
        extendContainer.setVisibility(GONE);
    }
}
