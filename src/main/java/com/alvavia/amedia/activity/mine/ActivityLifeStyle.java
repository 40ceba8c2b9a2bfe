/*
 * Loads one customer's lifestyle record, lets staff edit it and attach report images, and saves
 * it. imgList always starts with an empty placeholder, inserted in initData before the load, that
 * acts as the add cell. Loaded and uploaded URLs are appended after it. Tapping the placeholder
 * asks for CAMERA permission, opens the Matisse picker and uploads the chosen files. The save
 * button sends the text fields, the condition code and every non-empty URL.
 */
package com.alvavia.amedia.activity.mine;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.mivatec.mivatecUtil.text.TextUtil;
import com.mivatec.mivatecUtil.view.Find;
import com.alvavia.amedia.R;
import com.alvavia.amedia.activity.base.BaseActivity;
import com.alvavia.amedia.activity.image.ActivityLookPhoto;
import com.alvavia.amedia.adapter.img.AdapterCurrencyUploadImg;
import com.alvavia.amedia.bean.mine.lifestyle.BeanLifeStyle;
import com.alvavia.amedia.bean.mine.lifestyle.BeanRequestLiftStyle;
import com.alvavia.amedia.bean.other.BeanSuccess;
import com.alvavia.amedia.bean.other.BeanUpLoadSuccess;
import com.alvavia.amedia.dialog.CurrencyDialogWheelView;
import com.alvavia.amedia.utils.CentralToastUtil;
import com.alvavia.amedia.utils.GlideImgUtils;
import com.alvavia.amedia.utils.StringUtils;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * description: 生活方式
 */

public class ActivityLifeStyle extends BaseActivity implements AdapterCurrencyUploadImg.OnImgClick {

    @Find(R.id.layout_physical_condition)
    ConstraintLayout layout_physical_condition;
    @Find(R.id.tv_physical_condition)
    TextView tv_physical_condition;
    @Find(R.id.recycler_report)
    RecyclerView recycler_report;
    @Find(R.id.et_entertainment)
    EditText et_entertainment;
    @Find(R.id.et_reading)
    EditText et_reading;
    @Find(R.id.et_on_vacation)
    EditText et_on_vacation;
    @Find(R.id.et_motion)
    EditText et_motion;
    @Find(R.id.et_car_brand)
    EditText et_car_brand;
    @Find(R.id.et_eye)
    EditText et_eye;
    @Find(R.id.et_topic_achievement)
    EditText et_topic_achievement;

    private AdapterCurrencyUploadImg adapterCurrencyUploadImg;
    /**
     * Shared with the adapter. Index 0 holds the "" placeholder, and later entries are image URLs
     * in the order they were loaded or uploaded.
     */
    private List<String> imgList = new ArrayList<>();
    /**
     * The stored code is index plus one, kept as a String; for example 有严重疾病 at index 4 becomes
     * "5".
     */
    private List<String> physicalConditionList = StringUtils.getInstance().StringTolist("健康,良好,一般,较差,有严重疾病,有慢性疾病,缺陷");


    private String physicalCondition = "";      //身体状况   0-未填写，"physicalConditionList"列表的存储值顺序为1，以此后推
    private String favoriteEntertainment = "";  //最喜爱的娱乐
    private String favoriteReadings = "";       //最喜爱的读物
    private String favoriteHoliday = "";        //最喜爱的度假方式
    private String enjoyWatchingSports = "";    //爱看体育项目
    private String favoriteCarBrands = "";      //喜爱的汽车品牌
    private String payingAttention = "";        //关注的眼镜品牌
    private String mostProudAchievement = "";   //最自豪的话题或成就
    /**
     * Empty until a load succeeds, then holds String.valueOf of the loaded id, which is sent back
     * on save.
     */
    private String lsId = "";                   //关联操作ID,用于编辑时补添关联条目，创建请忽略

    private int customerId = 0;

    /**
     * 上传文件
     */
    private static final int HTTP_UPLOAD_FILE = 1;

    /**
     * 保存生活方式
     */
    private static final int HTTP_EDIT_MY_LIFE_STYLE = 2;

