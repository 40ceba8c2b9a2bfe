/*
 * Lets the user search places near a city and return the picked place to the caller. initView gets
 * the map, binds the suggestion list and starts location updates, which replace the default city
 * once a usable fix arrives. Each edit of the search box is debounced through MyHandler, which
 * calls handleMessage and then poiSearch, and the results fill the shared suggestionInfoList.
 * Tapping a suggestion selects it and moves the map to it. The confirm button sends that selection
 * back as a BeanLocationData extra named "data".
 */
package com.alvavia.amedia.activity.other;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.lororboot.annotation.RequestPermission;
import com.alvavia.amedia.R;
import com.alvavia.amedia.activity.base.BaseActivity;
import com.alvavia.amedia.adapter.AdapterBaiduMapSuggestSearch;
import com.alvavia.amedia.bean.map.BeanLocationData;
import com.alvavia.amedia.bean.system.BeanMapSuggest;
import com.alvavia.amedia.utils.BaiduLocationUtil;
import com.alvavia.amedia.utils.StringUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The annotation lists the fine, coarse and background location permissions the location service
 * here relies on.
 */
@RequestPermission(value = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION})
public class ActivityBaiduMapSearch extends BaseActivity implements AdapterBaiduMapSuggestSearch.OnPoiItemClick, Handler.Callback {
    // Posts the debounce message 1002; it holds the activity weakly, so a pending delayed message
    // does not keep a finished activity alive.
    private MyHandler mHandler = new MyHandler(this);
    @Find(R.id.etSearch)
    EditText etSearch;
    @Find(R.id.ivBack)
    ImageView ivBack;
    @Find(R.id.mapView)
    MapView mapView;
    @Find(R.id.poi_recycler)
    RecyclerView poi_recycler;
    @Find(R.id.tv_determine)
    TextView tv_determine;

    private BaiduMap baiduMap;

    // Backing list shared with the adapter; every change to it is followed by notifyDataSetChanged
    // so the list view stays in step.
    private List<BeanMapSuggest> suggestionInfoList = new ArrayList<>();
    private AdapterBaiduMapSuggestSearch adapterBaiduMapSuggestSearch;
    // City passed to every suggestion search; stays at this default until a location fix with
    // nonzero coordinates and an address replaces it.
    private String city = "成都";
    // The last tapped suggestion, or null if none; the confirm button does nothing while it is
    // null.
    private BeanMapSuggest beanMapSuggest;

    @Override
    protected int getLayout() {
        return R.layout.activity_baidu_map_search;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        // Location updates are stopped before the map view is destroyed, since the service was
        // started with this activity's map.
        BaiduLocationUtil.getInstance().stopLocalService();
        mapView.onDestroy();
        mapView = null;
        super.onDestroy();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        ivBack.setOnClickListener(this);
        tv_determine.setOnClickListener(this);
        if (baiduMap == null) {
            baiduMap = mapView.getMap();
        }

        adapterBaiduMapSuggestSearch = new AdapterBaiduMapSuggestSearch(context, suggestionInfoList);
        adapterBaiduMapSuggestSearch.setOnPoiItemClick(this);
        poi_recycler.setAdapter(adapterBaiduMapSuggestSearch);

        // A fix with zero latitude or longitude, or an empty address, is ignored and updates
        // continue; the first complete fix sets city and stops the service, so later moves do not
        // change the search city.
        BaiduLocationUtil.getInstance().startLocalService(bdLocation -> {
                    if (bdLocation.getLongitude() == 0 || bdLocation.getLatitude() == 0 || TextUtils.isEmpty(bdLocation.getAddrStr())) {

                    } else {
                        city = bdLocation.getCity();
                        BaiduLocationUtil.getInstance().stopLocalService();
                    }
                }
                , 2000, baiduMap);
    }

    @Override
    protected void initData() {
        super.initData();
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the box hides and empties the list at once; the message posted below
                // still fires, but handleMessage skips the search for empty text.
                if (s.length() == 0) {
                    poi_recycler.setVisibility(View.GONE);
                    suggestionInfoList.clear();
                    adapterBaiduMapSuggestSearch.notifyDataSetChanged();
                }
                // Debounce: each edit cancels the pending search and schedules a new one 1000 ms
                // later, so typing three characters 300 ms apart runs one search, 1000 ms after
                // the last character.
                if (mHandler.hasMessages(1002)) {
                    mHandler.removeMessages(1002);
                }
                mHandler.sendEmptyMessageDelayed(1002, 1000);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_determine:
                // Confirm needs a selected suggestion; the result label is key followed by the
                // address in 【】 brackets, for example key A and address B give "A【B】".
                if (beanMapSuggest == null) return;
                Bundle bundle = new Bundle();
                BeanLocationData data = new BeanLocationData(beanMapSuggest.getLatLng().latitude, beanMapSuggest.getLatLng().longitude,
                        beanMapSuggest.getKey() + "【" + beanMapSuggest.getAddress() + "】");
                bundle.putSerializable("data", data);
                setResult(RESULT_OK, new Intent().putExtras(bundle));
                finish();
                break;
            case R.id.ivBack:
                finish();
                break;
        }
    }

    @Override
    public void failure(int requestCode, int responseCode, Throwable throwable) {

    }

    @Override
    public void success(int requestCode, String responseContent) {

    }

    @Override
    public void onPoiItemClick(View view, BeanMapSuggest data) {
        beanMapSuggest = data;
        for (BeanMapSuggest bean : suggestionInfoList) {
            bean.setSelected(false);
        }
        data.setSelected(true);
        adapterBaiduMapSuggestSearch.notifyDataSetChanged();
        //移动到当前点
        if (data.getLatLng() != null) {
            BaiduLocationUtil.getInstance().setLocation(baiduMap, data.getLatLng(), 0, true);
        }
    }


    // Asks the location utility for suggestions for the text in the given city; a null suggestion
    // list leaves the current rows untouched.
    private void poiSearch(String city, String etString) {
        BaiduLocationUtil.getInstance().getPoiSearch(city, etString, poiResult -> {
            if (poiResult.getAllSuggestions() != null) {
                suggestionInfoList.clear();
                for (SuggestionResult.SuggestionInfo poi : poiResult.getAllSuggestions()) {
                    // Suggestions without a point are dropped so that every row has coordinates to
                    // move the map to and to return.
                    if (poi.getPt() != null)
                        suggestionInfoList.add(new BeanMapSuggest(poi.getPt(), poi.getAddress(), poi.getKey(), false));
                }

                adapterBaiduMapSuggestSearch.notifyDataSetChanged();
                poi_recycler.setVisibility(View.VISIBLE);
            }
        });
    }


    @Override
    public boolean handleMessage(@NonNull Message msg) {
        switch (msg.what) {
            case 1002:
                String etString = StringUtils.getInstance().getText(etSearch);
                if (!TextUtils.isEmpty(etString)) {
                    poiSearch(city, etString);
                }
                break;
        }
        return false;
    }

    private static class MyHandler extends Handler {
        WeakReference<ActivityBaiduMapSearch> mActivityBaiduMapSearch;

        MyHandler(ActivityBaiduMapSearch activityBaiduMapSearch) {
            this.mActivityBaiduMapSearch = new WeakReference<>(activityBaiduMapSearch);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            // Messages arriving after the activity has been collected are dropped.
            ActivityBaiduMapSearch activity = mActivityBaiduMapSearch.get();
            if (activity != null) {
                activity.handleMessage(msg);
            }
        }
    }


}
