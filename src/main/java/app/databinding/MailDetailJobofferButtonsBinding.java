/*
 * Binding for a row of three mail-detail buttons. The public constructor maps the root into a
 * four-slot array using VIEW_IDS. The private constructor passes the three buttons to
 * ThreeButtonBinding, clears the row layout's tag, stores this binding on the root and invalidates
 * to request a first rebind. No variables are bound, so executeBindings just clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.agent.pdt.android.R;

import tags.BindingTags;

public final class MailDetailJobofferButtonsBinding extends ThreeButtonBinding {
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        // The positive, neutral and cancel buttons occupy slots 1 to 3; slot 0 is the root layout.
        VIEW_IDS.put(R.id.mail_detail_joboffer_positive, 1);
        VIEW_IDS.put(R.id.mail_detail_joboffer_neutral, 2);
        VIEW_IDS.put(R.id.mail_detail_joboffer_cancel, 3);
    }

    /**
     * Stays -1 until invalidateAll in the constructor sets it to 1; executeBindings sets it to 0.
     */
    public long dirtyFlags = -1;

    public MailDetailJobofferButtonsBinding(DataBindingComponent bindingComponent,
            View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, VIEW_IDS));
    }

    // Receives the views mapped once by the public constructor.
    private MailDetailJobofferButtonsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed highest first: cancel (3), then neutral (2), then positive (1).
        super(bindingComponent, root,
                (Button) bindings[3],
                (Button) bindings[2],
                (Button) bindings[1]);
        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(BindingTags.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(
            int localFieldId, int fieldId, Object variable) {
        return false;
    }

}
