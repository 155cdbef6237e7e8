// Stand-in for the KARTE variables SDK (not served): told whether the variables were fetched.
package io.karte.android.variables;

public interface FetchCompletion {
    void onComplete(boolean fetched);
}
