/*
 * Shows one image, whose address comes from the "imgUrl" extra, in a zoomable PhotoView loaded
 * through GlideImgUtils. A bar action saves that same address locally via
 * GlideImgUtils.savePicture. The click and request callbacks are left empty.
 */
package com.alvavia.amedia.activity.image;

import android.os.Bundle;
import android.view.View;

import com.mivatec.commonview.photoview.PhotoView;
import com.mivatec.mivatecUtil.view.Find;
import com.alvavia.amedia.R;
import com.alvavia.amedia.activity.base.BaseActivity;
import com.alvavia.amedia.utils.GlideImgUtils;

public class ActivityLookPhoto extends BaseActivity {
    @Find(R.id.photoView)
    PhotoView photoView;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setBarTitle(getResources().getString(R.string.currency_look_photo));
        String imgUrl = getIntent().getStringExtra("imgUrl");
        GlideImgUtils.GlideImgUtils(this, imgUrl, photoView);
        setBarRightTitle(getResources().getString(R.string.other_save_local), v -> {
            // The lambda captures the imgUrl read above, so the saved picture is the one being
            // displayed.
            GlideImgUtils.savePicture(ActivityLookPhoto.this, imgUrl);
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_look_photo;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void success(int requestCode, String result) {

    }

    @Override
    public void failure(int requestCode, int errorCode, Throwable ex) {

    }
}
