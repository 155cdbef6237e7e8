/*
 * Concrete banner binding with no variables, using the same single pending-bit cycle as the other
 * concrete bindings here: T0 sets it and calls Y0, O0 clears it, and R0 reports it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.R;

public final class ScoutInformationBannerBinding extends ScoutBannerBinding {
    public static final SparseIntArray viewIndexes;

    public long dirtyFlags;

    public ScoutInformationBannerBinding(Object bindingComponent, View root, ImageView closeIcon, ConstraintLayout container, FrameLayout image) {
        // closeIcon goes to the base's iconImage parameter and image goes to bannerFrame.
        super(bindingComponent, root, closeIcon, container, image);
    }
    @Override
    public final void O0() {
        synchronized(this) {
                this.dirtyFlags = 0;
        }
    }
    @Override
    public final void T0() {
        synchronized(this) {
                this.dirtyFlags = 0x1;
        }
        Y0();
    }
    @Override
    public final boolean R0() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean W0(int localFieldId, int fieldId, Object variable) {
        return false;
    }

    static {
        viewIndexes = new SparseIntArray();
        // The first two ids are read from the imported R class and the third from the app's own R,
        // named in full.
        viewIndexes.put(R.id.icon, 1);
        viewIndexes.put(R.id.title, 2);
        viewIndexes.put(jp.co.solnevan.agent.pdt.android.R.id.scoutInformationBannerCloseButton, 3);
    }
}
