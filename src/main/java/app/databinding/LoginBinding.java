/*
 * Concrete login binding. mapBindings fills 14 slots from the id table, and the constructor passes
 * 10 of them to AbstractLoginBinding; the description text, input container and auto-login caution
 * label in slots 4, 5 and 9 are found but not kept. The root in slot 0 is a LinearLayout, while
 * the ScrollView handed on as the scroll container is slot 2. The bind cycle only sets and clears
 * a one-bit dirty mask.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;

import tags.BindingTags;
import jp.co.solnevan.agent.pdt.android.R;
import jp.co.solnevan.agent.pdt.android.view.RoundedToggleButton;

public final class LoginBinding extends AbstractLoginBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 13 follow table order, and slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.base_Layout, 2);
        sViewsWithIds.put(R.id.recruit_agent_logo, 3);
        sViewsWithIds.put(R.id.login_description, 4);
        sViewsWithIds.put(R.id.inputContainer, 5);
        sViewsWithIds.put(R.id.edittext_login_id, 6);
        sViewsWithIds.put(R.id.edittext_login_password, 7);
        sViewsWithIds.put(R.id.check_auto_login, 8);
        sViewsWithIds.put(R.id.label_caution_auto_login, 9);
        sViewsWithIds.put(R.id.button_login, 10);
        sViewsWithIds.put(R.id.link_forget_pw, 11);
        sViewsWithIds.put(R.id.link_smartphone_site, 12);
        sViewsWithIds.put(R.id.link_prpl, 13);
    }

    public long mDirtyFlags = -1L;

    public LoginBinding(DataBindingComponent bindingComponent, View root) {
        // 14 is the 13 mapped ids plus the root slot, so adding an id needs both a new table entry
        // and a higher count.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
        root.setTag(BindingTags.dataBinding, this);
        invalidateAll();
    }
    private LoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order must match the AbstractLoginBinding constructor: the privacy policy link in slot
        // 13 comes before the smartphone link in slot 12, so these two are not in slot order.
        super(bindingComponent, root,
                (ScrollView) bindings[2] /* base_Layout */,
                (Button) bindings[10] /* button_login */,
                (RoundedToggleButton) bindings[8] /* check_auto_login */,
                (androidx.appcompat.widget.AppCompatEditText) bindings[6] /* edittext_login_id */,
                (androidx.appcompat.widget.AppCompatEditText) bindings[7] /* edittext_login_password */,
                (android.widget.LinearLayout) bindings[11] /* link_forget_pw */,
                (android.widget.LinearLayout) bindings[13] /* link_prpl */,
                (android.widget.LinearLayout) bindings[12] /* link_smartphone_site */,
                (android.widget.ImageView) bindings[3] /* recruit_agent_logo */,
                (Toolbar) bindings[1] /* toolbar */
        );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean W0(int localFieldId, int fieldId, Object object) {
        // Returns false for every id, so no change notification marks this binding dirty.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
