/*
 * Binds a SimilarJobofferSearchItemViewHolder to a view tree. The constructor finds the tag
 * container, check image and text by id under source, casts each one to its field type and stores
 * it. unbind later clears those fields and may run only once.
 */
package jp.co.solnevan.agent.pdt.android.view.job.h2.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import jp.co.solnevan.agent.pdt.android.R;

import butterknife.internal.Utils;

public class SimilarJobofferSearchItemViewHolder_ViewBinding implements Unbinder {

    public SimilarJobofferSearchItemViewHolder target;

    /**
     * Binding stops with an exception that names the field if an id is missing or a view has the
     * wrong type, so the row layout must contain all three ids.
     */
    public SimilarJobofferSearchItemViewHolder_ViewBinding(
            SimilarJobofferSearchItemViewHolder target, View source) {
        this.target = target;

        target.mTagParent = Utils.castView(Utils.findRequiredView(source, R.id.tag_parent, "field 'mTagParent'"), R.id.tag_parent, "field 'mTagParent'", LinearLayout.class);
        target.mImageView = Utils.castView(Utils.findRequiredView(source, R.id.icon_check_image, "field 'mImageView'"), R.id.icon_check_image, "field 'mImageView'", ImageView.class);
        target.mTextView = Utils.castView(Utils.findRequiredView(source, R.id.text, "field 'mTextView'"), R.id.text, "field 'mTextView'", TextView.class);
    }

    @Override
    public final void unbind() {
        SimilarJobofferSearchItemViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes a second unbind fail the null check above and
        // throw.
        this.target = null;

        target.mTagParent = null;
        target.mImageView = null;
        target.mTextView = null;
    }
}
