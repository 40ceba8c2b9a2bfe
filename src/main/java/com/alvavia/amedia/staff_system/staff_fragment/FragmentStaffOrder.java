/*
 * Staff order page: a three-entry bar (new tasks, completed, after-sales) sits above a frame
 * showing one child fragment at a time. initView builds the bar with the first entry selected and
 * puts the new-task fragment in the frame. A bar click moves the single selection and swaps the
 * frame content by position. Counts arriving on the data bus update the badges on the new-task and
 * after-sales entries.
 */
package com.alvavia.amedia.staff_system.staff_fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mivatec.mivatecUtil.dataBus.DataBusReceiver;
import com.mivatec.mivatecUtil.view.Find;
import com.alvavia.amedia.R;
import com.alvavia.amedia.fragment.base.BaseFragment;
import com.alvavia.amedia.staff_system.staff_adapter.AdapterMyOrderBar;
import com.alvavia.amedia.staff_system.staff_bean.BeanOrderBar;
import com.alvavia.amedia.utils.FragmentSwitcher;

import java.util.ArrayList;
import java.util.List;

/**
 * desc 管家端订单
 */
public class FragmentStaffOrder extends BaseFragment implements AdapterMyOrderBar.OnBarClick,DataBusReceiver {
    @Find(R.id.recycler)
    RecyclerView recycler;

    /**
     * Data-bus key for order counts; the Intent carries "newTaskNum" and "afterNum".
     */
    public static final String TYPE_SMART_ORDER_NUM = "smart_order_num";

    private List<BeanOrderBar> barList = new ArrayList<>();
    private AdapterMyOrderBar adapterMyOrderBar;
    private FragmentSwitcher switcher;
    /**
     * Each child fragment is created once with this fragment and reused on every switch.
     */
    private FragmentStaffOrderNewTask fragmentStaffOrderNewTask = new FragmentStaffOrderNewTask();
    private FragmentStaffOrderComplete fragmentStaffOrderComplete = new FragmentStaffOrderComplete();
    private FragmentStaffOrderAfterSales fragmentStaffOrderAfterSales = new FragmentStaffOrderAfterSales();
    @Override
    protected int getLayout() {
        return R.layout.fragment_staff_order;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void success(int requestCode, String result) {

    }

    @Override
    public void failure(int requestCode, int errorCode, Throwable e) {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Bar order fixes the indexes that onBarClick and receiveData rely on: 0 new tasks, 1
        // completed, 2 after-sales.
        barList.add(new BeanOrderBar(true, getString(R.string.staff_order_new_task), 0));
        barList.add(new BeanOrderBar(false, getString(R.string.staff_order_complete), 0));
        barList.add(new BeanOrderBar(false,getString (R.string.staff_order_after_sales), 0));
        switcher = new FragmentSwitcher(this, R.id.orderFrame);
        // Shows the new-task fragment first, matching the entry marked selected above.
        switcher.prepare(fragmentStaffOrderNewTask);
        adapterMyOrderBar = new AdapterMyOrderBar(getContext(), barList);
        adapterMyOrderBar.setOnBarClick(this);
        recycler.setAdapter(adapterMyOrderBar);
    }

    @Override
    public void initData() {
        super.initData();

    }

    @Override
    public void onBarClick(View view, int position) {
        // Clears every entry before selecting one, so exactly one stays highlighted.
        for (BeanOrderBar orderBar : barList) {
            orderBar.setSelected(false);
        }
        barList.get(position).setSelected(true);
        adapterMyOrderBar.notifyDataSetChanged();
        switch (position) {
            case 0:
                //新任务
                switcher.switchContent(null, fragmentStaffOrderNewTask);
                break;

            case 1:
                //已完成
                switcher.switchContent(null, fragmentStaffOrderComplete);
                break;

            case 2:
                //售后
                switcher.switchContent(null, fragmentStaffOrderAfterSales);

                break;
        }
    }

    @Override
    public void receiveData(String type, Intent intent) {
        if (TYPE_SMART_ORDER_NUM.equals(type)) {
            // Missing extras count as 0; the completed entry's count is never set here.
            barList.get(0).setNum(intent.getIntExtra("newTaskNum",0));
            barList.get(2).setNum(intent.getIntExtra("afterNum",0));
            adapterMyOrderBar.notifyDataSetChanged();
        }
    }
}
