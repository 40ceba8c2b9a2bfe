/*
 * User home screen where a four-item bottom navigation bar chooses which of four fragments fills
 * the main frame. The order in initData fixes the bar positions: 0 home, 1 service, 2 messages, 3
 * mine. onBarClick, receiveData and the message badge all rely on those indices. Data-bus messages
 * can switch to the service tab or update the unread badge. The back key needs two presses within
 * 1.2 seconds to close the app.
 */
package com.alvavia.amedia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.chat.EMClient;
import com.mivatec.mivatecUtil.dataBus.DataBusReceiver;
import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.lororboot.annotation.RequestPermission;
import com.alvavia.amedia.R;
import com.alvavia.amedia.activity.base.BaseActivity;
import com.alvavia.amedia.adapter.AdapterNavigationBar;
import com.alvavia.amedia.bean.other.BeanNavigationBar;
import com.alvavia.amedia.fragment.FragmentHome;
import com.alvavia.amedia.fragment.FragmentMine;
import com.alvavia.amedia.fragment.FragmentMsg;
import com.alvavia.amedia.fragment.FragmentService;
import com.alvavia.amedia.utils.ActivityTaskManeger;
import com.alvavia.amedia.utils.CentralToastUtil;
import com.alvavia.amedia.utils.FragmentSwitcher;
import com.alvavia.amedia.utils.SharedPreferenceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @视图描述:用户主页
 */

@RequestPermission({"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_BACKGROUND_LOCATION"})  //申请权限
public class MainActivity extends BaseActivity implements AdapterNavigationBar.OnBarClick, DataBusReceiver {

    @Find(R.id.recycler_navigation_bar)
    RecyclerView recycler_navigation_bar;

    private AdapterNavigationBar adapterNavigationBar;
    // Shared with the adapter by reference; it stays empty until initData fills it, so the bar
    // first draws with no items.
    private List<BeanNavigationBar> barList = new ArrayList<>();
    private FragmentSwitcher switcher;
    // Each fragment is created once per activity and handed to the switcher on every tab change,
    // so a tab always shows the same instance.
    private FragmentHome fragmentHome = new FragmentHome();
    private FragmentService fragmentService = new FragmentService();
    private FragmentMsg fragmentMsg = new FragmentMsg();
    private FragmentMine fragmentMine = new FragmentMine();
    // Time of the last back press that showed the exit hint; it starts at 0, so the first press
    // always shows the hint.
    private long mExitTime;
    private SharedPreferenceUtil sp;

    @Override
    protected int getLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        sp = new SharedPreferenceUtil(this);
        switcher = new FragmentSwitcher(this, R.id.mainFrameLayout);
        // The home fragment goes to the switcher first, which matches item 0 being the only item
        // marked selected in initData.
        switcher.prepare(fragmentHome);
        adapterNavigationBar = new AdapterNavigationBar(this, barList);
        adapterNavigationBar.setOnBarClick(this);
        recycler_navigation_bar.setAdapter(adapterNavigationBar);
    }

    @Override
    protected void initData() {
        super.initData();
        //首页
        barList.add(new BeanNavigationBar(R.mipmap.ic_bar_home_normal, R.mipmap.ic_bar_home_selected,
                getResources().getString(R.string.navigation_bar_home), 0, true));
        //服务
        barList.add(new BeanNavigationBar(R.mipmap.ic_bar_service_normal, R.mipmap.ic_bar_service_selected,
                getResources().getString(R.string.navigation_bar_service), 0, false));
        //消息
        barList.add(new BeanNavigationBar(R.mipmap.ic_bar_msg_normal, R.mipmap.ic_bar_msg_selected,
                getResources().getString(R.string.navigation_bar_msg), EMClient.getInstance().chatManager().getUnreadMessageCount(), false));
        //我的
        barList.add(new BeanNavigationBar(R.mipmap.ic_bar_mine_normal, R.mipmap.ic_bar_mine_selected,
                getResources().getString(R.string.navigation_bar_mine), 0, false));
        // One refresh after all four items are added. The messages item starts with the IM SDK's
        // total unread count, and the other badges start at 0.
        adapterNavigationBar.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onBarClick(View view, int position) {
        // Selection is exclusive: every item is cleared, then the tapped one is set. A position
        // outside 0–3 fails in barList.get before the switch is reached.
        BeanNavigationBar beanNavigationBar = barList.get(position);
        for (BeanNavigationBar bean : barList) {
            bean.setSelected(false);
        }
        beanNavigationBar.setSelected(true);
        adapterNavigationBar.notifyDataSetChanged();
        switch (position){
            case 0: //首页
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN); //显示通知栏
                switcher.switchContent(null, fragmentHome);
                break;
            case 1: //服务
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN); //显示通知栏
                switcher.switchContent(null, fragmentService);
                break;
            case 2: //消息
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN); //显示通知栏
                switcher.switchContent(null, fragmentMsg);
                break;
            case 3: //我的
                // Only the mine tab hides the status bar; every other tab clears the flag, so
                // leaving mine brings the bar back.
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);//隐藏通知栏
                switcher.switchContent(null, fragmentMine);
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
        if ("jumpToService".equals(type)) {
            //跳转服务
            for (BeanNavigationBar bean : barList) {
                bean.setSelected(false);
            }
            // Repeats onBarClick for position 1 without needing a clicked view, so another screen
            // can send the user to the service tab.
            barList.get(1).setSelected(true);
            adapterNavigationBar.notifyDataSetChanged();
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN); //显示通知栏
            switcher.switchContent(null, fragmentService);
        } else if ("type_msg_num".equals(type)) {
            //更新底部消息数量
            barList.get(2).setNum(intent.getIntExtra("msgNum", 0));
            // The badge takes the msgNum extra, or 0 if it is missing, and only item 2 is redrawn.
            adapterNavigationBar.notifyItemChanged(2);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first key-down counts, so auto-repeat while the key is held cannot act as a
        // second press; the event is consumed so the activity is not simply finished.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void exit() {
        // Example: a press at t = 5000 ms, after earlier presses more than 1200 ms ago, shows the
        // hint and stores 5000; a second press at 5800 gives 800 ≤ 1200, so the app closes. A
        // press at 6300 would only show the hint again.
        if ((System.currentTimeMillis() - mExitTime) > 1200) {
            CentralToastUtil.info(getResources().getString(R.string.error_sign_out_app));
            mExitTime = System.currentTimeMillis();
        } else {
            // Closing is handed to ActivityTaskManeger instead of just finishing this activity.
            ActivityTaskManeger.getInstance().closeActivity();
        }
    }
}
