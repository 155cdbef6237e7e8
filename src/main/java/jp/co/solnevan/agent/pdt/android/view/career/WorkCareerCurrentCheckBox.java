/*
 * A check box that ignores clicks while the fragment registered with setOnPerformClick reports a
 * message dialog as shown. With no listener registered it behaves as a plain AppCompatCheckBox.
 */
package jp.co.solnevan.agent.pdt.android.view.career;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

import jp.co.solnevan.agent.pdt.android.fragment.career.WorkCareerSheetDetailFragment;

/**
 * PDT用の在籍中チェックボックス.
 */
public class WorkCareerCurrentCheckBox extends AppCompatCheckBox {

    /**
     * Clickイベントを処理するリスナー.
     */
    public interface OnPerformClickListener {}

    public OnPerformClickListener performClickListener = null;

    public WorkCareerCurrentCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public WorkCareerCurrentCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean performClick() {
        // The listener is cast to WorkCareerSheetDetailFragment, so any other
        // OnPerformClickListener passed in throws ClassCastException on the first click. Returning
        // false skips both the toggle and any click listener.
        if(performClickListener != null && ((WorkCareerSheetDetailFragment)performClickListener).isMessageDialogShown() ) {
            return false;
        }
        return super.performClick();
    }

    public void setOnPerformClick(OnPerformClickListener clickListener) {
        performClickListener = clickListener;
    }
}
