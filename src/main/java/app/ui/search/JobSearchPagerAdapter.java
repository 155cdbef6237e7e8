/*
 * Supplies three tabs to a ViewPager for job search: tab 1 shows saved conditions and tab 2 shows
 * history. Tab 0 shows the condition form while requestDto is null, and a result list fragment
 * once requestDto is set. That result list gets the transform type and the request as arguments.
 * getItemId gives tab 0 a different id in each mode, so FragmentPagerAdapter tags and looks up a
 * separate fragment for the form and for the result list. destroyItem keeps a detached result list
 * and refreshes its arguments, but removes any other tab-0 fragment.
 */
package app.ui.search;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import analytics.JobSearchTransform;

import jp.co.solnevan.agent.pdt.android.R;
import jp.co.solnevan.agent.pdt.android.fragment.search.JobSearchConditionFragment;
import jp.co.solnevan.agent.pdt.android.fragment.search.JobSearchConditionHistoryFragment;
import jp.co.solnevan.agent.pdt.android.fragment.search.JobSearchConditionSaveFragment;
import jp.co.solnevan.agent.pdt.android.fragment.search.JobSearchJobOfferCorpListFragment;
import jp.co.solnevan.agent.pdt.android.model.dto.network.request.JobSearchJobOfferListRequestDto;

public final class JobSearchPagerAdapter extends FragmentPagerAdapter {

    public final Context context;
    public final FragmentManager fragmentManager;
    /**
     * Written into the result list's arguments on creation and again when it is detached.
     */
    public JobSearchTransform.TransformType transformType;
    /**
     * Null selects the condition form for tab 0; non-null selects the result list and is copied
     * into its arguments.
     */
    public JobSearchJobOfferListRequestDto requestDto;

    public JobSearchPagerAdapter(FragmentActivity activity, FragmentManager fragmentManager, JobSearchTransform.TransformType transformType) {
        super(fragmentManager);
        this.fragmentManager = fragmentManager;
        this.context = activity;
        this.transformType = transformType;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            if (requestDto != null) {
                Fragment fragment = new JobSearchJobOfferCorpListFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("ARGS_TRANSFORM_TYPE", transformType);
                bundle.putParcelable("ARGS_REQUEST_DTO", requestDto);
                fragment.setArguments(bundle);
                return fragment;
            }
            // Reached when no request is set, and also for tab 0 after requestDto is cleared.
            return new JobSearchConditionFragment();
        } else if (position == 1) {
            return new JobSearchConditionSaveFragment();
        } else {
            // Every position other than 0 and 1 maps here; getCount limits real positions to 0 to
            // 2.
            return new JobSearchConditionHistoryFragment();
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (position == 0) {
            return context.getString(R.string.job_search_tab_title_search);
        } else if (position == 1) {
            return context.getString(R.string.job_search_tab_title_save_condition);
        } else if (position == 2) {
            return context.getString(R.string.job_search_tab_title_history);
        }
        // Positions outside 0 to 2 get an empty title.
        return "";
    }

    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // super detaches the fragment, which stays in the FragmentManager under its tag unless it
        // is removed below.
        super.destroyItem(container, position, object);
        if (position < 3) {
            if (fragmentManager != null) {
                if (position == 0) {
                    if (object instanceof JobSearchJobOfferCorpListFragment && requestDto != null) {
                        // the result list stays; only its arguments are refreshed
                        JobSearchJobOfferCorpListFragment fragment = (JobSearchJobOfferCorpListFragment) object;
                        // The values are written into the existing arguments Bundle, so the
                        // detached fragment sees the current transform type and request when
                        // instantiateItem finds it by tag and attaches it again.
                        fragment.reset();
                        Bundle arguments = fragment.getArguments();
                        if (arguments != null) {
                            arguments.putSerializable("ARGS_TRANSFORM_TYPE", transformType);
                            arguments.putParcelable("ARGS_REQUEST_DTO", requestDto);
                        }
                    } else {
                        // Any other tab-0 fragment, whether the condition form or a result list
                        // while requestDto is null, is removed in a separate commit; the next
                        // instantiateItem for that id then calls getItem for a new one.
                        fragmentManager.beginTransaction().remove((Fragment) object).commit();
                    }
                }
            }
        }
    }

    @Override
    public long getItemId(int position) {
        // Example: with requestDto null the id is 0 and the form's tag is used; once it is set the
        // id is 3, which differs from the ids 1 and 2 of the other tabs, so the result list gets
        // its own tag.
        if (position == 0) {
            if (requestDto != null) {
                return 3;
            }
            return 0;
        }
        return position;
    }

    @Override
    public int getItemPosition(Object object) {
        // -1 equals PagerAdapter.POSITION_UNCHANGED, so notifyDataSetChanged keeps existing pages
        // in place instead of recreating them.
        return -1;
    }
}
