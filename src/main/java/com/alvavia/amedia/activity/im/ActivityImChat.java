/*
 * Chat screen built on EaseChatLayout. It reads the conversation id, chat type, history message id
 * and roaming flag from the launching Intent. It fetches the other user's profile to set the title
 * and the local user table, and for staff users it shows how many service orders are in progress.
 * initView binds listeners and reads the extras before initData chooses history, roaming or
 * default loading, and from then on onResume refreshes the list. Extend-menu taps lead through a
 * camera permission request or to screens started for a result, and onActivityResult turns those
 * results into image, video, location, file or ding messages.
 */
package com.alvavia.amedia.activity.im;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.hyphenate.chat.EMLocationMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.manager.EaseDingMessageHelper;
import com.hyphenate.easeui.modules.chat.EaseChatFragment;
import com.hyphenate.easeui.modules.chat.EaseChatLayout;
import com.hyphenate.easeui.modules.chat.EaseChatMessageListLayout;
import com.hyphenate.easeui.modules.chat.interfaces.OnAddMsgAttrsBeforeSendEvent;
import com.hyphenate.easeui.modules.chat.interfaces.OnChatLayoutListener;
import com.hyphenate.easeui.modules.chat.interfaces.OnMenuChangeListener;
import com.hyphenate.easeui.modules.menu.EasePopupWindowHelper;
import com.hyphenate.easeui.modules.menu.MenuItemBean;
import com.hyphenate.easeui.sql.BeanDBUser;
import com.hyphenate.easeui.sql.DBUserUtils;
import com.hyphenate.easeui.ui.EaseBaiduMapActivity;
import com.hyphenate.easeui.utils.EaseCompat;
import com.hyphenate.util.EMLog;
import com.hyphenate.util.UriUtils;
import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.lororboot.annotation.RequestPermission;
import com.alvavia.amedia.R;
import com.alvavia.amedia.activity.base.BaseActivity;
import com.alvavia.amedia.activity.order.ActivityMap;
import com.alvavia.amedia.activity.other.ActivityCream;
import com.alvavia.amedia.bean.system.BeanFindUserInfo;
import com.alvavia.amedia.bean.system.BeanMapResult;
import com.alvavia.amedia.staff_system.staff_activity.ActivityStaffInfo;
import com.alvavia.amedia.staff_system.staff_activity.ActivityUserOrder;
import com.alvavia.amedia.staff_system.staff_bean.BeanCustomOrderNum;
import com.alvavia.amedia.utils.CentralToastUtil;
import com.alvavia.amedia.utils.SharedPreferenceUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RequestPermission({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.MODIFY_AUDIO_SETTINGS, Manifest.permission.RECORD_AUDIO}) //请求权限
public class ActivityImChat extends BaseActivity implements OnChatLayoutListener, OnMenuChangeListener, OnAddMsgAttrsBeforeSendEvent {
    // The log tag is the library chat fragment's class name, so entries from here appear under
    // that name.
    private static final String TAG = EaseChatFragment.class.getSimpleName();
    // Request codes are matched in onActivityResult and must stay distinct so each result reaches
    // its handler.
    protected static final int REQUEST_CODE_MAP = 1;
    protected static final int REQUEST_CODE_CAMERA = 2;
    protected static final int REQUEST_CODE_LOCAL = 3;
    protected static final int REQUEST_CODE_DING_MSG = 4;
    protected static final int REQUEST_CODE_SELECT_VIDEO = 11;
    protected static final int REQUEST_CODE_SELECT_FILE = 12;
    protected static final int REQUEST_CODE_CARMERA_AND_VIDEO = 13;


    /**
     * 获取会话类型，会话id， 大群聊、小组聊、单聊
     */
    public String conversationId;
    public int chatType;
    public String historyMsgId;
    public boolean isRoam;
    // Set at the end of initData. onResume refreshes the list only after that, because onResume
    // also runs right after the first create.
    public boolean isMessageInit;

    @Find(R.id.layout_chat)
    EaseChatLayout chatLayout;


    private static final int HTTP_CUSTOMER_SERVICE_COUNT = 1;//获取订单数
    private static final int HTTP_APP_USER_INFO_BY_ID = 2;//获取聊天用户信息
    private SharedPreferenceUtil sp;//存储
    // The signed-in user's id from preferences, 0 when absent. It is the owner key for rows in the
    // local user table.
    private long userId = 0;


