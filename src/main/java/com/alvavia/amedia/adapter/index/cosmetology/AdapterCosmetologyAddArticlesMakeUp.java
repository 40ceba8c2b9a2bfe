/*
 * Shows a one-row form whose twelve EditTexts edit String fields of a BeanRequestAddMakeUp through
 * reflection. bindView passes each box and a field name to listen. listen fills the box from that
 * field and then attaches a TextWatcher that writes every later edit back into the same field. The
 * constructor keeps the caller's bean by reference, so the caller reads the typed values straight
 * from its own object. getItemCount reports one row while a bean is present and none when it is
 * null.
 */
package com.alvavia.amedia.adapter.index.cosmetology;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.mivatecUtil.view.ViewUtil;
import com.mivatec.lororboot.adapter.RecyclerHolderBaseAdapter;
import com.alvavia.amedia.R;
import com.alvavia.amedia.bean.index.cosmetology.BeanRequestAddMakeUp;
import com.alvavia.amedia.utils.StringUtils;

import java.lang.reflect.Field;

@Deprecated
public class AdapterCosmetologyAddArticlesMakeUp extends RecyclerHolderBaseAdapter {

    /**
     * Held by reference, so every edit made in the row lands in the object the caller passed in.
     */
    private BeanRequestAddMakeUp bean;

    public AdapterCosmetologyAddArticlesMakeUp(Context context,BeanRequestAddMakeUp bean) {
        super(context);
        this.bean=bean;
    }

    @Override
    public RecyclerView.ViewHolder newHolder(@NonNull View view) {
        return new AdapterHolder(view);
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, final int position) {
        AdapterHolder adapterHolder = (AdapterHolder) holder;

        // Without a bean there is nothing to reflect on, and getItemCount already reports zero
        // rows in that case.
        if(bean==null){
            return;
        }
        // Each string must match a field declared directly on BeanRequestAddMakeUp, because
        // getDeclaredField does not search superclasses. A misspelt name is only printed by
        // listen, and that box then stays unfilled and unsaved.
        listen(adapterHolder.et_remore_mark,bean,"dischargeMakeup");
        listen(adapterHolder.et_quarantine,bean,"isolation");
        listen(adapterHolder.et_foundation,bean,"powderyBottom");
        listen(adapterHolder.et_loose_powder,bean,"powder");
        listen(adapterHolder.et_eye_shadow,bean,"eyeShadow");
        listen(adapterHolder.et_eyebrow_pencil,bean,"eyebrowPencil");
        listen(adapterHolder.et_mascara,bean,"eyeBlack");
        listen(adapterHolder.et_blush,bean,"cheekColor");
        listen(adapterHolder.et_highlights,bean,"highlights");
        listen(adapterHolder.et_shadow,bean,"shadow");
        listen(adapterHolder.et_rouge,bean,"lipstick");
        listen(adapterHolder.et_eyeliner,bean,"eyeliner");
    }

    @Override
    public int getItemCount() {
        // The whole form is a single item, so the count is 1 or 0.
        return bean==null?0:1;
    }

    class AdapterHolder extends RecyclerView.ViewHolder {

        /**
         * Filled by ViewUtil.find in the constructor from the ids in item_cosmetology_add_make_up,
         * so each id must exist in that layout.
         */
        @Find(R.id.et_remore_mark)
        EditText et_remore_mark;
        @Find(R.id.et_quarantine)
        EditText et_quarantine;
        @Find(R.id.et_foundation)
        EditText et_foundation;
        @Find(R.id.et_loose_powder)
        EditText et_loose_powder;
        @Find(R.id.et_eye_shadow)
        EditText et_eye_shadow;
        @Find(R.id.et_eyebrow_pencil)
        EditText et_eyebrow_pencil;
        @Find(R.id.et_mascara)
        EditText et_mascara;
        @Find(R.id.et_blush)
        EditText et_blush;
        @Find(R.id.et_highlights)
        EditText et_highlights;
        @Find(R.id.et_shadow)
        EditText et_shadow;
        @Find(R.id.et_rouge)
        EditText et_rouge;
        @Find(R.id.et_eyeliner)
        EditText et_eyeliner;

        AdapterHolder(@NonNull View itemView) {
            super(itemView);
            ViewUtil.find(this, itemView);
        }
    }

    /**
     * Ties one EditText to the field called name on target. It shows the field's current value and
     * then copies every later edit back into the field as a String. The watcher is kept in the
     * view's tag so that a rebind can remove it.
     */
    private void listen(EditText editText,Object target,String name){
        // Stays null if the lookup fails; the exception is printed and binding continues with a
        // field that cannot be read or written.
        Field field=null;
        try {
            field=target.getClass().getDeclaredField(name);
            field.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The anonymous watcher and listener can only capture an effectively final local, and
        // field is reassigned inside the try.
        Field finalField = field;
        TextWatcher watcher=new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // Stores the whole current text. The field must accept a String, otherwise the
                    // reflective set throws and the error is only printed.
                    finalField.set(target,s.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Instead of moving focus, the next key appends a full-width comma to both the
                // field and the text, so "a" becomes "a，", and focus stays here.
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    try {
                        // The field is written first. The setText on the next line also fires the
                        // watcher attached below, which stores the same text again.
                        finalField.set(target, StringUtils.getInstance().getText(editText)+"，");
                        editText.setText(StringUtils.getInstance().getText(editText)+"，");
                        // setText leaves the caret at the start, so it is moved to the end and
                        // typing continues after the new comma.
                        editText.setSelection(editText.getText().length());
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                    // Returning true consumes the action, so the keyboard does not move focus to
                    // the next box.
                    return true;
                }
                return false;
            }
        });
        // A recycled view still carries the watcher from its previous bind in its tag. Removing it
        // before setText keeps the loaded value from being written back, and keeps watchers from
        // piling up across rebinds.
        Object oldWatcher=editText.getTag();
        if(oldWatcher!=null){
            editText.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        try {
            Object value=field.get(target);
            // A null field shows an empty box.
            editText.setText(value!=null?value.toString():null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Tag and watcher are set only after the text is loaded, so filling the box never counts
        // as an edit.
        editText.setTag(watcher);
        editText.addTextChangedListener(watcher);
    }

    @Override
    public int getLayout(final int viewType) {
        return R.layout.item_cosmetology_add_make_up;
    }
}
