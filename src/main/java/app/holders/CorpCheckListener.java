/*
 * Checkbox listener that writes every checked-state change into the fragment's shared checkedFlag
 * holder, overwriting the previous value. No other action is taken on toggle, so the fragment must
 * read the holder itself to see the change.
 */
package app.holders;

import android.widget.CompoundButton;

import jp.co.solnevan.agent.pdt.android.fragment.search.JobSearchJobOfferCorpListFragment;

public final class CorpCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final JobSearchJobOfferCorpListFragment fragment;

    public CorpCheckListener(JobSearchJobOfferCorpListFragment corpListFragment) {
        fragment = corpListFragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton view, boolean isChecked) {
        fragment.checkedFlag.value = isChecked;
    }
}
