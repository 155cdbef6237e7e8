/*
 * Bound to one view holder. It reads the current selection from the tag's parent view alone and
 * writes the new state to all three views.
 */
package listener;

import android.view.View;

import jp.co.solnevan.agent.pdt.android.view.job.h2.viewholder.SimilarJobofferSearchItemViewHolder;

/**
 * 類似求人検索の条件の項目 (タグ) のタップ: 項目の選択を切り替える。枠・チェック画像・文字は
 * GalsaNexFooterContentsCustomBindingAdapter.bind と同じく揃えて選択状態にする。
 */
public final class ItemClickListener implements View.OnClickListener {

    public final SimilarJobofferSearchItemViewHolder holder;

    public ItemClickListener(SimilarJobofferSearchItemViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // The parent decides: if the three views ever differ, one tap brings the image and text
        // into line with the parent's new state.
        boolean selected = !holder.mTagParent.isSelected();
        holder.mTagParent.setSelected(selected);
        holder.mImageView.setSelected(selected);
        holder.mTextView.setSelected(selected);
    }
}
