/*
 * Binds an onboarding screen whose ConstraintLayout root holds a toolbar and its underline, two
 * descriptions, a ViewPager2, a page number text, a button, a skip text and two images. The views
 * are located by id into an 11-slot array. Seven of them go up to ViewPagerBinding's constructor;
 * then the root is retagged and a first rebind is requested. The dirty flag methods follow the
 * same set, clear and test cycle as the other concrete bindings here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import tags.BindingTags;
import jp.co.solnevan.agent.pdt.android.R;

public final class OnboardingBinding extends ViewPagerBinding {
    /**
     * The ids fill slots 1 to 10; slot 0 holds the root ConstraintLayout.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.toolbar_under_line, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.batsh, 3);
        sViewsWithIds.put(R.id.description, 4);
        sViewsWithIds.put(R.id.description1, 5);
        sViewsWithIds.put(R.id.view_page, 6);
        sViewsWithIds.put(R.id.page_number, 7);
        sViewsWithIds.put(R.id.both_favorite_btn, 8);
        sViewsWithIds.put(R.id.skip_btn, 9);
        sViewsWithIds.put(R.id.priority, 10);
    }

    public OnboardingBinding(DataBindingComponent C, View root) {
        this(C, root, mapBindings(C, root, 11, null, sViewsWithIds));
    }

    private OnboardingBinding(DataBindingComponent C, View root, Object[] bindings) {
        // Arguments go up in ViewPagerBinding's parameter order rather than slot order: slots 3,
        // 8, 7, 10, 9, 1, 6. Each cast throws ClassCastException if the layout's view has another
        // type.
        super(C, root, (ImageView) bindings[3], (Button) bindings[8], (TextView) bindings[7], (ImageView) bindings[10], (TextView) bindings[9], (View) bindings[1], (ViewPager2) bindings[6]);
        TextView description = (TextView) bindings[4];
        TextView description1 = (TextView) bindings[5];
        Toolbar toolbar = (Toolbar) bindings[2];

            mDirtyFlags = -1;
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(BindingTags.dataBinding, this);
        // Moves the flags from -1 to 1 and asks for a rebind, so the first executeBindings sees
        // pending work.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean W0(int localFieldId, int fieldId, Object object) {
        switch (localFieldId) {
        }
        return false;
    }
}
