/*
 * Shows beauty-care entries under two tabs, life and medical care, through one shared RecyclerView
 * adapter. initData requests both lists at once. The same constant serves as the request tag and
 * as the list-type argument. success refills lifeList or medicineList in place and builds a
 * matching label list of id and subdivision type. Selecting a tab points the adapter at the list
 * for that tab. Tapping a row opens a details screen, and tapping its subscribe button opens an
 * add screen. Both screens receive the label list that matches the entry's beautyType.
 */
package com.alvavia.amedia.activity.index.cosmetology;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.mivatec.mivatecUtil.view.Find;
import com.alvavia.amedia.R;
import com.alvavia.amedia.activity.base.BaseActivity;
import com.alvavia.amedia.activity.index.ActivityCurrencyIndexDetails;
import com.alvavia.amedia.adapter.index.AdapterCosmetology;
import com.alvavia.amedia.bean.index.BeanCurrencyLabel;
import com.alvavia.amedia.bean.index.cosmetology.BeanCosmetologyList;
import com.alvavia.amedia.fragment.index_cosmetology.FragmentCosmetologyLife;
import com.alvavia.amedia.fragment.index_cosmetology.FragmentCosmetologyMedicalCare;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 美容医疗
 */
public class ActivityCosmetology extends BaseActivity implements AdapterCosmetology.OnAdapterClick {
    /**
     * Used both as the request tag and as the type argument to selectBeautyDetailsList. This
     * constant is 1, the life list, and beautyType 1 also picks the life labels in onAdapterClick.
     */
    private static final int HTTP_MEDICAL_BEAUTY_DETAILS_LIST_LIFT = 1;
    /**
     * Value 2, used as the tag and type for the medical-care list.
     */
    private static final int HTTP_MEDICAL_BEAUTY_DETAILS_LIST_MEDICINE = 2;

    @Find(R.id.tabLayout)
    TabLayout tabLayout;
    @Find(R.id.recycler)
    RecyclerView recycler;

    private FragmentCosmetologyLife fragmentCosmetologyLife = new FragmentCosmetologyLife();
    private FragmentCosmetologyMedicalCare fragmentCosmetologyMedicalCare = new FragmentCosmetologyMedicalCare();
    /**
     * The adapter is handed these list objects directly, so replies clear and refill them in place
     * instead of replacing them.
     */
    private List<BeanCosmetologyList.DataBean> lifeList = new ArrayList<>();
    private List<BeanCosmetologyList.DataBean> medicineList = new ArrayList<>();
    /**
     * Holds one label per loaded entry, built from its bid and subdivisionType, for the screens
     * opened from a row.
     */
    private List<BeanCurrencyLabel> lifeLabelList = new ArrayList<>();
    private List<BeanCurrencyLabel> medicineLabelList = new ArrayList<>();
    private AdapterCosmetology adapterCosmetology;

    @Override
    protected int getLayout() {
        return R.layout.activity_cosmetology;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setBarTitle(getResources().getString(R.string.admin_system_label_cosmetology));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.index_cosmetology_life)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.index_cosmetology_medical_care)));

        // The adapter starts on lifeList because the life tab is added first and is shown at
        // position 0.
        adapterCosmetology = new AdapterCosmetology(this, lifeList);
        adapterCosmetology.setOnAdapterClick(this);
        recycler.setAdapter(adapterCosmetology);

    }

    @Override
    protected void initData() {
        super.initData();
        // Both requests go out together, and replies may arrive in either order. Each reply only
        // touches its own list, so the order does not matter.
        apiCenter(getApiService().selectBeautyDetailsList(HTTP_MEDICAL_BEAUTY_DETAILS_LIST_LIFT, 0), HTTP_MEDICAL_BEAUTY_DETAILS_LIST_LIFT);
        apiCenter(getApiService().selectBeautyDetailsList(HTTP_MEDICAL_BEAUTY_DETAILS_LIST_MEDICINE, 0), HTTP_MEDICAL_BEAUTY_DETAILS_LIST_MEDICINE);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 0 is the life tab, the first one added in initView, and any other
                // position shows the medical list.
                adapterCosmetology.setList(tab.getPosition() == 0 ? lifeList : medicineList);
                adapterCosmetology.notifyDataSetChanged();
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
        switch (requestCode) {
            case HTTP_MEDICAL_BEAUTY_DETAILS_LIST_LIFT:
                BeanCosmetologyList beanCosmetologyList = new Gson().fromJson(result, BeanCosmetologyList.class);
                // A non-200 code returns early and leaves whatever the list already held.
                if (beanCosmetologyList.getCode() != 200) return;
                lifeList.clear();
                lifeList.addAll(beanCosmetologyList.getData());
                // The adapter is refreshed whichever tab is active, since it may be showing this
                // list.
                adapterCosmetology.notifyDataSetChanged();
                for (BeanCosmetologyList.DataBean data :
                        lifeList) {
                    // Labels are appended to lifeLabelList in the same order as lifeList.
                    lifeLabelList.add(new BeanCurrencyLabel(data.getBid(), data.getSubdivisionType()));
                }
                break;
            case HTTP_MEDICAL_BEAUTY_DETAILS_LIST_MEDICINE:
                BeanCosmetologyList beanMedicineList = new Gson().fromJson(result, BeanCosmetologyList.class);
                // As with the life reply, a non-200 code leaves the medical list unchanged.
                if (beanMedicineList.getCode() != 200) return;
                medicineList.clear();
                medicineList.addAll(beanMedicineList.getData());
                adapterCosmetology.notifyDataSetChanged();
                for (BeanCosmetologyList.DataBean data :
                        medicineList) {
                    // Labels are appended to medicineLabelList in the same order as medicineList.
                    medicineLabelList.add(new BeanCurrencyLabel(data.getBid(), data.getSubdivisionType()));
                }
                break;
        }
    }

    @Override
    public void failure(int requestCode, int httpErrorNumber, Throwable e) {

    }

    @Override
    public void onAdapterClick(View v, BeanCosmetologyList.DataBean data) {
        switch (v.getId()) {
            case R.id.layout:
                // The details screen gets the whole entry, its bid, its beautyType and the
                // matching label list.
                Bundle bundle = new Bundle();
                bundle.putSerializable("bean", data);
                bundle.putInt("id", data.getBid());
                bundle.putInt("beautyType", data.getBeautyType());
                // beautyType 1 picks the life labels, and any other value picks the medical
                // labels. The cast is valid because both fields hold an ArrayList, which is
                // Serializable.
                bundle.putSerializable("labelList", (Serializable) (data.getBeautyType() == 1 ? lifeLabelList : medicineLabelList));
                //记录页面
                bundle.putInt("type", 3);
                startActivity(new Intent(ActivityCosmetology.this, ActivityCurrencyIndexDetails.class).putExtras(bundle));
                break;
            case R.id.layout_subscribe:
                //添加历程
                bundle = new Bundle();
                // The add screen gets the same label list as the details screen, plus this entry's
                // subdivision type under "label" and its bid and beautyType.
                bundle.putSerializable("labelList", (Serializable) (data.getBeautyType() == 1 ? lifeLabelList : medicineLabelList));
                bundle.putString("label", data.getSubdivisionType());
                bundle.putInt("id", data.getBid());
                bundle.putInt("beautyType", data.getBeautyType());
                startActivity(new Intent(this, ActivityAddCosmotologys.class).putExtras(bundle));
                break;
        }
    }
}
