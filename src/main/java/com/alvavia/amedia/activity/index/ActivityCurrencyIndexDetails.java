/*
 * Shows the details of one service item of one of five kinds, chosen by the "type" extra, and lets
 * the user book it, read its reviews or open a chat. initView builds three tabs and the review
 * list and reads the kind. initData then casts the "bean" extra to the matching DataBean and fills
 * the banner, title, price, sales count, rules, intro image and reviews from it. Only the field
 * for the chosen kind is set, and the booking branch of onClick reads that same field, so the kind
 * must agree across both. Booking forwards the "labelList" extra plus the item's label and id to
 * the form for that kind.
 */
package com.alvavia.amedia.activity.index;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.mivatec.mivatecUtil.view.Find;
import com.alvavia.amedia.R;
import com.alvavia.amedia.activity.base.BaseActivity;
import com.alvavia.amedia.activity.im.ActivityImChat;
import com.alvavia.amedia.activity.index.car.ActivityAddCarMaintain;
import com.alvavia.amedia.activity.index.cosmetology.ActivityAddCosmotologys;
import com.alvavia.amedia.activity.index.housekeep.ActivityAddHouseKeep;
import com.alvavia.amedia.activity.index.procurement.ActivityAddProcurement;
import com.alvavia.amedia.activity.index.travel.ActivityAddTravel;
import com.alvavia.amedia.adapter.AdapterBannerImage;
import com.alvavia.amedia.adapter.index.AdapterHouseKeepEvaluate;
import com.alvavia.amedia.bean.index.BeanCurrencyLabel;
import com.alvavia.amedia.bean.index.BeanDomesticEvaluationVO;
import com.alvavia.amedia.bean.index.car.BeanCarList;
import com.alvavia.amedia.bean.index.cosmetology.BeanCosmetologyList;
import com.alvavia.amedia.bean.index.housekeep.BeanHouseKeep;
import com.alvavia.amedia.bean.index.procurement.BeanProcurement;
import com.alvavia.amedia.bean.index.travel.BeanTravel;
import com.alvavia.amedia.utils.GlideImgUtils;
import com.alvavia.amedia.utils.SharedPreferenceUtil;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnPageChangeListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ActivityCurrencyIndexDetails extends BaseActivity {
    @Find(R.id.banner)
    Banner banner;
    @Find(R.id.tv_title)
    TextView tv_title;
    @Find(R.id.tv_price)
    TextView tv_price;
    @Find(R.id.tv_store)
    TextView tv_store;
    @Find(R.id.tabLayout)
    TabLayout tabLayout;
    @Find(R.id.scrollView)
    ScrollView scrollView;
    @Find(R.id.tv_criterion)
    TextView tv_criterion;
    @Find(R.id.recycler)
    RecyclerView recycler;
    @Find(R.id.look_more)
    TextView look_more;
    @Find(R.id.btn_subscribe)
    Button btn_subscribe;
    @Find(R.id.layout_contact)
    LinearLayout layout_contact;
    @Find(R.id.img_content)
    ImageView img_content;
    @Find(R.id.layout_evaluate)
    ConstraintLayout layout_evaluate;
    @Find(R.id.layout_criterion)
    LinearLayout layout_criterion;
    @Find(R.id.layout_introduce)
    TextView layout_introduce;
    /**
     * At most one of these five beans is filled by initData, the one matching detailsType; the
     * others stay null.
     */
    private BeanHouseKeep.DataBean houseKeep = null;
    private BeanProcurement.DataBean procurement = null;
    private BeanCosmetologyList.DataBean cosmetology = null;
    private BeanCarList.DataBean car = null;
    private BeanTravel.DataBean travel = null;
    private AdapterHouseKeepEvaluate adapterHouseKeepEvaluate;
    /**
     * Shared with the review adapter by reference, so it is cleared and refilled in place and the
     * adapter notified, never replaced.
     */
    private List<BeanDomesticEvaluationVO> evaluatList = new ArrayList<>();
    /**
     * Filled from the intent only when the booking button is tapped.
     */
    private List<BeanCurrencyLabel> labelList = new ArrayList<>();
    private SharedPreferenceUtil sp;
    /**
     * Kind code from the "type" extra; 0 or any value outside 1 to 5 fills nothing and makes
     * booking do nothing.
     */
    private int detailsType;
    private int id;

    // 1-采购 2-家政 3-美容美发 4-汽车保养 5-出售旅游
    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        sp = new SharedPreferenceUtil(this);
        // The activity is the click listener for these three views; onClick tells them apart by
        // view id.
        layout_contact.setOnClickListener(this);
        btn_subscribe.setOnClickListener(this);
        look_more.setOnClickListener(this);
        // Tab order fixes the scroll targets: position 0 is the intro text, 1 the rules section, 2
        // the reviews section.
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.index_house_details_introduce)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.index_house_details_criterion)));
        tabLayout.addTab(tabLayout.newTab().setText(getResources().getString(R.string.index_house_details_evaluate)));
        // Attached after the tabs are added, so the automatic selection of the first tab while
        // adding does not trigger a scroll.
        tabLayoutSekected();
        adapterHouseKeepEvaluate = new AdapterHouseKeepEvaluate(ActivityCurrencyIndexDetails.this, evaluatList);
        recycler.setAdapter(adapterHouseKeepEvaluate);
        // initData switches on this value, so it has to be read before initData runs.
        detailsType = getIntent().getIntExtra("type", 0);
    }

    @Override
    protected void initData() {
        super.initData();
        // Each case casts the "bean" extra to its own DataBean class and fills the same views; the
        // bar title is the item's type name followed by the details suffix string.
        switch (detailsType) {
            case 1:
                procurement = (BeanProcurement.DataBean) getIntent().getSerializableExtra("bean");
                if (procurement != null) {
                    setBarTitle(procurement.getFastType() + getResources().getString(R.string.admin_system_label_details));
                    initBanner(procurement.getHeadImg());
                    tv_title.setText(procurement.getFastType());
                    // Price is shown as an approximate amount with a 约¥ prefix, e.g. a valuation
                    // of 120 shows 约¥120.
                    tv_price.setText("约¥" + procurement.getValuation());
                    tv_store.setText("已售：" + procurement.getSellNum());
                    tv_criterion.setText(procurement.getAccountingRules());
                    // The service intro is loaded as an image address into img_content, not shown
                    // as text.
                    GlideImgUtils.GlideImgUtils(ActivityCurrencyIndexDetails.this, procurement.getServiceIntroduce(), img_content);
                    // When the bean carries no reviews the list keeps its earlier contents, which
                    // on first load is empty.
                    if (procurement.getServiceEvaluationVOS() != null) {
                        evaluatList.clear();
                        evaluatList.addAll(procurement.getServiceEvaluationVOS());
                        adapterHouseKeepEvaluate.notifyDataSetChanged();
                    }
                }
                break;
            case 2:
                houseKeep = (BeanHouseKeep.DataBean) getIntent().getSerializableExtra("bean");
                if (houseKeep != null) {
                    setBarTitle(houseKeep.getHousekeepingType() + getResources().getString(R.string.admin_system_label_details));
                    initBanner(houseKeep.getHeadImg());
                    tv_title.setText(houseKeep.getHousekeepingType());
                    tv_price.setText("约¥" + houseKeep.getValuation());
                    tv_store.setText("已售：" + houseKeep.getSellNum());
                    tv_criterion.setText(houseKeep.getAccountingRules());
                    GlideImgUtils.GlideImgUtils(ActivityCurrencyIndexDetails.this, houseKeep.getServiceIntroduce(), img_content);
                    // This kind reads its reviews through getDomesticEvaluationVO, while the other
                    // four use getServiceEvaluationVOS.
                    if (houseKeep.getDomesticEvaluationVO() != null) {
                        evaluatList.clear();
                        evaluatList.addAll(houseKeep.getDomesticEvaluationVO());
                        adapterHouseKeepEvaluate.notifyDataSetChanged();
                    }
                }
                break;
            case 3:
                cosmetology = (BeanCosmetologyList.DataBean) getIntent().getSerializableExtra("bean");
                if (cosmetology != null) {
                    setBarTitle(cosmetology.getSubdivisionType() + getResources().getString(R.string.admin_system_label_details));
                    initBanner(cosmetology.getHeadImg());
                    tv_title.setText(cosmetology.getSubdivisionType());
                    tv_price.setText("约¥" + cosmetology.getValuation());
                    tv_store.setText("已售：" + cosmetology.getSellNum());
                    tv_criterion.setText(cosmetology.getAccountingRules());
                    GlideImgUtils.GlideImgUtils(ActivityCurrencyIndexDetails.this, cosmetology.getServiceIntroduce(), img_content);
                    if (cosmetology.getServiceEvaluationVOS() != null) {
                        evaluatList.clear();
                        evaluatList.addAll(cosmetology.getServiceEvaluationVOS());
                        adapterHouseKeepEvaluate.notifyDataSetChanged();
                    }
                }
                break;
            case 4:
                // Booking a car item later also needs the "modelList" extra, which is passed
                // through from this screen's intent.
                car = (BeanCarList.DataBean) getIntent().getSerializableExtra("bean");
                if (car != null) {
                    setBarTitle(car.getCarType() + getResources().getString(R.string.admin_system_label_details));
                    initBanner(car.getHeadImg());
                    tv_title.setText(car.getCarType());
                    tv_price.setText("约¥" + car.getValuation());
                    tv_store.setText("已售：" + car.getSellNum());
                    tv_criterion.setText(car.getAccountingRules());
                    GlideImgUtils.GlideImgUtils(ActivityCurrencyIndexDetails.this, car.getServiceIntroduce(), img_content);
                    if (car.getServiceEvaluationVOS() != null) {
                        evaluatList.clear();
                        evaluatList.addAll(car.getServiceEvaluationVOS());
                        adapterHouseKeepEvaluate.notifyDataSetChanged();
                    }
                }
                break;
            case 5:
                travel = (BeanTravel.DataBean) getIntent().getSerializableExtra("bean");
                if (travel != null) {
                    setBarTitle(travel.getTourismType() + getResources().getString(R.string.admin_system_label_details));
                    initBanner(travel.getHeadImg());
                    tv_title.setText(travel.getTourismType());
                    tv_price.setText("约¥" + travel.getValuation());
                    tv_store.setText("已售：" + travel.getSellNum());
                    tv_criterion.setText(travel.getAccountingRules());
                    GlideImgUtils.GlideImgUtils(ActivityCurrencyIndexDetails.this, travel.getServiceIntroduce(), img_content);
                    if (travel.getServiceEvaluationVOS() != null) {
                        evaluatList.clear();
                        evaluatList.addAll(travel.getServiceEvaluationVOS());
                        adapterHouseKeepEvaluate.notifyDataSetChanged();
                    }
                }
                break;
        }
    }

    /**
     * Builds the auto-playing top banner from the item's image address list, advancing every 5000
     * ms and looping; the page listener hooks are empty. addBannerLifecycleObserver ties the
     * banner's playback to this activity's lifecycle.
     */
    public void initBanner(List<String> bannerList) {
        banner.setAdapter(new AdapterBannerImage(bannerList), true)
                .addOnPageChangeListener(new OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageSelected(int position) {
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }
                })
                .setLoopTime(5000)
                .isAutoLoop(true)
                .addBannerLifecycleObserver(this)
                .start();
    }

    private void tabLayoutSekected() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The scroll starts 500 ms after the tab change, then animates for 1000 ms to the
                // chosen section's top, e.g. the third tab targets layout_evaluate.getTop();
                // scrollX is driven back to 0 at the same time.
                scrollView.postDelayed(() -> {
                    ObjectAnimator scrollXAnim = ObjectAnimator.ofInt(scrollView, "scrollX", 0);
                    ObjectAnimator scrollYAnim = ObjectAnimator.ofInt(scrollView, "scrollY", tab.getPosition() == 0 ? layout_introduce.getTop() : tab.getPosition() == 1 ? layout_criterion.getTop() : layout_evaluate.getTop());
                    //设置动画
                    AnimatorSet animatorSet = new AnimatorSet();
                    animatorSet.setDuration(1000);
                    animatorSet.playTogether(scrollXAnim, scrollYAnim);
                    animatorSet.start();

                }, 500);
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
    protected int getLayout() {
        return R.layout.activity_currency_index_details;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.look_more:
                // Nothing opens when there are no reviews; otherwise the whole list goes to the
                // more-reviews screen as the "list" extra.
                if (evaluatList == null || evaluatList.size() == 0) {
                    return;
                }
                Bundle bundle = new Bundle();
                // evaluatList is an ArrayList, so the cast to Serializable succeeds.
                bundle.putSerializable("list", (Serializable) evaluatList);
                startActivity(new Intent(this, ActivityMoreEvaluate.class).putExtras(bundle));
                break;

            case R.id.btn_subscribe:
                // Read fresh from the intent on each tap and passed unchanged to whichever form
                // opens.
                labelList = (List<BeanCurrencyLabel>) getIntent().getSerializableExtra("labelList");

                // Each kind opens its own form with the item's type name as "label" and its
                // kind-specific id getter as "id"; cosmetology also sends beautyType, and car also
                // forwards "modelList".
                switch (detailsType) {
                    case 1:
                        Bundle bundle1 = new Bundle();
                        bundle1.putSerializable("labelList", (Serializable) labelList);
                        bundle1.putString("label", procurement.getFastType());
                        bundle1.putInt("id", procurement.getFid());
                        startActivity(new Intent(this, ActivityAddProcurement.class).putExtras(bundle1));
                        break;
                    case 2:
                        Bundle bundle2 = new Bundle();
                        bundle2.putSerializable("labelList", (Serializable) labelList);
                        bundle2.putString("label", houseKeep.getHousekeepingType());
                        bundle2.putInt("id", houseKeep.getHid());
                        startActivity(new Intent(this, ActivityAddHouseKeep.class).putExtras(bundle2));
                        break;
                    case 3:
                        Bundle bundle3 = new Bundle();
                        bundle3.putSerializable("labelList", (Serializable) labelList);
                        bundle3.putString("label", cosmetology.getSubdivisionType());
                        bundle3.putInt("beautyType", cosmetology.getBeautyType());
                        bundle3.putInt("id", cosmetology.getBid());
                        startActivity(new Intent(this, ActivityAddCosmotologys.class).putExtras(bundle3));
                        break;
                    case 4:
                        Bundle bundle4 = new Bundle();
                        bundle4.putSerializable("labelList", (Serializable) labelList);
                        bundle4.putSerializable("modelList", getIntent().getSerializableExtra("modelList"));
                        bundle4.putString("label", car.getCarType());
                        bundle4.putInt("id", car.getCid());
                        startActivity(new Intent(this, ActivityAddCarMaintain.class).putExtras(bundle4));
                        break;
                    case 5:
                        Bundle bundle5 = new Bundle();
                        bundle5.putSerializable("labelList", (Serializable) labelList);
                        bundle5.putString("label", travel.getTourismType());
                        bundle5.putInt("id", travel.getTid());
                        startActivity(new Intent(this, ActivityAddTravel.class).putExtras(bundle5));
                        break;
                }
                break;

            case R.id.layout_contact:
                // The chat target is the housekeeperId stored in shared preferences, not a value
                // from the item; with no stored id the tap does nothing.
                String housekeeperId = sp.getString("housekeeperId", "");
                if (TextUtils.isEmpty(housekeeperId)) {
                    return;
                }
                Bundle bundle6 = new Bundle();
                bundle6.putString("conversationId", housekeeperId);
                startActivity(new Intent(this, ActivityImChat.class).putExtras(bundle6));
                break;
        }
    }

    @Override
    public void success(int requestCode, String result) {

    }

    @Override
    public void failure(int requestCode, int errorCode, Throwable ex) {

    }
}
