/*
 * Lists education-history entries, each row showing the school, the study period, a level label
 * taken from a numeric code, the major and the experience text. Taps on the row body and on its
 * delete view both go to one OnEdicationClick callback along with the row's DataBean. The passed
 * view tells the two actions apart. Rows get listeners only if the callback was set before they
 * were bound.
 */
package com.alvavia.amedia.adapter.mine;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.mivatecUtil.view.ViewUtil;
import com.mivatec.lororboot.adapter.RecyclerHolderBaseAdapter;
import com.alvavia.amedia.R;
import com.alvavia.amedia.bean.mine.educational.BeanEdicationBg;

import java.util.List;

/**
 * Describe:教育经历
 */
public class AdapterEdicationBg extends RecyclerHolderBaseAdapter {

    private List<BeanEdicationBg.DataBean> list;

    public AdapterEdicationBg(Context context, List<BeanEdicationBg.DataBean> list) {
        super(context);
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View view) {
        return new AdapterHolder(view);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder viewHolder, int i) {
        final AdapterHolder holder = (AdapterHolder) viewHolder;
        final BeanEdicationBg.DataBean data = list.get(i);
        holder.title.setText(data.getSchoolName());
        // Start and end are separated by tab, dash, tab, so a start S and an end E show as S, tab,
        // dash, tab, E.
        holder.time.setText(data.getStudyTime()+"\t-\t"+data.getGraduationDate());
        // Starting empty means a code outside 1 to 7 sets a blank label rather than leaving a
        // stale one on a recycled row.
        String academicCareer = "";
        // Codes run in ascending level of education from 1, junior middle school or below, to 7,
        // doctorate; for example 5 gives the bachelor's label.
        switch (data.getAcademicCareer()) {
            case 1:
                academicCareer = "初中及以下";
                break;
            case 2:
                academicCareer = "中专/中技";
                break;
            case 3:
                academicCareer = "高中";
                break;
            case 4:
                academicCareer = "大专";
                break;
            case 5:
                academicCareer = "本科";
                break;
            case 6:
                academicCareer = "硕士";
                break;
            case 7:
                academicCareer = "博士";
                break;
        }
        holder.education.setText(academicCareer);
        holder.major.setText(data.getMajor());
        holder.honor.setText(data.getExperience());
        // Both lambdas capture the data from this bind, so on a recycled row a tap reports the
        // entry currently shown.
        if (onEdicationClick != null) {
            holder.layout.setOnClickListener(v -> onEdicationClick.onEdicationClick(holder.layout, data));
            holder.delete.setOnClickListener(v -> onEdicationClick.onEdicationClick(holder.delete, data));
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows; bindView assumes the list is non-null.
        return list == null ? 0 : list.size();
    }

    class AdapterHolder extends RecyclerView.ViewHolder {
        @Find(R.id.title)
        TextView title;
        @Find(R.id.time)
        TextView time;
        @Find(R.id.education)
        TextView education;
        @Find(R.id.major)
        TextView major;
        @Find(R.id.honor)
        TextView honor;
        @Find(R.id.delete)
        TextView delete;
        @Find(R.id.layout)
        ConstraintLayout layout;

        /**
         * bindView uses these fields only after ViewUtil.find has run on the item view.
         */
        AdapterHolder(View itemView) {
            super(itemView);
            ViewUtil.find(this, itemView);
        }
    }

    @Override
    public int getLayout(int viewType) {
        return R.layout.item_edication_bg;
    }

    /**
     * Null until setOnEdicationClick is called; rows bound while it is null get no listeners.
     */
    private OnEdicationClick onEdicationClick;

    public void setOnEdicationClick(OnEdicationClick onEdicationClick) {
        this.onEdicationClick = onEdicationClick;
    }

    /**
     * The view argument is either the row layout or the delete view.
     */
    public interface OnEdicationClick {
        void onEdicationClick(View view, BeanEdicationBg.DataBean dataBean);
    }

}
