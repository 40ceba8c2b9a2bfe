/*
 * Staff home with a bottom bar that switches between the order, message and mine fragments.
 * initView prepares the switcher with the order fragment and binds the adapter to barList;
 * initData then adds the three bar items, taking the message badge from the Hyphenate chat
 * client's unread count. receiveData updates the badges from data-bus messages, and Back has to be
 * pressed twice to leave.
 */
package com.alvavia.amedia.staff_system.staff_activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.chat.EMClient;
import com.mivatec.mivatecUtil.dataBus.DataBusReceiver;
import com.mivatec.mivatecUtil.view.Find;
import com.alvavia.amedia.R;
import com.alvavia.amedia.activity.base.BaseActivity;
import com.alvavia.amedia.adapter.AdapterNavigationBar;
import com.alvavia.amedia.bean.other.BeanNavigationBar;
import com.alvavia.amedia.staff_system.staff_fragment.FragmentStaffChat;
import com.alvavia.amedia.staff_system.staff_fragment.FragmentStaffMine;
import com.alvavia.amedia.staff_system.staff_fragment.FragmentStaffOrder;
import com.alvavia.amedia.utils.ActivityTaskManeger;
import com.alvavia.amedia.utils.CentralToastUtil;
import com.alvavia.amedia.utils.FragmentSwitcher;

import java.util.ArrayList;
import java.util.List;

/**
 * @视图描述:管家主页（订单、消息、我的）
 */
public class ActivityStaff extends BaseActivity implements AdapterNavigationBar.OnBarClick, DataBusReceiver {

    @Find(R.id.recycler_navigation_bar)
    RecyclerView recycler_navigation_bar;

    private AdapterNavigationBar adapterNavigationBar;
    // The order is fixed: 0 orders, 1 messages, 2 mine. onBarClick and receiveData index into
    // this list by those positions.
    private List<BeanNavigationBar> barList = new ArrayList<>();
    private FragmentSwitcher switcher;
    /**
     * Each fragment is created once, with the activity, and the same instance is passed to the
     * switcher on every tab change.
     */
    private FragmentStaffOrder fragmentStaffOrder = new FragmentStaffOrder();
    private FragmentStaffChat fragmentStaffChat = new FragmentStaffChat();
    private FragmentStaffMine fragmentStaffMine = new FragmentStaffMine();
    /**
     * Time of the last Back press that showed the hint; it starts at 0, so the first press always
     * shows the hint.
     */
    private long mExitTime;

    @Override
    protected int getLayout() {
        return R.layout.activity_staff;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        switcher = new FragmentSwitcher(this, R.id.mainFrameLayout);
        // Orders are shown first, matching the order bar being created with selected = true.
        switcher.prepare(fragmentStaffOrder);
        // The adapter gets barList while the list is still empty; initData adds the items later
        // and then notifies the adapter.
        adapterNavigationBar = new AdapterNavigationBar(this, barList);
        adapterNavigationBar.setOnBarClick(this);
        recycler_navigation_bar.setAdapter(adapterNavigationBar);
    }

    @Override
    protected void initData() {
        super.initData();
        //订单
        barList.add(new BeanNavigationBar(R.mipmap.ic_bar_service_normal, R.mipmap.ic_bar_service_selected,
                getResources().getString(R.string.navigation_bar_service), 0, true));
        //消息
        barList.add(new BeanNavigationBar(R.mipmap.ic_bar_msg_normal, R.mipmap.ic_bar_msg_selected,
                getResources().getString(R.string.navigation_bar_msg), EMClient.getInstance().chatManager().getUnreadMessageCount(), false));
        //我的
        barList.add(new BeanNavigationBar(R.mipmap.ic_bar_mine_normal, R.mipmap.ic_bar_mine_selected,
                getResources().getString(R.string.navigation_bar_mine), 0, false));
        // One full refresh after all three items are added. The unread count is read only here;
        // later changes arrive through receiveData.
        adapterNavigationBar.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onBarClick(View view, int position) {
        // Clear every bar, then select one, so exactly one bar is selected.
        for (BeanNavigationBar bean : barList) {
            bean.setSelected(false);
        }
        // position comes from the adapter and is expected to be 0 to 2; any other value makes get
        // throw.
        barList.get(position).setSelected(true);
        adapterNavigationBar.notifyDataSetChanged();
        // Tapping the bar that is already selected still calls switchContent with the same
        // fragment.
        switch (position) {
            case 0: //订单
                switcher.switchContent(null, fragmentStaffOrder);
                break;
            case 1: //消息
                switcher.switchContent(null, fragmentStaffChat);
                break;
            case 2: //我的
                switcher.switchContent(null, fragmentStaffMine);
                break;
        }
    }

    @Override
    public void success(int requestCode, String response) {
    }

    @Override
    public void failure(int requestCode, int errorCode, Throwable error) {
    }

    @Override
    public void receiveData(String type, Intent intent) {
        // Types other than these two are ignored. A missing extra sets the badge to 0.
        if ("smart_order_num".equals(type)) {
            //更新底部订单数量（新任务+售后）
            barList.get(0).setNum(intent.getIntExtra("sumNum", 0));
            // Only the changed item is rebound, unlike the full refresh after a tab click.
            adapterNavigationBar.notifyItemChanged(0);
        } else if ("type_msg_num".equals(type)) {
            //更新底部消息数量
            barList.get(1).setNum(intent.getIntExtra("msgNum", 0));
            adapterNavigationBar.notifyItemChanged(1);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Holding Back (a repeat) is not taken as a second press.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void exit() {
        // The second press must come within 1.2 s of the first, as on the customer home.
        if ((System.currentTimeMillis() - mExitTime) > 1200) {
            CentralToastUtil.info(getResources().getString(R.string.error_sign_out_app));
            // Each press that shows the hint restarts the window. For example, presses at 10.0 s
            // and 11.5 s both show the hint, and a third press at 12.0 s exits.
            mExitTime = System.currentTimeMillis();
        } else {
            // A gap of exactly 1200 ms also exits, because the check is strictly greater than. The
            // exit goes through ActivityTaskManeger rather than finish() on this activity alone.
            ActivityTaskManeger.getInstance().closeActivity();
        }
    }
}
