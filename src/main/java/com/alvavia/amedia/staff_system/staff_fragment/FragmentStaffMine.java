/*
 * Staff "mine" page: shows the stored name and avatar, loads today's and earlier service counts
 * plus vacation status, and opens the settings, VIP-user, statistics and create-user screens. The
 * message-push switch maps to vacation status: open means 0 (working), closed means 1 (on
 * vacation). Toggling it sends a request, and vacationStatus changes only on a 200 reply. A
 * refusal or failure resets the switch from the unchanged value. Changing the avatar is a chain:
 * camera permission, then the picker, then the crop screen, then the upload. A successful upload
 * writes the new URL to preferences, the avatar view and the local user record.
 */
package com.alvavia.amedia.staff_system.staff_fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alex.alexswitch.ISwitch;
import com.hyphenate.easeui.sql.DBUserUtils;
import com.mivatec.commonview.views.CircleImageView;
import com.mivatec.mivatecUtil.view.Find;
import com.alvavia.amedia.R;
import com.alvavia.amedia.activity.image.ActivityCutPhoto;
import com.alvavia.amedia.activity.image.ActivityLookPhoto;
import com.alvavia.amedia.activity.set.ActivitySet;
import com.alvavia.amedia.bean.other.BeanSuccess;
import com.alvavia.amedia.bean.other.BeanUpLoadAvatarSuccess;
import com.alvavia.amedia.dialog.DialogSwitchPhotoMode;
import com.alvavia.amedia.fragment.base.BaseFragment;
import com.alvavia.amedia.staff_system.staff_activity.ActivityMyVipUser;
import com.alvavia.amedia.staff_system.staff_activity.ActivityServiceStatistics;
import com.alvavia.amedia.staff_system.staff_activity.ActivityStaffCreateUser;
import com.alvavia.amedia.staff_system.staff_bean.BeanServiceNum;
import com.alvavia.amedia.utils.CentralToastUtil;
import com.alvavia.amedia.utils.DateUtil;
import com.alvavia.amedia.utils.GlideImgUtils;
import com.alvavia.amedia.utils.SharedPreferenceUtil;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.util.List;

public class FragmentStaffMine extends BaseFragment {
    @Find(R.id.img_set)
    ImageView img_set;
    @Find(R.id.img_staff_avatar)
    CircleImageView img_staff_avatar;
    @Find(R.id.layout_vip_user)
    LinearLayout layout_vip_user;
    @Find(R.id.layout_service_statistics)
    LinearLayout layout_service_statistics;
    @Find(R.id.layout_storage_user)
    LinearLayout layout_storage_user;
    @Find(R.id.switch_msg_push)
    ISwitch switch_msg_push;
    @Find(R.id.tv_now_service)
    TextView tv_now_service;
    @Find(R.id.tv_history_service)
    TextView tv_history_service;
    @Find(R.id.tv_staff_name)
    TextView tv_staff_name;

