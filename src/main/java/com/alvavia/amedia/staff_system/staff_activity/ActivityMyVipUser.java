/*
 * A staff screen listing the customers whose service is active, filtered by a tier bar and
 * navigated with an alphabet side bar. Every fetch calls selectMyCustomer with the current
 * customerType, whether it comes from startup, a bar tap or a data-bus event. All replies land in
 * success, which replaces the list in place and writes each customer into the DBUserUtils user
 * table tagged with the stored userId. It then sorts the rows so that the side bar's letter lookup
 * finds the first row of a letter.
 */
package com.alvavia.amedia.staff_system.staff_activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.hyphenate.easeui.sql.BeanDBUser;
import com.hyphenate.easeui.sql.DBUserUtils;
import com.hyphenate.easeui.sql.SharedPreferenceUtil;
import com.lljjcoder.style.citylist.sortlistview.SideBar;
import com.mivatec.mivatecUtil.dataBus.DataBusReceiver;
import com.mivatec.mivatecUtil.view.Find;
import com.alvavia.amedia.R;
import com.alvavia.amedia.activity.base.BaseActivity;
import com.alvavia.amedia.staff_system.staff_adapter.AdapterMyVipBar;
import com.alvavia.amedia.staff_system.staff_adapter.AdapterVipUser;
import com.alvavia.amedia.staff_system.staff_bean.BeanMyVipBar;
import com.alvavia.amedia.staff_system.staff_bean.BeanUserList;
import com.alvavia.amedia.utils.CentralToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ActivityMyVipUser extends BaseActivity implements AdapterMyVipBar.OnBarClick, SideBar.OnTouchingLetterChangedListener, AdapterVipUser.OnVipUserClick, DataBusReceiver {

    /**
     * Every customer fetch reuses this one code. Replies for different filters therefore cannot be
     * told apart, and whichever arrives last decides the rows.
     */
    private static final int HTTP_SELECT_MY_CUSTOMER = 1;  //HTTP--获取已经生效的客户列表

    @Find(R.id.recycler_bar)
    RecyclerView recycler_bar;  //标签条
    @Find(R.id.recycler)
    RecyclerView recycler;  //条目列表
    @Find(R.id.sideBar)
    SideBar sideBar;    //右侧字母列表
    @Find(R.id.tv_hint)
    TextView tv_hint;   //滑动字母中间提示条

    private List<BeanMyVipBar> barList = new ArrayList<>();
    private List<BeanUserList.DataBean> list = new ArrayList<>();

    private AdapterMyVipBar adapterMyVipBar;
    private AdapterVipUser adapterVipUser;

    /**
     * An empty value means no tier filter. onBarClick sets it to "1", "2" or "3" for the three bar
     * entries.
     */
    private String customerType = "";
    private LinearLayoutManager manager;

    @Override
    protected int getLayout() {
        return R.layout.activity_my_vip_user;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setBarTitle(getResources().getString(R.string.staff_mine_vip_user));

        // The order of entries fixes the mapping in onBarClick: ordinary, vip and svip are
        // positions 0, 1 and 2.
        barList.add(new BeanMyVipBar(getResources().getString(R.string.staff_vip_ordinary), false));
        barList.add(new BeanMyVipBar(getResources().getString(R.string.staff_vip_vip), false));
        barList.add(new BeanMyVipBar(getResources().getString(R.string.staff_vip_svip), false));
        adapterMyVipBar = new AdapterMyVipBar(this, barList);
        adapterMyVipBar.setOnBarClick(this);
        recycler_bar.setAdapter(adapterMyVipBar);

        adapterVipUser = new AdapterVipUser(this, list);
        adapterVipUser.setOnVipUserClick(this);
        manager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recycler.setAdapter(adapterVipUser);
        recycler.setLayoutManager(manager);

        sideBar.setOnTouchingLetterChangedListener(this);
        sideBar.setTextView(tv_hint);
    }

    @Override
    protected void initData() {
        super.initData();
        setBarRightIcon(R.mipmap.ic_search, v -> CentralToastUtil.info("搜索"));

        // The first load sends the empty customerType, so it returns customers of every tier.
        apiCenter(getApiService().selectMyCustomer(customerType), HTTP_SELECT_MY_CUSTOMER);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void success(int requestCode, String result) {
        if (requestCode == HTTP_SELECT_MY_CUSTOMER) {
            // The reply is parsed directly with Gson. A code other than 200 shows the message and
            // keeps the previous rows.
            BeanUserList userList = new Gson().fromJson(result, BeanUserList.class);
            if (userList.getCode() != 200) {
                CentralToastUtil.error(userList.getMsg());
                return;
            }
            list.clear();
            list.addAll(userList.getData());

            // Each customer becomes a BeanDBUser with its nickname, avatar and userId as a string.
            // It is bound to the userId saved in preferences, or 0 if none is stored.
            List<BeanDBUser> dbUsers = new ArrayList<>();
            for (BeanUserList.DataBean data: userList.getData()) {
                dbUsers.add(new BeanDBUser().setNickName(data.getNickName())
                        .setId(String.valueOf(data.getUserId()))
                        .setImgUrl(data.getAvatar())
                        .setBindUserId(new SharedPreferenceUtil(this).getLong("userId", 0L)));
            }
            DBUserUtils.save(this, dbUsers);

            // DataBean must be Comparable for this call to compile. Sorting runs after the
            // database save, so only the displayed list is reordered, not the saved copy.
            Collections.sort(list);
            adapterVipUser.notifyDataSetChanged();
        }
    }

    @Override
    public void failure(int requestCode, int errorCode, Throwable exception) {

    }

    @Override
    public void onBarClick(View view, int position) {
        BeanMyVipBar bar = barList.get(position);
        // Tapping the tier already selected clears it and refetches everyone. Tapping another tier
        // first clears every flag, so at most one tier is ever selected.
        if (bar.isSelected()) {
            bar.setSelected(false);
            adapterMyVipBar.notifyDataSetChanged();

            customerType = "";
            apiCenter(getApiService().selectMyCustomer(customerType), HTTP_SELECT_MY_CUSTOMER);
        } else {
            for (BeanMyVipBar myVipBar: barList) {
                myVipBar.setSelected(false);
            }
            bar.setSelected(true);
            adapterMyVipBar.notifyDataSetChanged();

            // For example, tapping the second entry gives position 1, customerType "2", and a
            // refetch for that tier. Any position outside 0 to 2 leaves customerType as it was.
            switch (position) {
                case 0:
                    customerType = "1";
                    break;
                case 1:
                    customerType = "2";
                    break;
                case 2:
                    customerType = "3";
                    break;
            }
            apiCenter(getApiService().selectMyCustomer(customerType), HTTP_SELECT_MY_CUSTOMER);
        }
    }

    @Override
    public void onTouchingLetterChanged(String letter) {
        // Only the first character of the touched letter is used. A result of -1 means no row
        // starts with it, so the list does not move.
        int position = adapterVipUser.getFirstPositionByChar(letter.charAt(0));
        if(position == -1){
            return;
        }
        // An offset of 0 puts the matched row at the top edge instead of just scrolling it into
        // view.
        manager.scrollToPositionWithOffset(position,0);
    }

    @Override
    public void onVipUserClick(View view, int position) {
        BeanUserList.DataBean bean = list.get(position);
        Bundle bundle = new Bundle();
        // The whole row goes to ActivityStaffInfo as a Serializable extra under "bean", so
        // DataBean has to stay Serializable.
        bundle.putSerializable("bean", bean);
        startActivity(new Intent(this, ActivityStaffInfo.class).putExtras(bundle));
    }

    @Override
    public void receiveData(String action, Intent data) {
        // A "smart_vip_list" event reloads the list with the current tier filter kept; all other
        // actions are ignored.
        if ("smart_vip_list".equals(action)) {
            apiCenter(getApiService().selectMyCustomer(customerType), HTTP_SELECT_MY_CUSTOMER);
        }
    }
}
