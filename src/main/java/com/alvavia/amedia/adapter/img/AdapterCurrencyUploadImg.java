/*
 * Shows a grid of images for upload, in which position 0 is always an "add image" tile and later
 * positions show the list's images. Because row 0 always shows the fixed upload icon, the list's
 * first entry is never drawn. Its callers must keep an entry there to stand for that tile. For
 * example, a list of three entries shows the add tile and two images.
 */
package com.alvavia.amedia.adapter.img;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.mivatecUtil.view.ViewUtil;
import com.mivatec.lororboot.adapter.RecyclerHolderBaseAdapter;
import com.alvavia.amedia.R;
import com.alvavia.amedia.utils.GlideImgUtils;

import java.util.List;

public class AdapterCurrencyUploadImg extends RecyclerHolderBaseAdapter {

    private List<String> list;

    public AdapterCurrencyUploadImg(Context context, List<String> list) {
        super(context);
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View view) {
        return new AdapterCurrencyUploadImgHolder(view);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder viewHolder, int i) {
        AdapterCurrencyUploadImgHolder holder = (AdapterCurrencyUploadImgHolder) viewHolder;
        // Row 0 gets the upload icon and no clean button, whatever the list holds at index 0.
        if (i == 0){
            holder.img.setImageResource(R.mipmap.ic_upload_img);
            holder.img_clean.setVisibility(View.GONE);
        }else {
            // The entry is passed to the loader as an image address and drawn with rounded corners
            // of radius 10.
            GlideImgUtils.GlideImgCircularUtils(getContext(),list.get(i),holder.img,10);
            holder.img_clean.setVisibility(View.VISIBLE);
        }
        if (onImgClick != null){
            holder.item_layout.setOnClickListener(v -> {
                // The position is taken at tap time, so the index matches the list even if rows
                // have moved since binding.
                int position = holder.getLayoutPosition();
                onImgClick.onImgClick(holder.item_layout,position);
            });
            holder.img_clean.setOnClickListener(v -> {
                int position = holder.getLayoutPosition();
                onImgClick.onImgClick(holder.img_clean,position);
            });
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public int getLayout(int viewType) {
        return R.layout.item_currency_upload;
    }

    class AdapterCurrencyUploadImgHolder extends RecyclerView.ViewHolder {
        @Find(R.id.item_layout) ConstraintLayout item_layout;
        @Find(R.id.img) ImageView img;
        @Find(R.id.img_clean) ImageView img_clean;
        AdapterCurrencyUploadImgHolder(@NonNull View itemView) {
            super(itemView);
            ViewUtil.find(this, itemView);
        }
    }

    /**
     * Both the tile and its clean button use this callback, told apart by the view. Index 0 means
     * the add tile.
     */
    private OnImgClick onImgClick;

    public void setOnImgClick(OnImgClick onImgClick) {
        this.onImgClick = onImgClick;
    }

    public interface OnImgClick{
        void onImgClick(View view,int index);
    }
}
