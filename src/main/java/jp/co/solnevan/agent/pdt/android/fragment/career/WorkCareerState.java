/*
 * Holds two mutable flags, both false by default, plus an immutable one-flag Snapshot type.
 */
package jp.co.solnevan.agent.pdt.android.fragment.career;

public final class WorkCareerState {
    public boolean isEnabled = false;
    public boolean isVisible = false;

    public static final class Snapshot {
        public final boolean flag;
        public Snapshot(final boolean flag) {
            this.flag = flag;
        }
    }
}