    @Override
    public void onResume() {
        super.onResume();
        if (isMessageInit) {
            chatLayout.getChatMessageListLayout().refreshMessages();
        }
    }


    @Find(R.id.layout_tip)
    LinearLayout layout_tip;
    @Find(R.id.tv_tip)
    TextView tv_tip;

    @Override
    public void onClick(View v) {
        // The order tip opens the order list for the chat partner, passing conversationId under
        // the key "userId".
        switch (v.getId()) {
            case R.id.layout_tip:
                Bundle bundle = new Bundle();
                bundle.putString("userId",conversationId);
                startActivity(new Intent(this, ActivityUserOrder.class).putExtras(bundle));
                break;
        }
    }

    @Override
    public void success(int requestCode, String response) {
        // Responses are told apart by the request code given to apiCenter.
        switch (requestCode) {
            case HTTP_CUSTOMER_SERVICE_COUNT:
                BeanCustomOrderNum bean = json(response, BeanCustomOrderNum.class);
                // Any code other than 200 hides the tip. On 200 the count fills the text, so a
                // count of 3 gives a line saying three service orders are in progress.
                if (bean.getCode() != 200) {
                    layout_tip.setVisibility(View.GONE);
                } else {
                    layout_tip.setVisibility(View.VISIBLE);
                    tv_tip.setText("有" + bean.getData().getCount() + "个服务订单进行中，查看详情");
                }
                break;
            case HTTP_APP_USER_INFO_BY_ID:
                BeanFindUserInfo info = json(response, BeanFindUserInfo.class);
                BeanFindUserInfo.DataBean user = info.getData();
                // A refusal carries no data: the title and the local row stay as they are.
                if (user == null) break;
                setBarTitle(user.getNickName());
                //先查询本地，查询不到则插入，否则更新头像和昵称
                if (DBUserUtils.find(this, conversationId, userId) == null) {
                    List<BeanDBUser> beanDBUsers = new ArrayList<>();
                    // The saved row takes its id from the response's userId, not from
                    // conversationId, and records the signed-in userId as its owner.
                    beanDBUsers.add(new BeanDBUser().setNickName(user.getNickName()).setId(String.valueOf(user.getUserId())).setImgUrl(user.getAvatar()).setBindUserId(userId));
                    DBUserUtils.save(this, beanDBUsers);
                } else
                    DBUserUtils.checkAvatarAndNickName(this, String.valueOf(user.getUserId()), user.getAvatar(), user.getNickName(), userId);
                break;
        }
    }

    @Override
    public void failure(int requestCode, int code, Throwable e) {

    }

    @Override
    protected void initView(Bundle savedInstance) {
        super.initView(savedInstance);
        sp = new SharedPreferenceUtil(this);
        // userId is read before initArguments starts any request, because the profile response
        // handler uses it.
        userId = sp.getLong("userId", 0);
        layout_tip.setOnClickListener(this);

        // This activity is the layout's chat, popup-menu and pre-send listener.
        chatLayout.setOnChatLayoutListener(this);
        chatLayout.setOnPopupWindowItemClickListener(this);
        chatLayout.setOnAddMsgAttrsBeforeSendEvent(this);
        chatLayout.getChatMessageListLayout().setItemShowType(EaseChatMessageListLayout.ShowType.NORMAL);
        chatLayout.getChatMessageListLayout().setBackgroundColor(ContextCompat.getColor(this, R.color.app_bg));
        chatLayout.getChatMessageListLayout().setAvatarShapeType(1);
        chatLayout.getChatInputMenu().setBackgroundColor(ContextCompat.getColor(this, R.color.white));

        // Must run after sp is created, since it reads the isStaff flag.
        initArguments();//获取参数，设置标题等
    }

    public void initArguments() {
        // Missing extras give chatType 1 and isRoam false. conversationId is expected to be
        // present, because it is compared right below.
        if (getIntent() != null) {
            conversationId = getIntent().getStringExtra("conversationId");
            chatType = getIntent().getIntExtra("chatType", 1);
            historyMsgId = getIntent().getStringExtra("history_msg_id");
            isRoam = getIntent().getBooleanExtra("isRoaming", false);
            if (!conversationId.equals("admin")) {//请求聊天用户信息
                apiCenter(getApiService().getUserInfoById(conversationId), HTTP_APP_USER_INFO_BY_ID);
            }
        }

        // The "admin" conversation gets a fixed system-messages title and no profile request.
        if ("admin".equals(conversationId)) {
            setBarTitle("系统消息");
        }

        //判断用户是否是员工
        if (sp.getBoolean("isStaff", false)) {
            //不给聊系统消息
            if (!"admin".equals(conversationId)) {
                apiCenter(getApiService().customerServiceCount(conversationId), HTTP_CUSTOMER_SERVICE_COUNT);
            }
        }

    }

