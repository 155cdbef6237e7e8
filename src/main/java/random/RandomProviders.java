package random;

import android.os.Build;
import app.random.ThreadLocalRandomProvider;

import java.io.Serializable;

public abstract class RandomProviders {
    public static final RandomSource implementation;

    public static final SerializableRandom defaultRandom = new SerializableRandom();

    /**
     * Serializes as a holder and reads back as the single defaultRandom.
     */
    public static final class SerializableRandom extends RandomProviders implements Serializable {
        private final Object writeReplace() {
            return SerializedHolder.instance;
        }

        public static final class SerializedHolder implements Serializable {
            private static final long serialVersionUID = 0;
            public static final SerializedHolder instance = new SerializedHolder();

            /**
             * Deserializing always yields the shared defaultRandom, never a new copy.
             */
            private final Object readResolve() {
                return RandomProviders.defaultRandom;
            }
        }
    }

    static {
        // An unknown SDK version, null here, gets the same provider as 34 and above.
        Integer num = Build.VERSION.SDK_INT;
        // Below SDK 34 the fallback provider is used.
        implementation = (num == null || num.intValue() >= 34) ? new ThreadLocalRandomProvider() : new FallbackRandomProvider();
    }
}
