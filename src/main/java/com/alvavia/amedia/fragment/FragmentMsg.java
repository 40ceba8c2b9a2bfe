/*
 * Shows the signed-in user's chat conversations from the Hyphenate IM client, above a housekeeper
 * card whose name, avatar, phone and id come from shared preferences. The list is rebuilt by
 * getAllConversationList, which runs directly in initData and otherwise through the handler:
 * refresh queues a message and the handler callback runs the rebuild. Pull-to-refresh, incoming
 * messages, item clicks and saved sender profiles all trigger a rebuild this way. A message from a
 * sender with no cached row for the current userId starts a profile request; its success stores
 * that profile in the local user table and refreshes again. Each rebuild and each deletion
 * publishes the client's unread count on the data bus under TYPE_MSG_NUM.
 */
package com.alvavia.amedia.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.model.EaseNotifier;
import com.hyphenate.easeui.sql.BeanDBUser;
import com.hyphenate.easeui.sql.DBUserUtils;
import com.mivatec.commonview.views.CircleImageView;
import com.mivatec.mivatecUtil.view.Find;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alvavia.amedia.R;
import com.alvavia.amedia.activity.im.ActivityImChat;
import com.alvavia.amedia.adapter.im.AdapterConversationList;
import com.alvavia.amedia.bean.user.BeanUserInfo;
import com.alvavia.amedia.fragment.base.BaseFragment;
import com.alvavia.amedia.utils.GlideImgUtils;
import com.alvavia.amedia.utils.OtherUtils;
import com.alvavia.amedia.utils.SharedPreferenceUtil;
import com.alvavia.amedia.views.ConnerLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class FragmentMsg extends BaseFragment implements OnRefreshListener, EMMessageListener, AdapterConversationList.OnConversationItemClick {
    private AdapterConversationList adapterConversationList;
    /**
     * Backing list handed to the adapter; rebuilds clear and refill this same instance before
     * notifying, and item clicks index into it by adapter position.
     */
    private List<EMConversation> list = new ArrayList<>();
    /**
     * Request code for the sender profile lookup; success matches on it to tell this response
     * apart.
     */
    private static final int HTTP_USER_FRIENDS_USER_DETAIL = 1;
    private SharedPreferenceUtil sp;
    public static final String TYPE_MSG_NUM = "type_msg_num";
    /**
     * Current user id from preferences, 0 when absent; stored as bindUserId on cached sender rows
     * and used as the second key when looking them up.
     */
    private long userId = 0;

    @Find(R.id.img_house)
    CircleImageView img_house;
    @Find(R.id.tv_house)
    TextView tv_house;
    @Find(R.id.layout_call_tel)
    ConnerLayout layout_call_tel;
    @Find(R.id.layout_send_msg)
    ConnerLayout layout_send_msg;
    @Find(R.id.reycler)
    RecyclerView reycler;
    @Find(R.id.smart)
    SmartRefreshLayout smart;

    @Override
    public void failure(int requestCode, int code, Throwable throwable) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered on every resume but removed only in onDestroy, so the fragment keeps
        // receiving messages while paused.
        EMClient.getInstance().chatManager().addMessageListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EMClient.getInstance().chatManager().removeMessageListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_call_tel:
                String phone = sp.getString("housekeeperPhone", "");
                // No stored housekeeper phone means the tap does nothing.
                if (TextUtils.isEmpty(phone)) return;
                OtherUtils.callPhone(getContext(), phone);

                break;
            case R.id.layout_send_msg:
                Bundle bundle = new Bundle();
                // The chat screen receives the housekeeper id as its conversationId extra.
                bundle.putString("conversationId", sp.getString("housekeeperId", ""));
                startActivity(new Intent(getContext(), ActivityImChat.class).putExtras(bundle));
                break;
        }
    }

    @Override
    public void success(int requestCode, String json) {
        if (requestCode == HTTP_USER_FRIENDS_USER_DETAIL) {
            BeanUserInfo bean = new Gson().fromJson(json, BeanUserInfo.class);
            // On a non-200 code nothing is stored, so the next message from this sender triggers
            // another lookup.
            if (bean.getCode() != 200) return;
            BeanUserInfo.DataBean dataBean = bean.getData();

            List<BeanDBUser> list = new ArrayList<>();
            // One row per response: nickname, the user id as a string, avatar and bindUserId set
            // to the current user, so the next find for this sender and userId returns it.
            list.add(new BeanDBUser().setNickName(dataBean.getNickName()).setId(String.valueOf(dataBean.getUserId()))
                    .setImgUrl(dataBean.getAvatar()).setBindUserId(userId));
            DBUserUtils.save(getContext(), list);
            // Rebuilds the list after the sender is saved to the local user table.
            refresh();
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_msg;
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        sp = new SharedPreferenceUtil(getContext());
        // Must be read here, before any message arrives, since getStranger and success both key
        // cached rows by it.
        userId = sp.getLong("userId", 0);
        layout_send_msg.setOnClickListener(this);
        layout_call_tel.setOnClickListener(this);
        smart.setOnRefreshListener(this);
        smart.setEnableLoadMore(false);//是否启用加载更多功能
        // Created after sp and before initData, which fills the list and notifies this adapter.
        adapterConversationList = new AdapterConversationList(getContext(), list);
        adapterConversationList.setOnConversationItemClick(this);
        reycler.setAdapter(adapterConversationList);
    }

    @Override
    public void initData() {
        super.initData();
        // Falls back to a string resource when no housekeeper name is stored.
        tv_house.setText(sp.getString("housekeeperName", getResources().getString(R.string.currency_btn_text_null1)));
        GlideImgUtils.GlideImgHeadUtils(getContext(), sp.getString("housekeeperAvatar", ""), img_house);
        getAllConversationList();
    }

    public void onCmdMessageReceived(List<EMMessage> list) {
    }

    @Override
    public void onMessageReceived(List<EMMessage> list) {
        // The IM SDK calls this on its own thread: the sender lookup (which may request) and the
        // rebuild are both posted to the handler, on the main thread.
        handler.post(() -> getStranger(list));
        // Queued after the getStranger post on the same handler, so the sender lookup runs before
        // this rebuild.
        refresh();
    }

    @Override
    public void onMessageRead(List<EMMessage> list) {
    }

    @Override
    public void onMessageDelivered(List<EMMessage> list) {
    }

    @Override
    public void onMessageRecalled(List<EMMessage> list) {
    }

    @Override
    public void onMessageChanged(EMMessage message, Object change) {
    }

    /**
     * load conversation list
     *
     * @return conversations sorted by time of last message, newest first
     */
    private List<EMConversation> loadConversationList() {
        // get all conversations
        Map<String, EMConversation> conversations = EMClient.getInstance().chatManager().getAllConversations();
        // Each conversation is paired with its last message time, read once, so the sort compares
        // fixed keys.
        List<Pair<Long, EMConversation>> sortList = new ArrayList<>();
        // Iteration, sorting and copying all happen while holding the monitor of the map the
        // client returned.
        synchronized (conversations) {
            for (EMConversation conversation : conversations.values()) {
                // Conversations with no messages and chat rooms are left out; every other
                // conversation type is kept.
                if (conversation.getAllMessages().size() != 0 && conversation.getType() != EMConversation.EMConversationType.ChatRoom) {
                    sortList.add(new Pair<>(conversation.getLastMessage().getMsgTime(), conversation));
                }
            }
            // If sorting throws, the error is printed and the list is still returned in map
            // iteration order.
            try {
                sortConversationByLastChatTime(sortList);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Pairs are unwrapped in sorted order, so the adapter sees conversations only.
            List<EMConversation> list = new ArrayList<>();
            for (Pair<Long, EMConversation> sortItem : sortList) {
                list.add(sortItem.second);
            }
            return list;
        }
    }

    /**
     * sort conversations according time stamp of last message
     *
     * @param conversationList 集合
     */
    private void sortConversationByLastChatTime(List<Pair<Long, EMConversation>> conversationList) {
        Collections.sort(conversationList, (con1, con2) -> {
            // Descending by time: for keys 100 and 200 the comparator returns 1, so the 200 entry
            // comes first; equal keys return 0 and keep their existing order.
            if (con1.first.equals(con2.first)) {
                return 0;
            } else if (con2.first > con1.first) {
                return 1;
            } else {
                return -1;
            }
        });
    }

    private void getAllConversationList() {
        // The list is cleared in place rather than replaced.
        list.clear();
        List<EMConversation> listTemp = loadConversationList();
        for (int i = 0; i < listTemp.size(); i++) {
            list.add(listTemp.get(i));
        }
        adapterConversationList.notifyDataSetChanged();
        // The published count comes from the client itself, not from the filtered list built
        // above.
        sendDataToBus(TYPE_MSG_NUM, new Intent().putExtra("msgNum", EMClient.getInstance().chatManager().getUnreadMessageCount()));
    }

    private static final int HANDLE_SMART_LIST_CODE = 1;
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(msg -> {
        switch (msg.what) {
            case HANDLE_SMART_LIST_CODE:
                getAllConversationList();
                break;
        }
        return false;
    });

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        refresh();
        // The rebuild is only queued at this point, so the spinner stops before the list updates.
        smart.finishRefresh();
    }

    private void refresh() {
        // Rebuilds go through the handler, so callers on any thread reach the list on the
        // handler's thread.
        handler.sendEmptyMessage(HANDLE_SMART_LIST_CODE);
    }

    private void getStranger(List<EMMessage> list) {
        // Each message is handled separately: two messages in one batch from an uncached sender
        // send two lookups, because the row is saved only when a response arrives.
        for (int i = 0; i < list.size(); i++) {
            EMMessage message = list.get(i);
            String senderId = message.getFrom();
            // No row (or an empty id) means this sender is not cached for the current userId.
            BeanDBUser result = DBUserUtils.find(getContext(), senderId, userId);
            String idTemp = result == null ? null : result.getId();
            if (TextUtils.isEmpty(idTemp)) {
                // No tone is played for an uncached sender; the response only saves the profile
                // and refreshes.
                apiCenter(getApiService().getByCustomerId(senderId), HTTP_USER_FRIENDS_USER_DETAIL);
            } else {
                new EaseNotifier(getContext()).vibrateAndPlayTone(message);
            }
        }
    }


    @Override
    public void onConversationItemClick(View view, int position) {
        // Position indexes this fragment's list, which matches the adapter's rows after the last
        // rebuild.
        EMConversation bean = list.get(position);
        switch (view.getId()) {
            case R.id.layout:
                // Marked read before the rebuild is queued, so the rebuilt rows and the published
                // unread count leave it out.
                bean.markAllMessagesAsRead();
                refresh();
                Bundle bundle = new Bundle();
                bundle.putString("conversationId", bean.conversationId());
                startActivity(new Intent(getContext(), ActivityImChat.class).putExtras(bundle));
                break;
            case R.id.delete:
                // Removes only this row, then republishes the unread count without it.
                EMClient.getInstance().chatManager().deleteConversation(bean.conversationId(), false);
                // Removed from the shown list directly, with no reload from the client.
                list.remove(bean);
                adapterConversationList.notifyDataSetChanged();
                sendDataToBus(TYPE_MSG_NUM, new Intent().putExtra("msgNum", EMClient.getInstance().chatManager().getUnreadMessageCount()));
                break;
        }

    }

}
