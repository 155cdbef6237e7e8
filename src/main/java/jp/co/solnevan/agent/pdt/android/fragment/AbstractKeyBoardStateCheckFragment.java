/*
 * Base fragment storing the last keyboard visibility, which KeyboardVisibilityListener compares
 * against and updates before notifying the nested callback interface.
 */
package jp.co.solnevan.agent.pdt.android.fragment;

import androidx.fragment.app.Fragment;

public abstract class AbstractKeyBoardStateCheckFragment extends Fragment {

    public boolean keyboardVisible = false;

    public interface KeyboardStateListener {
        void onKeyboardVisibilityChanged(final boolean isVisible);
        void onVisibleHeightChanged(final int visibleHeight);
    }
}
