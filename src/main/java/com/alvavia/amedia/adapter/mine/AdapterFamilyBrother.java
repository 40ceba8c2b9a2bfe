/*
 * Turns each sibling entry into an editable row that writes typed text straight back into its
 * RelativesBean. bindView puts sibling labels on the shared item_family_children layout, then
 * calls listen for each EditText with the name of the bean field it mirrors. listen looks that
 * field up by reflection, shows its current value, and installs a TextWatcher that sets the field
 * on every edit. The watcher is kept in the EditText's tag, so the next bind of a recycled holder
 * removes it first and edits from one row cannot reach another row's bean.
 */
package com.alvavia.amedia.adapter.mine;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.mivatecUtil.view.ViewUtil;
import com.mivatec.lororboot.adapter.RecyclerHolderBaseAdapter;
import com.alvavia.amedia.R;
import com.alvavia.amedia.bean.mine.family.BeanRequestFamily.RelativesBean;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Describe:我的-家庭信息兄弟姐妹
 */
public class AdapterFamilyBrother extends RecyclerHolderBaseAdapter {

    /**
     * The watchers change these beans in place, so the caller reads the user's input back from
     * this same list.
     */
    private List<RelativesBean> list;

    public AdapterFamilyBrother(Context context, List<RelativesBean> list) {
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
        final RelativesBean relativesBean = list.get(i);
        // This adapter reuses item_family_children, so the three labels are replaced with sibling
        // texts on every bind.
        holder.tv_children_name.setText(R.string.mine_family_brother_name);
        holder.tv_children_age.setText(R.string.mine_family_brother_age);
        holder.tv_children_interes.setText(R.string.mine_family_brother_interest);
        // Names must match fields declared on RelativesBean; the third box is stored in
        // relationship.
        listen(holder.et_children_name, relativesBean, "rname");
        listen(holder.et_children_age, relativesBean, "rage");
        listen(holder.et_children_interes, relativesBean, "relationship");
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    //监控信息填写情况
    private void listen(EditText editText, Object object, String fieldName) {
        // getDeclaredField finds only fields declared on the bean's own class, not inherited ones;
        // setAccessible allows private fields to be read and set.
        Field field = null;
        try {
            field = object.getClass().getDeclaredField(fieldName);
            field.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        final Field finalField = field;
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // Each edit stores the whole current text as a String, so the field must
                    // accept a String; otherwise set throws and the error is only logged.
                    finalField.set(object, s.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        //移除旧的监听器
        Object oldWatcher = editText.getTag();
        // The old watcher must be removed before setText, or filling a recycled view would fire it
        // and copy this row's value into the previously bound bean.
        if (oldWatcher != null)
            editText.removeTextChangedListener((TextWatcher) oldWatcher);
        try {
            Object value = finalField.get(object);
            // A null field clears the box; the new watcher is added after this, so showing the
            // value does not write it back.
            editText.setText(value != null ? value.toString() : null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The tag is used to remember this watcher, and the next bind casts whatever is in the tag
        // to TextWatcher.
        editText.setTag(textWatcher);
        editText.addTextChangedListener(textWatcher);
    }

    class AdapterHolder extends RecyclerView.ViewHolder {
        @Find(R.id.tv_children_name)
        TextView tv_children_name;
        @Find(R.id.tv_children_age)
        TextView tv_children_age;
        @Find(R.id.tv_children_interes)
        TextView tv_children_interes;
        @Find(R.id.et_children_name)
        EditText et_children_name;
        @Find(R.id.et_children_age)
        EditText et_children_age;
        @Find(R.id.et_children_interes)
        EditText et_children_interes;

        AdapterHolder(View itemView) {
            super(itemView);
            ViewUtil.find(this, itemView);
        }
    }

    @Override
    public int getLayout(int viewType) {
        return R.layout.item_family_children;
    }

}
