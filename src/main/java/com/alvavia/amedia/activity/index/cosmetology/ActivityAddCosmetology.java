/*
 * Edits two request models, one for skin care (cream) and one for makeup, copied from the "bean"
 * extra. Two tabs swap which adapter the single RecyclerView shows. Save sends both models with
 * the same request code. The saved counter makes the success toast, the "smartRecord" bus post and
 * finish happen only after both responses succeed.
 */
package com.alvavia.amedia.activity.index.cosmetology;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.mivatec.mivatecUtil.view.Find;
import com.alvavia.amedia.R;
import com.alvavia.amedia.activity.base.BaseActivity;
import com.alvavia.amedia.adapter.index.cosmetology.AdapterCosmetologyAddArticlesMakeUp;
import com.alvavia.amedia.adapter.index.cosmetology.AdapterCosmetologyAddArticlesSkinCare;
import com.alvavia.amedia.bean.index.cosmetology.BeanCosmetologyLife;
import com.alvavia.amedia.bean.index.cosmetology.BeanRequestAddCream;
import com.alvavia.amedia.bean.index.cosmetology.BeanRequestAddMakeUp;
import com.alvavia.amedia.bean.other.BeanSuccess;
import com.alvavia.amedia.utils.CentralToastUtil;

/**
 * 编辑护肤文章
 * 废弃
 */
@Deprecated
public class ActivityAddCosmetology extends BaseActivity {
    /**
     * Both save requests use this one code, so success() cannot tell them apart and counts them
     * instead.
     */
    private static final int HTTP_BEAUTY_ADD = 1;//编辑化妆文章
    @Find(R.id.tv_mark_up)
    TextView tv_mark_up;
    @Find(R.id.tv_skin_care)
    TextView tv_skin_care;
    @Find(R.id.reycler)
    RecyclerView reycler;

    /**
     * Each adapter is given the request model that save later sends.
     */
    private AdapterCosmetologyAddArticlesSkinCare adapterSkinCare;
    private AdapterCosmetologyAddArticlesMakeUp adapterMakeUp;

    //护肤模型
    private BeanRequestAddCream beanRequestAddCream = null;
    //化妆模型
    private BeanRequestAddMakeUp beanRequestAddMakeUp = null;
    //接收上个界面的数据
    private BeanCosmetologyLife.DataBean dataBean = null;
    //本次保存已成功的请求数
    private int saved = 0;

    @Override
    public void onClick(View v) {
        // Each tab calls switchView, which restyles both tabs and swaps the adapter.
        switch (v.getId()) {
            case R.id.tv_skin_care:
                switchView(true);
                break;
            case R.id.tv_mark_up:
                switchView(false);
                break;
        }
    }

    @Override
    public void success(int requestCode, String result) {
        switch (requestCode) {
            case HTTP_BEAUTY_ADD:
                BeanSuccess beanSuccess = new Gson().fromJson(result, BeanSuccess.class);
                // A failed response is not counted, so the screen stays open. Pressing save again
                // resets the counter and resends both requests.
                if (beanSuccess.getCode() != 200) {
                    CentralToastUtil.error(beanSuccess.getMsg());
                    return;
                }
                // Save sends two requests; the toast, the "smartRecord" post and finish follow only
                // once both have succeeded.
                if (++saved < 2) break;
                CentralToastUtil.info(getResources().getString(R.string.currency_add_success));
                sendDataToBus("smartRecord", null);
                finish();
                break;
        }
    }

    @Override
    public void failure(int requestCode, int code, Throwable tr) {

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_add_cosmetology;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        tv_skin_care.setOnClickListener(this);
        tv_mark_up.setOnClickListener(this);

        setBarTitle(getResources().getString(R.string.index_cosmetology_add));
        // When the extra is present, each request model is built as a new object. Its fields are
        // copied from the existing cream or makeup entry, or set to blank strings when that entry
        // is null: 8 fields for cream and 13 for makeup.
        dataBean = (BeanCosmetologyLife.DataBean) getIntent().getSerializableExtra("bean");
        if (dataBean != null) {
            if (dataBean.getCream() != null) {
                BeanRequestAddCream cream = dataBean.getCream();
                beanRequestAddCream = new BeanRequestAddCream(cream.getLcId(), cream.getWriter(), cream.getMilk(), cream.getFaceCream(), cream.getFaceEssence(), cream.getEyeEssence(), cream.getSunscreen(), cream.getMask());
            } else {
                beanRequestAddCream = new BeanRequestAddCream("", "", "", "", "", "", "", "");
            }

            if (dataBean.getColourMakeup() != null) {
                BeanRequestAddMakeUp colourMakeup = dataBean.getColourMakeup();
                beanRequestAddMakeUp = new BeanRequestAddMakeUp(colourMakeup.getCmId(), colourMakeup.getDischargeMakeup(), colourMakeup.getIsolation(), colourMakeup.getPowderyBottom(), colourMakeup.getPowder(), colourMakeup.getEyeShadow(), colourMakeup.getEyebrowPencil(), colourMakeup.getEyeBlack(), colourMakeup.getCheekColor(), colourMakeup.getHighlights(), colourMakeup.getShadow(), colourMakeup.getLipstick(), colourMakeup.getEyeliner());
            } else {
                beanRequestAddMakeUp = new BeanRequestAddMakeUp("", "", "", "", "", "", "", "", "", "", "", "", "");
            }

            // Both adapters are created only inside this branch.
            adapterSkinCare = new AdapterCosmetologyAddArticlesSkinCare(this, beanRequestAddCream);
            adapterMakeUp = new AdapterCosmetologyAddArticlesMakeUp(this, beanRequestAddMakeUp);
        }

    }

    @Override
    protected void initData() {
        super.initData();
        // The counter is reset before both requests go out, so an earlier partial save does not
        // count toward this one.
        setBarRightTitle(getResources().getString(R.string.currency_btn_text_save), view -> {
            saved = 0;
            apiCenter(getApiService().addBeautyCream(beanRequestAddCream), HTTP_BEAUTY_ADD);
            apiCenter(getApiService().addBeautyMarkUp(beanRequestAddMakeUp), HTTP_BEAUTY_ADD);
        });
        // The skin care tab starts selected.
        switchView(true);

    }

    /**
     * The selected tab gets white text and the select background, and the other tab gets app_time
     * text and the normal background. For example, switchView(false) highlights tv_mark_up and
     * shows adapterMakeUp.
     */
    private void switchView(boolean skinCare) {
        tv_skin_care.setTextColor(getResources().getColor(skinCare ? R.color.white : R.color.app_time));
        tv_skin_care.setBackgroundResource(skinCare ? R.drawable.shape_cosmetiligy_label_bg_select : R.drawable.shape_cosmetiligy_label_bg_noral);

        tv_mark_up.setTextColor(getResources().getColor(skinCare ? R.color.app_time : R.color.white));
        tv_mark_up.setBackgroundResource(skinCare ? R.drawable.shape_cosmetiligy_label_bg_noral : R.drawable.shape_cosmetiligy_label_bg_select);
        reycler.setAdapter(skinCare ? adapterSkinCare : adapterMakeUp);
    }
}
