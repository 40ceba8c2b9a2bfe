/*
 * Lists accompaniment entries, each one filled from one RowsBean: hospital, department, expected
 * time, backup, review time and a status label. The person name and avatar come from
 * SharedPreferences, not from the bean, so every row shows the same stored person. Clicks and long
 * clicks give the receiver the bound bean itself, not a position.
 */
package com.alvavia.amedia.adapter.index;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mivatec.commonview.views.CircleImageView;
import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.mivatecUtil.view.ViewUtil;
import com.mivatec.lororboot.adapter.RecyclerHolderBaseAdapter;
import com.alvavia.amedia.R;
import com.alvavia.amedia.bean.index.accompany.BeanAccompany;
import com.alvavia.amedia.utils.GlideImgUtils;
import com.alvavia.amedia.utils.SharedPreferenceUtil;
import com.alvavia.amedia.views.ConnerLayout;

import java.util.List;

@Deprecated
public class AdapterAccompany extends RecyclerHolderBaseAdapter {

    private List<BeanAccompany.DataBean.RowsBean> list;
    /**
     * Source of the stored "housekeeperName" and "housekeeperAvatar" values, read again on every
     * bind.
     */
    private SharedPreferenceUtil sp;

    public AdapterAccompany(Context context, List<BeanAccompany.DataBean.RowsBean> list) {
        super(context);
        this.list = list;
        sp = new SharedPreferenceUtil(context);
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View view) {
        return new AdapterHolder(view);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder viewHolder, int i) {
        AdapterHolder holder = (AdapterHolder) viewHolder;
        BeanAccompany.DataBean.RowsBean bean = list.get(i);
        holder.tv_title.setText(bean.getHospital());
        holder.tv_department.setText(bean.getDepartment());
        holder.tv_visiting_time.setText(bean.getExpectedTime());
        // An empty or null backup is replaced by a shared placeholder string, so the field is
        // never blank. The review time just below follows the same rule.
        holder.tv_backups.setText(TextUtils.isEmpty(bean.getBackup()) ? getContext().getResources().getString(R.string.currency_btn_text_null1) : bean.getBackup());
        holder.tv_review.setText(TextUtils.isEmpty(bean.getReviewTime()) ? getContext().getResources().getString(R.string.currency_btn_text_null1) : bean.getReviewTime());
        // Falls back to the same placeholder when no name has been stored. The avatar just below
        // falls back to an empty address instead.
        holder.tv_personnel.setText(sp.getString("housekeeperName", getContext().getResources().getString(R.string.currency_btn_text_null1)));
        GlideImgUtils.GlideImgUtils(getContext(),sp.getString("housekeeperAvatar",""),holder.img_personnel);
        // Starts empty, so a status outside 1 to 7 leaves the label blank. For example, status 8
        // matches no branch and shows nothing.
        String status = "";
        if (bean.getStatus() == 1)status = getContext().getResources().getString(R.string.index_accompany_status_1);
        else if (bean.getStatus() == 2)status = getContext().getResources().getString(R.string.index_accompany_status_2);
        else if (bean.getStatus() == 3)status = getContext().getResources().getString(R.string.index_accompany_status_3);
        else if (bean.getStatus() == 4)status = getContext().getResources().getString(R.string.index_accompany_status_4);
        else if (bean.getStatus() == 5)status = getContext().getResources().getString(R.string.index_accompany_status_5);
        else if (bean.getStatus() == 6)status = getContext().getResources().getString(R.string.index_accompany_status_6);
        else if (bean.getStatus() == 7)status = getContext().getResources().getString(R.string.index_accompany_status_7);
        holder.tv_status.setText(status);
        if (onAccompanyClick != null){
            // The lambda captures this row's bean at bind time. The receiver gets the data object
            // directly and does no position lookup.
            holder.layout.setOnClickListener(v -> onAccompanyClick.onAccompanyClick(holder.layout,bean));
            holder.layout.setOnLongClickListener(v -> {
                onAccompanyClick.onAccompanyLongClick(holder.layout,bean);
                // Returning true marks the long press as handled, so the plain click listener is
                // not also fired when the finger lifts.
                return true;
            });
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public int getLayout(int viewType) {
        return R.layout.item_accompany;
    }

    class AdapterHolder extends RecyclerView.ViewHolder {
        @Find(R.id.layout) ConnerLayout layout;
        @Find(R.id.tv_title) TextView tv_title;
        @Find(R.id.tv_status) TextView tv_status;
        @Find(R.id.tv_department) TextView tv_department;
        @Find(R.id.img_personnel) CircleImageView img_personnel;
        @Find(R.id.tv_personnel) TextView tv_personnel;
        @Find(R.id.tv_visiting_time) TextView tv_visiting_time;
        @Find(R.id.tv_backups) TextView tv_backups;
        @Find(R.id.tv_review) TextView tv_review;
        AdapterHolder(@NonNull View itemView) {
            super(itemView);
            ViewUtil.find(this, itemView);
        }
    }

    private OnAccompanyClick onAccompanyClick;

    public void setOnAccompanyClick(OnAccompanyClick onAccompanyClick) {
        this.onAccompanyClick = onAccompanyClick;
    }

    /**
     * Both methods receive the bean bound to the tapped row. The view passed is always the row
     * layout.
     */
    public interface OnAccompanyClick{
        void onAccompanyClick(View view, BeanAccompany.DataBean.RowsBean bean);
        void onAccompanyLongClick(View view,BeanAccompany.DataBean.RowsBean bean);
    }
}
