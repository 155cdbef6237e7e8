/*
 * Adapter for offers already applied to. getView reuses or inflates the row layout and fills in
 * the corp name, job heading and send date from each ResultItem's resultInfo. A tap stores the
 * item in selectedItem before calling onApplyClick, so the listener can already read it there.
 */
package jp.co.solnevan.agent.pdt.android.view.job;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import app.dto.ResultItem;
import jp.co.solnevan.agent.pdt.android.R;
import jp.co.solnevan.agent.pdt.android.fragment.AbstractListFragment;

/**
 * 応募後の案件一覧の行: 企業名, 求人の見出し, 紹介日. 行を押すと案件詳細を開く (onApplyClick), 長押しは onItemLongClick.
 */
public class JobofferApplyAfterListAdapter extends ArrayAdapter<ResultItem> {

    /** 最後に押された行 (一覧を読み直すと null) */
    public ResultItem selectedItem;

    /**
     * Given once in the constructor and called from every row's click and long click.
     */
    private final AbstractListFragment.ItemClickListener clickListener;

    public JobofferApplyAfterListAdapter(Context context, AbstractListFragment.ItemClickListener clickListener) {
        super(context, R.layout.view_joboffer_apply_after_list_row);
        this.clickListener = clickListener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.view_joboffer_apply_after_list_row, parent, false);
        final ResultItem item = getItem(position);
        ((TextView) row.findViewById(R.id.corp_name)).setText(item.resultInfo.translateCorpNameKnjAbb);
        ((TextView) row.findViewById(R.id.job_heading)).setText(item.resultInfo.jobHeading);
        ((TextView) row.findViewById(R.id.send_date)).setText(item.resultInfo.sendDate);
        // The listeners are set anew on each getView call, so a recycled row calls back with the
        // item it now shows, not the one it showed before.
        row.setOnClickListener(v -> {
            selectedItem = item;
            clickListener.onApplyClick(v, item);
        });
        row.setOnLongClickListener(v -> {
            clickListener.onItemLongClick(v, item);
            // Returning true consumes the long press, so a normal click does not follow it.
            return true;
        });
        return row;
    }
}
