/*
 * Inflates the drawer_top layout under an AppCompat theme and builds the binding on its root. It
 * checks that each view field is the very object findViewById returns and that DataBindingUtil
 * finds the binding from the root. It then follows the pending-binding flag: an explicit execute
 * clears it, invalidateAll sets it, and running the main looper clears it again.
 */
package app.databinding;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import jp.co.solnevan.agent.pdt.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The drawer's binding finds its views in drawer_top and rebinds on the main looper when invalidated. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DrawerMenuBindingImplTest {

    @Test
    public void bindsDrawerViewsAndRebindsWhenInvalidated() {
        Application app = RuntimeEnvironment.getApplication();
        // The theme is set on the application before inflating, since inflation reads theme
        // attributes from the context.
        app.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        View root = LayoutInflater.from(app).inflate(R.layout.drawer_top, null);

        // The null first argument means the binding is built without a binding component.
        DrawerMenuBindingImpl binding = new DrawerMenuBindingImpl(null, root);

        assertSame(root.findViewById(R.id.drawer_ca_name_text), binding.drawerCaNameText);
        assertSame(root.findViewById(R.id.contact_progress), binding.contactProgress);
        assertSame(root.findViewById(R.id.drawer_top_frame), binding.drawerTopFrame);
        assertSame(binding, DataBindingUtil.getBinding(root));
        assertNull(root.getTag());

        binding.executePendingBindings();
        assertFalse(binding.hasPendingBindings());
        binding.invalidateAll();
        assertTrue(binding.hasPendingBindings());
        // invalidateAll only schedules the rebind; running the paused main looper is what carries
        // it out.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(binding.hasPendingBindings());
    }
}
