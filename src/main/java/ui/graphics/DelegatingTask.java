/*
 * One object serves as a guarded section, a success listener and a provider; kind decides what
 * payload holds, and each method casts payload to the type it expects. Kind 8 alone starts with a
 * set of jobs, and other kinds given alone start with a TaskState. The two-argument form takes any
 * payload, and the no-argument form sets kind 3 and leaves payload null. A payload of the wrong
 * type for the method called throws ClassCastException.
 */
package ui.graphics;

import builders.LoaderBuilder;
import builders.ReaderBuilder;
import callbacks.SuccessListener;
import com.google.android.play.core.assetpacks.s_2;
import guard.SyncGuard;
import inject.Provider;
import model.Destination;
import options.LoaderOptions;
import options.ReaderOptions;
import queue.Job;
import scheduling.Restorer;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Multi-purpose callback; what it does depends on {@code kind}, and {@code payload} holds its delegate.
 */
public final class DelegatingTask implements SyncGuard.Section, SuccessListener, Provider {

    public final int kind;
    public Object payload;

    public DelegatingTask() {
        kind = 3;
    }

    public DelegatingTask(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    public DelegatingTask(int kind) {
        this.kind = kind;
        if (kind != 8) {
            payload = new TaskState();
            return;
        }
        payload = new LinkedHashSet<>();
    }

    @Override
    public Object execute() {
        // Schedules every Destination the restorer's store loads, each with the argument 1, and
        // returns null.
        Restorer self = (Restorer) payload;
        for (Destination cat : self.store.loadAll()) {
            self.scheduler.schedule(cat, 1);
        }
        return null;
    }

    /**
     * Synchronized so that removals from different threads do not interleave; the set exists only
     * when the object was built with kind 8 alone.
     */
    public synchronized void removeItem(Job jobWrapper) {
        ((Set<Job>) payload).remove(jobWrapper);
    }

    @Override
    public void onSuccess(Object result) {
        // The result lists file names to keep; a file goes to s_2.f only when its name is absent
        // and s_2.b(f, true) differs from the version read from the payload.
        List<String> keep = (List<String>) result;
        int version = ((s_2) payload).b.a();
        for (File f : (ArrayList<File>) ((s_2) payload).c()) {
            if (!keep.contains(f.getName()) && s_2.b(f, true) != version) {
                s_2.f(f);
            }
        }
    }

    public TaskState getPayload() { return (TaskState) payload; }

    @Override
    public Object get() {
        // Kind 6 builds a LoaderBuilder from LoaderOptions, and every other kind builds a
        // ReaderBuilder from ReaderOptions; only value is copied.
        if (kind != 6) {
            ReaderOptions m = (ReaderOptions) payload;
            ReaderBuilder builder = new ReaderBuilder();
            builder.setValue(m.value);
            return builder;
        }
        LoaderOptions m2 = (LoaderOptions) payload;
        LoaderBuilder complex = new LoaderBuilder();
        complex.setValue(m2.value);
        return complex;
    }
}
