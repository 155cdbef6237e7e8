/*
 * Concrete tag check row binding. VIEW_IDS assigns slots 1 to 3, and the constructor stores slots
 * 2, 1 and 3 as the check image, parent and text, tags the root with itself and calls T0.
 * dirtyFlags is read and written only under the object's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import tags.BindingTags;

import jp.co.solnevan.agent.pdt.android.R;

public final class TagCheckItemBinding extends TagCheckBaseBinding{

    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    public long dirtyFlags = -1L;

    public TagCheckItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 4 is one more than the highest slot, 3, in VIEW_IDS; slot 0 is the root LinearLayout.
        this(bindingComponent, root, ViewDataBinding.V0(bindingComponent, root, 4, null, VIEW_IDS));
    }

    // Receives the views mapped from the layout by V0.
    private TagCheckItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from argument order: slot 2 is the check image and slot 1 is the
        // parent.
        super(bindingComponent, root, (ImageView) bindings[2]
                , (LinearLayout) bindings[1]
                , (TextView) bindings[3]
        );
        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(BindingTags.dataBinding, this);
        T0();
    }


    @Override
    public final void O0() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }


    @Override
    public final boolean R0() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void T0() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        Y0();
    }

    @Override
    public final boolean W0(int localFieldId, int fieldId, Object object) {
        return false;
    }

    static {
        VIEW_IDS.put(R.id.tag_parent, 1);
        VIEW_IDS.put(R.id.icon_check_image, 2);
        // The text id comes from butterknife's R class rather than the app's R.
        VIEW_IDS.put(butterknife.R.id.text, 3);
    }

}
