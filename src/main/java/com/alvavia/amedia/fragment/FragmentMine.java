/*
 * Profile tab that shows the cached avatar and nickname and links to the profile sub-screens.
 * initView creates the preferences helper and sends every click to onClick; initData shows cached
 * values and requests the person's info. A nickname edit is sent to the server and stored only
 * after a 200 reply. An avatar change runs camera permission, image picker, crop screen and
 * upload, passing from onPermissionsResult through onActivityResult to success. Replies come back
 * to success by request tag, are parsed with Gson and checked for code 200, and then update
 * preferences, views and the local user database.
 */
package com.alvavia.amedia.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.hyphenate.easeui.sql.DBUserUtils;
import com.mivatec.commonview.views.CircleImageView;
import com.mivatec.mivatecUtil.view.Find;
import com.alvavia.amedia.R;
import com.alvavia.amedia.activity.image.ActivityCutPhoto;
import com.alvavia.amedia.activity.image.ActivityLookPhoto;
import com.alvavia.amedia.activity.mine.ActivityAddressAdmin;
import com.alvavia.amedia.activity.mine.ActivityBasicInfo;
import com.alvavia.amedia.activity.mine.ActivityEatingHabits;
import com.alvavia.amedia.activity.mine.ActivityEducationalBg;
import com.alvavia.amedia.activity.mine.ActivityFamily;
import com.alvavia.amedia.activity.mine.ActivityLifeStyle;
import com.alvavia.amedia.activity.mine.ActivitySpecialInterest;
import com.alvavia.amedia.activity.set.ActivitySet;
import com.alvavia.amedia.bean.other.BeanSuccess;
import com.alvavia.amedia.bean.other.BeanUpLoadAvatarSuccess;
import com.alvavia.amedia.bean.user.BeanUserInfo;
import com.alvavia.amedia.dialog.CurrencyEditDialog;
import com.alvavia.amedia.dialog.DialogSwitchPhotoMode;
import com.alvavia.amedia.fragment.base.BaseFragment;
import com.alvavia.amedia.utils.CentralToastUtil;
import com.alvavia.amedia.utils.GlideImgUtils;
import com.alvavia.amedia.utils.SharedPreferenceUtil;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.util.List;

/**
 * 我的
 */
public class FragmentMine extends BaseFragment {

    /**
     * Created in initView, so initData and success rely on initView having run.
     */
    private SharedPreferenceUtil sp;

    @Find(R.id.img_set)
    ImageView img_set;
    @Find(R.id.img_edit)
    ImageView img_edit;

    @Find(R.id.img_user)
    CircleImageView img_user;
    @Find(R.id.tv_user_name)
    TextView tv_user_name;

    @Find(R.id.layout_info)
    LinearLayout layout_info;
    @Find(R.id.layout_educational)
    LinearLayout layout_educational;
    @Find(R.id.layout_family)
    LinearLayout layout_family;
    @Find(R.id.layout_address)
    LinearLayout layout_address;
    @Find(R.id.layout_diet)
    LinearLayout layout_diet;
    @Find(R.id.layout_life)
    LinearLayout layout_life;
    @Find(R.id.layout_interest)
    LinearLayout layout_interest;

    /**
     * Holds the submitted name until the edit reply arrives; success stores and shows it only on
     * code 200.
     */
    private String newNickName = "";

    /**
     * 接口请求
     */
    private static final int HTTP_EDIT_MY_NICKNAME = 1; //更新昵称
    /**
     * Request tags given to apiCenter and passed back as the requestCode in success(); the values
     * must stay distinct.
     */
    private static final int HTTP_UPLOAD_AVATAR = 2; //头像上传
    private static final int HTTP_APP_GET_INFO = 3; //获取人资信息

