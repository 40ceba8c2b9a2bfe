/*
 * Loads the list of travel entries from the server into a RecyclerView and opens follow-up screens
 * from it. The adapter holds the same list object the response fills, so refreshing it in place
 * and notifying is enough. Each loaded entry also adds a label (tid plus tourismType) to
 * labelList, which is passed on to the detail screen and to ActivityAddTravel as the choices for
 * its type picker.
 */
package com.alvavia.amedia.activity.index.travel;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.mivatec.mivatecUtil.view.Find;
import com.alvavia.amedia.R;
import com.alvavia.amedia.activity.base.BaseActivity;
import com.alvavia.amedia.activity.index.ActivityCurrencyIndexDetails;
import com.alvavia.amedia.adapter.index.AdapterTravel;
import com.alvavia.amedia.bean.index.BeanCurrencyLabel;
import com.alvavia.amedia.bean.index.travel.BeanTravel;
import com.alvavia.amedia.utils.CentralToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ActivityTravel extends BaseActivity implements AdapterTravel.OnTravelrClick {
    private static final int HTTP_TOURISM_ADD_DETAILS_LIST = 1;
    @Find(R.id.recycler)
    RecyclerView recycler;
    private AdapterTravel adapterTravel;
    private List<BeanCurrencyLabel> labelList = new ArrayList<>();
    /**
     * Handed to the adapter by reference; it must be changed in place rather than reassigned, or
     * the adapter would keep showing the old list.
     */
    private List<BeanTravel.DataBean> list = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_travel;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setBarTitle(getResources().getString(R.string.admin_system_label_travel));
        adapterTravel = new AdapterTravel(this, list);
        adapterTravel.setOnTravelrClick(this);
        recycler.setAdapter(adapterTravel);
    }

    @Override
    protected void initData() {
        super.initData();
        // Requests the list with argument 0; the response comes back through success() under
        // HTTP_TOURISM_ADD_DETAILS_LIST.
        apiCenter(getApiService().seleteTourismDetailsList(0), HTTP_TOURISM_ADD_DETAILS_LIST);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_send_need:
                // Starts ActivityAddTravel without extras, so it falls back to type 1 and a null
                // label list, which leaves its type picker inert.
                startActivity(ActivityAddTravel.class);
                break;
        }
    }


    @Override
    public void success(int requestCode, String json) {
        switch (requestCode) {
            case HTTP_TOURISM_ADD_DETAILS_LIST:
                BeanTravel beanTravel = new Gson().fromJson(json, BeanTravel.class);
                if (beanTravel.getCode() == 200) {
                    // Replaces the contents and then notifies, so the adapter redraws from the new
                    // entries.
                    list.clear();
                    list.addAll(beanTravel.getData());
                    adapterTravel.notifyDataSetChanged();
                    for (BeanTravel.DataBean bean : list) {
                        labelList.add(new BeanCurrencyLabel(bean.getTid(), bean.getTourismType()));
                    }
                } else {
                    CentralToastUtil.error(beanTravel.getMsg());
                }
                break;
        }
    }

    @Override
    public void failure(int requestCode, int errCode, Throwable error) {

    }

    @Override
    public void onTravelrClick(View v, BeanTravel.DataBean bean) {
        Bundle bundle;
        switch (v.getId()) {
            case R.id.layout://详情
                bundle = new Bundle();
                bundle.putSerializable("bean", bean);
                // The detail screen gets the entry, the labels, its tid as "id" and a fixed type
                // 5.
                bundle.putSerializable("labelList", (Serializable) labelList);
                bundle.putInt("id", bean.getTid());
                bundle.putInt("type", 5);
                startActivity(new Intent(this, ActivityCurrencyIndexDetails.class).putExtras(bundle));
                break;
            case R.id.layout_subscribe://我也要预约
                bundle = new Bundle();
                // Fills the "labelList", "label" and "id" extras that ActivityAddTravel reads, so
                // the form opens preset to this entry's type name and tid.
                bundle.putSerializable("labelList", (Serializable) labelList);
                bundle.putString("label", bean.getTourismType());
                bundle.putInt("id", bean.getTid());
                startActivity(new Intent(this, ActivityAddTravel.class).putExtras(bundle));
                break;
        }

    }
}
