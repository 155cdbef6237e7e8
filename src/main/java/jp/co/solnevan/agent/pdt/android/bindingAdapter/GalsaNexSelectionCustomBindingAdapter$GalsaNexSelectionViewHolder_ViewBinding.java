/*
 * Finds the selection section's count, content and personal-info-sharing views by id in the
 * section's root view and stores them in its view holder; unbind drops the holder reference, so a
 * second unbind throws.
 */
package jp.co.solnevan.agent.pdt.android.bindingAdapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jp.co.solnevan.agent.pdt.android.R;

/** ButterKnife's binding of the selection section's view holder (募集人数・面接回数・選考内容・個人情報の共有). */
public final class GalsaNexSelectionCustomBindingAdapter$GalsaNexSelectionViewHolder_ViewBinding implements Unbinder {
    private GalsaNexSelectionCustomBindingAdapter.GalsaNexSelectionViewHolder target;

    public GalsaNexSelectionCustomBindingAdapter$GalsaNexSelectionViewHolder_ViewBinding(GalsaNexSelectionCustomBindingAdapter.GalsaNexSelectionViewHolder target, View source) {
        this.target = target;
        target.openingCount = Utils.findRequiredViewAsType(source, R.id.opening_count, "field 'openingCount'", TextView.class);
        target.interviewCount = Utils.findRequiredViewAsType(source, R.id.interview_count, "field 'interviewCount'", TextView.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
        // The divider is fetched with findRequiredView and no class, so any View satisfies it; it
        // still throws when the id is missing.
        target.personalInfoShareDivider = Utils.findRequiredView(source, R.id.personal_info_share_divider, "field 'personalInfoShareDivider'");
        target.personalInfoShareTitle = Utils.findRequiredViewAsType(source, R.id.personal_info_share_title, "field 'personalInfoShareTitle'", TextView.class);
        target.personalInfoShareText = Utils.findRequiredViewAsType(source, R.id.personal_info_share_text, "field 'personalInfoShareText'", TextView.class);
    }

    @Override
    public void unbind() {
        // target is set to null at the end of this method, so this check makes unbind a one-time
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.openingCount = null;
        target.interviewCount = null;
        target.content = null;
        target = null;
    }
}
