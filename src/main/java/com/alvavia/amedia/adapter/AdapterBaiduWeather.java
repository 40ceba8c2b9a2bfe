/*
 * RecyclerView adapter that shows one row per forecast: the week label, a low-to-high temperature
 * range, and an icon chosen from the daytime phenomenon text. Rows are filled only in bindView,
 * from the list given to the constructor.
 */
package com.alvavia.amedia.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.search.weather.WeatherSearchForecasts;
import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.mivatecUtil.view.ViewUtil;
import com.mivatec.lororboot.adapter.RecyclerHolderBaseAdapter;
import com.alvavia.amedia.R;
import com.alvavia.amedia.bean.system.BeanMapSuggest;

import java.util.List;

public class AdapterBaiduWeather extends RecyclerHolderBaseAdapter {
    /**
     * Kept as passed in; getItemCount counts a null list as zero rows.
     */
    private List<WeatherSearchForecasts> list;

    private OnPoiItemClick onPoiItemClick;

    public AdapterBaiduWeather(Context context, List<WeatherSearchForecasts> list) {
        super(context);
        this.list = list;
    }

    @Override
    public int getLayout(int viewType) {
        return R.layout.item_weather;
    }

    public RecyclerView.ViewHolder newHolder(View view) {
        return new AdapterBaiduWeatherHolder(view);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, int i) {
        AdapterBaiduWeatherHolder h = (AdapterBaiduWeatherHolder) holder;
        WeatherSearchForecasts data = list.get(i);
        h.tv_date.setText(data.getWeek());
        // Lowest temperature first, e.g. a low of 3 and a high of 12 give "3℃-12℃".
        h.tv_temperature.setText(data.getLowestTemp()+"℃-"+data.getHighestTemp()+"℃");
        // The tests run in order, and the first substring found in the day phenomenon picks the
        // icon. A text matching several keys gets the earlier one. If none match, the image is
        // cleared.
        if(data.getPhenomenonDay().contains("晴")){
            h.img_weather.setImageResource(R.mipmap.ic_weaher_qing);
        }else if(data.getPhenomenonDay().contains("阴")){
            // A text holding both 晴 and 阴 never reaches this branch, because the 晴 test comes
            // first.
            h.img_weather.setImageResource(R.mipmap.ic_weaher_yin);
        }else if(data.getPhenomenonDay().contains("多云")){
            h.img_weather.setImageResource(R.mipmap.ic_weaher_duoyun);
        }else if(data.getPhenomenonDay().contains("雨")){
            h.img_weather.setImageResource(R.mipmap.ic_weaher_yu);
        }else if(data.getPhenomenonDay().contains("雪")){
            h.img_weather.setImageResource(R.mipmap.ic_weaher_xue);
        }else{
            // Holders are recycled, so clearing here stops a row with no match from showing the
            // icon of a row bound earlier.
            h.img_weather.setImageDrawable(null);
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    class AdapterBaiduWeatherHolder extends RecyclerView.ViewHolder {

        @Find(R.id.tv_date)
        TextView tv_date;
        @Find(R.id.tv_temperature)
        TextView tv_temperature;
        @Find(R.id.img_weather)
        ImageView img_weather;

        AdapterBaiduWeatherHolder(View view) {
            super(view);
            ViewUtil.find(this, view);
        }
    }

    public void setOnPoiItemClick(OnPoiItemClick onPoiItemClick) {
        this.onPoiItemClick = onPoiItemClick;
    }

    public interface OnPoiItemClick {
        public void onPoiItemClick(View view, BeanMapSuggest bean);
    }
}
