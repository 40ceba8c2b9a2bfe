/*
 * Loads an image from the "path" extra, shrinks it with BitmapUtil to at most the "maxWidth" extra
 * (default 1080), and shows it in a CutImageView where the user can crop repeatedly or reset. The
 * decoded bitmap is kept in original, and the save, reset and crop actions all return early until
 * it is set. The bar's right-hand action writes the view's current source bitmap into the external
 * cache directory under the input file's name. It then returns that absolute path as the "path"
 * extra with RESULT_OK.
 */
package com.alvavia.amedia.activity.image;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.mivatec.mivatecUtil.asynctask.AsyncUtil;
import com.mivatec.mivatecUtil.image.BitmapUtil;
import com.mivatec.mivatecUtil.view.Click;
import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.lororboot.views.CutImageView;
import com.alvavia.amedia.R;
import com.alvavia.amedia.activity.base.BaseActivity;
import com.alvavia.amedia.utils.CentralToastUtil;

import java.io.File;

public class ActivityCutPhoto extends BaseActivity {
    @Find
    CutImageView image;
    String path;
    /**
     * The bitmap as first decoded, before any crop; it also serves as the "ready" flag the three
     * actions check.
     */
    private Bitmap original;
    private int maxWidth;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setBarTitle(getResources().getString(R.string.currency_cut_photo));
        // When the "isHeadImg" extra is true the view is given scale 1.0f; otherwise it keeps its
        // own default scale.
        boolean isHeadImg = getIntent().getBooleanExtra("isHeadImg", false);
        // 头像裁剪
        if (isHeadImg) {
            image.setScale(1.0f);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        path = getIntent().getStringExtra("path");
        // A missing or empty path closes the screen before any decoding is queued.
        if (TextUtils.isEmpty(path)) {
            finish();
            return;
        }
        maxWidth = getIntent().getIntExtra("maxWidth", 1080);
        AsyncUtil.excute(new AsyncUtil.Excute<Bitmap>() {
            @Override
            public Bitmap doBack() {
                return BitmapUtil.compessBitmap(path, maxWidth);
            }

            @Override
            public void result(Bitmap result) {
                // Assigning inside the call stores the very bitmap that is shown, so reset can
                // restore it after later crops.
                image.setImageBitmap(original = result);
            }
        });
        setBarRightTitle("完成", view -> {
            if (original == null) {
                return;
            }
            // The button stays disabled while saving so repeated taps cannot queue a second save;
            // result re-enables it on both outcomes.
            view.setEnabled(false);
            AsyncUtil.excute(new AsyncUtil.Excute<String>() {
                @Override
                public String doBack() {
                    // The cached copy reuses the source file's name, e.g. a source ending in
                    // IMG_1.jpg is written as IMG_1.jpg in getExternalCacheDir().
                    String name = new File(path).getName();
                    Bitmap bitmap = image.getSourceBitmap();
                    File file = new File(getExternalCacheDir(), name);
                    // A false return from storeBitmap2SD becomes null, which result reports with
                    // an error toast instead of finishing.
                    return BitmapUtil.storeBitmap2SD(bitmap, file.getAbsolutePath()) ? file.getAbsolutePath() : null;
                }

                @Override
                public void result(String result) {
                    view.setEnabled(true);
                    if (result == null) {
                        CentralToastUtil.error("保存失败！");
                    } else {
                        setResult(Activity.RESULT_OK, new Intent().putExtra("path", result));
                        finish();
                    }
                }
            });
        });
    }

    @Click(id = R.id.reset)
    public void reset(View view) {
        if (original == null) {
            return;
        }
        // Puts back the untouched decoded bitmap, discarding every crop applied since.
        image.setImageBitmap(original);
    }

    @Click(id = R.id.crop)
    public void crop(View view) {
        if (original == null) {
            return;
        }
        AsyncUtil.excute(new AsyncUtil.Excute<Bitmap>() {
            @Override
            public Bitmap doBack() {
                return image.getCutBitmap();
            }

            @Override
            public void result(Bitmap result) {
                // A null cut leaves the currently shown image in place; a non-null one replaces
                // it, so crops stack on one another.
                if (result != null) {
                    image.setImageBitmap(result);
                }
            }
        });

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_cut_photo;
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
