/*
 * Abstract base for the post list tabs binding. It forwards its field count, root and component to
 * ViewDataBinding and offers a static inflate helper.
 */
package app.databinding;

import jp.co.solnevan.agent.pdt.android.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class IndexedBinding
  extends ViewDataBinding
{
  public static final int defaultId = 0;
  
  public IndexedBinding(int fieldCount, View root, Object bindingComponent)
  {
    super(fieldCount, root, bindingComponent);
  }

    /** Inflates fragment_joboffer_post_list_tabs (into parent when attachToParent). */
    public static IndexedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The generic result is cast to IndexedBinding, so if the layout's generated binding is of
        // another class this throws ClassCastException.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_joboffer_post_list_tabs, parent, attachToParent);
    }
}
