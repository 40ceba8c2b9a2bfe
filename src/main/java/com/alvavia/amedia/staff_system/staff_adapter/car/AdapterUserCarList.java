/*
 * Shows a customer's cars as editable rows, one BeanCar.DataDTO per row. bindView gives each row a
 * numbered title and fills six EditTexts from the DTO. It then passes each EditText to
 * StringUtils.listen together with the same DTO and a property-name key. The update button hands
 * that row's DTO, not its position, to OnUpdateClick. The click wiring only happens if
 * setOnUpdateClick was called before the row was bound.
 */
package com.alvavia.amedia.staff_system.staff_adapter.car;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.mivatecUtil.view.ViewUtil;
import com.mivatec.lororboot.adapter.RecyclerHolderBaseAdapter;
import com.alvavia.amedia.R;
import com.alvavia.amedia.bean.index.car.BeanCar;
import com.alvavia.amedia.utils.StringUtils;

import java.util.List;

public class AdapterUserCarList extends RecyclerHolderBaseAdapter {

    private List<BeanCar.DataDTO> list;

    public AdapterUserCarList(Context context, List<BeanCar.DataDTO> list) {
        super(context);
        this.list = list;
    }

    @Override
    public int getLayout(int viewType) {
        return R.layout.item_staff_user_car_list;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(View view) {
        return new AdapterUserCarListHolder(view);
    }

    /**
     * This stays null until setOnUpdateClick is called. bindView checks it for each row, so rows
     * bound earlier get no update handler.
     */
    private OnUpdateClick onUpdateClick;

    @Override
    public void bindView(RecyclerView.ViewHolder holder, int position) {
        final AdapterUserCarListHolder viewHolder = (AdapterUserCarListHolder) holder;
        BeanCar.DataDTO data = list.get(position);
        // The title counts from 1. Position 0 shows the resource text followed by "--1", and
        // position 2 shows it followed by "--3".
        viewHolder.tv_car_no.setText(getContext().getText(R.string.ac_car_info_title) + "--" + (position + 1));
        // Each DTO value goes through StringUtils.getInstance().isEmpty first, and the field shows
        // whatever text that call returns.
        viewHolder.medt_brand.setText(StringUtils.getInstance().isEmpty(data.getBrand()));
        viewHolder.medt_model.setText(StringUtils.getInstance().isEmpty(data.getModel()));
        viewHolder.medt_car_color.setText(StringUtils.getInstance().isEmpty(data.getColor()));
        viewHolder.medt_brand_num.setText(StringUtils.getInstance().isEmpty(data.getNumberPlate()));
        viewHolder.medt_previous_account_year.setText(StringUtils.getInstance().isEmpty(data.getHouseholdYear()));
        viewHolder.medt_average_km_per_year.setText(StringUtils.getInstance().isEmpty(data.getNum()));
        // The property names are string literals, so the compiler does not check them against
        // BeanCar.DataDTO. If a DTO property is renamed, the matching key here must be changed by
        // hand.
        StringUtils.getInstance().listen(viewHolder.medt_brand, data, "brand");
        StringUtils.getInstance().listen(viewHolder.medt_model, data, "model");
        StringUtils.getInstance().listen(viewHolder.medt_car_color, data, "color");
        StringUtils.getInstance().listen(viewHolder.medt_brand_num, data, "numberPlate");
        StringUtils.getInstance().listen(viewHolder.medt_previous_account_year, data, "householdYear");
        StringUtils.getInstance().listen(viewHolder.medt_average_km_per_year, data, "num");
        if (onUpdateClick != null) {
            // The captured DTO is the same object that the listen calls above were given for this
            // row.
            viewHolder.tv_update.setOnClickListener(view -> onUpdateClick.onUpdateClick(viewHolder.tv_update, data));
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * The six EditTexts hold, in order: brand, model, colour, number plate, household year and the
     * num value.
     */
    class AdapterUserCarListHolder extends RecyclerView.ViewHolder {

        @Find(R.id.tv_car_no)
        TextView tv_car_no;
        @Find(R.id.medt_brand)
        EditText medt_brand;
        @Find(R.id.medt_model)
        EditText medt_model;
        @Find(R.id.medt_car_color)
        EditText medt_car_color;
        @Find(R.id.medt_brand_num)
        EditText medt_brand_num;
        @Find(R.id.medt_previous_account_year)
        EditText medt_previous_account_year;
        @Find(R.id.medt_average_km_per_year)
        EditText medt_average_km_per_year;
        @Find(R.id.tv_update)
        TextView tv_update;

        AdapterUserCarListHolder(View itemView) {
            super(itemView);
            ViewUtil.find(this, itemView);
        }
    }

    public void setOnUpdateClick(OnUpdateClick onUpdateClick) {
        this.onUpdateClick = onUpdateClick;
    }

    /**
     * The callback receives the tapped update view and the row's DTO.
     */
    public interface OnUpdateClick {
        void onUpdateClick(View view, BeanCar.DataDTO data);
    }
}
