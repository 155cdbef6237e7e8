/*
 * Abstract binding that holds eight views around a NonScrollListView: two linear layouts, a
 * relative layout, a count text, a progress bar, a scroll view and a plain divider view. It also
 * holds an item click listener field. Subclasses receive a SettingItemClickListener through
 * setItemModel.
 */
package app.databinding;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.reception.SettingItemClickListener;
import jp.co.solnevan.agent.pdt.android.view.NonScrollListView;

public abstract class NonScrollListBinding extends ViewDataBinding {

    /**
     * Each view is stored exactly as passed, with no null check, so a null argument stays null in
     * its field.
     */
    public NonScrollListBinding(Object bindingComponent, View root, NonScrollListView listView,
                            RelativeLayout emptyLayout, LinearLayout contentLayout, TextView countText,
                            LinearLayout footerLayout, ProgressBar progressBar, ScrollView scrollView, View divider) {
        super(0, root, bindingComponent);
        this.listView = listView;
        this.emptyLayout = emptyLayout;
        this.contentLayout = contentLayout;
        this.countText = countText;
        this.footerLayout = footerLayout;
        this.progressBar = progressBar;
        this.scrollView = scrollView;
        this.divider = divider;
    }

    // views
    public final NonScrollListView listView;
    public final RelativeLayout emptyLayout;
    public final LinearLayout contentLayout;
    public final TextView countText;
    public final LinearLayout footerLayout;
    public final ProgressBar progressBar;
    public final ScrollView scrollView;
    /**
     * Typed as a plain View, so any kind of view can fill this slot.
     */
    public final View divider;
    // variables

    public AdapterView.OnItemClickListener itemClickListener;

    // setters
    public abstract void setItemModel(SettingItemClickListener itemModel);
}
