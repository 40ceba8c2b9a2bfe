/**
 * Stand-in for the IM UI kit's OnMenuChangeListener: hooks of the long-press message menu.
 */
package com.hyphenate.easeui.modules.chat.interfaces;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.modules.menu.EasePopupWindowHelper;
import com.hyphenate.easeui.modules.menu.MenuItemBean;

public interface OnMenuChangeListener {
    /** Called before the menu shows; items may be added to the helper. */
    void onPreMenu(EasePopupWindowHelper helper, EMMessage message);

    /** True when handled; false runs the layout's own action for the item. */
    boolean onMenuItemClick(MenuItemBean item, EMMessage message);
}