    /**
     * 生活方式-查看
     */
    private static final int HTTP_STYLE_GET_MYINFO = 3;
    @Override
    protected int getLayout() {
        return R.layout.activity_life_style;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        // Defaults to 0 when the extra is absent; the same id is used for load and save.
        customerId = getIntent().getIntExtra("customerId", 0);

        setBarTitle(getResources().getString(R.string.mine_life_style));
        layout_physical_condition.setOnClickListener(this);

        adapterCurrencyUploadImg = new AdapterCurrencyUploadImg(this, imgList);
        // Taps on image cells and their delete buttons come back through onImgClick.
        adapterCurrencyUploadImg.setOnImgClick(this);
        recycler_report.setAdapter(adapterCurrencyUploadImg);
        // Text fields are read at save time. The URL loop drops empty strings, so the placeholder
        // is never sent; for example ["", "a", "b"] sends ["a", "b"]. physicalCondition goes as ""
        // if never set, or as "0" after a load with no condition.
        setBarRightTitle(getResources().getString(R.string.currency_btn_text_save), view -> {
            favoriteEntertainment = StringUtils.getInstance().getText(et_entertainment);
            favoriteReadings = StringUtils.getInstance().getText(et_reading);
            favoriteHoliday = StringUtils.getInstance().getText(et_on_vacation);
            enjoyWatchingSports = StringUtils.getInstance().getText(et_motion);
            favoriteCarBrands = StringUtils.getInstance().getText(et_car_brand);
            payingAttention = StringUtils.getInstance().getText(et_eye);
            mostProudAchievement = StringUtils.getInstance().getText(et_topic_achievement);
            List<String> list = new ArrayList<>();
            for (String url : imgList) {
                if (!TextUtil.isEmpty(url)) {
                    list.add(url);
                }
            }
            BeanRequestLiftStyle beanRequestLiftStyle = new BeanRequestLiftStyle(customerId,enjoyWatchingSports, favoriteCarBrands,favoriteEntertainment,
                    favoriteHoliday, favoriteReadings, lsId,
                    mostProudAchievement, payingAttention,physicalCondition, list);
            apiCenter(getApiService().liftEditMyInfoStaff(beanRequestLiftStyle), HTTP_EDIT_MY_LIFE_STYLE);
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // The placeholder goes in before the load request, so loaded URLs land after it and
        // position 0 always means the add cell.
        imgList.add(0, "");
        adapterCurrencyUploadImg.notifyDataSetChanged();
        apiCenter(getApiService().liftGetMyinfoStaff(customerId),HTTP_STYLE_GET_MYINFO);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.layout_physical_condition) {
            CurrencyDialogWheelView currencyDialogWheelView = new CurrencyDialogWheelView(this, R.style.DialogTheme);
            currencyDialogWheelView.setList(physicalConditionList);
            currencyDialogWheelView.setOnDetermineListener((view, content, position) -> {
                // For example, picking 一般 at position 2 stores "3".
                physicalCondition = String.valueOf(position + 1);
                tv_physical_condition.setText(content);
            });
            currencyDialogWheelView.show();
        }
    }

    @Override
    public void success(int requestCode, String data) {
        switch (requestCode) {
            case HTTP_STYLE_GET_MYINFO:
                BeanLifeStyle beanLifeStyle = new Gson().fromJson(data, BeanLifeStyle.class);
                if (beanLifeStyle.getCode() == 200) {
                    // A null data object returns early, and the form keeps its defaults and the
                    // placeholder row.
                    if (beanLifeStyle.getData() == null) return;
                    BeanLifeStyle.DataBean lifeInfo = beanLifeStyle.getData();
                    if (lifeInfo.getPhysicalConditionUrls() != null) {
                        // Appended after the placeholder, never replacing it.
                        imgList.addAll(lifeInfo.getPhysicalConditionUrls());
                        adapterCurrencyUploadImg.notifyDataSetChanged();
                    }
                    // A code of 0 is kept as "0" and shows the prompt string. Other codes index
                    // the list at code minus one, so the code must be 0 to 7.
                    physicalCondition = String.valueOf(lifeInfo.getPhysicalCondition());//身体状况   0-未填写，"physicalConditionList"列表的存储值顺序为1，以此后推
                    tv_physical_condition.setText(lifeInfo.getPhysicalCondition() == 0 ? getResources().getString(R.string.currency_please_switch) :
                            physicalConditionList.get(lifeInfo.getPhysicalCondition() - 1));
                    favoriteEntertainment = lifeInfo.getFavoriteEntertainment();//最喜爱的娱乐
                    et_entertainment.setText(favoriteEntertainment);
                    favoriteReadings = lifeInfo.getFavoriteReadings();//最喜爱的读物
                    et_reading.setText(favoriteReadings);
                    favoriteHoliday = lifeInfo.getFavoriteHoliday();//最喜爱的度假方式
                    et_on_vacation.setText(favoriteHoliday);
                    enjoyWatchingSports = lifeInfo.getEnjoyWatchingSports();//爱看体育项目
                    et_motion.setText(enjoyWatchingSports);
                    favoriteCarBrands = lifeInfo.getFavoriteCarBrands();//喜爱的汽车品牌
                    et_car_brand.setText(favoriteCarBrands);
                    payingAttention = lifeInfo.getPayingAttention();//关注的眼镜品牌
                    et_eye.setText(payingAttention);
                    mostProudAchievement = lifeInfo.getMostProudAchievement();//最自豪的话题或成就
                    et_topic_achievement.setText(mostProudAchievement);
                    lsId = String.valueOf(lifeInfo.getLsId());//关联操作ID,用于编辑时补添关联条目，创建请忽略
                } else {
                    CentralToastUtil.error(beanLifeStyle.getMsg());
                }
                break;
            case HTTP_UPLOAD_FILE:
                BeanUpLoadSuccess upLoadSuccess = new Gson().fromJson(data, BeanUpLoadSuccess.class);
                if (upLoadSuccess.getCode() == 200) {
                    // Every returned URL is appended to the end of the list, so images from one
                    // upload appear in the order the server gives them.
                    for (BeanUpLoadSuccess.DataBean datum : upLoadSuccess.getData()) {
                        imgList.add(datum.getUrl());
                    }
                    adapterCurrencyUploadImg.notifyDataSetChanged();
                } else {
                    CentralToastUtil.error(upLoadSuccess.getMsg());
                }
                break;
            case HTTP_EDIT_MY_LIFE_STYLE:
                BeanSuccess success = new Gson().fromJson(data, BeanSuccess.class);
                if (success.getCode() == 200) {
                    CentralToastUtil.info(getResources().getString(R.string.currency_update_success));
                    // The screen closes only on code 200; any other code shows the server message
                    // and keeps the edits.
                    finish();
                } else {
                    CentralToastUtil.error(success.getMsg());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void failure(int requestCode, int code, Throwable error) {

    }

    /**
     * Matches the Matisse result in onActivityResult.
     */
    private static final int REQUEST_CODE_CHOOSE = 1001;
    @Override
    public void onImgClick(View view, int position) {
        switch (view.getId()) {
            // After removal, notifyItemRemoved drops the cell and the range call rebinds the cells
            // that shifted left. For example, removing position 1 from a list of 4 leaves size 3
            // and rebinds positions 1 and 2. Removing the last cell needs no range update.
            case R.id.img_clean:
                imgList.remove(position);
                adapterCurrencyUploadImg.notifyItemRemoved(position);
                if (position != imgList.size()) {
                    adapterCurrencyUploadImg.notifyItemRangeChanged(position, imgList.size() - position);
                }
                break;
            case R.id.item_layout:
                // Position 0 is the placeholder and starts adding. With more than 3 entries,
                // meaning the placeholder plus 3 images, only the limit message shows. Any other
                // position opens the image viewer with that cell's URL.
                if (imgList.size() == 0) return;
                if (position == 0) {
                    if (imgList.size() > 3) {
                        CentralToastUtil.info(getResources().getString(R.string.other_uploading_max));
                    } else {
                        // The result arrives in onPermissionsResult, which opens the picker.
                        requestPermission(Manifest.permission.CAMERA);
                    }
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("imgUrl", imgList.get(position));
                    startActivity(new Intent(this, ActivityLookPhoto.class).putExtras(bundle));
                }
                break;
        }
    }

    @Override
    public void onPermissionsResult(String permission, boolean isGranted) {
        super.onPermissionsResult(permission, isGranted);
        if (Manifest.permission.CAMERA.equals(permission)) {
            // The picker opens for any CAMERA permission result; its camera entry only when the
            // camera is permitted. The count passed is imgList.size() - 1, the number of images
            // excluding the placeholder; for example, a size of 3 passes 2.
            Matisse.from(this)
                    .choose(MimeType.ofImage())
                    .countable(true)
                    .maxSelectable(GlideImgUtils.uploadNumInspect(3, imgList.size() - 1))
                    .capture(isGranted)
                    .captureStrategy(new CaptureStrategy(true, "com.alvavia.amedia.provider"))
                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                    .thumbnailScale(0.85f)
                    .imageEngine(new GlideEngine())
                    .showPreview(false)
                    .theme(R.style.Matisse_Dracula)
                    .forResult(REQUEST_CODE_CHOOSE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked here. Each selected path is wrapped as a File, and all of
        // them go in one upload whose reply is handled under HTTP_UPLOAD_FILE.
        if (requestCode == REQUEST_CODE_CHOOSE && data != null) {
            List<String> list = Matisse.obtainPathResult(data);
            List<File> filesList = new ArrayList<>();
            for (String path : list) {
                filesList.add(new File(path));
            }
            apiCenter(getApiService().uploadFile(filesList), HTTP_UPLOAD_FILE);
        }
    }
}
