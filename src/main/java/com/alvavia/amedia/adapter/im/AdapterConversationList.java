/*
 * Shows chat conversations as list rows, one row per EMConversation in the list passed to the
 * constructor. The base adapter gets the row layout from getLayout and a holder from newHolder,
 * and bindView fills that holder from the list entry at position i. Each row shows the unread
 * badge, the contact's head and name looked up in the local user table, and the last message's
 * time and digest. Taps on the row or its delete view go to one callback, and only if it was set
 * before the rows were bound.
 */
package com.alvavia.amedia.adapter.im;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.sql.BeanDBUser;
import com.hyphenate.easeui.sql.DBUserUtils;
import com.hyphenate.easeui.sql.SharedPreferenceUtil;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.util.DateUtils;
import com.mivatec.commonview.views.CircleImageView;
import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.mivatecUtil.view.ViewUtil;
import com.mivatec.lororboot.adapter.RecyclerHolderBaseAdapter;
import com.alvavia.amedia.R;
import com.alvavia.amedia.utils.GlideImgUtils;

import java.util.Date;
import java.util.List;

public class AdapterConversationList extends RecyclerHolderBaseAdapter {

    /**
     * Held by reference, not copied, so getItemCount reads the caller's current size; the caller
     * changes this list and then notifies the adapter.
     */
    private List<EMConversation> list;
    /**
     * Read only for the stored "userId" that scopes each contact lookup in bindView.
     */
    private SharedPreferenceUtil sp;

    public AdapterConversationList(Context context, List<EMConversation> list) {
        super(context);
        this.list = list;
        sp = new SharedPreferenceUtil(context);
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View view) {
        return new AdapterConversationListHolder(view);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder viewHolder, int i) {
        AdapterConversationListHolder holder = (AdapterConversationListHolder) viewHolder;
        EMConversation conversation = list.get(i);
        // INVISIBLE rather than GONE keeps the badge's space, so the row layout does not shift
        // between read and unread. The count text is still written when it is 0.
        holder.num.setVisibility(conversation.getUnreadMsgCount() > 0 ? View.VISIBLE : View.INVISIBLE);
        holder.num.setText(String.valueOf(conversation.getUnreadMsgCount()));
        // The contact is looked up by conversation id together with the stored "userId", which
        // defaults to 0 when absent. A peer not cached yet shows the default head and no name.
        BeanDBUser user = DBUserUtils.find(getContext(), conversation.conversationId(), sp.getLong("userId",0));
        GlideImgUtils.GlideImgHeadUtils(getContext(), user == null ? "" : user.getImgUrl(), holder.img);
        holder.name.setText(user == null ? "" : user.getNickName());
        // An empty conversation has no last message, so time and digest are only written when at
        // least one message exists, and cleared otherwise.
        if (conversation.getAllMsgCount() != 0) {
            EMMessage lastMessage = conversation.getLastMessage();
            // The last message's time is in milliseconds, so it is wrapped in a Date before
            // DateUtils formats it for display.
            holder.time.setText(DateUtils.getTimestampString(new Date(lastMessage.getMsgTime())));
            holder.content.setText(EaseCommonUtils.getMessageDigest(lastMessage, (getContext())));
        } else {
            holder.time.setText("");
            holder.content.setText("");
        }
        // Listeners are attached only when a callback is set at bind time, so
        // setOnConversationItemClick must be called before the rows bind, or the rows must be
        // bound again after it is set.
        if (onConversationItemClick != null) {
            holder.delete.setOnClickListener(v -> {
                // The position is read when the tap happens, not captured from i, so a row that
                // has moved since it was bound reports where it is now.
                int position = holder.getLayoutPosition();
                onConversationItemClick.onConversationItemClick(holder.delete, position);
            });
            holder.layout.setOnClickListener(v -> {
                int position = holder.getLayoutPosition();
                onConversationItemClick.onConversationItemClick(holder.layout, position);
            });
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public int getLayout(int viewType) {
        return R.layout.item_conversation;
    }

    class AdapterConversationListHolder extends RecyclerView.ViewHolder {
        @Find(R.id.layout) ConstraintLayout layout;
        @Find(R.id.img) CircleImageView img;
        @Find(R.id.name) TextView name;
        @Find(R.id.time) TextView time;
        @Find(R.id.content) TextView content;
        @Find(R.id.num) TextView num;
        @Find(R.id.delete) TextView delete;
        AdapterConversationListHolder(@NonNull View itemView) {
            super(itemView);
            ViewUtil.find(this, itemView);
        }
    }

    /**
     * Both the delete view and the whole row report to this one callback. The receiver tells them
     * apart by the view it is passed.
     */
    private OnConversationItemClick onConversationItemClick;
    public void setOnConversationItemClick(OnConversationItemClick onConversationItemClick) {
        this.onConversationItemClick = onConversationItemClick;
    }
    /**
     * The view is the tapped child (delete or layout), and index is its current layout position in
     * the list.
     */
    public interface OnConversationItemClick{
        void onConversationItemClick(View view, int index);
    }
}
