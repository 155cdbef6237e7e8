/*
 * Abstract holder that keeps the ListView a subclass passes in and gives DEFAULT_INDEX, which is
 * 0, to the ViewDataBinding constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ListView;

import androidx.databinding.ViewDataBinding;

public abstract class ListViewBinding extends ViewDataBinding {

    public ListViewBinding(Object _bindingComponent, View _root, ListView listView) {
        super(DEFAULT_INDEX, _root, _bindingComponent);
        this.listView = listView;
    }

    public static final int DEFAULT_INDEX = 0;
    public final ListView listView;


}
