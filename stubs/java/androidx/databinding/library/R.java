/*
 * Stand-in for the data-binding runtime library's R (the runtime is not served by the registry):
 * its one id, the view tag under which a layout's root keeps its binding. The app's resources
 * declare the id (res/values/databinding.xml), as the library's would be merged into them.
 */
package androidx.databinding.library;

public final class R {
    public static final class id {
        public static final int dataBinding = jp.co.solnevan.agent.pdt.android.R.id.dataBinding;
    }
}
