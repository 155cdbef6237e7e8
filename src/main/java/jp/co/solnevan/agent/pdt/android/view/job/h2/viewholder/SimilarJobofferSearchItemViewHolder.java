/*
 * Holds one row of the similar-job search form: a check image, a text and a tag container filled
 * in by view binding. setUpViews limits the text to one ellipsized line and gives the container a
 * click listener built around this holder.
 */
package jp.co.solnevan.agent.pdt.android.view.job.h2.viewholder;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import jp.co.solnevan.agent.pdt.android.R;

import listener.ItemClickListener;

import model.JobOfferItem;

public class SimilarJobofferSearchItemViewHolder {

    @BindView(R.id.icon_check_image)
    public ImageView mImageView;
    @BindView(R.id.text)
    public TextView mTextView;
    @BindView(R.id.tag_parent)
    public LinearLayout mTagParent;

    public JobOfferItem listener;

    /**
     * Call only after binding, because all three view fields are null until a binding fills them.
     */
    public final void setUpViews() {
        mTextView.setMaxLines(1);
        mTextView.setEllipsize(TextUtils.TruncateAt.END);
        mTagParent.setOnClickListener(new ItemClickListener(this));
    }
}
