/*
 * Abstract RandomProviders subtype whose implementations supply a java.util.Random through
 * createRandom.
 */
package random;

import java.util.Random;

public abstract class RandomSource extends RandomProviders {
    public abstract Random createRandom();
}
