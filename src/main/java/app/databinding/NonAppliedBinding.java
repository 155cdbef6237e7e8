/*
 * Keeps a check box unchecked after a rebind: T0 sets dirty bit 0x2, and the next O0 takes and
 * zeroes the flags under the lock. It then unchecks the box if bit 0x1 or 0x2 was set. The
 * constructor only forwards its views to ViewNonAppliedDialogConfirmBinding; it neither calls T0
 * nor reads viewIds.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import jp.co.solnevan.agent.pdt.android.R;

public final class NonAppliedBinding extends ViewNonAppliedDialogConfirmBinding {

    // Layout view ids mapped to their binding indices
    public static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.non_applied_scrollview, 2);
        viewIds.put(R.id.non_applied_scroll_linear, 3);
        viewIds.put(R.id.non_applied_title, 4);
        viewIds.put(R.id.non_applied_corp_name, 5);
        viewIds.put(R.id.corp_name_list, 6);
        viewIds.put(R.id.non_applied_corp_name_1, 7);
        viewIds.put(R.id.non_applied_corp_name_2, 8);
        viewIds.put(R.id.non_applied_corp_name_3, 9);
        viewIds.put(R.id.non_applied_other_count, 10);
        viewIds.put(R.id.confirm_massage, 11);
        viewIds.put(R.id.non_applied_vertical_line, 12);
        viewIds.put(R.id.non_applied_cancel, 13);
        viewIds.put(R.id.non_applied_horizontal_line, 14);
        viewIds.put(R.id.non_applied_other, 15);
    }

    /**
     * Has no initializer and the constructor doesn't call T0, so it starts at 0 and R0 reports
     * false until T0 runs.
     */
    public long dirtyFlags;

    public NonAppliedBinding(Object bindingComponent,
                      View root, CheckBox cb1, LinearLayout include,
                      View dummyView1, View dummyView2) {
        super(bindingComponent, root, cb1, include, dummyView1, dummyView2);
    }
    @Override
    public final boolean R0() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void T0() {
        synchronized (this) {
                dirtyFlags = 0x2L;
        }
        Y0();
    }

    @Override
    public final boolean W0(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final void O0() {
        long dirtyFlags;
        synchronized(this) {
            // Copying and zeroing under one lock means a concurrent T0 either lands before the
            // copy and is acted on now, or after it and waits for the next O0.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Uncheck the check box whenever the binding is rebound
        if ((dirtyFlags & 0x3L) != 0) {
        // Example: after T0 the flags are 0x2, and 0x2 & 0x3 is 2, so a checked box is cleared. A
        // second O0 then sees 0 and leaves the box alone.
        if (this.checkBox.isChecked()) {
            this.checkBox.setChecked(false);
        }
        }
    }
}
