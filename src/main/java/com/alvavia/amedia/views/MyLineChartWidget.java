/*
 * Sets up a chart-library LineChart to plot a list of statistic items, one point per item, with x
 * the item's 1-based position and y its count. The constructor attaches the data and then styles
 * the X axis, the left axis and the hidden right axis, and turns off touch. reLoad later swaps in
 * a new list, rebuilds the data, resets the X range, animates and redraws. The X label formatter
 * reads the pointList field each time it draws, so labels follow whatever list was stored last.
 */
package com.alvavia.amedia.views;

import android.graphics.Color;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.alvavia.amedia.staff_system.staff_bean.BeanServiceStatistics;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MyLineChartWidget {

    /**
     * Colours are kept as hex strings and turned into ints with Color.parseColor where they are
     * used.
     */
    private String textColorStr = "#191919";
    private String pointLineColorStr = "#23B396";
    private String gridColorStr = "#DFDFDF";
    private String circleColorStr = "#2BB79B";
    private String fillColorStr = "#B6E5E0";
    /**
     * The left axis is fixed to the range 0 to 24 in steps of 4. The top value is also the one
     * whose label initAxisLeft swaps for a caption.
     */
    private float leftYzAxisMin = 0;
    private float leftYzAxisMax = 24;
    private float leftYzAxisGranularity = 4;

    private LineChart myLineChart;
    /**
     * Read when entries are built and again by the X label formatter on every draw; reLoad
     * replaces it.
     */
    private List<BeanServiceStatistics.ListBean> pointList;

    /**
     * Leaves the chart and the list null. Of the public methods, only refresh checks for null.
     */
    MyLineChartWidget() {
    }

    /**
     * 初始化LineChart
     */
    public MyLineChartWidget(LineChart myLineChart, List<BeanServiceStatistics.ListBean> pointList) {
        // Both fields must be set before the init calls below, because initXzData, initAxisLeft,
        // initRightAxis and initTouch read them directly.
        this.myLineChart = myLineChart;
        this.pointList = pointList;

        //数据源
        List<Entry> values = new ArrayList<>();

        //每个点的x为从1开始的序号，y为数量
        for (int i = 1; i <= pointList.size(); i++) {
            // A three-item list gives points at x=1, 2 and 3, which matches the 1-to-size X range
            // set in initXzData.
            values.add(new Entry(i, pointList.get(i - 1).getCount()));
        }

        // initLineChart also installs the multi-line X renderer and starts the entry animations.
        initLineChart(myLineChart, values);
        initXzData();
        initAxisLeft();
        initRightAxis();
        initTouch();
        // The single data set has a null label, so the legend is switched off.
        myLineChart.getLegend().setEnabled(false);
    }


    public void refresh() {
        if (myLineChart != null)
            myLineChart.invalidate();
    }

    //x轴属性
    public void initXzData() {
        XAxis xAxis = myLineChart.getXAxis();

        // With an empty list, no X range or label count is set.
        if (pointList.size() > 0) {
            //设置X轴的最小-最大值 1-pointList.size()
            xAxis.setAxisMinimum(1f);
            xAxis.setAxisMaximum(pointList.size());
            //设置x轴标签数量
            xAxis.setGranularity(1f);
            // With force set to true, exactly size labels are placed, one on each point from 1 to
            // size.
            xAxis.setLabelCount(pointList.size(), true);
        }


        //设置x轴在下面
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        //是否绘制X轴线
        xAxis.setEnabled(true);
        //是否绘制标签
        xAxis.setDrawLabels(true);
        //绘制轴线
        xAxis.setDrawAxisLine(true);
        //是否绘制网格线
        xAxis.setDrawGridLines(false);
        //偏移
        xAxis.setYOffset(10f);
        //字体大小
        xAxis.setTextSize(10f);
        //坐标线颜色
        xAxis.setAxisLineColor(Color.WHITE);
        //字体颜色
        xAxis.setTextColor(Color.parseColor(textColorStr));
        //标签格式化
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                String date;
                // The axis value is truncated to a 1-based position. With one item, the position
                // is forced to 1, so any value maps to that item. For example, value 2.0 in a
                // five-item list reads index 1.
                int position = (int) value;
                int size = pointList.size();
                if (size == 1) {
                    position = size;
                }
                date = pointList.get(position - 1).getDate();
                try {
                    if (pointList.size() > 1) {
                        // When there are at least two points, the last point's label is the
                        // caption text instead of a date.
                        if (pointList.size() == position) {
                            return "日期";
                        }
                    }
                    // Drops the first five characters, turns "-" into "." and reparses as a float
                    // printed with two decimals, e.g. a remainder "03-05" becomes "3.05" and "03-10"
                    // becomes "3.10". A parse failure shows "null".
                    return String.format(Locale.ROOT, "%.2f", Float.valueOf(date.substring(5).replace("-", ".")));
                } catch (Throwable e) {
                    e.printStackTrace();
                    return "null";
                }
            }
        });


    }

    /**
     * Only the left axis draws labels and grid lines. The right axis is disabled, though its
     * minimum is still pinned at 0.
     */
    public void initRightAxis() {
        YAxis rightAxis = myLineChart.getAxisRight();
        //侧轴的最小值
        rightAxis.setAxisMinimum(0);
        // 隐藏
        rightAxis.setEnabled(false);
    }

    public void initAxisLeft() {
        YAxis leftAxis = myLineChart.getAxisLeft();
        //侧轴的最小值
        leftAxis.setAxisMinimum(leftYzAxisMin);
        leftAxis.setAxisMaximum(leftYzAxisMax);
        // The setGranularityEnabled(false) call further down turns this step off again.
        leftAxis.setGranularity(leftYzAxisGranularity);
        leftAxis.setSpaceTop(30f);
        leftAxis.setSpaceBottom(30f);
        leftAxis.setXOffset(10f);


        /*
         * INSIDE_CHART：标签显示在图形的里面
         * OUTSIDE_CHART：标签显示在图形的外面（默认）
         */
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        //标签间隔粒度是否生效
        leftAxis.setGranularityEnabled(false);
        //坐标文本颜色
        leftAxis.setTextColor(Color.parseColor(textColorStr));
        //侧轴是否生效
        leftAxis.setEnabled(true);
        //是否绘制标签
        leftAxis.setDrawLabels(true);
        //是否绘制轴线
        leftAxis.setDrawAxisLine(true);
        //是否绘制网格线
        leftAxis.setDrawGridLines(true);
        //设置网格线颜色
        leftAxis.setGridColor(Color.parseColor(gridColorStr));
        //设置网格线宽
        leftAxis.setGridLineWidth(0.5f);
        //坐标线颜色
        leftAxis.setAxisLineColor(Color.WHITE);
        //坐标线宽
        leftAxis.setAxisLineWidth(0.5f);
        //是否绘制0轴线
        leftAxis.setDrawZeroLine(false);
        //0轴线颜色
        leftAxis.setZeroLineColor(Color.WHITE);
        leftAxis.setValueFormatter(new ValueFormatter() {

            @Override
            public String getAxisLabel(float value, AxisBase axis) {
                String label = String.valueOf((int) value);
                // The value is truncated to an int. If it equals the fixed maximum 24, the caption
                // is shown instead. For example, 24.0 gives the caption and 20.0 gives "20".
                return leftYzAxisMax == Float.parseFloat(label) ? "单量" : label;
            }
        });


    }

    /**
     * Replaces the list, builds a new data set with the same styling, and resets the X range to
     * 1..size before animating. initXzData is not run again, but the existing formatter reads the
     * updated field. With an empty list, the previous X minimum, maximum and label count stay in
     * place.
     */
    public void reLoad(List<BeanServiceStatistics.ListBean> pointList) {
        this.pointList = pointList;

        //数据源
        List<Entry> values = new ArrayList<>();

        //每个点的x为从1开始的序号，y为数量
        for (int i = 1; i <= pointList.size(); i++) {
            values.add(new Entry(i, pointList.get(i - 1).getCount()));
        }
        LineData data = new LineData(initLineDataSet(values));
        myLineChart.setData(data);


        XAxis xAxis = myLineChart.getXAxis();

        if (pointList.size() > 0) {
            //设置X轴的最小-最大值 1-pointList.size()
            xAxis.resetAxisMinimum();
            xAxis.resetAxisMaximum();
            xAxis.setAxisMinimum(1f);
            xAxis.setAxisMaximum(pointList.size());
            //设置x轴标签数量
            xAxis.setGranularity(1f);
            xAxis.setLabelCount(pointList.size(), true);
        }

        myLineChart.animateY(1000);
        myLineChart.animateX(600);
        // Invalidates so the axes and formatters redraw with the new list.
        refresh();
    }

    /**
     * Attaches the data, hides the description, sets white backgrounds and the empty-data text,
     * adds 20 of extra bottom offset, and replaces the X renderer with the multi-line one.
     */
    private void initLineChart(LineChart lineChart, List<Entry> values) {
        LineData data = new LineData(initLineDataSet(values));
        lineChart.setData(data);
        //背景描述隐藏
        Description description = new Description();
        description.setText("××表");
        description.setEnabled(false);
        lineChart.setDescription(description);
        // 如果没有数据的时候，会显示这个，类比ListView的EmptyView
        lineChart.setNoDataText("暂无数据");
        lineChart.setDrawGridBackground(true);
        lineChart.setBackgroundColor(Color.WHITE);
        lineChart.setGridBackgroundColor(Color.WHITE);
        // Point values are drawn only while the number of visible entries stays under this limit.
        lineChart.setMaxVisibleValueCount(100);
        lineChart.setExtraBottomOffset(20f);
        //重新渲染 修改label间距
        lineChart.setXAxisRenderer(new CustomXAxisRenderer(lineChart.getViewPortHandler(), lineChart.getXAxis(), lineChart.getTransformer(YAxis.AxisDependency.LEFT)));
        lineChart.animateY(1000);
        lineChart.animateX(600);


    }

    private LineDataSet initLineDataSet(List<Entry> values) {
        // The set has a null label; styling below gives line colour, circle colour, width and
        // fill.
        LineDataSet lineSet = new LineDataSet(values, null);
        //点连接线颜色设置
        int[] lineColors = new int[]{Color.parseColor(pointLineColorStr)};
        lineSet.setColors(lineColors);
        //设置折线上点的字体颜色
        lineSet.setValueTextColor(Color.WHITE);
        //设置折线上点的字体大小
        lineSet.setValueTextSize(0.01f);
        lineSet.setCircleColor(Color.parseColor(circleColorStr));
        //设置折线拐点是否空心
        lineSet.setDrawCircleHole(true);
        //设置曲线宽度
        lineSet.setLineWidth(1f);
        //设置图表内充填的透明度
        lineSet.setFillAlpha(128);
        //设置曲线与原点之间的充填色
        lineSet.setFillColor(ColorTemplate.getHoloBlue());
        //设置点击折线显示的参照线颜色
        lineSet.setHighLightColor(Color.BLACK);
        //折线几何点上是否显示具体值
        lineSet.setDrawValues(true);
        //设置折线是否显示在左坐标轴
        lineSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        lineSet.setDrawFilled(true);
        // This replaces the holo-blue fill set above. The area under the line uses this colour at
        // alpha 128 of 255.
        lineSet.setFillColor(Color.parseColor(fillColorStr));


        return lineSet;
    }

    /**
     * Turns off touch, drag, every kind of scaling and zoom, and drag deceleration, so the chart
     * only displays and never responds to gestures.
     */
    public void initTouch() {
//设置是否关闭一切触摸事件
        myLineChart.setTouchEnabled(false);
        //设置是否可以拖动
        myLineChart.setDragEnabled(false);
//是否可以缩放
        myLineChart.setScaleEnabled(false);
//X轴缩放
        myLineChart.setScaleXEnabled(false);
//Y轴缩放
        myLineChart.setScaleYEnabled(false);
//设置双指缩放
        myLineChart.setPinchZoom(false);
//设置双击缩放
        myLineChart.setDoubleTapToZoomEnabled(false);
//设置控件滑动有晃动效果
        myLineChart.setDragDecelerationEnabled(false);
    }
}
