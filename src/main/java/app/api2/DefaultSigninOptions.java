/*
 * Option value for a sign-in API definition that holds no state. A shared INSTANCE is built
 * through the int constructor, whose argument is unused. Equality and hashing do not depend on any
 * field.
 */
package app.api2;

import app.apis.ApiDefinition;
import app.connection.EqualityUtils;

import java.util.Arrays;

public final class DefaultSigninOptions implements ApiDefinition.Options {
    public static final DefaultSigninOptions INSTANCE = new DefaultSigninOptions(0);

    public DefaultSigninOptions() {
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof DefaultSigninOptions)) {
            return false;
        }
        // Another DefaultSigninOptions is judged only by these EqualityUtils calls, and each call
        // takes null arguments, so no instance state is compared.
        return EqualityUtils.areEqual(null, null) && EqualityUtils.areEqual(null, null)
                && EqualityUtils.areEqual(null, null) && EqualityUtils.areEqual(null, null)
                && EqualityUtils.areEqual(null, null);
    }

    @Override
    public int hashCode() {
        // Hashes a fixed array, so every instance gets the same hash code.
        return Arrays.hashCode(new Object[]{Boolean.FALSE, Boolean.FALSE, null, Boolean.FALSE, Boolean.FALSE, null, null, null, null});
    }

    public DefaultSigninOptions(int ignored) {
    }
}
