/*
 * Binds each child entry to a row of three EditTexts that write back into its ChildrenBean as the
 * user types. bindView passes each box and the matching bean field name to listen. listen resolves
 * the field by reflection, fills the box from it, and attaches a TextWatcher that stores every
 * change in that field. The watcher is kept in the EditText's tag, so a recycled holder drops the
 * old row's watcher before new data is shown and each bean receives only its own row's edits.
 */
package com.alvavia.amedia.adapter.mine;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.mivatecUtil.view.ViewUtil;
import com.mivatec.lororboot.adapter.RecyclerHolderBaseAdapter;
import com.alvavia.amedia.R;
import com.alvavia.amedia.bean.mine.family.BeanRequestFamily.ChildrenBean;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Describe:我的-家庭信息子女
 */
public class AdapterFamilyChildren extends RecyclerHolderBaseAdapter {

    /**
     * These ChildrenBean objects are edited in place, so the caller reads the results from this
     * list.
     */
    private List<ChildrenBean> list;

    public AdapterFamilyChildren(Context context, List<ChildrenBean> list) {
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
        final ChildrenBean childrenBean = list.get(i);
        // cname, cage and chobby must be declared directly on ChildrenBean; a name that is not
        // found is only logged, and edits in that box are not stored.
        listen(holder.et_children_name, childrenBean, "cname");
        listen(holder.et_children_age, childrenBean, "cage");
        listen(holder.et_children_interes, childrenBean, "chobby");
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    //监控信息填写情况
    private void listen(EditText editText, Object object, String fieldName) {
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
                    // Typed text is stored as a String, so typing 7 sets cage to "7"; a failure is
                    // logged and the edit stays only in the view.
                    finalField.set(object, s.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        //移除旧的监听器
        Object oldWatcher = editText.getTag();
        // The previous watcher must go before setText, or filling a recycled box would write this
        // row's value into the bean it showed before.
        if (oldWatcher != null)
            editText.removeTextChangedListener((TextWatcher) oldWatcher);
        try {
            Object value = finalField.get(object);
            editText.setText(value != null ? value.toString() : null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The watcher is added after setText, so loading the value does not trigger a write; the
        // tag keeps it for removal on the next bind.
        editText.setTag(textWatcher);
        editText.addTextChangedListener(textWatcher);
    }

    class AdapterHolder extends RecyclerView.ViewHolder {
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
        // The sibling adapter uses this same layout.
        return R.layout.item_family_children;
    }

}
