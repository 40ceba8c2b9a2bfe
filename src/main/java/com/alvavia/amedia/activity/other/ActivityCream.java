/*
 * Full-screen camera that returns one photo or video to the caller. After capture it sets
 * RESULT_OK with a "data" path and an "isPhoto" flag, then closes; the left button closes without
 * a result.
 */
package com.alvavia.amedia.activity.other;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.mivatec.mivatecUtil.view.Find;
import com.alvavia.amedia.R;
import com.alvavia.amedia.activity.base.BaseActivity;
import com.ys.camera.CustomCameraView;
import com.ys.camera.listener.FlowCameraListener;

import java.io.File;

/**
 * 功能详情：相机
 **/
public class ActivityCream extends BaseActivity {

    @Find(R.id.flowCamera)
    CustomCameraView flowCamera;

    @Override
    protected int getLayout() {
        return R.layout.activity_cream;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Binds the camera to this activity's lifecycle so the camera view follows its start and
        // stop.
        flowCamera.setBindToLifecycle(this);
        flowCamera.setCaptureMode(259);
        flowCamera.setRecordVideoMaxTime(15);
        flowCamera.setLeftClickListener(this::finish);
        flowCamera.setFlowCameraListener(new FlowCameraListener() {
            @Override
            public void captureSuccess(File file) {
                // A photo returns isPhoto true and file.getPath(); a video below returns false and
                // the absolute path, so callers must check the flag first.
                Bundle bundle = new Bundle();
                bundle.putBoolean("isPhoto", true);
                bundle.putString("data", file.getPath());
                setResult(RESULT_OK, new Intent().putExtras(bundle));
                finish();
            }

            @Override
            public void recordSuccess(File file) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isPhoto", false);
                bundle.putString("data", file.getAbsolutePath());
                setResult(RESULT_OK, new Intent().putExtras(bundle));
                finish();
            }

            // Errors are ignored, so the screen stays open and no result is set.
            @Override
            public void onError(int videoCaptureError, String message, Throwable cause) {

            }
        });
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void failure(int requestCode, int responseCode, Throwable throwable) {

    }

    @Override
    public void success(int requestCode, String responseContent) {

    }
}
