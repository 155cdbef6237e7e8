/*
 * Key-value store contract: typed get with a default, put, single removal, remove all.
 */
package io.karte.android.core.repository;

public interface Repository {
    <T> T get(String key, T defaultValue);

    <T> void put(String key, T value);

    void remove(String key);

    void removeAll();
}
