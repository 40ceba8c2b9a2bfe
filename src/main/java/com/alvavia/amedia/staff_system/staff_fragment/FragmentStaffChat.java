/*
 * Shows the staff user's chat conversation list and keeps it current as messages arrive. initView
 * reads the logged-in userId, hands the shared `list` to the adapter and fills it. Each rebuild
 * queues a message on `handler`, so getAllConversationList runs on the handler's thread. The
 * rebuild refills `list` in place with non-empty, non-chat-room conversations, newest first, and
 * publishes the unread total on the data bus. Incoming messages arrive through the listener
 * registered in onResume and removed in onDestroy. Each sender is looked up in the local user
 * store, and unknown senders are fetched, saved and followed by a rebuild.
 */
package com.alvavia.amedia.staff_system.staff_fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Pair;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.model.EaseNotifier;
import com.hyphenate.easeui.sql.BeanDBUser;
import com.hyphenate.easeui.sql.DBUserUtils;
import com.mivatec.mivatecUtil.view.Find;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.alvavia.amedia.R;
import com.alvavia.amedia.activity.im.ActivityImChat;
import com.alvavia.amedia.adapter.im.AdapterConversationList;
import com.alvavia.amedia.bean.user.BeanUserInfo;
import com.alvavia.amedia.fragment.base.BaseFragment;
import com.alvavia.amedia.utils.SharedPreferenceUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * desc 管家聊天
 */
public class FragmentStaffChat extends BaseFragment implements OnRefreshListener, EMMessageListener, AdapterConversationList.OnConversationItemClick {

    /**
     * Data-bus key for the unread message total; the Intent carries it under the "msgNum" extra.
     */
    public static final String TYPE_MSG_NUM = "type_msg_num";

    @Find(R.id.smart)
    SmartRefreshLayout smart;
    @Find(R.id.reycler)
    RecyclerView reycler;

    /**
     * The adapter receives this same instance in initView, so it is only ever cleared and
     * refilled, never reassigned.
     */
    private List<EMConversation> list = new ArrayList<>();
    private AdapterConversationList adapterConversationList;
    private SharedPreferenceUtil sp;
    /**
     * Read from preferences in initView (0 if never stored); it binds local user records to the
     * logged-in staff user for both saving and lookup.
     */
    private long userId = 0;
    /**
     * Both constants equal 1 but never meet: this one is a handler `what`,
     * HTTP_USER_FRIENDS_USER_DETAIL is an API request code.
     */
    private static final int HANDLE_SMART_LIST_CODE = 1;
    private static final int HTTP_USER_FRIENDS_USER_DETAIL = 1;//信息

