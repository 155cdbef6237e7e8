/*
 * Stand-in for androidx.databinding.DataBinderMapper (the data-binding runtime is not served by the
 * registry): turns a layout id and its inflated root into that layout's binding class. The app's
 * generated DataBinderMapperImpl extends it.
 */
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {

    public abstract ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId);

    public abstract ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId);

    /** The layout id for a root tag "layout/NAME_0", 0 if unknown. */
    public int getLayoutId(String tag) {
        // Returns 0 here for any tag; in the library this method is abstract.
        return 0;
    }

    /** Other mappers (libraries' layouts) to consult too. */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