    @Override
    protected void initData() {
        super.initData();
        // A history message id takes priority, and the list starts from that message. Otherwise
        // the roaming flag picks the ROAM load type, and when it is false the plain init is used.
        if (!TextUtils.isEmpty(historyMsgId)) {
            chatLayout.init(EaseChatMessageListLayout.LoadDataType.HISTORY, conversationId, 1);
            chatLayout.loadData(historyMsgId);
        } else {
            if (isRoam) {
                chatLayout.init(EaseChatMessageListLayout.LoadDataType.ROAM, conversationId, 1);
            } else {
                chatLayout.init(conversationId, 1);
            }
            chatLayout.loadDefaultData();
        }
        isMessageInit = true;
    }

    @Override
    public void onChatError(int code, String errorMsg) {

    }

    @Override
    public boolean onBubbleClick(EMMessage message) {
        // A location bubble opens the map at the message's coordinates. The method returns false
        // in every case.
        if (message.getType() == EMMessage.Type.LOCATION) {
            EMLocationMessageBody locBody = (EMLocationMessageBody) message.getBody();
            EaseBaiduMapActivity.actionStart(this, locBody.getLatitude(), locBody.getLongitude(), locBody.getAddress());
        }
        return false;
    }

    @Override
    public boolean onBubbleLongClick(View view, EMMessage message) {
        Log.e(TAG, "onBubbleLongClick: " + message.getMsgId());
        return false;
    }

    @Override
    public void onUserAvatarClick(String username) {
        // The system account's avatar only shows a toast.
        if ("admin".equals(username)) {
            CentralToastUtil.info("这就是个系统助手，没啥好看的");
            return;
        }
        //判断用户是否是员工
        if (sp.getBoolean("isStaff", false)){
            //如果不是自己
            if (!username.equals(String.valueOf(sp.getLong("userId",  0)))) {
                Bundle bundle = new Bundle();
                bundle.putString("userId", username);
                startActivity(new Intent(this, ActivityStaffInfo.class).putExtras(bundle));
            }
        }

    }

    @Override
    public void onUserAvatarLongClick(String username) {

    }

    @Override
    public void onChatExtendMenuItemClick(View view, int itemId) {
        // Album and camera both go through the camera permission. pictureAndTakeType records which
        // one was tapped so onPermissionsResult knows what to open. The voice item only shows a
        // toast.
        switch (itemId) {
            case R.id.extend_item_picture://相册选取
                pictureAndTakeType = 0;
                requestPermission(Manifest.permission.CAMERA);
                break;
            case R.id.extend_item_take_picture://拍照
                pictureAndTakeType = 1;
                requestPermission(Manifest.permission.CAMERA);
                break;
            case R.id.extend_item_location://位置
                startMapLocation(REQUEST_CODE_MAP);
                break;
            case R.id.extend_item_voice://语音电话
                CentralToastUtil.info("语音电话");
                break;
            default:
                break;
        }
    }

