/*
 * Abstract binding holder for a header layout with a title, a subtitle and an SVGImageView icon
 * inside a ConstraintLayout. The static inflate method returns the binding that DataBindingUtil
 * creates for that layout.
 */
package app.databinding;

import jp.co.solnevan.agent.pdt.android.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.caverock.androidsvg.SVGImageView;

public abstract class SvgHeaderBinding extends ViewDataBinding {
    public static final int DEFAULT_ID;
    public final ConstraintLayout root;
    public final TextView title;
    public final SVGImageView icon;
    public final TextView subtitle;

    static {
        // Assigning DEFAULT_ID in a static block, rather than inline, keeps it from being a
        // compile-time constant, so other classes read it at run time.
        DEFAULT_ID = 0;
    }

    public SvgHeaderBinding(Object _bindingComponent, View _root, ConstraintLayout root, TextView title, SVGImageView icon, TextView subtitle) {
        super(0, _root, _bindingComponent);
        this.root = root;
        this.title = title;
        this.icon = icon;
        this.subtitle = subtitle;
    }

    /** Inflates view_job_offer_post_jf_cassette_header (into parent when attachToParent). */
    public static SvgHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.view_job_offer_post_jf_cassette_header, parent, attachToParent);
    }
}
