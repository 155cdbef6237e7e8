/*
 * Options type that the sign-in client builder casts its options argument to.
 */
package app.api2;

import app.apis.ApiDefinition;

public final class SigninClientOptions implements ApiDefinition.Options {
    @Override
    public boolean equals(Object obj) {
        throw null;
    }

    @Override
    public int hashCode() {
        throw null;
    }
}
