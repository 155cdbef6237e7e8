/*
 * Contract for a store of savable values. Providers register under string keys, restored values
 * are consumed one key at a time, and performSave gathers a list of values per key.
 */
package app.compose2;

import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function0;

public interface SaveableStateRegistry {
    boolean canBeSaved(Object value);

    Object consumeRestoredValue(String key);

    Registration registerProvider(String key, Function0<? extends Object> valueProvider);

    Map<String, List<Object>> performSave();

    public interface Registration {
        void unregister();
    }
}
