/*
 * Lists the user's cars, one row per DataDTO, showing a zero-padded running number, the brand and
 * model, the color and the number plate. Tapping the row or its delete view calls one callback
 * with the bound bean, and the receiver tells the two actions apart by the view it is passed.
 */
package com.alvavia.amedia.adapter.index;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.mivatecUtil.view.ViewUtil;
import com.mivatec.lororboot.adapter.RecyclerHolderBaseAdapter;
import com.alvavia.amedia.R;
import com.alvavia.amedia.bean.index.car.BeanCar;

import java.util.List;

public class AdapterCarList extends RecyclerHolderBaseAdapter {

    private List<BeanCar.DataDTO> list;

    public AdapterCarList(Context context, List<BeanCar.DataDTO> list) {
        super(context);
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View view) {
        return new AdapterHolder(view);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder viewHolder, int i) {
        AdapterHolder holder = (AdapterHolder) viewHolder;
        BeanCar.DataDTO bean = list.get(i);
        // Brand and model are joined with no separator between them.
        holder.tv_car_name.setText(bean.getBrand() + bean.getModel());
        // %3d pads the 1-based number with spaces to width 3, and the spaces then become zeros.
        // For example, position 0 gives "No：  1", then "No：001", and position 11 gives "No：012".
        // From 999 upward there is no padding, so position 999 gives "No：1000". The label uses a
        // full-width colon, so the replace touches only the padding.
        holder.tv_number.setText(String.format("No：%3d",(i+1)).replace(" ","0"));
        holder.tv_color.setText(bean.getColor());
        holder.tv_brand_num.setText(bean.getNumberPlate());
        if (onCarClick != null){
            holder.layout.setOnClickListener(v -> onCarClick.onCarClick(holder.layout,bean));
            // Delete reports through the same method as a row tap, so the receiver must compare
            // the view with the delete control.
            holder.delete.setOnClickListener(v -> onCarClick.onCarClick(holder.delete,bean));
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public int getLayout(int viewType) {
        return R.layout.item_car;
    }

    class AdapterHolder extends RecyclerView.ViewHolder {
        @Find(R.id.layout) ConstraintLayout layout;
        @Find(R.id.tv_number) TextView tv_number;
        @Find(R.id.tv_car_name) TextView tv_car_name;
        @Find(R.id.tv_color) TextView tv_color;
        @Find(R.id.tv_brand_num) TextView tv_brand_num;
        @Find(R.id.delete) TextView delete;
        AdapterHolder(@NonNull View itemView) {
            super(itemView);
            ViewUtil.find(this, itemView);
        }
    }

    private OnCarClick onCarClick;

    public void setOnCarClick(OnCarClick onCarClick) {
        this.onCarClick = onCarClick;
    }

    /**
     * The bean is passed rather than an index, so the receiver has to find it in its own list to
     * remove it.
     */
    public interface OnCarClick{
        void onCarClick(View view, BeanCar.DataDTO bean);
    }
}
