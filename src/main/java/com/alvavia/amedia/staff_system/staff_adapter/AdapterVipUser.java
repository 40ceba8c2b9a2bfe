/*
 * Shows users as a RecyclerView list with an avatar, a nickname, a level badge and a group letter
 * header. Each row is bound from BeanUserList.DataBean, and the holder's views are filled by
 * ViewUtil.find from their @Find ids. bindView calls getFirstPositionByChar so that the letter
 * header appears only on the first row of each letter. The click listener is attached only to rows
 * bound after setOnVipUserClick has been called.
 */
package com.alvavia.amedia.staff_system.staff_adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.mivatec.commonview.views.CircleImageView;
import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.mivatecUtil.view.ViewUtil;
import com.mivatec.lororboot.adapter.RecyclerHolderBaseAdapter;
import com.alvavia.amedia.R;
import com.alvavia.amedia.staff_system.staff_bean.BeanUserList;
import com.alvavia.amedia.utils.GlideImgUtils;

import java.util.List;

public class AdapterVipUser extends RecyclerHolderBaseAdapter {

    private List<BeanUserList.DataBean> list;
    private OnVipUserClick onVipUserClick;

    public AdapterVipUser(Context context, List<BeanUserList.DataBean> list) {
        super(context);
        this.list = list;
    }

    @Override
    public int getLayout(int viewType) {
        return R.layout.item_my_vip_user;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View view) {
        return new AdapterVipUserHolder(view);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, int position) {
        final AdapterVipUserHolder viewHolder = (AdapterVipUserHolder) holder;
        BeanUserList.DataBean user = list.get(position);
        viewHolder.name.setText(user.getNickName());
        GlideImgUtils.GlideImgHeadUtils(getContext(), user.getAvatar(), viewHolder.img);
        // Customer type 1 picks the ordinary badge and 2 the VIP badge; every other value,
        // including 0, falls through to the SVIP badge.
        viewHolder.type.setImageResource(user.getCustomerType() == 1 ? R.mipmap.ic_level_ordinary : user.getCustomerType() == 2 ? R.mipmap.ic_level_vip : R.mipmap.ic_level_svip);
        // This works only if rows with the same head letter sit next to each other. For letters A,
        // A, B, rows 0 and 2 show "A" and "B" and row 1 hides its header. For the two marker
        // characters, getFirstPositionByChar returns 0, so only row 0 can show that header.
        if (position == getFirstPositionByChar(user.getHeadLetter())) {
            viewHolder.headLetter.setVisibility(View.VISIBLE);
            viewHolder.headLetter.setText(String.valueOf(user.getHeadLetter()).toUpperCase());
        } else {
            viewHolder.headLetter.setVisibility(View.GONE);
        }
        if (onVipUserClick != null) {
            // The lambda keeps the position from bind time. The listener receives the row layout,
            // not the clicked child view.
            viewHolder.layout.setOnClickListener(view -> onVipUserClick.onVipUserClick(viewHolder.layout, position));
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    class AdapterVipUserHolder extends RecyclerView.ViewHolder {

        @Find(R.id.headLetter)
        TextView headLetter;
        @Find(R.id.layout)
        ConstraintLayout layout;
        @Find(R.id.img)
        CircleImageView img;
        @Find(R.id.name)
        TextView name;
        @Find(R.id.type)
        ImageView type;

        AdapterVipUserHolder(View itemView) {
            super(itemView);
            ViewUtil.find(this, itemView);
        }
    }

    public void setOnVipUserClick(OnVipUserClick onVipUserClick) {
        this.onVipUserClick = onVipUserClick;
    }

    public interface OnVipUserClick {
        void onVipUserClick(View view, int position);
    }

    /**
     * This is a linear scan that returns the first index whose head letter equals c, or -1 if none
     * matches. It runs once per bound row.
     */
    public int getFirstPositionByChar(char c) {
        // These two marker characters skip the scan and always map to row 0.
        if (c == '↑' || c == '☆') {
            return 0;
        }
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getHeadLetter() == c) {
                return i;
            }
        }
        return -1;
    }
}
