/*
 * Concrete binding for a toolbar and a content layout that binds no variables. It maps the views
 * into three slots, passes the layout and the toolbar to BaseToolbarBinding, and stores itself as
 * a tag on the root. Its dirty flags only mark a pending rebind, which executeBindings clears
 * without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.agent.pdt.android.R;

public final class ContainerToolbarBinding extends BaseToolbarBinding {

    public ContainerToolbarBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills three slots: slot 0 is the content layout whose tag is cleared below,
        // and viewIds puts the toolbar in slot 1 and the container id in slot 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIds));
    }

    private ContainerToolbarBinding(DataBindingComponent bindingComponent, View root, Object[] viewArray) {
        super(bindingComponent, root, (LinearLayout) viewArray[0], (Toolbar) viewArray[1]);
        this.contentLayout.setTag(null);
        root.setTag(tags.BindingTags.dataBinding, this);
        // Replaces the -1 set by the field initializer with 0x1, so a rebind stays pending until
        // executeBindings runs.
        invalidateAll();
    }

    public static final SparseIntArray viewIds;
    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.toolbar, 1);
        viewIds.put(R.id.container, 2);
    }

    public long dirtyFlags = -1;

    @Override
    public final void executeBindings() {
        synchronized (this) {
                dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean W0(int index, int fieldId, Object binder) {
        return false;
    }

}
