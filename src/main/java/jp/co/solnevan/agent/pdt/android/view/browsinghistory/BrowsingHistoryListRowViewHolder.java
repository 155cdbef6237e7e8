/*
 * Holds the views of one browsing-history list row. The matching ViewBinding class fills each
 * field by looking up its resource id in the row layout. The fields stay null until that binding
 * runs, and they return to null after unbind.
 */
package jp.co.solnevan.agent.pdt.android.view.browsinghistory;

import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;

import jp.co.solnevan.agent.pdt.android.R;
import jp.co.solnevan.agent.pdt.android.view.job.JobOfferLabelView;

public final class BrowsingHistoryListRowViewHolder {
	@BindView(R.id.browsing_history_list_cell)        // 閲覧履歴一覧セル
	public CardView browsingHistoryListCell;
	@BindView(R.id.corp_name)        // 企業名
	public TextView corpName;
	@BindView(R.id.job_heading)
	public TextView jobHeading;
	@BindView(R.id.customer_pr_comment)
	public TextView customerPrComment;
	@BindView(R.id.biz_place_contents)        // 就業場所
	public TextView bizPlaceContents;
	@BindView(R.id.salary_contents)        // 給与
	public TextView salaryContents;
	@BindView(R.id.joboffer_list_condition)        // 求人ラベルView
	public JobOfferLabelView jobOfferListCondition;
	@BindView(R.id.bookmark_in_cassette)        // ブックマーク
	public Button bookmarkInCassette;
}