    protected void startMapLocation(int requestCode) {
        startActivityForResult(new Intent(this, ActivityMap.class), requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than OK are dropped. Any OK result first closes the extend panel.
        if (resultCode == RESULT_OK) {
            chatLayout.getChatInputMenu().hideExtendContainer();
            if (requestCode == REQUEST_CODE_CAMERA) {  // capture new image
                onActivityResultForCamera(data);
            } else if (requestCode == REQUEST_CODE_LOCAL) {  // send local image
                onActivityResultForLocalPhotos(data);
            } else if (requestCode == REQUEST_CODE_MAP) {
                onActivityResultForMapLocation(data);
            } else if (requestCode == REQUEST_CODE_DING_MSG) {
                onActivityResultForDingMsg(data);
            } else if (requestCode == REQUEST_CODE_SELECT_FILE) {
                onActivityResultForLocalFiles(data);
            } else if (requestCode == REQUEST_CODE_CARMERA_AND_VIDEO) {
                //照相&&选择视频
                selectPicAndVideo(data);
            }
        }
    }

    private File cameraFile;

    protected void onActivityResultForMapLocation(Intent data) {
        if (data != null) {
            BeanMapResult addressBean = (BeanMapResult) data.getSerializableExtra("addressBean");
            if (addressBean != null) {
                // Coordinates arrive as strings. A value that is not numeric makes parseDouble
                // throw NumberFormatException.
                double latitude = Double.parseDouble(addressBean.getLatitude());
                double longitude = Double.parseDouble(addressBean.getLongitude());
                String locationAddress = addressBean.getAddress();
                chatLayout.sendLocationMessage(latitude, longitude, locationAddress);
            } else {
                CentralToastUtil.error(getResources().getString(R.string.unable_to_get_loaction));
            }
        }
    }

    protected void onActivityResultForCamera(Intent data) {
        // Sends only when cameraFile is set and the file exists on disk.
        if (cameraFile != null && cameraFile.exists()) {
            chatLayout.sendImageMessage(Uri.parse(cameraFile.getAbsolutePath()));
        }
    }

    protected void selectPicFromLocal() {
        EaseCompat.openImage(this, REQUEST_CODE_LOCAL);
    }

    protected void onActivityResultForLocalPhotos(Intent data) {
        if (data != null) {
            Uri selectedImage = data.getData();
            if (selectedImage != null) {
                // A real path is used when the Uri resolves to an existing file. Otherwise the Uri
                // itself is sent.
                String picturePath = UriUtils.getFilePath(this, selectedImage);
                if (!TextUtils.isEmpty(picturePath) && new File(picturePath).exists()) {
                    chatLayout.sendImageMessage(Uri.parse(picturePath));
                } else {
                    chatLayout.sendImageMessage(selectedImage);
                }
            }
        }
    }


    protected void onActivityResultForDingMsg(Intent data) {
        if (data != null) {
            String content = data.getStringExtra("msg");
            EMLog.i(TAG, "To send the ding-type msg, content: " + content);
            // Builds the ding message for this conversation from the returned text.
            EMMessage dingMsg = EaseDingMessageHelper.get().createDingMessage(conversationId, content);
            chatLayout.sendMessage(dingMsg);
        }
    }

    protected void onActivityResultForLocalFiles(Intent data) {
        if (data != null) {
            Uri uri = data.getData();
            if (uri != null) {
                String filePath = UriUtils.getFilePath(this, uri);
                // Same path-or-Uri choice as for local photos.
                if (!TextUtils.isEmpty(filePath) && new File(filePath).exists()) {
                    chatLayout.sendFileMessage(Uri.parse(filePath));
                } else {
                    chatLayout.sendFileMessage(uri);
                }
            }
        }
    }

    // 0 for the album and 1 for the camera, set just before CAMERA is requested.
    private int pictureAndTakeType = 0;

    @Override
    public void onPermissionsResult(String permission, boolean isGranted) {
        super.onPermissionsResult(permission, isGranted);
        // Only results for the CAMERA permission are handled here.
        if (Manifest.permission.CAMERA.equals(permission)) {
            if (pictureAndTakeType == 0) {//相册选取图片
                // The branch follows pictureAndTakeType, set when the menu item was tapped. The
                // camera screen opens only when the camera is permitted.
                selectPicFromLocal();
            } else if (isGranted) {//拍照&&选取视频
                startActivityForResult(new Intent(this, ActivityCream.class), REQUEST_CODE_CARMERA_AND_VIDEO);
            }
        }
    }

    /**
     * 选择视频 & 图片
     */
    private void selectPicAndVideo(Intent data) {
        if (data != null) {
            // The camera screen returns isPhoto and a Uri string under "data". A photo becomes an
            // image message, and anything else becomes a video message.
            boolean isPhoto = data.getBooleanExtra("isPhoto", false);
            if (isPhoto){
                Uri uri = Uri.parse(data.getStringExtra("data"));
                chatLayout.sendImageMessage(uri);
            }else {
                Uri uri = Uri.parse(data.getStringExtra("data"));
                if (uri != null) {//发送视频消息
                    chatLayout.sendVideoMessage(uri,0);
                }
            }
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_im_chat;
    }


    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void onPreMenu(EasePopupWindowHelper helper, EMMessage message) {

    }

    @Override
    public boolean onMenuItemClick(MenuItemBean item, EMMessage message) {
        // Returns false for every menu item.
        return false;
    }

    // Messages are sent without extra attributes.
    @Override
    public void addMsgAttrsBeforeSend(EMMessage message) {
    }
}
