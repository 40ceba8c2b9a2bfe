/*
 * Keeps one visible fragment in a container through a single FragmentManager, taken either from an
 * activity or from a host fragment's child manager. switchContent is the only path: it hides the
 * previous fragment, adds the target the first time it is seen and only shows it after that, then
 * records it as current. The added set and current are the shared state; a fragment that other
 * code put into the container is unknown here and is never hidden by this class.
 */
package com.alvavia.amedia.utils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

/**
 * Shows one fragment at a time in a container: each fragment is added once, then switching only
 * hides the shown one and shows the other, so the fragments keep their state.
 */
public class FragmentSwitcher {

    private final FragmentManager manager;
    private final int containerId;
    private Fragment current;
    /**
     * Fragments already added by this switcher (known at once, before the transaction runs).
     */
    private final Set<Fragment> added = Collections.newSetFromMap(new IdentityHashMap<>());

    /**
     * 在Activity的容器里切换
     */
    public FragmentSwitcher(FragmentActivity activity, int containerId) {
        this(activity.getSupportFragmentManager(), containerId);
    }

    /**
     * 在Fragment内部的容器里切换（用子FragmentManager）
     */
    public FragmentSwitcher(Fragment host, int containerId) {
        this(host.getChildFragmentManager(), containerId);
    }

    private FragmentSwitcher(FragmentManager manager, int containerId) {
        this.manager = manager;
        this.containerId = containerId;
    }

    /**
     * 显示初始（或新的）页面
     */
    public void prepare(Fragment fragment) {
        switchContent(current, fragment);
    }

    /**
     * 从from切到to；from为null时从当前显示的页面切换
     */
    public void switchContent(Fragment from, Fragment to) {
        if (to == null) return;
        if (from == null) from = current;
        // Switching to the fragment that is already current does nothing; for example, calling
        // prepare(a) twice adds a only once.
        if (from == to && added.contains(to)) return;
        FragmentTransaction transaction = manager.beginTransaction();
        if (from != null && from != to && added.contains(from)) {
            transaction.hide(from);
        }
        // Set.add returns true only on the first call for a given fragment, and that result
        // decides between add and show.
        if (added.add(to)) {
            transaction.add(containerId, to);
        } else {
            transaction.show(to);
        }
        current = to;
        // Callers switch from network callbacks too, which may come after onSaveInstanceState.
        transaction.commitAllowingStateLoss();
    }
}
