package com.mivatec.commonview.banner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

public abstract class ViewPagerBannerAdapter extends PagerAdapter {

    private ArrayList<View> views = new ArrayList<>();
    /**
     * Tag slot holding each cached view's key; every view in views gets it on creation, so the
     * Integer cast and unboxing when searching never see null.
     */
    private int tagKey = 67108864;

    private Context context;
    private LayoutInflater inflater;

    public ViewPagerBannerAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public Context getContext() {
        return context;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // With no items, returns a placeholder that is never added to the container.
        if (getItemCount() == 0) {
            return new View(context);
        }
        final int index = position % getItemCount();
        // with fewer than 4 items, views are keyed by position % 3 so that adjacent pages never share a view
        // (% 4 with two items, so that a key always stands for the same item and so for its layout)
        View v = onBindView(container, getItemCount() < 4 ? position % (getItemCount() == 2 ? 4 : 3) : index, getItemCount() == 1 ? 0 : index);
        onViewSwitched(v, index);
        // destroyItem removes nothing, so a cached view may still be attached from another
        // position; detach it before re-adding.
        if (v.getParent() != null) {
            container.removeView(v);
        }
        container.addView(v);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick(index);
            }
        });
        return v;
    }

    // reuses a cached view with the given key, inflating and caching a new one if none exists
    private View onBindView(ViewGroup parent, int key, int layoutKey) {
        View view = null;
        for (View v : views) {
            if (key == (Integer) v.getTag(tagKey)) {
                view = v;
                break;
            }
        }
        if (view == null) {
            view = inflater.inflate(getLayout(layoutKey), parent, false);
            view.setTag(tagKey, key);
            views.add(view);
        }
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

    }

    /**
     * Only empties the cache; views already in the container stay attached.
     */
    public void releseViews() {
        views.clear();
    }

    public abstract int getItemCount();

    public abstract int getLayout(int index);

    public abstract void onViewSwitched(View view, int index);

    @Override
    public int getCount() {
        // Effectively endless paging; positions wrap onto items via position % getItemCount().
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public abstract void onItemClick(int index);

}
