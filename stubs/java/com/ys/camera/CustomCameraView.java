/**
 * Stand-in for the com.ys.camera CustomCameraView: there is no camera, so the view (built in code) shows a dark
 * preview with a shutter and a back button. The shutter makes a small picture (a generated Bitmap stamped with
 * the time), writes it as JPEG into the app's pictures folder and hands the file to captureSuccess. It takes
 * photos only: in video-only mode (258) the shutter reports onError.
 */
package com.ys.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.GradientDrawable;
import android.os.Environment;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.ys.camera.listener.ClickListener;
import com.ys.camera.listener.FlowCameraListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CustomCameraView extends FrameLayout {
    /** capture modes */
    private static final int BUTTON_STATE_ONLY_RECORDER = 258;

    private int captureMode = 259;
    private int recordVideoMaxTime = 10;
    private LifecycleOwner lifecycleOwner;
    private ClickListener leftClickListener;
    private FlowCameraListener flowCameraListener;

    public CustomCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.rgb(0x22, 0x22, 0x22));
        float density = getResources().getDisplayMetrics().density;

        TextView shutter = new TextView(context);
        shutter.setText("拍照");
        shutter.setGravity(Gravity.CENTER);
        shutter.setTextColor(Color.BLACK);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(Color.WHITE);
        shutter.setBackground(circle);
        LayoutParams shutterParams = new LayoutParams((int) (72 * density), (int) (72 * density), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        shutterParams.bottomMargin = (int) (40 * density);
        addView(shutter, shutterParams);
        shutter.setOnClickListener(v -> capture());

        TextView back = new TextView(context);
        back.setText("返回");
        back.setTextColor(Color.WHITE);
        back.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        LayoutParams backParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START);
        backParams.leftMargin = (int) (40 * density);
        backParams.bottomMargin = (int) (64 * density);
        addView(back, backParams);
        back.setOnClickListener(v -> {
            if (leftClickListener != null) leftClickListener.onClick();
        });
    }

    /** Captures are ignored once the owner is destroyed. */
    public void setBindToLifecycle(LifecycleOwner owner) {
        lifecycleOwner = owner;
    }

    /** 257 photo, 258 video, 259 both */
    public void setCaptureMode(int mode) {
        captureMode = mode;
    }

    /** seconds */
    public void setRecordVideoMaxTime(int seconds) {
        recordVideoMaxTime = seconds;
    }

    public void setLeftClickListener(ClickListener listener) {
        leftClickListener = listener;
    }

    public void setFlowCameraListener(FlowCameraListener listener) {
        flowCameraListener = listener;
    }

    private void capture() {
        if (flowCameraListener == null) return;
        if (lifecycleOwner != null && lifecycleOwner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) return;
        if (captureMode == BUTTON_STATE_ONLY_RECORDER) {
            flowCameraListener.onError(0, "video recording (max " + recordVideoMaxTime + " s) is not available", null);
            return;
        }
        File dir = getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) dir = getContext().getCacheDir();
        String time = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date());
        File file = new File(dir, "IMG_" + time + ".jpg");
        Bitmap bitmap = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new LinearGradient(0, 0, 320, 240, Color.rgb(0x4B, 0xCE, 0xB9), Color.rgb(0x23, 0x5A, 0x9B), Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, 320, 240, paint);
        paint.setShader(null);
        paint.setColor(Color.WHITE);
        paint.setTextSize(24);
        canvas.drawText(time, 20, 130, paint);
        try {
            dir.mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
            }
            flowCameraListener.captureSuccess(file);
        } catch (IOException e) {
            flowCameraListener.onError(0, e.getMessage(), e);
        } finally {
            bitmap.recycle();
        }
    }
}
