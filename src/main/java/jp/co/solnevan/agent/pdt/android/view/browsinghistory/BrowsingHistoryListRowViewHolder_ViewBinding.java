/*
 * Binds a BrowsingHistoryListRowViewHolder to an inflated row. The constructor looks up all eight
 * views by id under the given source view and stores them in the holder's fields, and unbind
 * clears them again. The holder is kept in target between the two calls, so unbind must come after
 * construction and can run only once.
 */
package jp.co.solnevan.agent.pdt.android.view.browsinghistory;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import jp.co.solnevan.agent.pdt.android.R;
import jp.co.solnevan.agent.pdt.android.view.job.JobOfferLabelView;

import butterknife.internal.Utils;

public final class BrowsingHistoryListRowViewHolder_ViewBinding implements Unbinder {
	public BrowsingHistoryListRowViewHolder target;

	public BrowsingHistoryListRowViewHolder_ViewBinding(BrowsingHistoryListRowViewHolder target,
			View source) {
		this.target = target;

		// Each lookup throws if the id is missing from source or the view found is not of the
		// given class, with the quoted field name in the message. A broken layout therefore fails
		// at binding time rather than as a later null.
		target.browsingHistoryListCell = Utils.castView(Utils.findRequiredView(source, R.id.browsing_history_list_cell, "field 'browsingHistoryListCell'"), R.id.browsing_history_list_cell, "field 'browsingHistoryListCell'", CardView.class);
		target.corpName = Utils.castView(Utils.findRequiredView(source, R.id.corp_name, "field 'corpName'"), R.id.corp_name, "field 'corpName'", TextView.class);
		target.jobHeading = Utils.castView(Utils.findRequiredView(source, R.id.job_heading, "field 'jobHeading'"), R.id.job_heading, "field 'jobHeading'", TextView.class);
		target.customerPrComment = Utils.castView(Utils.findRequiredView(source, R.id.customer_pr_comment, "field 'customerPrComment'"), R.id.customer_pr_comment, "field 'customerPrComment'", TextView.class);
		target.bizPlaceContents = Utils.castView(Utils.findRequiredView(source, R.id.biz_place_contents, "field 'bizPlaceContents'"), R.id.biz_place_contents, "field 'bizPlaceContents'", TextView.class);
		target.salaryContents = Utils.castView(Utils.findRequiredView(source, R.id.salary_contents, "field 'salaryContents'"), R.id.salary_contents, "field 'salaryContents'", TextView.class);
		target.jobOfferListCondition = Utils.castView(Utils.findRequiredView(source, R.id.joboffer_list_condition, "field 'jobOfferListCondition'"), R.id.joboffer_list_condition, "field 'jobOfferListCondition'", JobOfferLabelView.class);
		target.bookmarkInCassette = Utils.castView(Utils.findRequiredView(source, R.id.bookmark_in_cassette, "field 'bookmarkInCassette'"), R.id.bookmark_in_cassette, "field 'bookmarkInCassette'", Button.class);
	}

	@Override
	public final void unbind() {
		// Because target is taken into a local and nulled before the fields are cleared, a second
		// unbind hits the null check and throws instead of passing silently.
		BrowsingHistoryListRowViewHolder target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		// Nulling every field drops the holder's references to the row views, so a holder that
		// outlives its row no longer reaches them.
		target.browsingHistoryListCell = null;
		target.corpName = null;
		target.jobHeading = null;
		target.customerPrComment = null;
		target.bizPlaceContents = null;
		target.salaryContents = null;
		target.jobOfferListCondition = null;
		target.bookmarkInCassette = null;
	}
}
