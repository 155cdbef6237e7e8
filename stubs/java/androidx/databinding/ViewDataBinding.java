/*
 * Stand-in for androidx.databinding.ViewDataBinding (the data-binding runtime is not served by the
 * registry). Written from the generated binding classes of this app: it maps a layout's views by
 * tag, id and include (mapBindings), keeps the dirty state, rebinds on the main looper, and
 * observes LiveData and child bindings with the binding's LifecycleOwner. The app's bindings call
 * members by their long names and by short ones (V0 mapBindings, O0 executeBindings, R0
 * hasPendingBindings, T0 invalidateAll, W0 onFieldChange, Y0 requestRebind, Z0 setLifecycleOwner,
 * P0 executePendingBindings); both are declared here.
 */
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

public abstract class ViewDataBinding {

    private final View mRoot;
    protected final DataBindingComponent mBindingComponent;
    private final Object[] mLocalFieldObservers;
    private LifecycleOwner mLifecycleOwner;
    private boolean mPendingRebind;
    private boolean mIsExecutingPendingBindings;
    private boolean mRebindHalted;
    private int mGuard;
    private final Runnable mRebindRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (ViewDataBinding.this) {
                mPendingRebind = false;
            }
            // This runs even when the root is detached from its window, whereas the library waits
            // for the root to be attached again before rebinding.
            executePendingBindings();
        }
    };

    /** The binding that includes this one; its rebind covers this one. */
    public ViewDataBinding mContainingBinding;

    protected ViewDataBinding(int localFieldCount, View root, Object bindingComponent) {
        mRoot = root;
        // Any other type becomes null here; the library throws IllegalArgumentException for a
        // non-null component that is not a DataBindingComponent.
        mBindingComponent = bindingComponent instanceof DataBindingComponent
                ? (DataBindingComponent) bindingComponent : null;
        mLocalFieldObservers = new Object[localFieldCount];
    }

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        this(localFieldCount, root, bindingComponent);
    }

    public View getRoot() {
        return mRoot;
    }

    private ViewDataBinding containing() {
        return mContainingBinding;
    }

    // ---- the methods each generated class implements, under either name ----

    private boolean enter(int bit) {
        if ((mGuard & bit) != 0) {
            return false;
        }
        mGuard |= bit;
        return true;
    }

    private void leave(int bit) {
        mGuard &= ~bit;
    }

    /** Writes the variables into the views. */
    protected void executeBindings() {
        // If a generated class overrides neither this nor O0, each defers to the other, the guard
        // stops the second call, and nothing binds. The library declares executeBindings abstract.
        if (enter(1)) {
            try { O0(); } finally { leave(1); }
        }
    }

    public void O0() {
        if (enter(1)) {
            try { executeBindings(); } finally { leave(1); }
        }
    }

    public boolean hasPendingBindings() {
        if (enter(2)) {
            try { return R0(); } finally { leave(2); }
        }
        // With neither name overridden this gives false, so executeBindingsInternal never binds;
        // hasPendingBindings is abstract in the library.
        return false;
    }

    public boolean R0() {
        if (enter(2)) {
            try { return hasPendingBindings(); } finally { leave(2); }
        }
        return false;
    }

    public void invalidateAll() {
        if (enter(4)) {
            try { T0(); } finally { leave(4); }
            return;
        }
        // This is reached when neither name is overridden: a rebind is requested with nothing
        // marked dirty, where the library leaves invalidateAll abstract.
        requestRebind();
    }

    public void T0() {
        if (enter(4)) {
            try { invalidateAll(); } finally { leave(4); }
            return;
        }
        requestRebind();
    }

    private int mFieldChangeDepth;

    /** Marks the bits a changed observed field (localFieldId) dirties; true if it needs a rebind. */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return fieldChangeNext(0, localFieldId, object, fieldId);
    }

    public boolean W0(int localFieldId, int fieldId, Object object) {
        return fieldChangeNext(1, localFieldId, object, fieldId);
    }

    public boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return fieldChangeNext(2, localFieldId, object, fieldId);
    }

    // the three names call each other round once, so the one a class overrides is reached
    private boolean fieldChangeNext(int from, int localFieldId, Object object, int fieldId) {
        // If no overload is overridden, the round ends at depth 2 with false, so a changed field
        // never requests a rebind. The library has only the abstract first overload.
        if (mFieldChangeDepth >= 2) {
            return false;
        }
        mFieldChangeDepth++;
        try {
            switch (from) {
                case 0: return W0(localFieldId, fieldId, object);
                case 1: return onFieldChange(localFieldId, fieldId, object);
                default: return onFieldChange(localFieldId, object, fieldId);
            }
        } finally {
            mFieldChangeDepth--;
        }
    }

    /** Sets one variable by its BR id; true if this layout has it. */
    public boolean setVariable(int variableId, Object value) {
        // The library declares setVariable abstract; here a layout that does not override it takes
        // no variables.
        return false;
    }

    // ---- rebinding ----

    /** Schedules executePendingBindings on the main looper (or lets the including binding do it). */
    public void requestRebind() {
        ViewDataBinding parent = containing();
        if (parent != null) {
            parent.requestRebind();
            return;
        }
        LifecycleOwner owner = mLifecycleOwner;
        if (owner != null && !owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            return; // the observer below rebinds on start
        }
        synchronized (this) {
            if (mPendingRebind) {
                return;
            }
            mPendingRebind = true;
        }
        // This is always a Handler post, whereas the library, from API 16, waits for the next
        // Choreographer frame instead.
        new Handler(Looper.getMainLooper()).post(mRebindRunnable);
    }

    public void Y0() {
        requestRebind();
    }

    /** Runs the pending bindings now, on the main thread. */
    public void executePendingBindings() {
        ViewDataBinding parent = containing();
        // An include asked by its container, while the container runs its bindings, runs its own
        if (parent != null && !parent.mIsExecutingPendingBindings) {
            parent.executePendingBindings();
        } else {
            executeBindingsInternal();
        }
    }

    /** Runs an included binding's own pending work from the including binding's executeBindings. */
    public void P0() {
        executeBindingsInternal();
    }

    void executeBindingsInternal() {
        if (mIsExecutingPendingBindings) {
            requestRebind();
            return;
        }
        if (!hasPendingBindings()) {
            return;
        }
        mIsExecutingPendingBindings = true;
        mRebindHalted = false;
        try {
            executeBindings();
        } finally {
            mIsExecutingPendingBindings = false;
        }
    }

    /** Runs an included binding's pending work as part of this one's. */
    /** Marks an included layout's binding as contained in this one. */
    protected void setContainedBinding(ViewDataBinding binding) {
        if (binding != null) binding.mContainingBinding = this;
    }

    protected static void executeBindingsOn(ViewDataBinding other) {
        if (other != null) {
            other.executeBindingsInternal();
        }
    }

    // ---- lifecycle owner and observed fields ----

    public LifecycleOwner getLifecycleOwner() {
        return mLifecycleOwner;
    }

    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        if (enter(16)) {
            try { Z0(lifecycleOwner); } finally { leave(16); }
            return;
        }
        applyLifecycleOwner(lifecycleOwner);
    }

    public void Z0(LifecycleOwner lifecycleOwner) {
        if (enter(16)) {
            try { setLifecycleOwner(lifecycleOwner); } finally { leave(16); }
            return;
        }
        applyLifecycleOwner(lifecycleOwner);
    }

    private final androidx.lifecycle.LifecycleEventObserver mStartObserver = (source, event) -> {
        if (event == Lifecycle.Event.ON_START) {
            executePendingBindings();
        }
    };

    private void applyLifecycleOwner(LifecycleOwner owner) {
        if (mLifecycleOwner == owner) {
            return;
        }
        if (mLifecycleOwner != null) {
            mLifecycleOwner.getLifecycle().removeObserver(mStartObserver);
        }
        mLifecycleOwner = owner;
        if (owner != null) {
            owner.getLifecycle().addObserver(mStartObserver);
        }
        for (Object o : mLocalFieldObservers) {
            if (o instanceof LiveDataListener) {
                ((LiveDataListener) o).setOwner(owner);
            }
        }
    }

    private void handleFieldChange(int localFieldId, Object object, int fieldId) {
        // This also handles a value that LiveData delivers while it is being registered, which the
        // library ignores.
        if (onFieldChange(localFieldId, object, fieldId)) {
            requestRebind();
        }
    }

    /** Observes a LiveData under field id localFieldId (null stops observing); true if it changed. */
    protected boolean updateLiveDataRegistration(int localFieldId, LiveData<?> observable) {
        Object current = mLocalFieldObservers[localFieldId];
        if (current instanceof LiveDataListener && ((LiveDataListener) current).data == observable) {
            return false;
        }
        unregisterFrom(localFieldId);
        if (observable != null) {
            LiveDataListener l = new LiveDataListener(localFieldId, observable);
            mLocalFieldObservers[localFieldId] = l;
            l.setOwner(mLifecycleOwner);
        }
        return true;
    }

    /** Observes an included binding under field id localFieldId; true if it changed. */
    protected boolean updateRegistration(int localFieldId, ViewDataBinding child) {
        Object current = mLocalFieldObservers[localFieldId];
        if (current instanceof ChildListener && ((ChildListener) current).child == child) {
            return false;
        }
        unregisterFrom(localFieldId);
        if (child != null) {
            ChildListener l = new ChildListener(localFieldId, child);
            mLocalFieldObservers[localFieldId] = l;
            child.mChildListeners.add(l);
        }
        return true;
    }

    protected boolean unregisterFrom(int localFieldId) {
        Object current = mLocalFieldObservers[localFieldId];
        mLocalFieldObservers[localFieldId] = null;
        if (current instanceof LiveDataListener) {
            ((LiveDataListener) current).setOwner(null);
            return true;
        }
        if (current instanceof ChildListener) {
            ((ChildListener) current).child.mChildListeners.remove(current);
            return true;
        }
        return false;
    }

    private final java.util.List<ChildListener> mChildListeners = new java.util.ArrayList<>();

    /** Tells whoever observes this binding that a property (fieldId, 0 for all) changed. */
    public void notifyPropertyChanged(int fieldId) {
        // Only bindings registered through updateRegistration hear this. The library's
        // ViewDataBinding extends BaseObservable, whose callbacks anyone can add.
        for (ChildListener l : new java.util.ArrayList<>(mChildListeners)) {
            l.owner().handleFieldChange(l.localFieldId, this, fieldId);
        }
    }

    public void notifyChange() {
        notifyPropertyChanged(0);
    }

    private final class ChildListener {
        final int localFieldId;
        final ViewDataBinding child;

        ChildListener(int localFieldId, ViewDataBinding child) {
            this.localFieldId = localFieldId;
            this.child = child;
        }

        ViewDataBinding owner() {
            return ViewDataBinding.this;
        }
    }

    /**
     * This holds the binding strongly, whereas the library's listeners use a weak reference, so
     * there an observed LiveData does not keep the binding alive.
     */
    private final class LiveDataListener implements Observer<Object> {
        final int localFieldId;
        @SuppressWarnings("rawtypes")
        final LiveData data;
        private LifecycleOwner observingWith;
        private boolean observing;

        LiveDataListener(int localFieldId, LiveData<?> data) {
            this.localFieldId = localFieldId;
            this.data = data;
        }

        @SuppressWarnings("unchecked")
        void setOwner(LifecycleOwner owner) {
            if (observing) {
                data.removeObserver(this);
                observing = false;
            }
            observingWith = owner;
            if (owner != null) {
                data.observe(owner, this);
                observing = true;
            }
        }

        @Override
        public void onChanged(Object value) {
            handleFieldChange(localFieldId, data, 0);
        }
    }

    /** Stops observing and drops the view's binding. */
    public void unbind() {
        for (int i = 0; i < mLocalFieldObservers.length; i++) {
            unregisterFrom(i);
        }
        applyLifecycleOwner(null);
    }

    public void setRootTag(View view) {
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
    }

    public void setRootTag(View[] views) {
        for (View v : views) {
            setRootTag(v);
        }
    }

    protected static int getColorFromResource(View view, int resourceId) {
        // This uses Context.getColor at every API level, whereas the library uses
        // Resources.getColor below API 23.
        return view.getContext().getColor(resourceId);
    }

    static ViewDataBinding getBinding(View v) {
        if (v == null) {
            return null;
        }
        Object tag = v.getTag(androidx.databinding.library.R.id.dataBinding);
        return tag instanceof ViewDataBinding ? (ViewDataBinding) tag : null;
    }

    // ---- mapping a layout's views ----

    /** Which layouts are included under which parent slot (layout names, slots, layout ids). */
    public static class IncludedLayouts {
        public final String[][] layouts;
        public final int[][] indexes;
        public final int[][] layoutIds;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }

        public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            this.layouts[index] = layouts;
            this.indexes[index] = indexes;
            this.layoutIds[index] = layoutIds;
        }
    }

    /**
     * Finds the layout's views: slot 0 the root (tag "layout/NAME_0"), slot N a view tagged
     * "binding_N" or whose id viewsWithIds maps to N, and each include's binding in its slot.
     */
    public static Object[] mapBindings(Object bindingComponent, View root, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(bindingComponent, root, bindings, includes, viewsWithIds, true);
        return bindings;
    }

    public static Object[] V0(Object bindingComponent, View root, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        return mapBindings(bindingComponent, root, numBindings, includes, viewsWithIds);
    }

    public static Object[] mapBindings(Object bindingComponent, View[] roots, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        for (View root : roots) {
            mapBindings(bindingComponent, root, bindings, includes, viewsWithIds, true);
        }
        return bindings;
    }

    private static int slotOf(String tag, int prefixLength) {
        try {
            return Integer.parseInt(tag.substring(prefixLength));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    public static void mapBindings(Object component, View view, Object[] bindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds, boolean isRoot) {
        if (getBinding(view) != null) {
            return;
        }
        Object tag = view.getTag();
        String tagString = tag instanceof String ? (String) tag : null;
        int index = -1;
        if (isRoot && tagString != null && tagString.startsWith("layout")) {
            int underscore = tagString.lastIndexOf('_');
            index = underscore > 0 ? slotOf(tagString, underscore + 1) : -1;
        } else if (tagString != null && tagString.startsWith("binding_")) {
            index = slotOf(tagString, "binding_".length());
        }
        if (index >= 0 && index < bindings.length) {
            if (bindings[index] == null) {
                bindings[index] = view;
            }
        } else {
            index = -1;
            int id = view.getId();
            if (id != View.NO_ID && viewsWithIds != null) {
                int slot = viewsWithIds.get(id, -1);
                if (slot >= 0 && slot < bindings.length) {
                    index = slot;
                    if (bindings[slot] == null) {
                        bindings[slot] = view;
                    }
                }
            }
        }
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        String[] includedNames = index >= 0 && includes != null ? includes.layouts[index] : null;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            boolean included = false;
            if (includedNames != null && child.getTag() instanceof String) {
                String childTag = (String) child.getTag();
                // Only "layout/" matches here; the library also accepts a qualified folder such as
                // "layout-land/" before the name.
                if (childTag.startsWith("layout/") && childTag.endsWith("_0")) {
                    String name = childTag.substring("layout/".length(), childTag.length() - 2);
                    for (int k = 0; k < includedNames.length; k++) {
                        // The same layout included twice fills its slots in order.
                        if (name.equals(includedNames[k]) && bindings[includes.indexes[index][k]] == null) {
                            int slot = includes.indexes[index][k];
                            // Only this one child is bound. For an include whose root is a merge,
                            // the library binds the run of sibling views with the same tag
                            // together.
                            bindings[slot] = DataBindingUtil.bind(component instanceof DataBindingComponent
                                    ? (DataBindingComponent) component : null, child, includes.layoutIds[index][k]);
                            included = true;
                            break;
                        }
                    }
                }
            }
            if (!included) {
                mapBindings(component, child, bindings, includes, viewsWithIds, false);
            }
        }
    }
}
