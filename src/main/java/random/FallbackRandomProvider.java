/*
 * Gives each calling thread its own lazily made Random, so two threads never receive the same
 * instance.
 */
package random;

import java.util.Random;

/**
 * Hands out one Random per thread, kept in a ThreadLocal: the provider below SDK 34.
 */
public final class FallbackRandomProvider extends RandomSource {
    private final ThreadLocal<Random> perThread = new ThreadLocal<Random>() {
        @Override
        protected Random initialValue() {
            return new Random();
        }
    };

    @Override
    public Random createRandom() {
        // initialValue runs on a thread's first get(), and later calls on that thread return that
        // same Random.
        return perThread.get();
    }
}
