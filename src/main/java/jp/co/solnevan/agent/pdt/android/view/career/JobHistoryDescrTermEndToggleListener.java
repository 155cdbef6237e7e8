/*
 * Handles the currently-employed switch for one row. When checked, it sets item.currentPost to
 * true and currentPostFlag to "1", and blanks the end period and end date. When unchecked, it
 * writes "0". Either way, setupEditField gets the end field with !isChecked and the current end
 * period, and both item events and a refresh follow.
 */
package jp.co.solnevan.agent.pdt.android.view.career;

import android.widget.CompoundButton;

import analytics.CareerItemTypes.ItemType;
import app.dto.ScreenRequest;
import app.net.StringUtils;

/**
 * 「在籍中」の切り替え: 在籍中なら終了年月を消して入力できなくし, 外すと入力できるようにする.
 */
public final class JobHistoryDescrTermEndToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final JobHistoryDescrArrayAdapter adapter;

    public final ScreenRequest item;

    public final JobHistoryDescrArrayAdapter.JobHistoryDescrViewHolder holder;

    public JobHistoryDescrTermEndToggleListener(JobHistoryDescrArrayAdapter adapter, ScreenRequest item,
                                                JobHistoryDescrArrayAdapter.JobHistoryDescrViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        item.currentPost = isChecked;
        item.screen.currentPostFlag = isChecked ? "1" : "0";
        // Unchecking restores nothing, so an end period blanked by an earlier check stays empty.
        if (isChecked) {
            item.screen.repTermEndPeriod = "";
            item.endDate = "";
        }
        JobHistoryDescrArrayAdapter.setupEditField(holder.mTermEndPeriodText, item.screen.repTermEndPeriod, !isChecked);
        // valued is true whenever the switch is checked; unchecked with an empty end period gives
        // false for both ITEM_CURRENT_POST and ITEM_REP_TERM_END.
        boolean valued = isChecked || StringUtils.isNotEmpty(item.screen.repTermEndPeriod);
        JobHistoryDescrArrayAdapter.postItemEvent(ItemType.ITEM_CURRENT_POST, valued);
        JobHistoryDescrArrayAdapter.postItemEvent(ItemType.ITEM_REP_TERM_END, valued);
        adapter.postRefreshEvent();
    }
}
