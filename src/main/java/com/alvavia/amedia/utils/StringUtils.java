/*
 * A single shared instance offers text helpers for input fields, phone numbers and comma lists. It
 * also offers listen, which binds an EditText to a property of any object by reflection. listen
 * keeps one watcher per field in a weak map and replaces it on each call. Every later text change
 * then goes through setProperty, which tries a public setter first and falls back to the field.
 */
package com.alvavia.amedia.utils;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.regex.Pattern;

/**
 * 字符串工具
 */
public class StringUtils {

    private static final StringUtils instance = new StringUtils();
    /**
     * 中国大陆手机号：11位，1开头，第二位3-9
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * listen装在每个输入框上的监听，弱引用键，输入框回收后自动清掉
     */
    private final Map<EditText, TextWatcher> watchers = new WeakHashMap<>();

    private StringUtils() {
    }

    public static StringUtils getInstance() {
        return instance;
    }

    /**
     * 输入框内容（去掉首尾空白）
     */
    public String getText(EditText editText) {
        if (editText == null || editText.getText() == null) return "";
        return editText.getText().toString().trim();
    }

    public boolean isMobile(String phone) {
        // Surrounding spaces are trimmed before matching, so " 13812345678 " is accepted.
        return phone != null && MOBILE.matcher(phone.trim()).matches();
    }

    /**
     * 显示用：null变为空串，否则原样返回
     */
    public String isEmpty(String value) {
        // Note the overload: isEmpty with one argument returns this String, while two or more
        // arguments select the boolean varargs version.
        return value == null ? "" : value;
    }

    /**
     * 任意一个为null或空串时返回true
     */
    public boolean isEmpty(String... values) {
        // A null array counts as empty; with no arguments at all the loop does not run and the
        // result is false.
        if (values == null) return true;
        for (String value : values) {
            if (TextUtils.isEmpty(value)) return true;
        }
        return false;
    }

    /**
     * 手机号中间四位打星：13812345678 -> 138****5678；不足7位原样返回
     */
    public String phoneWithStar(String phone) {
        if (phone == null || phone.length() < 7) return phone;
        // Keeps characters 0-2 and everything from index 7, so "12345678" becomes "123****8".
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    /**
     * 按英文逗号拆分，返回可修改的列表，空项去掉
     */
    public List<String> StringTolist(String text) {
        return split(text, ",");
    }

    /**
     * 按中文逗号"，"拆分（listToString用它拼接），返回可修改的列表，空项去掉
     */
    public List<String> StringTolistChineseComma(String text) {
        return split(text, "，");
    }

    private List<String> split(String text, String separator) {
        List<String> list = new ArrayList<>();
        if (TextUtils.isEmpty(text)) return list;
        // Pattern.quote makes the separator literal, and the trim and empty check drop blank items
        // such as the middle one in "a,,b".
        for (String item : text.split(Pattern.quote(separator))) {
            String value = item.trim();
            if (!value.isEmpty()) list.add(value);
        }
        return list;
    }

    /**
     * 用separator把列表拼成一个字符串，例如[a, b]和'，'得到"a，b"
     */
    public String listToString(List<String> list, char separator) {
        StringBuilder builder = new StringBuilder();
        if (list == null) return "";
        for (int i = 0; i < list.size(); i++) {
            if (i > 0) builder.append(separator);
            // A null element is appended as the text null.
            builder.append(list.get(i));
        }
        return builder.toString();
    }

    /**
     * 把输入框的每次修改写回bean的property属性（有setXxx(String)就用它，否则直接写字段）。
     * 同一个输入框之前装的监听会先被移除，所以列表复用行时不会写到旧的bean里。
     */
    public void listen(EditText editText, final Object bean, final String property) {
        // Removing the old watcher first means a reused row never keeps one that writes to its
        // previous bean; a null bean or an empty property only removes.
        TextWatcher old = watchers.remove(editText);
        if (old != null) {
            editText.removeTextChangedListener(old);
        }
        if (bean == null || TextUtils.isEmpty(property)) return;
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                setProperty(bean, property, s.toString());
            }
        };
        editText.addTextChangedListener(watcher);
        // This map entry is what the next call removes, and the weak key lets a discarded EditText
        // and its watcher be collected.
        watchers.put(editText, watcher);
    }

    private void setProperty(Object bean, String property, String value) {
        // For example, property "remark" gives "setRemark"; listen has already rejected an empty
        // property, so charAt(0) always has a character.
        String setter = "set" + Character.toUpperCase(property.charAt(0)) + property.substring(1);
        try {
            // getMethod finds only public methods, inherited ones included, that take exactly one
            // String.
            Method method = bean.getClass().getMethod(setter, String.class);
            method.invoke(bean, value);
            return;
        } catch (NoSuchMethodException ignored) {
            // 没有setter时写字段
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // Walks up the class chain looking for the field, stopping before Object; setAccessible
        // lets private fields be written too.
        for (Class<?> c = bean.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(property);
                field.setAccessible(true);
                // If the field's type cannot hold a String, set throws; the error is printed and
                // the value is dropped.
                field.set(bean, value);
                return;
            } catch (NoSuchFieldException ignored) {
                // 查父类
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
    }
}
