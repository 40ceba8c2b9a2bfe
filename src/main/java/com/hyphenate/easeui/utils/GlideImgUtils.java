/*
 * Loads an avatar into an ImageView with Glide and shows the app logo whenever no usable image is
 * available.
 */
package com.hyphenate.easeui.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hyphenate.easeui.R;

public class GlideImgUtils {

    /**
     * 加载默认头像
     * @param context
     * @param url   网络图片的路径
     * @param imageView   要显示的ImageView
     */
    public static void GlideImgHeadUtils(Context context, String url, ImageView imageView){

        //请求配置项
        RequestOptions options = new RequestOptions()
                .error(R.drawable.ic_logo)      //设置错误图片
                .fallback(R.drawable.ic_logo);  //设置url为空图片

        // An empty or null url loads the logo resource directly. The error option covers network
        // or decode failures.
        Glide.with(context)
                .load(TextUtils.isEmpty(url) ? R.drawable.ic_logo : url) // 加载图片
                .apply(options)
                .into(imageView);
    }
}
