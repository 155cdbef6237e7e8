/*
 * Supplies five tabs of post-application job lists, each a new list fragment given one status code
 * as its argument. The tab position indexes two parallel arrays: TITLES gives the tab label and
 * PROGRESS_STATUS gives the code. So tab 4 shows the fifth title and passes "9".
 */
package adapter;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import jp.co.solnevan.agent.pdt.android.R;
import jp.co.solnevan.agent.pdt.android.fragment.job.JobOfferApplyAfterListFragment;

/**
 * 応募後の求人一覧のタブ: 応募済み・書類選考中・面接・内定・選考終了の五つ。
 * 各タブは案件ステータス区分 (PROGRESS_STATUS) の一覧を表示する
 */
public final class ApplyAfterPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * getCount reads only this array's length, so PROGRESS_STATUS must keep the same length and
     * order, or getItem goes out of bounds.
     */
    private static final int[] TITLES = {
            R.string.joboffer_applies_after_tab_applied,
            R.string.label_job_offer_applies_after_document_title,
            R.string.label_job_offer_applies_after_interview_title,
            R.string.label_job_offer_applies_after_decision_title,
            R.string.label_job_offer_applies_after_selection_end_title,
    };

    /** タブ位置ごとの案件ステータス区分 */
    private static final String[] PROGRESS_STATUS = {"1", "2", "3", "4", "9"};

    private final Context context;

    /** 最初に表示するタブ (JobofferApplyAfterActivity.applyAfterType) */
    public final int applyAfterType;

    public ApplyAfterPagerAdapter(Context context, FragmentManager fragmentManager, int applyAfterType) {
        // Only the visible tab's fragment is resumed; off-screen fragments stay at most started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.context = context;
        this.applyAfterType = applyAfterType;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // A new fragment is built on every call; the state adapter saves the state of fragments
        // that leave the pager and restores it when they come back.
        Fragment fragment = new JobOfferApplyAfterListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("ARG_KEY_PROGRESS_STATUS", PROGRESS_STATUS[position]);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return context.getString(TITLES[position]);
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }
}
