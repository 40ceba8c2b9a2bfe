/*
 * Medication screen with two tabs that swap a details fragment and a record fragment inside
 * drug_framelayout through a FragmentSwitcher. initView adds the tabs, creates the switcher and
 * shows the details fragment first. initData attaches the tab listener, which passes the fragment
 * for the chosen position to switchContent. The title-bar button only shows an error toast, and
 * the network callbacks are empty, so this screen sends no requests of its own.
 */
package com.alvavia.amedia.activity.index.drug;

import android.os.Bundle;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.mivatec.mivatecUtil.view.Find;
import com.alvavia.amedia.R;
import com.alvavia.amedia.activity.base.BaseActivity;
import com.alvavia.amedia.fragment.index_drug.FragmentDrugDetails;
import com.alvavia.amedia.fragment.index_drug.FragmentDrugRecord;
import com.alvavia.amedia.utils.CentralToastUtil;
import com.alvavia.amedia.utils.FragmentSwitcher;

/**
 * 我的用药
 */

@Deprecated
public class ActivityDrug extends BaseActivity {

    @Find(R.id.tabLayout)
    TabLayout tabLayout;

    /**
     * Both fragments are created once with the activity, and the same two instances are passed on
     * every tab switch.
     */
    private FragmentDrugDetails fragmentDrugDetails = new FragmentDrugDetails();
    private FragmentDrugRecord fragmentDrugRecord = new FragmentDrugRecord();
    private FragmentSwitcher switcher;

    @Override
    protected int getLayout() {
        return R.layout.activity_drug;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setBarTitle(getResources().getString(R.string.index_drug));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.index_drug_details)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.index_drug_record)));
        // The switcher is bound to this activity and the drug_framelayout container, and the tab
        // listener depends on it.
        switcher = new FragmentSwitcher(this, R.id.drug_framelayout);
        // Details is shown first to match tab 0, the first tab added, which is selected before any
        // tap.
        switcher.prepare(fragmentDrugDetails);

        // The button shows only an error toast and starts nothing else.
        setBarRightTitle(getResources().getString(R.string.index_drug_update_num), v -> {
            CentralToastUtil.error("正在开发");
        });
    }

    @Override
    protected void initData() {
        super.initData();
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Positions follow the addTab order in initView: 0 is details and 1 is record.
                switch (tab.getPosition()) {
                    case 0:
                        switcher.switchContent(null, fragmentDrugDetails);
                        break;
                    case 1:
                        switcher.switchContent(null, fragmentDrugRecord);
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void success(int requestCode, String result) {

    }

    @Override
    public void failure(int requestCode, int httpErrorNumber, Throwable e) {

    }
}
