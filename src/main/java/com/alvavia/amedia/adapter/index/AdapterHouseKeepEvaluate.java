/*
 * Shows reviews of a housekeeping service. Each row gets the reviewer's avatar, name and review
 * text, a time string built by DateUtil, and a star rating. The rating view's clickable flag is
 * cleared on every bind, including recycled rows. A null list gives zero rows.
 */
package com.alvavia.amedia.adapter.index;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivatec.commonview.views.CircleImageView;
import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.mivatecUtil.view.ViewUtil;
import com.mivatec.lororboot.adapter.RecyclerHolderBaseAdapter;
import com.alvavia.amedia.R;
import com.alvavia.amedia.bean.index.BeanDomesticEvaluationVO;
import com.alvavia.amedia.utils.DateUtil;
import com.alvavia.amedia.utils.GlideImgUtils;
import com.alvavia.amedia.utils.SharedPreferenceUtil;
import com.alvavia.amedia.views.RatingBar;

import java.util.List;

/**
 * 家政 评价 适配器
 */
public class AdapterHouseKeepEvaluate extends RecyclerHolderBaseAdapter {
    private List<BeanDomesticEvaluationVO> list;
    private SharedPreferenceUtil sp;

    public AdapterHouseKeepEvaluate(Context context, List<BeanDomesticEvaluationVO> list) {
        super(context);
        this.list = list;
        sp = new SharedPreferenceUtil(context);
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View view) {
        return new AdapterHolder(view);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder viewHolder, int position) {
        AdapterHolder holder = (AdapterHolder) viewHolder;
        BeanDomesticEvaluationVO vo = list.get(position);
        // GlideImgUtils receives the context, the avatar value and the circular ImageView for this
        // row.
        GlideImgUtils.GlideImgUtils(getContext(), vo.getUserAvatar(), holder.img);
        holder.name.setText(vo.getUserName());
        holder.content.setText(vo.getContent());
        // The evaluation time goes through DateUtil's getTimeSub, and the returned string is shown
        // as is.
        holder.time.setText(DateUtil.getInstance().getTimeSub(vo.getEvaluationTime()));
        holder.star.setClickable(false);
        // The service star value is passed through unchanged; no range check is made here.
        holder.star.setStar(vo.getServiceStar());
    }

    @Override
    public int getItemCount() {
        return null == list ? 0 : list.size();
    }

    @Override
    public int getLayout(int viewType) {
        return R.layout.item_house_keep_evaluate;
    }

    class AdapterHolder extends RecyclerView.ViewHolder {
        @Find(R.id.img)
        CircleImageView img;
        @Find(R.id.name)
        TextView name;
        @Find(R.id.star)
        RatingBar star;
        @Find(R.id.time)
        TextView time;
        @Find(R.id.content)
        TextView content;

        AdapterHolder(View view) {
            super(view);
            ViewUtil.find(this, view);
        }
    }
}
