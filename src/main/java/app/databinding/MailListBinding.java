/*
 * Concrete binding for a TabLayout paired with a ViewPager2 that binds no variables. The
 * constructor maps three view slots, passes the pager and the tabs to ViewPagerTabsBinding, and
 * stores itself as a tag on the root. The dirty flags then only mark a pending rebind, which
 * executeBindings clears without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import jp.co.solnevan.agent.pdt.android.R;

public final class MailListBinding extends ViewPagerTabsBinding {

    public MailListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIds));
    }

    private MailListBinding(DataBindingComponent bindingComponent, View root, Object[] viewArray) {
        // Slots follow viewIds: mail_tab_layout is slot 1 and goes in second as the TabLayout,
        // while mail_list_view_pager is slot 2 and goes in first as the ViewPager2. Swapping the
        // two indexes would make both casts throw ClassCastException.
        super(bindingComponent, root, (ViewPager2) viewArray[2], (TabLayout) viewArray[1]);
        ((LinearLayout) viewArray[0]).setTag(null);
        root.setTag(tags.BindingTags.dataBinding, this);
        // Overwrites the -1 from the field initializer with 0x1, so hasPendingBindings is true
        // until executeBindings runs.
        invalidateAll();
    }

    public static final SparseIntArray viewIds;
    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.mail_tab_layout, 1);
        viewIds.put(R.id.mail_list_view_pager, 2);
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
