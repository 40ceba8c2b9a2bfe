/**
 * Stand-in for the IM UI kit's EasePopupWindowHelper: the long-press message menu, shown as a
 * PopupMenu.
 */
package com.hyphenate.easeui.modules.menu;

import android.view.View;
import android.widget.PopupMenu;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class EasePopupWindowHelper {
    private final List<MenuItemBean> items = new ArrayList<>();

    public void addItemMenu(MenuItemBean item) {
        items.add(item);
    }

    /** Shows the items under the anchor (nothing when there are none). */
    public void show(View anchor, Consumer<MenuItemBean> onItemClick) {
        if (items.isEmpty()) return;
        PopupMenu popup = new PopupMenu(anchor.getContext(), anchor);
        for (int i = 0; i < items.size(); i++) {
            popup.getMenu().add(0, i, i, items.get(i).getTitle());
        }
        popup.setOnMenuItemClickListener(menuItem -> {
            onItemClick.accept(items.get(menuItem.getItemId()));
            return true;
        });
        popup.show();
    }
}
