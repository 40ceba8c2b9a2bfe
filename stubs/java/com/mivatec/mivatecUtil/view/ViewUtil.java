/**
 * Stand-in for the in-house view utility: binds @Find fields and @Click methods of an object
 * (its own class and its superclasses up to the Android/Java ones) to views under a root.
 * A view that is not there leaves the field null and the click unbound.
 */
package com.mivatec.mivatecUtil.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ViewUtil {

    /** Binds against the content of an Activity or a Dialog (after setContentView). */
    public static void find(Object target) {
        View root;
        if (target instanceof Activity) {
            root = ((Activity) target).getWindow().getDecorView();
        } else if (target instanceof Dialog) {
            root = ((Dialog) target).getWindow().getDecorView();
        } else {
            throw new IllegalArgumentException("ViewUtil.find needs an Activity or a Dialog: " + target);
        }
        find(target, root);
    }

    /** Binds against the views under root (a fragment's view, a holder's item view). */
    public static void find(Object target, View root) {
        Context context = root.getContext();
        for (Class<?> c = target.getClass(); c != null && !isPlatform(c); c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                Find find = field.getAnnotation(Find.class);
                if (find == null) {
                    continue;
                }
                int id = find.value() != 0 ? find.value() : idByName(context, field.getName());
                View view = id == 0 ? null : root.findViewById(id);
                if (view == null) {
                    continue;
                }
                if (!field.getType().isInstance(view)) {
                    throw new IllegalStateException("@Find " + c.getName() + "." + field.getName()
                            + " is " + field.getType().getName() + " but the view is " + view.getClass().getName());
                }
                try {
                    field.setAccessible(true);
                    field.set(target, view);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
            for (Method method : c.getDeclaredMethods()) {
                Click click = method.getAnnotation(Click.class);
                if (click == null) {
                    continue;
                }
                View view = root.findViewById(click.id());
                if (view == null) {
                    continue;
                }
                method.setAccessible(true);
                view.setOnClickListener(v -> invoke(method, target, v));
            }
        }
    }

    private static void invoke(Method method, Object target, View view) {
        try {
            method.invoke(target, view);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new RuntimeException(cause);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static int idByName(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    private static boolean isPlatform(Class<?> c) {
        String name = c.getName();
        return name.startsWith("android.") || name.startsWith("androidx.") || name.startsWith("java.")
                || name.startsWith("com.google.android.");
    }
}
