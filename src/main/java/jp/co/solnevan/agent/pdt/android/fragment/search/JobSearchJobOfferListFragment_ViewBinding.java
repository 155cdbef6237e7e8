/*
 * Adds the research button group, its background view and its title of
 * JobSearchJobOfferListFragment to the bindings made by AbstractListFragment_ViewBinding, and
 * clears those three fields on unbind before calling the superclass unbind.
 */
package jp.co.solnevan.agent.pdt.android.fragment.search;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.internal.Utils;

import jp.co.solnevan.agent.pdt.android.R;
import jp.co.solnevan.agent.pdt.android.fragment.AbstractListFragment_ViewBinding;

public class JobSearchJobOfferListFragment_ViewBinding extends AbstractListFragment_ViewBinding {
  public JobSearchJobOfferListFragment target;

  public JobSearchJobOfferListFragment_ViewBinding(JobSearchJobOfferListFragment target,
      View source) {
    super(target, source);

    this.target = target;

    target.mResearchButtonGroup = Utils.castView(Utils.findRequiredView(source, R.id.group_research_button, "field 'mResearchButtonGroup'"), R.id.group_research_button, "field 'mResearchButtonGroup'", Group.class);
    // Unlike the corp list binding, the background is looked up under bg_research_button and stays
    // a plain View with no type check.
    target.mBgResearchButton = Utils.findRequiredView(source, R.id.bg_research_button, "field 'mBgResearchButton'");
    target.mResearchTitle = Utils.castView(Utils.findRequiredView(source, R.id.research_title, "field 'mResearchTitle'"), R.id.research_title, "field 'mResearchTitle'", TextView.class);
  }

    @Override
  public final void unbind() {
    JobSearchJobOfferListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind throw before any field is touched.
    this.target = null;

    target.mResearchButtonGroup = null;
    target.mBgResearchButton = null;
    target.mResearchTitle = null;

    super.unbind();
  }
}
