/*
 * Shows a person's skin-care and make-up entries and a list of skin condition records, all filled
 * from one beautyGetMyinfo response. initData seeds seven skin-care rows and twelve make-up rows
 * with labels and empty content, then requests the data; success rebuilds those rows from the
 * cream and colourMakeup sections and refills the records. Editing a row in either adapter saves
 * that whole group, and a successful save requests the data again. The "smartRecord" bus action
 * also reloads, and the two add layouts open editing screens, one of them receiving the loaded
 * data.
 */
package com.alvavia.amedia.fragment.index_cosmetology;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.mivatec.mivatecUtil.dataBus.DataBusReceiver;
import com.mivatec.mivatecUtil.view.Find;
import com.alvavia.amedia.R;
import com.alvavia.amedia.activity.index.cosmetology.ActivityAddCosmetology;
import com.alvavia.amedia.activity.index.cosmetology.ActivityAddRecord;
import com.alvavia.amedia.adapter.index.cosmetology.AdapterCosmetologyRecord;
import com.alvavia.amedia.adapter.index.cosmetology.AdapterCurrencyCosmetology;
import com.alvavia.amedia.bean.index.cosmetology.BeanCosmetologyLife;
import com.alvavia.amedia.bean.index.cosmetology.BeanCurrencyCosmetology;
import com.alvavia.amedia.bean.index.cosmetology.BeanRequestAddCream;
import com.alvavia.amedia.bean.index.cosmetology.BeanRequestAddMakeUp;
import com.alvavia.amedia.bean.other.BeanSuccess;
import com.alvavia.amedia.fragment.base.BaseFragment;
import com.alvavia.amedia.utils.CentralToastUtil;
import com.alvavia.amedia.views.ConnerLayout;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class FragmentCosmetologyLife extends BaseFragment implements DataBusReceiver {

    /**
     * Request codes that route responses back into success. They must differ from each other
     * within this fragment.
     */
    private static final int HTTP_BEAUTY_MY_INFO = 1;
    /**
     * The cream and make-up saves both use this one code, so success cannot tell them apart; it
     * handles either one by checking the code and reloading.
     */
    private static final int HTTP_BEAUTY_ADD = 2;
    @Find(R.id.layout_add_articles)
    ConnerLayout layout_add_articles;
    @Find(R.id.recycler_skin_care)
    RecyclerView recycler_skin_care;
    @Find(R.id.recycler_mark_up)
    RecyclerView recycler_mark_up;
    @Find(R.id.reycler)
    RecyclerView reycler;
    @Find(R.id.layout_add_record)
    ConnerLayout layout_add_record;

    private AdapterCurrencyCosmetology adapterSkinCare;
    private AdapterCurrencyCosmetology adapterMarkUp;
    private AdapterCosmetologyRecord adapterCosmetologyRecord;

    /**
     * Holds the last loaded data section and stays null until the first successful load. The save
     * handlers read the cream and colourMakeup ids from it, and the add-articles click passes it
     * to ActivityAddCosmetology, null included before any load.
     */
    private BeanCosmetologyLife.DataBean dataBean = null;

    private List<BeanCosmetologyLife.DataBean.SkinConditionRecordsBean> list = new ArrayList<>();
    /**
     * initData and success fix the row order: indexes 0 to 6 are water, emulsion, face cream, face
     * essence, eye essence, sunscreen and mask. The save handler reads get(0) to get(6) by index,
     * so both places and the request argument order must stay in step, and seven rows must exist
     * before any save.
     */
    private List<BeanCurrencyCosmetology> skinCareList = new ArrayList<>();
    /**
     * Holds twelve make-up rows in the order set by initData and success, from remore_mark_tip
     * through eyeliner_tip. The make-up save handler reads indexes 0 to 11, so fewer rows would
     * throw IndexOutOfBoundsException.
     */
    private List<BeanCurrencyCosmetology> markUpList = new ArrayList<>();

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_add_articles:
                Bundle bundle = new Bundle();
                bundle.putSerializable("bean", dataBean);
                startActivity(new Intent(getContext(), ActivityAddCosmetology.class).putExtras(bundle));
                break;
            case R.id.layout_add_record:
                // Uses BaseFragment's overload, which builds an explicit intent with no extras.
                startActivity(ActivityAddRecord.class);
                break;
        }
    }

    /**
     * Failed loads and saves are ignored. Rows keep what they show, including an edit applied
     * locally whose save failed, and no reload follows.
     */
    @Override
    public void failure(int requestCode, int httpCode, Throwable e) {

    }

    @Override
    public void success(int requestCode, String result) {
        switch (requestCode) {
            case HTTP_BEAUTY_MY_INFO:
                BeanCosmetologyLife data = new Gson().fromJson(result, BeanCosmetologyLife.class);
                // A non-200 code shows the server message and returns, leaving dataBean and all
                // three lists as they were.
                if (data.getCode() != 200) {
                    CentralToastUtil.error(data.getMsg());
                    return;
                }
                // Replaced before the section checks, so the next save reads its ids from this
                // response; a section missing here makes that save send an empty id.
                dataBean = data.getData();
                BeanRequestAddCream cream = dataBean.getCream();
                if (cream != null) {
                    // Cleared and rebuilt in initData's seven-row order, so the index reads in the
                    // save handler stay valid. When cream is null the rows keep their previous
                    // content, which is the empty seed rows on a first load.
                    skinCareList.clear();
                    skinCareList.add(new BeanCurrencyCosmetology(getResources().getString(R.string.index_cosmetology_water_tip), cream.getWriter()));
                    skinCareList.add(new BeanCurrencyCosmetology(getResources().getString(R.string.index_cosmetology_emulsion_tip), cream.getMilk()));
                    skinCareList.add(new BeanCurrencyCosmetology(getResources().getString(R.string.index_cosmetology_face_cream_tip), cream.getFaceCream()));
                    skinCareList.add(new BeanCurrencyCosmetology(getResources().getString(R.string.index_cosmetology_face_essence_tip), cream.getFaceEssence()));
                    skinCareList.add(new BeanCurrencyCosmetology(getResources().getString(R.string.index_cosmetology_eye_essence_tip), cream.getEyeEssence()));
                    skinCareList.add(new BeanCurrencyCosmetology(getResources().getString(R.string.index_cosmetology_sunscreen_tip), cream.getSunscreen()));
                    skinCareList.add(new BeanCurrencyCosmetology(getResources().getString(R.string.index_cosmetology_face_mask_tip), cream.getMask()));
                    adapterSkinCare.notifyDataSetChanged();
                }
                BeanRequestAddMakeUp colourMakeup = dataBean.getColourMakeup();
                if (colourMakeup != null) {
                    // Rebuilt as twelve rows in initData's order; a null colourMakeup leaves the
                    // make-up rows untouched.
                    markUpList.clear();
                    markUpList.add(new BeanCurrencyCosmetology(getResources().getString(R.string.index_cosmetology_remore_mark_tip), colourMakeup.getDischargeMakeup()));
                    markUpList.add(new BeanCurrencyCosmetology(getResources().getString(R.string.index_cosmetology_quarantine_tip), colourMakeup.getIsolation()));
                    markUpList.add(new BeanCurrencyCosmetology(getResources().getString(R.string.index_cosmetology_foundation_tip), colourMakeup.getPowderyBottom()));
                    markUpList.add(new BeanCurrencyCosmetology(getResources().getString(R.string.index_cosmetology_loose_powder_tip), colourMakeup.getPowder()));
                    markUpList.add(new BeanCurrencyCosmetology(getResources().getString(R.string.index_cosmetology_eye_shadow_tip), colourMakeup.getEyeShadow()));
                    markUpList.add(new BeanCurrencyCosmetology(getResources().getString(R.string.index_cosmetology_eyebrow_pencil_tip), colourMakeup.getEyebrowPencil()));
                    markUpList.add(new BeanCurrencyCosmetology(getResources().getString(R.string.index_cosmetology_mascara_tip), colourMakeup.getEyeBlack()));
                    markUpList.add(new BeanCurrencyCosmetology(getResources().getString(R.string.index_cosmetology_blush_tip), colourMakeup.getCheekColor()));
                    markUpList.add(new BeanCurrencyCosmetology(getResources().getString(R.string.index_cosmetology_highlights_tip), colourMakeup.getHighlights()));
                    markUpList.add(new BeanCurrencyCosmetology(getResources().getString(R.string.index_cosmetology_shadow_tip), colourMakeup.getShadow()));
                    markUpList.add(new BeanCurrencyCosmetology(getResources().getString(R.string.index_cosmetology_rouge_tip), colourMakeup.getLipstick()));
                    markUpList.add(new BeanCurrencyCosmetology(getResources().getString(R.string.index_cosmetology_eyeliner_tip), colourMakeup.getEyeliner()));
                    adapterMarkUp.notifyDataSetChanged();
                }
                // Records are replaced as a whole when the response has them. A null list leaves
                // the previous records shown, while an empty list clears them.
                if (dataBean.getSkinConditionRecords() != null) {
                    list.clear();
                    list.addAll(data.getData().getSkinConditionRecords());
                    adapterCosmetologyRecord.notifyDataSetChanged();
                }
                break;
            case HTTP_BEAUTY_ADD:
                BeanSuccess success = new Gson().fromJson(result, BeanSuccess.class);
                if (success.getCode() != 200) {
                    CentralToastUtil.error(success.getMsg());
                    return;
                }
                // After either group saves successfully, the data is requested again. The rows
                // then show the server's stored values, and later saves use whatever ids the
                // reloaded sections carry, which matters after a save that sent an empty id.
                apiCenter(getApiService().beautyGetMyinfo(), HTTP_BEAUTY_MY_INFO);
                break;
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        layout_add_articles.setOnClickListener(this);
        layout_add_record.setOnClickListener(this);
        adapterSkinCare = new AdapterCurrencyCosmetology(getContext(), skinCareList);
        // The edited row is updated locally first, then all seven values go out together with the
        // cream id, because the request carries the whole group. Without loaded data or a cream
        // section the id is sent empty, as the add screen does for a missing section.
        adapterSkinCare.setOnCurrencyClick((v, content, position) -> {
            skinCareList.get(position).setContent(content);
            adapterSkinCare.notifyDataSetChanged();
            BeanRequestAddCream requestAddCream = new BeanRequestAddCream(dataBean == null || dataBean.getCream() == null ? "" : dataBean.getCream().getLcId(), skinCareList.get(0).getContent(), skinCareList.get(1).getContent(), skinCareList.get(2).getContent(), skinCareList.get(3).getContent(),
                    skinCareList.get(4).getContent(), skinCareList.get(5).getContent(), skinCareList.get(6).getContent());
            // For example, editing position 3 to "serum X" sets row 3 locally, then sends rows 0
            // to 6 with row 3 now "serum X"; the answer returns to success under HTTP_BEAUTY_ADD.
            apiCenter(getApiService().addBeautyCream(requestAddCream), HTTP_BEAUTY_ADD);
        });
        recycler_skin_care.setAdapter(adapterSkinCare);
        adapterMarkUp = new AdapterCurrencyCosmetology(getContext(), markUpList);
        // Same flow for make-up: the edited row is set, then all twelve values are sent with the
        // colourMakeup id, empty without loaded data or a make-up section.
        adapterMarkUp.setOnCurrencyClick((v, content, position) -> {
            markUpList.get(position).setContent(content);
            adapterMarkUp.notifyDataSetChanged();
            BeanRequestAddMakeUp addMakeUp = new BeanRequestAddMakeUp(dataBean == null || dataBean.getColourMakeup() == null ? "" : dataBean.getColourMakeup().getCmId(), markUpList.get(0).getContent(), markUpList.get(1).getContent(), markUpList.get(2).getContent(), markUpList.get(3).getContent(),
                    markUpList.get(4).getContent(), markUpList.get(5).getContent(), markUpList.get(6).getContent(), markUpList.get(7).getContent(), markUpList.get(8).getContent(), markUpList.get(9).getContent(),
                    markUpList.get(10).getContent(), markUpList.get(11).getContent());
            apiCenter(getApiService().addBeautyMarkUp(addMakeUp), HTTP_BEAUTY_ADD);
        });
        recycler_mark_up.setAdapter(adapterMarkUp);
        // No click handler is set on the record adapter; in this fragment the records change only
        // when success refills list.
        adapterCosmetologyRecord = new AdapterCosmetologyRecord(getContext(), list);
        reycler.setAdapter(adapterCosmetologyRecord);
    }

    @Override
    public void initData() {
        super.initData();
        // Seeds the rows with labels and empty content so both lists can be shown and edited
        // before the response arrives. This relies on initView having already created the
        // adapters. A save made before the load completes sends these empty values with an empty
        // id.
        skinCareList.add(new BeanCurrencyCosmetology(getResources().getString(R.string.index_cosmetology_water_tip), ""));
        skinCareList.add(new BeanCurrencyCosmetology(getResources().getString(R.string.index_cosmetology_emulsion_tip), ""));
        skinCareList.add(new BeanCurrencyCosmetology(getResources().getString(R.string.index_cosmetology_face_cream_tip), ""));
        skinCareList.add(new BeanCurrencyCosmetology(getResources().getString(R.string.index_cosmetology_face_essence_tip), ""));
        skinCareList.add(new BeanCurrencyCosmetology(getResources().getString(R.string.index_cosmetology_eye_essence_tip), ""));
        skinCareList.add(new BeanCurrencyCosmetology(getResources().getString(R.string.index_cosmetology_sunscreen_tip), ""));
        skinCareList.add(new BeanCurrencyCosmetology(getResources().getString(R.string.index_cosmetology_face_mask_tip), ""));
        adapterSkinCare.notifyDataSetChanged();

        markUpList.add(new BeanCurrencyCosmetology(getResources().getString(R.string.index_cosmetology_remore_mark_tip), ""));
        markUpList.add(new BeanCurrencyCosmetology(getResources().getString(R.string.index_cosmetology_quarantine_tip), ""));
        markUpList.add(new BeanCurrencyCosmetology(getResources().getString(R.string.index_cosmetology_foundation_tip), ""));
        markUpList.add(new BeanCurrencyCosmetology(getResources().getString(R.string.index_cosmetology_loose_powder_tip), ""));
        markUpList.add(new BeanCurrencyCosmetology(getResources().getString(R.string.index_cosmetology_eye_shadow_tip), ""));
        markUpList.add(new BeanCurrencyCosmetology(getResources().getString(R.string.index_cosmetology_eyebrow_pencil_tip), ""));
        markUpList.add(new BeanCurrencyCosmetology(getResources().getString(R.string.index_cosmetology_mascara_tip), ""));
        markUpList.add(new BeanCurrencyCosmetology(getResources().getString(R.string.index_cosmetology_blush_tip), ""));
        markUpList.add(new BeanCurrencyCosmetology(getResources().getString(R.string.index_cosmetology_highlights_tip), ""));
        markUpList.add(new BeanCurrencyCosmetology(getResources().getString(R.string.index_cosmetology_shadow_tip), ""));
        markUpList.add(new BeanCurrencyCosmetology(getResources().getString(R.string.index_cosmetology_rouge_tip), ""));
        markUpList.add(new BeanCurrencyCosmetology(getResources().getString(R.string.index_cosmetology_eyeliner_tip), ""));
        adapterMarkUp.notifyDataSetChanged();
        // Requested only after both groups are seeded, so success clears and rebuilds them rather
        // than appending to them.
        apiCenter(getApiService().beautyGetMyinfo(), HTTP_BEAUTY_MY_INFO);
    }

    @Override
    public void receiveData(String action, Intent intent) {
        // Only "smartRecord" triggers a reload; the intent and any other action are ignored.
        if ("smartRecord".equals(action)) {
            apiCenter(getApiService().beautyGetMyinfo(), HTTP_BEAUTY_MY_INFO);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_cosmetology_life;
    }
}
