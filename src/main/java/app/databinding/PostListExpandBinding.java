/*
 * Abstract binding for one included job-offer item binding and a String title variable.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class PostListExpandBinding extends ViewDataBinding {

    public final JobOfferItemBindingBase itemBinding;



    public String mTitle;

    public PostListExpandBinding(Object _bindingComponent, View _root
        , JobOfferItemBindingBase itemBinding
    ) {
        // 1 matches the single local field, id 0, that ViewJobofferPostListBinding.W0 routes to
        // the included binding.
        super(1, _root, _bindingComponent);
        this.itemBinding = itemBinding;
    }

    public abstract void setTitle(String title);

}
