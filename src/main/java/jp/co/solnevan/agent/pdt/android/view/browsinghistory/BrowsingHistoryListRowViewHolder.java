package jp.co.solnevan.agent.pdt.android.view.browsinghistory;

import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;

import jp.co.solnevan.agent.pdt.android.view.job.JobOfferLabelView;

/**
 * Holds the views of one browsing history row; the fields stay null until a ViewBinding fills them
 * and are set back to null when it is cleared.
 */
public final class BrowsingHistoryListRowViewHolder {
	@BindView        // 閲覧履歴一覧セル
	public CardView browsingHistoryListCell;
	@BindView        // 企業名
	public TextView corpName;
	@BindView
	public TextView jobHeading;
	@BindView
	public TextView customerPrComment;
	@BindView        // 就業場所
	public TextView bizPlaceContents;
	@BindView        // 給与
	public TextView salaryContents;
	@BindView        // 求人ラベルView
	public JobOfferLabelView jobOfferListCondition;
	@BindView        // ブックマーク
	public Button bookmarkInCassette;
}
