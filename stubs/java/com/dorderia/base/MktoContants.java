// Stand-in for the "dorderia" SDK (not in the tree): set true in a unit test so that its work runs on the calling thread.
package com.dorderia.base;

public final class MktoContants {
    public static boolean isUnitTestApp = false;

    private MktoContants() {
    }
}
