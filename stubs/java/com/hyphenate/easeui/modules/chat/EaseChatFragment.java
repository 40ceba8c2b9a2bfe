/**
 * Stand-in for the IM UI kit's EaseChatFragment. The app only uses its class name (as a log tag);
 * it hosts its chat in {@link EaseChatLayout} directly.
 */
package com.hyphenate.easeui.modules.chat;

import androidx.fragment.app.Fragment;

public class EaseChatFragment extends Fragment {
}
