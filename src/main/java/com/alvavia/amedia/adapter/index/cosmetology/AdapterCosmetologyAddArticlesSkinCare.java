/*
 * Binds a one-row form whose seven EditTexts edit String fields of a BeanRequestAddCream. It works
 * the same way as the make-up form: bindView pairs each box with a field name, and listen loads
 * that field into the box and writes every later edit back into the caller's bean. With a null
 * bean the adapter reports no rows and binds nothing.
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
import com.alvavia.amedia.bean.index.cosmetology.BeanRequestAddCream;
import com.alvavia.amedia.utils.StringUtils;

import java.lang.reflect.Field;

@Deprecated
public class AdapterCosmetologyAddArticlesSkinCare extends RecyclerHolderBaseAdapter {

    /**
     * Shared with the caller, who reads the entered values from this same object.
     */
    private BeanRequestAddCream bean;

    public AdapterCosmetologyAddArticlesSkinCare(Context context,BeanRequestAddCream bean) {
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

        // No bean means no fields to reflect on; getItemCount is zero in that case as well.
        if(bean==null){
            return;
        }
        // Field names are looked up with getDeclaredField, so they must be declared on
        // BeanRequestAddCream itself. A wrong name is only printed, and that box neither loads nor
        // saves.
        listen(adapterHolder.et_water,bean,"writer");
        listen(adapterHolder.et_emulsion,bean,"milk");
        listen(adapterHolder.et_face_cream,bean,"faceCream");
        listen(adapterHolder.et_face_essence,bean,"faceEssence");
        listen(adapterHolder.et_eye_essence,bean,"eyeEssence");
        listen(adapterHolder.et_sunscreen,bean,"sunscreen");
        listen(adapterHolder.et_face_mask,bean,"mask");
    }

    @Override
    public int getItemCount() {
        // The form is one item, so the count is either 1 or 0.
        return bean==null?0:1;
    }

    class AdapterHolder extends RecyclerView.ViewHolder {

        /**
         * Resolved by ViewUtil.find in the constructor from ids in item_cosmetology_add_skin_care.
         */
        @Find(R.id.et_water)
        EditText et_water;
        @Find(R.id.et_emulsion)
        EditText et_emulsion;
        @Find(R.id.et_face_cream)
        EditText et_face_cream;
        @Find(R.id.et_face_essence)
        EditText et_face_essence;
        @Find(R.id.et_eye_essence)
        EditText et_eye_essence;
        @Find(R.id.et_sunscreen)
        EditText et_sunscreen;
        @Find(R.id.et_face_mask)
        EditText et_face_mask;

        AdapterHolder(@NonNull View itemView) {
            super(itemView);
            ViewUtil.find(this, itemView);
        }
    }

    /**
     * Links one box to the named field. It shows the field's current value and copies each later
     * edit back as a String. The watcher is kept in the view's tag so the next bind of a recycled
     * view can detach it.
     */
    private void listen(EditText editText,Object target,String name){
        Field field=null;
        try {
            field=target.getClass().getDeclaredField(name);
            field.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An effectively final copy, because field is assigned inside the try and could not be
        // captured otherwise.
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
                    // A failed lookup leaves finalField null, and then this set throws; the catch
                    // only prints the error.
                    finalField.set(target,s.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Next appends a full-width comma to both the field and the text, so "a" becomes
                // "a，", and it keeps focus in this box.
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    try {
                        finalField.set(target, StringUtils.getInstance().getText(editText)+"，");
                        editText.setText(StringUtils.getInstance().getText(editText)+"，");
                        // Moves the caret to the end, which setText would otherwise leave at the
                        // start.
                        editText.setSelection(editText.getText().length());
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                    // Consuming the action keeps focus in this box.
                    return true;
                }
                return false;
            }
        });
        // Detach the previous bind's watcher first, so loading the value below does not write it
        // back and old watchers do not accumulate.
        Object oldWatcher=editText.getTag();
        if(oldWatcher!=null){
            editText.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        try {
            Object value=field.get(target);
            editText.setText(value!=null?value.toString():null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Attached after the value is shown, so only user edits reach the bean.
        editText.setTag(watcher);
        editText.addTextChangedListener(watcher);
    }

    @Override
    public int getLayout(final int viewType) {
        return R.layout.item_cosmetology_add_skin_care;
    }
}