    @Override
    protected int getLayout() {
        return R.layout.fragment_mine;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_edit:
            case R.id.tv_user_name:
                // The name label and the edit icon share this dialog, which is prefilled with the
                // shown name and limited to 15 characters.
                new CurrencyEditDialog(getContext(), R.style.DialogTheme)
                        .setTitle(getResources().getString(R.string.mine_edit_nickname))
                        .setHint(getResources().getString(R.string.mine_please_set_nickname))
                        .setMaxLength(15)
                        .setType(InputType.TYPE_CLASS_TEXT)
                        .setContent(tv_user_name.getText().toString().trim())
                        .setOnConfirmClick((view, editText) -> {
                            String nickName = editText.getText().toString().trim();
                            // An empty or all-space name is rejected with a toast and no request
                            // is sent.
                            if (TextUtils.isEmpty(nickName)) {
                                CentralToastUtil.error(getResources().getString(R.string.mine_nickname_not_null));
                                return;
                            }
                            newNickName = nickName;
                            apiCenter(getApiService().editMyNickName(nickName), HTTP_EDIT_MY_NICKNAME);
                        })
                        .show();
                break;
            case R.id.img_set: //设置
                startActivity(ActivitySet.class);
                break;
            case R.id.img_user: //查看大图
                // Offers viewing the full-size avatar or replacing it; replacing starts with the
                // camera permission request.
                DialogSwitchPhotoMode dialog = new DialogSwitchPhotoMode(getContext(), R.style.DialogTheme);
                dialog.setOnLookHighPhotoListener(view -> {
                            openCameraAndLookPhoto(false);
                        })
                        .setOnUpdatePhotoListener(view -> {
                            openCameraAndLookPhoto(true);
                        })
                        .show();
                break;
            case R.id.layout_info: //基本信息
                startActivity(ActivityBasicInfo.class);
                break;
            case R.id.layout_educational: //学历背景
                startActivity(ActivityEducationalBg.class);
                break;
            case R.id.layout_family: //我的家庭
                startActivity(ActivityFamily.class);
                break;
            case R.id.layout_address: //常用地址
                Bundle bundle = new Bundle();
                // Tells the address screen to show its right-hand action.
                bundle.putBoolean("isShowRight", true);
                startActivity(new Intent(getContext(), ActivityAddressAdmin.class).putExtras(bundle));
                break;
            case R.id.layout_diet: //饮食习惯
                startActivity(ActivityEatingHabits.class);
                break;
            case R.id.layout_life: //生活方式
                startActivity(ActivityLifeStyle.class);
                break;
            case R.id.layout_interest: //特殊兴趣
                startActivity(ActivitySpecialInterest.class);
                break;
        }
    }

    @Override
    public void success(int requestCode, String data) {
        switch (requestCode) {
            case HTTP_EDIT_MY_NICKNAME: //更新昵称
                // Each reply is parsed with Gson; code 200 means success, and any other code shows
                // the server message.
                BeanSuccess success = new Gson().fromJson(data, BeanSuccess.class);
                if (success.getCode() != 200) {
                    CentralToastUtil.error(success.getMsg());
                } else {
                    // Stored and shown only now, so a rejected edit leaves the old name in place.
                    sp.putString("nickName", newNickName);
                    tv_user_name.setText(newNickName);
                }
                break;
            case HTTP_UPLOAD_AVATAR: //头像上传
                // Closed before parsing so the wait dialog opened in onActivityResult goes away
                // even when the reply carries an error code.
                dismissWaitDialog();
                BeanUpLoadAvatarSuccess upLoadAvatarSuccess = new Gson().fromJson(data, BeanUpLoadAvatarSuccess.class);
                if (upLoadAvatarSuccess.getCode() != 200) {
                    CentralToastUtil.error(upLoadAvatarSuccess.getMsg());
                } else {
                    // The full image address is a fixed server prefix plus the returned path; the
                    // same string is stored, loaded into the avatar view and written to the local
                    // user database.
                    sp.putString("avatar", "http://media.example:7070" + upLoadAvatarSuccess.getData().getImgUrl());
                    GlideImgUtils.GlideImgHeadUtils(getContext(), "http://media.example:7070" + upLoadAvatarSuccess.getData().getImgUrl(), img_user);
                    // userId falls back to 0 when none is stored; it is passed twice, once as a
                    // string and once as a number.
                    DBUserUtils.updateImg(getContext(), String.valueOf(sp.getLong("userId", 0)), "http://media.example:7070" + upLoadAvatarSuccess.getData().getImgUrl(), sp.getLong("userId", 0));
                }
                break;
            case HTTP_APP_GET_INFO: //获取人员
                BeanUserInfo userInfoBean = new Gson().fromJson(data, BeanUserInfo.class);
                if (userInfoBean.getCode() != 200) {
                    CentralToastUtil.error(userInfoBean.getMsg());
                } else {
                    BeanUserInfo.DataBean userData = userInfoBean.getData();
                    // These values are only cached in preferences, not shown; a reply without data
                    // changes nothing.
                    if (userData != null) {
                        // Height is stored as text through String.valueOf.
                        sp.putString("height", String.valueOf(userData.getHeight()));
                        sp.putString("birthplace", userData.getBirthplace());
                        sp.putString("disease", userData.getHistoryOfSpecialDiseases());
                        sp.putString("features", userData.getFacialFeatures());
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void failure(int requestCode, int code, Throwable error) {
        // Only the upload opens a wait dialog, so only its failure closes one; other failures are
        // ignored.
        if (requestCode == HTTP_UPLOAD_AVATAR) dismissWaitDialog();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        sp = new SharedPreferenceUtil(getContext());
        // Every clickable view goes to onClick, which tells them apart by id.
        img_user.setOnClickListener(this);
        img_edit.setOnClickListener(this);
        img_set.setOnClickListener(this);
        layout_info.setOnClickListener(this);
        layout_educational.setOnClickListener(this);
        layout_family.setOnClickListener(this);
        layout_address.setOnClickListener(this);
        layout_diet.setOnClickListener(this);
        layout_life.setOnClickListener(this);
        layout_interest.setOnClickListener(this);
        tv_user_name.setOnClickListener(this);
    }

    @Override
    public void initData() {
        super.initData();
        String avatar = sp.getString("avatar", ""); //用户头像
        String nickName = sp.getString("nickName", ""); //昵称
        // Cached values appear at once, with an empty string when nothing is stored; the info
        // request below then refreshes the cached profile fields.
        GlideImgUtils.GlideImgHeadUtils(getContext(), avatar, img_user);
        tv_user_name.setText(nickName);
        apiCenter(getApiService().appGetInfo(), HTTP_APP_GET_INFO);
    }

    /**
     * Activity result codes, kept apart from the HTTP request tags above.
     */
    private static final int REQUEST_CODE_CHOOSE = 200; //选择图片
    private static final int REQUEST_CODE_CUT_IMG = 300; //返回截图照片

    /**
     * true requests the camera permission, whose answer opens the picker; false opens the viewer
     * with the cached avatar address.
     */
    private void openCameraAndLookPhoto(boolean isOpenCamera) {
        if (isOpenCamera) {
            //动态申请相机权限
            requestPermission(Manifest.permission.CAMERA);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("imgUrl", sp.getString("avatar", ""));
            startActivity(new Intent(getContext(), ActivityLookPhoto.class).putExtras(bundle));
        }
    }

    //请求回调
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_CHOOSE:
                // A null result intent stops the flow here.
                if (data != null) {
                    // Only the first path is used; the picker is set to allow one selection.
                    List<String> uriList = Matisse.obtainPathResult(data);
                    if (uriList.size() != 0) {
                        // The crop screen is told this is a head image, and its result returns
                        // under REQUEST_CODE_CUT_IMG.
                        startActivityForResult(new Intent(getContext(), ActivityCutPhoto.class).putExtra("isHeadImg", true).putExtra("path", uriList.get(0)), REQUEST_CODE_CUT_IMG);
                    }
                }
                break;
            case REQUEST_CODE_CUT_IMG:
                if (data != null) {
                    // The crop screen hands back the cropped file's path in the "path" extra.
                    String path = data.getStringExtra("path");
                    File file = new File(path);
                    // The wait dialog opened here is closed in success() or failure() when the
                    // upload ends.
                    apiCenter(getApiService().uploadAvatar(file), HTTP_UPLOAD_AVATAR);
                    showWaitDialog(getResources().getString(R.string.other_uploading));
                }
                break;
        }
    }

    //运行时权限回调
    @Override
    public void onPermissionsResult(String permission, boolean success) {
        super.onPermissionsResult(permission, success);
        // The capture authority must match the FileProvider declared for the app, or taking a
        // photo cannot hand the image file to the camera. Without the permission the picker opens
        // with no camera entry.
        if (Manifest.permission.CAMERA.equals(permission)) { //打开相机
            // The picker allows one image, portrait only, without preview, and its result returns
            // to onActivityResult under REQUEST_CODE_CHOOSE.
            Matisse.from(this)
                    .choose(MimeType.ofImage())
                    .countable(true)
                    .maxSelectable(1)
                    .capture(success)
                    .captureStrategy(new CaptureStrategy(true, "com.alvavia.amedia.provider"))
                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                    .thumbnailScale(0.85f)
                    .imageEngine(new GlideEngine())
                    .showPreview(false)
                    .theme(R.style.Matisse_Dracula)
                    .forResult(REQUEST_CODE_CHOOSE);
        }
    }
}
