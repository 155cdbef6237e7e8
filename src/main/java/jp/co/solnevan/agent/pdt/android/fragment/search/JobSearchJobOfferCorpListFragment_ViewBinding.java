/*
 * Binds the corp job-offer list fragment's sort spinner, research-button views, save button,
 * balloon area and header on top of what the AbstractListFragment_ViewBinding superclass binds,
 * and routes save-button clicks to saveButtonClick. The superclass constructor runs first; unbind
 * clears this class's fields and click listener and only then calls the superclass unbind.
 */
package jp.co.solnevan.agent.pdt.android.fragment.search;

import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.co.solnevan.agent.pdt.android.R;
import jp.co.solnevan.agent.pdt.android.fragment.AbstractListFragment_ViewBinding;

public class JobSearchJobOfferCorpListFragment_ViewBinding extends AbstractListFragment_ViewBinding {
  public JobSearchJobOfferCorpListFragment target;

  /**
   * Holds the save button view so unbind can still detach its click listener after the fragment
   * field is nulled.
   */
  public View saveButton;

  public JobSearchJobOfferCorpListFragment_ViewBinding(JobSearchJobOfferCorpListFragment target,
      View source) {
    super(target, source);

    this.target = target;

    target.mSortSpinner = Utils.castView(Utils.findRequiredView(source, R.id.sort_spinner, "field 'mSortSpinner'"), R.id.sort_spinner, "field 'mSortSpinner'", Spinner.class);
    target.mResearchButtonGroup = Utils.castView(Utils.findRequiredView(source, R.id.group_research_button, "field 'mResearchButtonGroup'"), R.id.group_research_button, "field 'mResearchButtonGroup'", Group.class);
    // This view, the balloon area and the header are kept as plain View, so no castView type check
    // applies to them.
    target.mBgResearchButton = Utils.findRequiredView(source, R.id.research_button_area, "field 'mBgResearchButton'");
    target.mResearchTitle = Utils.castView(Utils.findRequiredView(source, R.id.research_title, "field 'mResearchTitle'"), R.id.research_title, "field 'mResearchTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.save_button, "field 'mSaveButton' and method 'saveButtonClick'");
    target.mSaveButton = Utils.castView(view, R.id.save_button, "field 'mSaveButton'", Button.class);
    saveButton = view;
    // The listener captures the constructor's target parameter rather than the field, so it keeps
    // the fragment reachable until unbind removes it; ButterKnife's debouncing drops repeat clicks
    // until its posted re-enable runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View view) {
        target.saveButtonClick();
      }
    });
    target.mBalloonArea = Utils.findRequiredView(source, R.id.balloon_area, "field 'mBalloonArea'");
    target.researchHeader = Utils.findRequiredView(source, R.id.research_header, "field 'researchHeader'");
  }

    @Override
  public final void unbind() {
    JobSearchJobOfferCorpListFragment target = this.target;
    // Nulling target before clearing anything makes a repeated unbind throw at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSortSpinner = null;
    target.mResearchButtonGroup = null;
    target.mBgResearchButton = null;
    target.mResearchTitle = null;
    target.mSaveButton = null;
    target.mBalloonArea = null;
    target.researchHeader = null;

    // Must run before saveButton is nulled; it drops the listener and with it the captured
    // fragment reference.
    saveButton.setOnClickListener(null);
    saveButton = null;

    // The superclass unbind runs last, after this class's own fields are cleared.
    super.unbind();
  }
}
