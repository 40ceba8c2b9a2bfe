/*
 * Displays a swipeable gallery. The "list" extra of image addresses is copied, one PhotoView per
 * address is created and loaded up front, and a ViewPager pages through them starting at the
 * "position" extra. The address list and the view list stay index-aligned, which lets the save
 * action map the pager's current item back to its address.
 */
package com.alvavia.amedia.activity.image;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.mivatec.commonview.photoview.PhotoView;
import com.mivatec.mivatecUtil.view.Find;
import com.alvavia.amedia.R;
import com.alvavia.amedia.activity.base.BaseActivity;
import com.alvavia.amedia.utils.GlideImgUtils;

import java.util.ArrayList;
import java.util.List;

public class ActivityLookPhotosList extends BaseActivity {
    @Find(R.id.viewPager)
    ViewPager viewPager;
    /**
     * One view per entry of list, at the same index; the adapter hands these prebuilt views to the
     * pager instead of creating new ones.
     */
    private List<PhotoView> easePhotoViews = new ArrayList<>();
    private List<String> list = new ArrayList<>();

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setBarTitle(getResources().getString(R.string.currency_look_photo));
    }

    @Override
    protected void initData() {
        super.initData();

        if (null == getIntent()) {
            finish();
            return;
        }
        List<String> result = (List<String>) getIntent().getSerializableExtra("list");
        // 设置图片超链接
        list.addAll(result);
        // Every image load is started here, before the adapter is attached, so all pictures are
        // requested even if never paged to.
        for (int i = 0; i < list.size(); i++) {
            PhotoView photoView = new PhotoView(this);
            GlideImgUtils.GlideImgUtils(this, list.get(i), photoView);
            photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            easePhotoViews.add(photoView);
        }
        MyAdapter adapter = new MyAdapter();
        viewPager.setAdapter(adapter);
        int position = getIntent().getIntExtra("position", 0);
        // Default 0 opens on the first image; with three images and position 2, the last one shows
        // first.
        viewPager.setCurrentItem(position);
        setBarRightTitle(getResources().getString(R.string.other_save_local), v -> {
            // Saves the image on show: the pager's current item.
            GlideImgUtils.savePicture(ActivityLookPhotosList.this, list.get(viewPager.getCurrentItem()));
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_look_photos_list;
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

    class MyAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // The page count equals the number of prebuilt views, which equals the number of
            // addresses.
            return easePhotoViews.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The prebuilt view is attached and also returned as the page key, so isViewFromObject
            // can match by identity.
            container.addView(easePhotoViews.get(position));
            return easePhotoViews.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only detaches the view from the pager; it stays in easePhotoViews and is re-added
            // when the page comes back.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
