/*
 * Binds a layout with a toolbar, an underline view and a WebView, forwarding the views it receives
 * to WebViewBinding. No field here is observed, so W0 returns false and O0 only zeroes dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import jp.co.solnevan.agent.pdt.android.R;

public final class OssLicenseBinding extends WebViewBinding {

    // Layout view ids mapped to their binding indices
    public static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.toolbar_under_line, 1);
        viewIds.put(R.id.toolbar, 2);
        viewIds.put(R.id.webview_oss_license, 3);
    }

    /**
     * Unlike the bindings built from V0, this starts at 0 and the constructor doesn't call T0, so
     * R0 is false until T0 sets 0x1.
     */
    public long dirtyFlags;

    public OssLicenseBinding(Object bindingComponent,
                      View root, ConstraintLayout cl1, Toolbar toolbar,
                      View dummyView1, WebView wv1) {
        super(bindingComponent, root, cl1, toolbar, dummyView1, wv1);
    }
    @Override
    public final boolean R0() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void T0() {
        synchronized (this) {
                // Assigned rather than ORed; with only one bit in use, nothing else is lost.
                dirtyFlags = 0x1L;
        }
        Y0();
    }

    @Override
    public final boolean W0(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final void O0() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
}
