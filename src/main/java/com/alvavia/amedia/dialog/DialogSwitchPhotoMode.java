/*
 * Shows a bottom sheet with two actions and a cancel row, stretched to full width and animated
 * with Animation_Dialog. Callers chain setters to stage each action's listener and an optional
 * replacement label, then show it. onCreate fills the labels once, falling back to string
 * resources, and wires each action to run its listener and then dismiss.
 */
package com.alvavia.amedia.dialog;

import android.app.ActionBar;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.mivatecUtil.view.ViewUtil;
import com.alvavia.amedia.R;
import com.alvavia.amedia.views.ConnerLayout;

/**
 * 描述：切换图片模式
 */
public class DialogSwitchPhotoMode extends Dialog {
    @Find(R.id.dialog_look_img)
    TextView dialog_look_img;
    @Find(R.id.dialog_update_img)
    TextView dialog_update_img;
    @Find(R.id.dialog_cancel)
    ConnerLayout dialog_cancel;
    private Context context;
    /**
     * Null or empty means the default string resource is shown; these fields are read only when
     * onCreate runs.
     */
    private String replaceLookPhotoText;
    private String replaceUpdatePhotoText;

    public DialogSwitchPhotoMode(Context context) {
        super(context);
        this.context = context;
    }

    public DialogSwitchPhotoMode(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    public DialogSwitchPhotoMode setOnLookHighPhotoListener(View.OnClickListener onLookHighPhotoListener) {
        this.onLookHighPhotoListener = onLookHighPhotoListener;
        return this;
    }

    public DialogSwitchPhotoMode setOnUpdatePhotoListener(View.OnClickListener onUpdatePhotoListener) {
        this.onUpdatePhotoListener = onUpdatePhotoListener;
        return this;
    }

    public DialogSwitchPhotoMode replaceLookPhotoText(String replaceLookPhotoText) {
        this.replaceLookPhotoText = replaceLookPhotoText;
        return this;
    }

    public DialogSwitchPhotoMode replaceUpdatePhotoText(String replaceUpdatePhotoText) {
        this.replaceUpdatePhotoText = replaceUpdatePhotoText;
        return this;
    }

    private View.OnClickListener onLookHighPhotoListener;
    private View.OnClickListener onUpdatePhotoListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_switch_look_photo_mode);
        ViewUtil.find(this);
        // E.g. replaceLookPhotoText("Save") shows Save; with nothing set, the other_look_high_img
        // string is used.
        dialog_look_img.setText(TextUtils.isEmpty(replaceLookPhotoText) ? getContext().getResources().getString(R.string.other_look_high_img) : replaceLookPhotoText);
        dialog_update_img.setText(TextUtils.isEmpty(replaceUpdatePhotoText) ? getContext().getResources().getString(R.string.other_update_img) : replaceUpdatePhotoText);
        // Dismiss follows the listener on each action, so with no listener set a tap just closes
        // the sheet.
        dialog_look_img.setOnClickListener(v -> {
            if (onLookHighPhotoListener != null) {
                onLookHighPhotoListener.onClick(v);
            }
            dismiss();
        });
        dialog_update_img.setOnClickListener(v -> {
            if (onUpdatePhotoListener != null) {
                onUpdatePhotoListener.onClick(v);
            }
            dismiss();
        });
        // Cancel has no listener hook; it only dismisses.
        dialog_cancel.setOnClickListener(v -> {
            dismiss();
        });
        Window window = getWindow();
        // Bottom gravity with MATCH_PARENT width anchors the sheet edge to edge at the bottom of
        // the screen, and WRAP_CONTENT keeps its height to its rows.
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.Animation_Dialog);
        window.setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
    }
}