    /**
     * Source of truth for the switch: every setIsOpen call derives from it, and only a server
     * reply changes it.
     */
    private int vacationStatus;//假期状态  0-无假期 1--休假中
    /**
     * Activity-result codes, handled in onActivityResult; separate from the HTTP request codes
     * below, which go to success/failure.
     */
    private static final int REQUEST_CODE_CHOOSE = 200;  // 图片选择
    private static final int REQUEST_CODE_CUT_IMG = 300;  //图片裁剪
    private static final int HTTP_ORDER_SELECT_MY_SERVICECOUNT = 1;//服务统计数据
    private static final int HTTP_UPLOAD_AVATAR = 2;//上传头像
    private static final int HTTP_EMPLOY_VACATION = 3;//假期 选择
    private SharedPreferenceUtil sp;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_set:
                startActivity(ActivitySet.class);
                break;
            case R.id.layout_vip_user:
                startActivity(ActivityMyVipUser.class);
                break;
            case R.id.layout_service_statistics:
                startActivity(ActivityServiceStatistics.class);
                break;
            case R.id.layout_storage_user:
                startActivity(ActivityStaffCreateUser.class);
                break;
            case R.id.img_staff_avatar:
                // The "look" choice passes false (full-size view of the stored avatar); the
                // "update" choice passes true (starts the permission → picker → crop → upload
                // chain).
                new DialogSwitchPhotoMode(getContext(), R.style.DialogTheme)
                        .setOnLookHighPhotoListener(view -> {
                            openCameraAndLookPhoto(false);
                        })
                        .setOnUpdatePhotoListener(view -> {
                            openCameraAndLookPhoto(true);
                        })
                        .show();
                break;
        }
    }

    @Override
    public void success(int requestCode, String result) {
        switch (requestCode) {
            case HTTP_ORDER_SELECT_MY_SERVICECOUNT:
                BeanServiceNum beanServiceNum = json(result, BeanServiceNum.class);
                if (beanServiceNum.getCode() != 200) {
                    return;
                }
                BeanServiceNum.DataBean dataBean = beanServiceNum.getData();
                tv_now_service.setText(String.valueOf(dataBean.getTodayCount()));
                tv_history_service.setText(String.valueOf(dataBean.getBeforeCount()));
                vacationStatus = dataBean.getVacationStatus();
                // Status 0 shows the switch as open (working); any other value shows it closed.
                switch_msg_push.setIsOpen(vacationStatus == 0);
                break;
            case HTTP_UPLOAD_AVATAR: {
                // Closed before the code check so the wait dialog shown in onActivityResult ends
                // on both outcomes.
                dismissWaitDialog();
                BeanUpLoadAvatarSuccess beanUpLoadAvatarSuccess = json(result, BeanUpLoadAvatarSuccess.class);
                if (beanUpLoadAvatarSuccess.getCode() != 200) {
                    CentralToastUtil.error(beanUpLoadAvatarSuccess.getMsg());
                    return;
                }
                // The returned image path gets the same fixed server prefix in all three places.
                // The preference copy is what initView and the full-size viewer read later. The
                // local user record is the one for this staff userId, which is 0 if not stored.
                sp.putString("avatar", "http://dev.example:7070" + beanUpLoadAvatarSuccess.getData().getImgUrl());
                GlideImgUtils.GlideImgHeadUtils(getContext(), "http://dev.example:7070" + beanUpLoadAvatarSuccess.getData().getImgUrl(), img_staff_avatar);
                DBUserUtils.updateImg(getContext(), String.valueOf(sp.getLong("userId",0)), "http://dev.example:7070" + beanUpLoadAvatarSuccess.getData().getImgUrl(), sp.getLong("userId", 0));
            }
            break;

            case HTTP_EMPLOY_VACATION:
                BeanSuccess beanSuccess = json(result, BeanSuccess.class);
                if (beanSuccess.getCode() != 200) {
                    CentralToastUtil.error(beanSuccess.getMsg());
                    // Refused: the switch goes back to the state the server still holds.
                    switch_msg_push.setIsOpen(vacationStatus == 0);
                    return;
                }
                // Flips whatever the current value is. Example: status 0, switch open; user closes
                // it, close() sends 1, the reply is 200, status becomes 1 and the switch is set
                // closed.
                vacationStatus = vacationStatus == 0 ? 1 : 0;
                switch_msg_push.setIsOpen(vacationStatus == 0);
                break;
        }
    }

    @Override
    public void failure(int requestCode, int errorCode, Throwable e) {
        // Only the upload and vacation requests react to failure; a failed count request leaves
        // the counters as laid out.
        switch (requestCode) {
            case HTTP_UPLOAD_AVATAR:
                dismissWaitDialog();
                break;
            case HTTP_EMPLOY_VACATION:
                // A failed request: the switch goes back to the state the server still holds.
                switch_msg_push.setIsOpen(vacationStatus == 0);
                break;
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_staff_mine;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        sp = new SharedPreferenceUtil(getContext());
        img_set.setOnClickListener(this);
        layout_vip_user.setOnClickListener(this);
        layout_service_statistics.setOnClickListener(this);
        layout_storage_user.setOnClickListener(this);
        img_staff_avatar.setOnClickListener(this);
        // Falls back to the default name when no nickname has been stored.
        tv_staff_name.setText(sp.getString("nickName","管家"));
        GlideImgUtils.GlideImgHeadUtils(getContext(), sp.getString("avatar", ""), img_staff_avatar);
    }

    @Override
    public void initData() {
        super.initData();
        // Counts and vacation status are loaded once per initData; the switch reflects the server
        // only after that reply.
        apiCenter(getApiService().selectMyServiceCount(), HTTP_ORDER_SELECT_MY_SERVICECOUNT);
        switch_msg_push.setOnISwitchOnClickListener(new ISwitch.ISwitchOnClickListeners() {
            // Sends status 0 (back to work) with today's date as yyyy-MM-dd; close() below sends
            // 1. The userId is 0 when none is stored.
            @Override
            public void open() {
                //休假-》上班
                apiCenter(getApiService().employVacation(sp.getLong("userId",0), 0, DateUtil.getInstance().getTime("yyyy-MM-dd")), HTTP_EMPLOY_VACATION);

            }

            @Override
            public void close() {
                //工作-》休假
                apiCenter(getApiService().employVacation(sp.getLong("userId",0), 1, DateUtil.getInstance().getTime("yyyy-MM-dd")), HTTP_EMPLOY_VACATION);
            }
        });
    }

    /**
     * With true the picker is not opened here; it opens only from onPermissionsResult once the
     * camera permission is granted.
     */
    private void openCameraAndLookPhoto(boolean updatePhoto) {
        if (updatePhoto) {
            requestPermission(Manifest.permission.CAMERA);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("imgUrl", sp.getString("avatar", ""));
            startActivity(new Intent(getContext(), ActivityLookPhoto.class).putExtras(bundle));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_CHOOSE: {
                // Only the presence of result data is checked; when there is none, nothing
                // happens.
                if (data != null) {
                    final List<String> photos = Matisse.obtainPathResult(data);
                    // The picker allows one item, so the first path is the chosen image; it goes
                    // to the crop screen flagged as a head image.
                    if (photos.size() != 0) {
                        startActivityForResult(new Intent(getContext(), ActivityCutPhoto.class)
                                .putExtra("isHeadImg", true)
                                .putExtra("path", photos.get(0)), REQUEST_CODE_CUT_IMG);
                    }
                }
            }
            break;

            case REQUEST_CODE_CUT_IMG: {
                if (data != null) {
                    // The crop screen returns the cropped file's path under "path"; that file is
                    // uploaded.
                    String path = data.getStringExtra("path");
                    File file = new File(path);
                    apiCenter(getApiService().uploadAvatar(file), HTTP_UPLOAD_AVATAR);
                    // Closed again in success or failure for HTTP_UPLOAD_AVATAR.
                    showWaitDialog(getResources().getString(R.string.other_uploading));
                }
            }
            break;

        }
    }

    @Override
    public void onPermissionsResult(String permission, boolean permitted) {
        super.onPermissionsResult(permission, permitted);
        // A denied permission, or any other permission, does nothing here.
        if (Manifest.permission.CAMERA.equals(permission) && permitted) {
            // Single image selection with in-picker camera capture; captured photos are shared
            // through the content provider authority given to CaptureStrategy, and the result
            // returns under REQUEST_CODE_CHOOSE.
            Matisse.from(FragmentStaffMine.this)
                    .choose(MimeType.ofImage())
                    .countable(true)
                    .maxSelectable(1)
                    .capture(true)
                    .captureStrategy(new CaptureStrategy(true, "com.alvavia.amedia.provider"))
                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) //禁止横屏
                    .thumbnailScale(0.85f)
                    .imageEngine(new GlideEngine())
                    .showPreview(false)
                    .theme(R.style.Matisse_Dracula)
                    .forResult(REQUEST_CODE_CHOOSE);
        }
    }
}
