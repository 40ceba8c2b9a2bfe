/**
 * Stand-in for the lljjcoder CityPickerView: a bottom dialog (built in code) with province, city and district
 * wheels (NumberPickers) over the classpath resource city_picker.json (stubs/data). Changing the province or
 * city refills the wheels after it. "确定" calls onSelected with the chosen beans; "取消" or back calls onCancel.
 */
package com.lljjcoder.style.citypickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class CityPickerView {

    private static List<ProvinceBean> provinces;

    private Context context;
    private CityConfig config = new CityConfig.Builder().build();
    private OnCityItemClickListener listener;

    /** Must be called with the activity before showCityPicker(). */
    public void init(Context context) {
        this.context = context;
        loadData();
    }

    public void setConfig(CityConfig config) {
        this.config = config;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    public void showCityPicker() {
        if (context == null) throw new IllegalStateException("CityPickerView.init(context) was not called");
        Dialog dialog = new Dialog(context);
        float density = context.getResources().getDisplayMetrics().density;

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setPadding((int) (16 * density), (int) (10 * density), (int) (16 * density), (int) (10 * density));
        // The cancel and confirm labels and the title colour are fixed here, while the library's
        // picker takes them from its config.
        TextView cancel = text("取消", config.cancelTextSize, config.cancelTextColor);
        TextView title = text(config.title, config.titleTextSize, "#333333");
        title.setGravity(Gravity.CENTER);
        TextView confirm = text("确定", config.confirmTextSize, config.confirmTextColor);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(confirm);
        root.addView(bar);

        LinearLayout wheels = new LinearLayout(context);
        NumberPicker province = new NumberPicker(context);
        NumberPicker city = new NumberPicker(context);
        NumberPicker district = new NumberPicker(context);
        LinearLayout.LayoutParams wheelParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        wheels.addView(province, wheelParams);
        wheels.addView(city, new LinearLayout.LayoutParams(wheelParams));
        wheels.addView(district, new LinearLayout.LayoutParams(wheelParams));
        root.addView(wheels);

        // Every wheel opens on its first entry, whereas the library's picker can open on a
        // province, city and district named in its config.
        fill(province, names(provinces), config.provinceCyclic);
        fill(city, names(provinces.get(0).getCityList()), config.cityCyclic);
        fill(district, names(provinces.get(0).getCityList().get(0).getCityList()), config.districtCyclic);
        province.setOnValueChangedListener((picker, oldVal, newVal) -> {
            List<CityBean> cities = provinces.get(newVal).getCityList();
            fill(city, names(cities), config.cityCyclic);
            fill(district, names(cities.get(0).getCityList()), config.districtCyclic);
        });
        city.setOnValueChangedListener((picker, oldVal, newVal) -> {
            CityBean cityBean = provinces.get(province.getValue()).getCityList().get(newVal);
            fill(district, names(cityBean.getCityList()), config.districtCyclic);
        });

        cancel.setOnClickListener(v -> dialog.cancel());
        dialog.setOnCancelListener(di -> {
            if (listener != null) listener.onCancel();
        });
        confirm.setOnClickListener(v -> {
            ProvinceBean provinceBean = provinces.get(clamp(province.getValue(), provinces.size()));
            CityBean cityBean = provinceBean.getCityList().get(clamp(city.getValue(), provinceBean.getCityList().size()));
            DistrictBean districtBean = cityBean.getCityList().get(clamp(district.getValue(), cityBean.getCityList().size()));
            dialog.dismiss();
            if (listener != null) listener.onSelected(provinceBean, cityBean, districtBean);
        });

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    private static int clamp(int value, int size) {
        return Math.max(0, Math.min(value, size - 1));
    }

    private static void fill(NumberPicker picker, String[] values, boolean cyclic) {
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(values.length - 1);
        picker.setDisplayedValues(values);
        picker.setValue(0);
        picker.setWrapSelectorWheel(cyclic);
    }

    private static String[] names(List<?> beans) {
        String[] names = new String[beans.size()];
        for (int i = 0; i < names.length; i++) names[i] = beans.get(i).toString();
        return names;
    }

    private TextView text(String label, int sp, String color) {
        TextView textView = new TextView(context);
        textView.setText(label);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        textView.setTextColor(Color.parseColor(color));
        return textView;
    }

    private static synchronized void loadData() {
        if (provinces != null) return;
        List<ProvinceBean> list = new ArrayList<>();
        try (InputStream in = CityPickerView.class.getClassLoader().getResourceAsStream("city_picker.json")) {
            if (in == null) throw new IllegalStateException("city_picker.json is not on the classpath");
            JSONArray provinceArray = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONArray("provinces");
            for (int i = 0; i < provinceArray.length(); i++) {
                JSONObject provinceJson = provinceArray.getJSONObject(i);
                ProvinceBean province = new ProvinceBean(provinceJson.getString("name"));
                JSONArray cityArray = provinceJson.getJSONArray("cities");
                for (int j = 0; j < cityArray.length(); j++) {
                    JSONObject cityJson = cityArray.getJSONObject(j);
                    CityBean city = new CityBean(cityJson.getString("name"));
                    JSONArray districtNames = cityJson.getJSONArray("districts");
                    for (int k = 0; k < districtNames.length(); k++) city.getCityList().add(new DistrictBean(districtNames.getString(k)));
                    province.getCityList().add(city);
                }
                list.add(province);
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException("cannot read city_picker.json", e);
        }
        provinces = list;
    }
}
