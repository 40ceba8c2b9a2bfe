/*
 * A TextView that copies its trimmed text to the system clipboard on a long press and shows a
 * toast saying so. Only the two- and three-argument constructors reach initAttributes, which
 * installs the listener; the one-argument constructor does not.
 */
package com.alvavia.amedia.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.ClipboardManager;
import android.util.AttributeSet;
import android.widget.TextView;

import com.alvavia.amedia.utils.CentralToastUtil;

/**
 * 复制textview文本
 */
@SuppressLint("AppCompatCustomView")
public class CopyTextView extends TextView {

    public CopyTextView(Context context) {
        super(context);
    }

    public CopyTextView(Context context, AttributeSet attrs) {

        this(context, attrs, 0);
    }

    public CopyTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        setOnLongClickListener(v -> {
            //获取剪贴板管理服务
            ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            // 将文本内容放到系统剪贴板里。
            clipboard.setText(getText().toString().trim());
            // The text is trimmed first, so leading and trailing whitespace shown in the view is
            // never copied.
            CentralToastUtil.info("已复制至剪切板");
            // Returning true marks the long press as consumed.
            return true;
        });

    }
}
