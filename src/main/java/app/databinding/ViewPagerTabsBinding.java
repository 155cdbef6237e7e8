/*
 * Abstract binding that pairs a TabLayout with a ViewPager2, and its static inflate method builds
 * instances from fragment_mail_list_tabs.
 */
package app.databinding;

import jp.co.solnevan.agent.pdt.android.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public abstract class ViewPagerTabsBinding extends ViewDataBinding {

    public static final int SPARSE_FLAG = 0;

    public final TabLayout tabLayout;

    public final ViewPager2 viewPager;

    /**
     * tabBody is stored as viewPager and tabNavigation as tabLayout, so the pager comes first in
     * the argument list.
     */
    public ViewPagerTabsBinding(Object obj, View view,
            ViewPager2 tabBody, TabLayout tabNavigation) {
        super(0, view, obj);
        this.viewPager = tabBody;
        this.tabLayout = tabNavigation;
    }

    /** Inflates fragment_mail_list_tabs (into parent when attachToParent). */
    public static ViewPagerTabsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The generic result is cast to ViewPagerTabsBinding at this call, so the layout's
        // generated binding must be of that type.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_mail_list_tabs, parent, attachToParent);
    }
}
