/*
 * Abstract binding holder for a list screen with a ConstraintLayout root, a ListView and a message
 * TextView. Each is stored as a final field after ViewDataBinding is set up with zero local field
 * ids.
 */
package app.databinding;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ListFragmentBinding extends ViewDataBinding {
    public final ConstraintLayout root;
    public final ListView list;
    public final TextView message;

    public ListFragmentBinding(Object _bindingComponent, View _root, ConstraintLayout root, ListView list, TextView message) {
        super(0, _root, _bindingComponent);
        this.root = root;
        this.list = list;
        this.message = message;
    }
}
