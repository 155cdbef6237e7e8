/*
 * Abstract binding for a job detail layout with ten plain views and one variable, mJobOffer, of
 * type GalsaNex. The concrete subclass decides through setJobOffer how the variable is handled.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.agent.pdt.android.model.joboffer.GalsaNex;

public abstract class JobDetailBinding extends ViewDataBinding {

    public final View headerView;
    public final View bodyView;
    public final View footerView;
    public final View leftView;
    public final View rightView;
    public final View topView;
    public final View bottomView;
    public final View startView;
    public final View endView;
    public final View centerView;



    /**
     * Public and non-final, so it can be read or replaced directly, bypassing setJobOffer.
     */
    public GalsaNex mJobOffer;

    public JobDetailBinding(Object _bindingComponent, View _root
        , View headerView, View bodyView, View footerView, View leftView, View rightView
        , View topView, View bottomView, View startView, View endView, View centerView
    ) {
        super(0, _root, _bindingComponent);
        this.headerView = headerView;
        this.bodyView = bodyView;
        this.footerView = footerView;
        this.leftView = leftView;
        this.rightView = rightView;
        this.topView = topView;
        this.bottomView = bottomView;
        this.startView = startView;
        this.endView = endView;
        this.centerView = centerView;
    }

    /**
     * Abstract: whether the value is stored in mJobOffer, and what follows, is left to the
     * subclass.
     */
    public abstract void setJobOffer(GalsaNex jobOffer);

}
