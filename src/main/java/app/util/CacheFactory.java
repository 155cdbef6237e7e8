/*
 * Builds one of two repositories on demand, choosing by the index fixed at construction. The
 * lazily supplied client is fetched only when get() runs, wrapped in a repository, and given the
 * Android context held by the config object. The config and supplier must match the index, since
 * each branch casts them to its own types and a mismatch fails with a ClassCastException.
 */
package app.util;

import android.content.Context;

import app.core.ApiRepository;
import app.cache.FileCache;
import app.network.JobOfferRestClient;
import app.network.JobSearchClient;
import app.core.CaInterviewRepository;
import app.preference.MemoryCache;
import javax.inject.Provider;
import inject.Lazy;
import di.CacheConfig;
import di.LoaderConfig;

import java.io.File;

public final class CacheFactory implements Provider {
    public final int index;
    public final Object config;
    public final Object supplier;


    public CacheFactory(Object config, Lazy supplier, int index) {
        this.index = index;
        this.config = config;
        this.supplier = supplier;
    }

    // Index 1 builds the interview repository; any other index builds the cached job offer repository.
    @Override
    public final Object get() {
        switch (index) {
            case 1: {
                LoaderConfig cfg = (LoaderConfig) config;
                JobSearchClient client = (JobSearchClient) ((Lazy) supplier).get();
                cfg.getClass();
                CaInterviewRepository repository = new CaInterviewRepository(client);
                Context context = cfg.context;
                repository.context = context;
                return repository;
            }
            default: {
                CacheConfig cfg = (CacheConfig) config;
                JobOfferRestClient client = (JobOfferRestClient) ((Lazy) supplier).get();
                // getClass() dereferences cfg, so a null config throws here before any repository
                // is built.
                cfg.getClass();
                ApiRepository repository = new ApiRepository(client);
                repository.context = cfg.context;
                FileCache cache = new FileCache<>(repository.context);
                // The disk cache lives in a fixed subfolder of the app's cache directory.
                File file = new File(repository.context.getCacheDir(), "r2cache/joboffer");
                cache.setDirectory(file);
                cache.maxAge = 1048576L;
                repository.configStore = cache;
                repository.memoryCache = new MemoryCache(repository.context);
                // initCache() is called only after the context and both the file and memory caches
                // are assigned.
                repository.initCache();
                return repository;
            }
        }
    }
}
