/*
 * Roadmap progress binding that receives its views as constructor arguments and forwards them to
 * RoadmapBase, rather than locating them with mapBindings. It neither tags the root nor
 * invalidates on construction. Its dirty mask uses one bit, set by invalidateAll and cleared by
 * executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import jp.co.solnevan.agent.pdt.android.R;
import jp.co.solnevan.agent.pdt.android.view.roadmap.RoadmapTaskCircleView;

public final class RoadmapProgressBinding extends RoadmapBase {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.roadmap_progress_title, 1);
        sViewsWithIds.put(R.id.vertical_guideline0, 2);
        sViewsWithIds.put(R.id.vertical_guideline1, 3);
        sViewsWithIds.put(R.id.roadmap_progress_complete_joint, 4);
        sViewsWithIds.put(R.id.roadmap_progress_joint, 5);
        sViewsWithIds.put(R.id.roadmap_progress1, 6);
        sViewsWithIds.put(R.id.roadmap_center_icon1, 7);
    }

    /**
     * Defaults to 0, not -1, and the constructor does not call invalidateAll, so
     * hasPendingBindings stays false until invalidateAll sets bit 1.
     */
    public long mDirtyFlags;

    public RoadmapProgressBinding(Object bindingComponent, View root, ConstraintLayout background, ImageView centerIcon, RoadmapTaskCircleView completeJoint, View progress1, View progress2, Guideline verticalGuideline0, Guideline verticalGuideline1) {
        super(bindingComponent, root, background, centerIcon, completeJoint, progress1, progress2, verticalGuideline0, verticalGuideline1);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1L;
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
