/*
 * Binds three views of a description label layout onto a DescriptionLabelFragment and clears them
 * again in unbind, which throws if called a second time on the same binding.
 */
package jp.co.solnevan.agent.pdt.android.fragment.descriptionLabel;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import jp.co.solnevan.agent.pdt.android.R;
import jp.co.solnevan.agent.pdt.android.view.OneLineTextView;

import butterknife.internal.Utils;

public final class DescriptionLabelFragment_ViewBinding implements Unbinder {
  public DescriptionLabelFragment target;

  public DescriptionLabelFragment_ViewBinding(DescriptionLabelFragment target, View source) {
    this.target = target;

    // Plain findViewById lets the layout omit any of these ids; castView then passes the null
    // through, so each of these fields may be null and callers must check before use.
    target.descriptionLabelList = Utils.castView(source.findViewById(R.id.description_label_list), R.id.description_label_list, "field 'descriptionLabelList'", LinearLayout.class);
    target.descriptionLabelListHeader = Utils.castView(source.findViewById(R.id.description_label_list_header), R.id.description_label_list_header, "field 'descriptionLabelListHeader'", OneLineTextView.class);
    target.descriptionLabelText = Utils.castView(source.findViewById(R.id.description_label_text), R.id.description_label_text, "field 'descriptionLabelText'", TextView.class);
  }

  @Override
  public final void unbind() {
    DescriptionLabelFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.descriptionLabelList = null;
    target.descriptionLabelListHeader = null;
    target.descriptionLabelText = null;
  }
}
