/*
 * Lists strings as short text rows, putting "、" after every row except the last. A long press
 * opens a small popup; tapping its delete entry removes that string from the caller's list,
 * refreshes the rows and reports the remaining strings joined with "，" through OnItemClick. The
 * long press is wired only if a listener was set by the time a row binds.
 */
package com.alvavia.amedia.adapter.index.cosmetology;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.mivatecUtil.view.ViewUtil;
import com.mivatec.lororboot.adapter.RecyclerHolderBaseAdapter;
import com.alvavia.amedia.R;
import com.alvavia.amedia.utils.StringUtils;

import java.util.List;

public class AdapterCosmetologyItem extends RecyclerHolderBaseAdapter {

    /**
     * The caller's list, not a copy; a delete changes it directly.
     */
    private List<String> list;
    private OnItemClick onItemClick;

    public AdapterCosmetologyItem(Context context, List<String> list) {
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

        // For ["a", "b"], row 0 shows "a、" and row 1 shows "b".
        adapterHolder.tv_item.setText(list==null||position==list.size()-1?list.get(position):list.get(position)+"、");
        // Checked at bind time, so a listener set later only takes effect on rows bound after
        // that.
        if(onItemClick!=null){
            adapterHolder.tv_item.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // The position captured when this row was bound picks the entry to remove.
                    showPoping(adapterHolder.tv_item,position);
                    return true;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list==null?0:list.size();
    }

    class AdapterHolder extends RecyclerView.ViewHolder {

        @Find(R.id.tv_item)
        TextView tv_item;

        AdapterHolder(@NonNull View itemView) {
            super(itemView);
            ViewUtil.find(this, itemView);
        }
    }

    @Override
    public int getLayout(final int viewType) {
        return R.layout.item_cosmetology_item;
    }

    public void setOnItemClick(OnItemClick onItemClick){
        this.onItemClick=onItemClick;
    }

    private void showPoping(final TextView textView, final int position){

        View view= LayoutInflater.from(getContext()).inflate(R.layout.dialog_cosmetology_item,null);
        // Focusable, so the popup takes touches while it is shown; the transparent background
        // leaves only the inflated layout visible.
        final PopupWindow window=new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT,true);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        view.findViewById(R.id.layout_remore).setOnClickListener(v -> {
            // notifyDataSetChanged rebinds every row, so positions are captured again and the new
            // last row loses its trailing "、".
            list.remove(position);
            notifyDataSetChanged();
            Log.e(">>>", "showPoping: "+new Gson().toJson(list) );
            if(onItemClick!=null){
                // Passes the remaining strings joined with the full-width comma, so the owner can
                // store the shortened text.
                onItemClick.onItemClick(textView, StringUtils.getInstance().listToString(list,'，'));
            }
            window.dismiss();
        });

        //PopupWindow的弹出方式
        window.showAsDropDown(textView,0,0);
    }

    public interface OnItemClick{
        void onItemClick(View view, String text);
    }
}
