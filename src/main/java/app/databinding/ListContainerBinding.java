/*
 * Abstract binding built from view_joboffer_detail_tab_company that holds a root layout and two
 * nested bindings: a JobDetailBinding header and a FourViewBinding footer. It also holds a
 * GalsaNexViewModel variable that the subclass sets through setViewModel.
 */
package app.databinding;

import jp.co.solnevan.agent.pdt.android.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import app.viewmodel2.GalsaNexViewModel;

public abstract class ListContainerBinding extends ViewDataBinding {

    public ListContainerBinding(Object bindingComponent, View root, LinearLayout rootLayout,
                            JobDetailBinding headerLayout, FourViewBinding footerLayout) {
        // Declares three local fields, where the bindings here that hold only plain views declare
        // zero.
        super(3, root, bindingComponent);
        this.rootLayout = rootLayout;
        this.headerLayout = headerLayout;
        this.footerLayout = footerLayout;
    }

    // fields
    public static final int defaultState = 0x0;
    // views
    public final LinearLayout rootLayout;
    public final JobDetailBinding headerLayout;
    public final FourViewBinding footerLayout;
    // variables

    public GalsaNexViewModel viewModel;

    // setters
    public abstract void setViewModel(GalsaNexViewModel viewModel);

    /** Inflates view_joboffer_detail_tab_company (into parent when attachToParent). */
    public static ListContainerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The result is cast to ListContainerBinding, so the binding generated for that layout
        // must extend this class.
        return DataBindingUtil.inflate(inflater, R.layout.view_joboffer_detail_tab_company, parent, attachToParent);
    }
}
