/*
 * Connects the dialog's annotated fields to views in the inflated layout and wires the close
 * button to onClickClose, then undoes both in unbind. ButterKnife.bind in onCreateDialog
 * constructs this class, and the instance it returns is the Unbinder that onDestroyView calls.
 */
package jp.co.solnevan.agent.pdt.android.fragment.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import jp.co.solnevan.agent.pdt.android.R;
import jp.co.solnevan.agent.pdt.android.view.MaxHeightScrollView;

/**
 * Holds the target and the close view only between binding and unbind.
 */
public class NonAppliedResultDialogFragment_ViewBinding implements Unbinder {

    public NonAppliedResultDialogFragment target;

    public View closeView;

    public NonAppliedResultDialogFragment_ViewBinding(final NonAppliedResultDialogFragment target, final View source) {
        this.target = target;

        // findRequiredView throws when the id is missing from the layout, and castView throws when
        // the view has another type; the description strings name the field in those errors.
        target.title = Utils.castView(Utils.findRequiredView(source, R.id.non_applied_result_title, "field 'title'"), R.id.non_applied_result_title, "field 'title'", TextView.class);
        target.mAppliedTitle = Utils.castView(Utils.findRequiredView(source, R.id.non_applied_result_applied_title, "field 'mAppliedTitle'"), R.id.non_applied_result_applied_title, "field 'mAppliedTitle'", TextView.class);
        target.mAppliedScrollView = Utils.castView(Utils.findRequiredView(source, R.id.non_applied_result_applied, "field 'mAppliedScrollView'"), R.id.non_applied_result_applied, "field 'mAppliedScrollView'", MaxHeightScrollView.class);
        target.mAppliedLayout = Utils.castView(Utils.findRequiredView(source, R.id.layout_non_applied_result_applied, "field 'mAppliedLayout'"), R.id.layout_non_applied_result_applied, "field 'mAppliedLayout'", LinearLayout.class);
        target.mFailureTitle = Utils.castView(Utils.findRequiredView(source, R.id.non_applied_result_failure_title, "field 'mFailureTitle'"), R.id.non_applied_result_failure_title, "field 'mFailureTitle'", TextView.class);
        target.mFailureScrollView = Utils.castView(Utils.findRequiredView(source, R.id.non_applied_result_failure, "field 'mFailureScrollView'"), R.id.non_applied_result_failure, "field 'mFailureScrollView'", MaxHeightScrollView.class);
        target.mFailureLayout = Utils.castView(Utils.findRequiredView(source, R.id.layout_non_applied_result_failure, "field 'mFailureLayout'"), R.id.layout_non_applied_result_failure, "field 'mFailureLayout'", LinearLayout.class);
        // Stored so that unbind can remove the listener it installs.
        final View view = Utils.findRequiredView(source, R.id.non_applied_result_close, "method 'onClickClose'");
        closeView = view;
        // Repeated clicks in quick succession are dropped, so a double tap does not run
        // onClickClose twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(final View v) {
                target.onClickClose(v);
            }
        });
    }

    /**
     * A second call finds target null and throws IllegalStateException.
     */
    @Override
    public final void unbind() {
        final NonAppliedResultDialogFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any later unbind call fail immediately.
        this.target = null;

        target.title = null;
        target.mAppliedTitle = null;
        target.mAppliedScrollView = null;
        target.mAppliedLayout = null;
        target.mFailureTitle = null;
        target.mFailureScrollView = null;
        target.mFailureLayout = null;

        closeView.setOnClickListener(null);
        closeView = null;
    }

}
