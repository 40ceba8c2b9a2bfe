/*
 * Staff screen that asks for service statistics once and shows a summary line and a line chart.
 * initData sends the request with HTTP_SERVICE_STATISTICAL, and success parses the JSON, adds up
 * each entry's count and passes the list to MyLineChartWidget, which draws on line_chart. failure
 * is empty, so a network error leaves the screen blank.
 */
package com.alvavia.amedia.staff_system.staff_activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.mivatec.mivatecUtil.view.Find;
import com.alvavia.amedia.R;
import com.alvavia.amedia.activity.base.BaseActivity;
import com.alvavia.amedia.staff_system.staff_bean.BeanServiceStatistics;
import com.alvavia.amedia.utils.CentralToastUtil;
import com.alvavia.amedia.views.MyLineChartWidget;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务统计：管家每日服务单量的折线图
 */
public class ActivityServiceStatistics extends BaseActivity {

    private static final int HTTP_SERVICE_STATISTICAL = 1; //HTTP--服务统计

    @Find(R.id.tv_total)
    TextView tv_total;
    @Find(R.id.line_chart)
    LineChart line_chart;

    @Override
    protected int getLayout() {
        return R.layout.activity_service_statistics;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setBarTitle(getResources().getString(R.string.staff_service_statistics_title));
    }

    @Override
    protected void initData() {
        super.initData();
        apiCenter(getApiService().selectServiceStatistical(), HTTP_SERVICE_STATISTICAL);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void success(int requestCode, String result) {
        if (requestCode == HTTP_SERVICE_STATISTICAL) {
            BeanServiceStatistics statistics = json(result, BeanServiceStatistics.class);
            // With a code other than 200 the screen shows msg and leaves both the total and the
            // chart empty.
            if (statistics.getCode() != 200) {
                CentralToastUtil.error(statistics.getMsg());
                return;
            }
            // Asked for once, in initData, so the chart is built once, here.
            List<BeanServiceStatistics.ListBean> list = statistics.getData() != null ? statistics.getData() : new ArrayList<>();
            // For example, counts of 3, 5 and 2 give a sum of 10; a null data list gives 0 entries
            // and a sum of 0.
            int sum = 0;
            for (BeanServiceStatistics.ListBean bean : list) {
                sum += bean.getCount();
            }
            // The string takes two arguments, the number of entries and then the total, for
            // example 3 and 10.
            tv_total.setText(getResources().getString(R.string.staff_service_statistics_total, list.size(), sum));
            // Built even for an empty list; the widget is created for its effect on line_chart and
            // is not kept.
            new MyLineChartWidget(line_chart, list);
        }
    }

    @Override
    public void failure(int requestCode, int errorCode, Throwable exception) {

    }
}
