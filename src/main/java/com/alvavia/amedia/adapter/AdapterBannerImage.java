/*
 * Banner adapter that builds one full-size ImageView per page and loads that page's string from
 * the list into it with Glide.
 */
package com.alvavia.amedia.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class AdapterBannerImage extends BannerAdapter {

    /**
     * The same list that is passed to the superclass. onBindView reads from it by position and not
     * from its data argument.
     */
    private List<String> list;

    public AdapterBannerImage( List<String> datas) {
        super(datas);
        this.list = datas;
    }

    //此方法用于自定义布局并且初始化 holder
    @Override
    public Object onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // FIT_XY stretches the image to fill both sides, so its aspect ratio is not kept.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return new BannerViewHolder(imageView);
    }

    //此方法用于绑定数据给holder
    @Override
    public void onBindView(Object holder, Object data, int position, int size) {
        BannerViewHolder bannerViewHolder = (BannerViewHolder) holder;
        // Loads list.get(position), so position must be a valid index into this list.
        Glide.with(bannerViewHolder.imageView.getContext())
                .load(list.get(position))
                .into(bannerViewHolder.imageView);

        bannerViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    //自定义的holder
    class BannerViewHolder extends RecyclerView.ViewHolder {
        /**
         * This is the holder's itemView itself, since onCreateHolder passes the ImageView in as
         * the view.
         */
        ImageView imageView;

        BannerViewHolder(@NonNull ImageView view) {
            super(view);
            this.imageView=view;
        }
    }
}