    @Override
    protected int getLayout() {
        return R.layout.fragment_staff_chat;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void success(int requestCode, String result) {
        switch (requestCode) {
            case HTTP_USER_FRIENDS_USER_DETAIL:
                final BeanUserInfo beanUserInfo = new Gson().fromJson(result, BeanUserInfo.class);
                // Only code 200 is treated as success; any other reply saves nothing and triggers
                // no rebuild.
                if (beanUserInfo.getCode() != 200) {
                    return;
                }

                BeanUserInfo.DataBean userData = beanUserInfo.getData();
                List<BeanDBUser> userList = new ArrayList<>();
                // One local record keyed by the sender's server userId and bound to this staff
                // userId, so the later DBUserUtils.find in getStranger matches it.
                userList.add(new BeanDBUser()
                        .setNickName(userData.getNickName())
                        .setId(String.valueOf(userData.getUserId()))
                        .setImgUrl(userData.getAvatar())
                        .setBindUserId(userId));
                DBUserUtils.save(getContext(), userList);
                // Rebuilds the list once the fetched profile is stored.
                refresh();

                break;
        }
    }

    @Override
    public void failure(int requestCode, int errorCode, Throwable e) {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        sp = new SharedPreferenceUtil(getContext());
        userId = sp.getLong("userId", 0);
        smart.setOnRefreshListener(this);
        smart.setEnableLoadMore(false);
        adapterConversationList = new AdapterConversationList(getContext(), list);
        adapterConversationList.setOnConversationItemClick(this);
        reycler.setAdapter(adapterConversationList);
        //显示所有会话
        getAllConversationList();
    }

    /**
     * 获取所有会话列表（聊天室除外）并按照时间排序
     */
    private List<EMConversation> loadConversationList() {
        // 获取所有会话，包括陌生人
        Map<String, EMConversation> conversations = EMClient.getInstance().chatManager().getAllConversations();
        // Each conversation is paired with its last-message time, taken once, so the sort compares
        // fixed keys.
        List<Pair<Long, EMConversation>> sortList = new ArrayList<Pair<Long, EMConversation>>();
        // Iterates the SDK's own map while holding its lock.
        synchronized (conversations) {
            for (EMConversation conversation : conversations.values()) {
                // Conversations with no loaded messages are skipped, so a last-message time is
                // only read where messages exist.
                if (conversation.getAllMessages().size() != 0) {
                    if (conversation.getType() != EMConversation.EMConversationType.ChatRoom)
                        sortList.add(new Pair<Long, EMConversation>(conversation.getLastMessage().getMsgTime(), conversation));
                }
            }
            // A sort failure is only printed; the pairs are still copied out and returned.
            try {
                // 对会话列表进行最近交流时间排序
                sortConversationByLastChatTime(sortList);
            } catch (Exception e) {
                e.printStackTrace();
            }
            List<EMConversation> list = new ArrayList<EMConversation>();
            for (Pair<Long, EMConversation> sortItem : sortList) {
                list.add(sortItem.second);
            }
            return list;
        }
    }

    /**
     * 获取所有会话
     */
    private void getAllConversationList() {
        // Cleared and refilled rather than replaced, because the adapter holds this very list.
        list.clear();
        List<EMConversation> conversationList = loadConversationList();
        for (EMConversation conversation : conversationList) {
            list.add(conversation);
        }
        adapterConversationList.notifyDataSetChanged();
        // The unread total is republished after every rebuild so bus receivers stay in step with
        // what is shown.
        sendDataToBus(TYPE_MSG_NUM, new Intent().putExtra("msgNum", EMClient.getInstance().chatManager().getUnreadMessageCount()));
    }

    /**
     * 根据最后一条消息的时间排序
     */
    private void sortConversationByLastChatTime(List<Pair<Long, EMConversation>> sortList) {
        // Descending by time: 1 when the second is newer. Times 100, 300, 200 end as 300, 200,
        // 100. Equality uses equals because the keys are boxed Longs.
        Collections.sort(sortList, (conversation1, conversation2) -> {
            if (conversation1.first.equals(conversation2.first)) {
                return 0;
            } else if (conversation2.first > conversation1.first) {
                return 1;
            } else {
                return -1;
            }
        });
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        refresh();
        // finishRefresh runs straight away; the rebuild itself runs later, when the handler takes
        // the queued message.
        smart.finishRefresh();
    }

    private void refresh() {
        handler.sendEmptyMessage(HANDLE_SMART_LIST_CODE);
    }

    /**
     * Built at construction with no Looper argument, so it runs on the constructing thread's
     * looper. Returning false passes the message on to the Handler's default handleMessage.
     */
    private Handler handler = new Handler(msg -> {
        switch (msg.what) {
            case HANDLE_SMART_LIST_CODE:
                getAllConversationList();
                break;
        }
        return false;
    });

    @Override
    public void onResume() {
        super.onResume();
        // Added on every resume and removed only in onDestroy.
        EMClient.getInstance().chatManager().addMessageListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EMClient.getInstance().chatManager().removeMessageListener(this);
    }

    @Override
    public void onMessageReceived(List<EMMessage> messages) {
        // The IM SDK calls this on its own thread: the sender lookup (which may request) runs on the
        // main thread.
        handler.post(() -> getStranger(messages));
        // Queued after the posted getStranger on the same handler, so sender lookups run before
        // this rebuild.
        refresh();
    }

    private void getStranger(List<EMMessage> messageList) {
        for (EMMessage message : messageList) {
            // Messages from "admin" get neither a profile lookup nor a notification tone.
            if (!(message.getFrom()).equals("admin")) {
                BeanDBUser beanDBUser = DBUserUtils.find(getContext(), message.getFrom(), userId);
                // 本地没有该用户时先拉取其资料
                if (beanDBUser == null) {
                    // For an unknown sender no tone is played; the reply is handled in success,
                    // which saves the profile and rebuilds.
                    apiCenter(getApiService().getByCustomerId(message.getFrom()), HTTP_USER_FRIENDS_USER_DETAIL);
                } else {
                    new EaseNotifier(getContext()).vibrateAndPlayTone(message);
                }
            }
        }
    }

    @Override
    public void onCmdMessageReceived(List<EMMessage> list) {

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
    public void onMessageChanged(EMMessage emMessage, Object o) {

    }

    @Override
    public void onConversationItemClick(View view, int position) {
        // `position` indexes `list`, which is also the adapter's data.
        EMConversation conversation = list.get(position);
        DBUserUtils.find(getContext(), conversation.conversationId(), userId);
        switch (view.getId()) {
            case R.id.delete:
                EMClient.getInstance().chatManager().deleteConversation(conversation.conversationId(), false);
                // Removed from the shown list directly rather than rebuilt; the unread total is
                // republished without it.
                list.remove(conversation);
                adapterConversationList.notifyDataSetChanged();
                sendDataToBus(TYPE_MSG_NUM, new Intent().putExtra("msgNum", EMClient.getInstance().chatManager().getUnreadMessageCount()));
                break;
            case R.id.layout:
                // Marked read before the rebuild, so the rebuilt list and the republished unread
                // total already count it as read; the chat screen is then opened for this
                // conversationId.
                conversation.markAllMessagesAsRead();
                refresh();
                Bundle bundle = new Bundle();
                bundle.putString("conversationId", conversation.conversationId());
                startActivity(new Intent(getContext(), ActivityImChat.class).putExtras(bundle));
                break;
        }
    }
}
