/*
 * Shows titled groups. Each group's content string is split on the Chinese comma into strings for
 * a nested RecyclerView driven by AdapterCosmetologyItem. When an item is deleted in a nested
 * list, the joined remaining text is passed up through OnCurrencyClick together with the group's
 * position, so the owner can update that group. A null list shows no groups.
 */
package com.alvavia.amedia.adapter.index.cosmetology;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.mivatecUtil.view.ViewUtil;
import com.mivatec.lororboot.adapter.RecyclerHolderBaseAdapter;
import com.alvavia.amedia.R;
import com.alvavia.amedia.bean.index.cosmetology.BeanCurrencyCosmetology;
import com.alvavia.amedia.utils.StringUtils;

import java.util.List;

public class AdapterCurrencyCosmetology extends RecyclerHolderBaseAdapter {

    private List<BeanCurrencyCosmetology> list;
    private OnCurrencyClick onCurrencyClick;

    public AdapterCurrencyCosmetology(Context context, List<BeanCurrencyCosmetology> list) {
        super(context);
        this.list=list;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(@NonNull View view) {
        return new AdapterHolder(view);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, final int position) {
        AdapterHolder adapterHolder = (AdapterHolder) holder;

        BeanCurrencyCosmetology item=list.get(position);
        adapterHolder.tv_title.setText(item.getTitle());
        // A new inner adapter is made on every bind, working on a freshly split list. Deletions
        // change that list, not item's content, so the owner must store the text it receives.
        AdapterCosmetologyItem adapterCosmetologyItem=new AdapterCosmetologyItem(getContext(), StringUtils.getInstance().StringTolistChineseComma(item.getContent()));
        adapterHolder.reycler.setAdapter(adapterCosmetologyItem);
        // Set right after setAdapter. The inner adapter checks for the listener when its rows
        // bind, not when it is created.
        adapterCosmetologyItem.setOnItemClick((view, text) -> {
            if(onCurrencyClick!=null){
                // position is the outer group's index, not the index of the deleted inner item.
                onCurrencyClick.onCurrencyClick(view,text,position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list==null?0:list.size();
    }

    class AdapterHolder extends RecyclerView.ViewHolder {

        @Find(R.id.tv_title)
        TextView tv_title;
        @Find(R.id.reycler)
        RecyclerView reycler;

        AdapterHolder(@NonNull View itemView) {
            super(itemView);
            ViewUtil.find(this, itemView);
        }
    }

    @Override
    public int getLayout(final int viewType) {
        return R.layout.item_cosmetology_life;
    }

    public void setOnCurrencyClick(OnCurrencyClick onCurrencyClick){
        this.onCurrencyClick=onCurrencyClick;
    }

    /**
     * text is the group's content after a deletion, joined with "，".
     */
    public interface OnCurrencyClick{
        void onCurrencyClick(View view,String text,int position);
    }
}
