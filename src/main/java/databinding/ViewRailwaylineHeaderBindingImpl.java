package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import app.databinding.JobOfferSwitchBinding;
import jp.co.solnevan.agent.pdt.android.R;

/**
 * Binding of layout view_railwayline_header: its views by id, in the order JobOfferSwitchBinding takes them. The layout binds no
 * expressions, so a pass only clears the dirty flag.
 */
public final class ViewRailwaylineHeaderBindingImpl extends JobOfferSwitchBinding {

    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.railwayline_header_button, 1);
        viewsWithIds.put(R.id.railwayline_header_icon_left, 2);
        viewsWithIds.put(R.id.railwayline_header_icon_right, 3);
        viewsWithIds.put(R.id.railwayline_header_title, 4);
        viewsWithIds.put(R.id.railwayline_header_value, 5);
        viewsWithIds.put(R.id.railwayline_header_toggle, 6);
    }

    public long dirtyFlags = -1L;

    public ViewRailwaylineHeaderBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, viewsWithIds));
    }

    private ViewRailwaylineHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (Button) bindings[1]
                , (ImageView) bindings[2]
                , (ImageView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (SwitchCompat) bindings[6]);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
