/*
 * Backs a two-level expandable list built from CareerData. The constructor copies each section
 * title into groups and that section's rows into a parallel list of ChildItem objects, so the
 * group at index i pairs with the child list at index i in children. The list widget then calls
 * the count, get and view methods by position. Both view methods inflate the same row layout and
 * share styleRow, which tells a section header from a child row only by colours and left margin.
 * Beyond these two lists and the context, the adapter holds no state.
 */
package app.career.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import gc.CareerData;
import androidx.core.content.ContextCompat;
import jp.co.solnevan.agent.pdt.android.R;

public final class CareerExpandableAdapter extends BaseExpandableListAdapter {
    /**
     * One list of ChildItem per section, in section order; its size always equals that of groups,
     * because the constructor adds to both in the same loop pass.
     */
    public final ArrayList children;
    public final Context context;
    /**
     * Section titles in section order; getGroupView casts each entry back to String.
     */
    public final ArrayList groups;

    public CareerExpandableAdapter(CareerData careerData, FragmentActivity fragmentActivity) {
        this.groups = new ArrayList();
        this.children = new ArrayList();
        // Section and row order from the CareerData are kept, so group and child positions
        // reported by the list map straight back to the source data.
        Iterator<CareerData.CareerSection> it = careerData.sections.iterator();
        while (it.hasNext()) {
            CareerData.CareerSection next = it.next();
            this.groups.add(next.title);
            ArrayList arrayList = new ArrayList();
            Iterator<CareerData.CareerSection.CareerRow> it2 = next.rows.iterator();
            while (it2.hasNext()) {
                CareerData.CareerSection.CareerRow next2 = it2.next();
                // Only the row title and its details list are carried over; the details list is
                // passed by reference into ChildItem.
                arrayList.add(new ChildItem(next2.title, next2.details));
            }
            this.children.add(arrayList);
        }
        this.context = fragmentActivity;
    }

    /**
     * Applies header styling when z is true (section colours and the mid left margin) or plain row
     * styling when false (white background, grey text and the min left margin); the right margin
     * is the same in both cases. Colours and margins are set on every call because a recycled view
     * may still carry the other style.
     */
    public final void styleRow(RelativeLayout relativeLayout, TextView textView, boolean z) {
        int resolveColor;
        int i;
        Context context = this.context;
        Resources resources = context.getResources();
        // The cast requires the title's parent to give margin-capable layout params, which the
        // inflated row layout supplies; the same params object is changed and then set back on the
        // view.
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) textView.getLayoutParams();
        if (z) {
            resolveColor = ContextCompat.getColor(context, R.color.jobsearch_condition_top_row);
            i = ContextCompat.getColor(context, R.color.jobsearch_condition_top_title);
            marginLayoutParams.setMargins(resources.getDimensionPixelSize(R.dimen.job_search_condition_detail_row_category_mid_left_margin), 0, resources.getDimensionPixelSize(R.dimen.job_search_condition_detail_row_category_right_margin), 0);
        } else {
            resolveColor = ContextCompat.getColor(context, R.color.base_white);
            i = ContextCompat.getColor(context, R.color.font_grey);
            marginLayoutParams.setMargins(resources.getDimensionPixelSize(R.dimen.job_search_condition_detail_row_category_min_left_margin), 0, resources.getDimensionPixelSize(R.dimen.job_search_condition_detail_row_category_right_margin), 0);
        }
        relativeLayout.setBackgroundColor(resolveColor);
        textView.setLayoutParams(marginLayoutParams);
        textView.setTextColor(i);
    }

    @Override // android.widget.ExpandableListAdapter
    public final Object getChild(int i, int i2) {
        return ((List) this.children.get(i)).get(i2);
    }

    @Override // android.widget.ExpandableListAdapter
    public final long getChildId(int i, int i2) {
        // Ids are plain positions within the group, so they shift when data changes; this is why
        // hasStableIds reports false.
        return i2;
    }

    @Override // android.widget.ExpandableListAdapter
    public final View getChildView(int i, final int i2, boolean z, View view, ViewGroup viewGroup) {
        // A given convertView is reused; because groups and children inflate the same layout, a
        // recycled view of either kind fits and is fully restyled below.
        if (view == null) {
            view = View.inflate(this.context, R.layout.view_work_career_sample_list_row, null);
        }
        TextView textView = (TextView) view.findViewById(R.id.work_career_row_title);
        ImageView imageView = (ImageView) view.findViewById(R.id.work_career_row_ex);
        RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.work_career_row_sublayout);
        ChildItem childItem = (ChildItem) ((List) this.children.get(i)).get(i2);
        textView.setText(childItem.title);
        // The row's details list travels as the view tag, so a child click handler can read it
        // from the clicked view without going back through the adapter.
        view.setTag(childItem.details);
        styleRow(relativeLayout, textView, false);
        Context context = this.context;
        imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_detail));
        return view;
    }

    @Override // android.widget.ExpandableListAdapter
    public final int getChildrenCount(int i) {
        return ((List) this.children.get(i)).size();
    }

    @Override // android.widget.ExpandableListAdapter
    public final Object getGroup(int i) {
        return this.groups.get(i);
    }

    @Override // android.widget.ExpandableListAdapter
    public final int getGroupCount() {
        return this.groups.size();
    }

    @Override // android.widget.ExpandableListAdapter
    public final long getGroupId(int i) {
        return i;
    }

    @Override // android.widget.ExpandableListAdapter
    public final View getGroupView(int i, boolean z, View view, ViewGroup viewGroup) {
        Drawable drawable;
        if (view == null) {
            view = View.inflate(this.context, R.layout.view_work_career_sample_list_row, null);
        }
        TextView textView = (TextView) view.findViewById(R.id.work_career_row_title);
        ImageView imageView = (ImageView) view.findViewById(R.id.work_career_row_ex);
        RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.work_career_row_sublayout);
        textView.setText((String) this.groups.get(i));
        styleRow(relativeLayout, textView, true);
        // z is the group's expanded state: an open section shows the up arrow and a closed one the
        // down arrow.
        if (z) {
            Context context = this.context;
            drawable = ContextCompat.getDrawable(context, R.drawable.ic_h2_arrow_up);
        } else {
            Context context2 = this.context;
            drawable = ContextCompat.getDrawable(context2, R.drawable.ic_h2_arrow_down);
        }
        imageView.setImageDrawable(drawable);
        return view;
    }

    @Override // android.widget.BaseExpandableListAdapter, android.widget.ExpandableListAdapter
    public final boolean hasStableIds() {
        return false;
    }

    @Override // android.widget.BaseExpandableListAdapter, android.widget.ExpandableListAdapter
    public final boolean isChildSelectable(int i, int i2) {
        // Every child row is selectable, so child clicks reach the list's click listener.
        return true;
    }
}
