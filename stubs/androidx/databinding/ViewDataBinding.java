// Stands in for androidx.databinding.ViewDataBinding (Google's data-binding runtime, not served
// here), written from the app's ~275 binding classes. It keeps the names they call, the hidden
// (R8) ones included: y0/z0 = mapBindings, r0() = executeBindings, w0() = invalidateAll,
// u0() = hasPendingBindings, A0() = requestRebind, s0() = the binding's own pending work (what a
// binding runs on the layouts it includes), t0() = executePendingBindings,
// P() = notifyPropertyChanged, p0 = bind, v0 = inflate,
// u = getBinding, B0 = safeUnbox, field r0 = the containing binding, field l0 = the root view,
// nested c_2 = IncludedLayouts.
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.evtano.learn.R;

public abstract class ViewDataBinding implements ViewBinding {
    private static final Handler UI = new Handler(Looper.getMainLooper());

    /** The root view of the bound layout (l0 is its hidden name). */
    public final View mRoot;
    public final View l0;
    public final Object mBindingComponent;
    /** The binding whose layout includes this one; it runs this binding's pending work. */
    public ViewDataBinding r0;

    private boolean mPendingRebind;
    private boolean mExecuting;
    private final Runnable mRebind = new Runnable() {
        @Override
        public void run() {
            synchronized (ViewDataBinding.this) {
                mPendingRebind = false;
            }
            // The library's runnable first waits for the root to be attached to a window; this one
            // executes at once.
            executePendingBindings();
        }
    };

    /** localFieldCount is the number of observable fields; the app's bindings observe none. */
    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        // Unlike the library, which throws when the calling thread has no looper and keeps an
        // observer slot per local field, this constructor checks no thread and ignores
        // localFieldCount.
        mBindingComponent = bindingComponent;
        mRoot = root;
        l0 = root;
    }

    protected ViewDataBinding(View root, int localFieldCount, Object bindingComponent) {
        this(bindingComponent, root, localFieldCount);
    }

    @Override
    public View getRoot() {
        return mRoot;
    }

    // A generated binding overrides one name of each pair; the other name reaches it.
    public void executeBindings() {
        // In the library executeBindings, invalidateAll and hasPendingBindings are abstract; here
        // each only forwards to its partner name.
        r0();
    }

    public void r0() {
        executeBindings();
    }

    public void invalidateAll() {
        w0();
    }

    public void w0() {
        invalidateAll();
    }

    public boolean hasPendingBindings() {
        return u0();
    }

    public boolean u0() {
        return hasPendingBindings();
    }

    /** Schedules the pending work on the main looper, once, or hands it to the containing binding. */
    public void requestRebind() {
        if (r0 != null) {
            r0.requestRebind();
            return;
        }
        synchronized (this) {
            if (mPendingRebind) {
                return;
            }
            mPendingRebind = true;
        }
        // The library posts through a Choreographer frame callback where one is available, and
        // first drops the rebind when a lifecycle owner is set and not yet started; this stub
        // always posts a plain main-looper message.
        UI.post(mRebind);
    }

    public void A0() {
        requestRebind();
    }

    /** A bound variable changed. Nothing in the app listens for property changes, so no one is told. */
    public void P() {
    }

    /**
     * Runs the pending bindings now, from the outermost binding down; called by the containing
     * binding while it executes (its executeBindings flushing an include), runs this one's own.
     */
    public void executePendingBindings() {
        if (r0 != null && !r0.mExecuting) {
            r0.executePendingBindings();
        } else {
            s0();
        }
    }

    public void t0() {
        executePendingBindings();
    }

    /** Runs this binding's own pending work (its executeBindings runs the included ones). */
    public void s0() {
        if (mExecuting) {
            requestRebind();
            return;
        }
        if (!hasPendingBindings()) {
            return;
        }
        mExecuting = true;
        try {
            executeBindings();
        } finally {
            mExecuting = false;
        }
    }

    protected static void executeBindingsOn(ViewDataBinding other) {
        other.s0();
    }

    protected void setRootTag(View view) {
        view.setTag(R.id.dataBinding, this);
    }

    protected void setRootTag(View[] views) {
        for (View view : views) {
            view.setTag(R.id.dataBinding, this);
        }
    }

    protected void setContainedBinding(ViewDataBinding included) {
        if (included != null) {
            included.r0 = this;
        }
    }

    public static ViewDataBinding getBinding(View view) {
        if (view == null) {
            return null;
        }
        Object binding = view.getTag(R.id.dataBinding);
        return binding instanceof ViewDataBinding ? (ViewDataBinding) binding : null;
    }

    public static ViewDataBinding u(View view) {
        return getBinding(view);
    }

    public static ViewDataBinding p0(View view, int layoutId, Object bindingComponent) {
        return DataBindingUtil.bind((DataBindingComponent) bindingComponent, view, layoutId);
    }

    public static ViewDataBinding v0(LayoutInflater inflater, int layoutId, ViewGroup parent, Object bindingComponent) {
        return DataBindingUtil.inflate(inflater, layoutId, parent, false, (DataBindingComponent) bindingComponent);
    }

    public static boolean safeUnbox(Boolean value) {
        return value != null && value;
    }

    public static int safeUnbox(Integer value) {
        return value == null ? 0 : value;
    }

    public static long safeUnbox(Long value) {
        return value == null ? 0L : value;
    }

    public static boolean B0(Boolean value) {
        return safeUnbox(value);
    }

    /**
     * Collects the views of an inflated layout into slots: the root (tag "layout/name_N") goes to
     * slot N, a view tagged "binding_N" to slot N, a view whose id viewsWithIds lists to its slot,
     * and the root of an included layout (tag "layout/name_0" under a parent that includes lists)
     * to its slot as the included layout's binding.
     */
    public static Object[] mapBindings(Object bindingComponent, View root, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        map(bindingComponent, root, bindings, includes, viewsWithIds, true);
        return bindings;
    }

    public static Object[] y0(Object bindingComponent, View root, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        return mapBindings(bindingComponent, root, numBindings, includes, viewsWithIds);
    }

    /** The same for a layout with several roots (a merge layout). */
    public static Object[] mapBindings(Object bindingComponent, View[] roots, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        for (View root : roots) {
            map(bindingComponent, root, bindings, includes, viewsWithIds, true);
        }
        return bindings;
    }

    public static Object[] z0(Object bindingComponent, View[] roots, int numBindings, SparseIntArray viewsWithIds) {
        return mapBindings(bindingComponent, roots, numBindings, null, viewsWithIds);
    }

    private static void map(Object component, View view, Object[] bindings, IncludedLayouts includes,
            SparseIntArray viewsWithIds, boolean isRoot) {
        if (getBinding(view) != null) {
            return;
        }
        Object tagObject = view.getTag();
        String tag = tagObject instanceof String ? (String) tagObject : null;
        int index = -1;
        if (isRoot && tag != null && tag.startsWith("layout")) {
            index = number(tag, tag.lastIndexOf('_') + 1);
        } else if (tag != null && tag.startsWith("binding_")) {
            index = number(tag, "binding_".length());
        }
        if (index >= 0) {
            // An index past the end of the slot array is skipped here, where the library would
            // index out of bounds and throw.
            if (index < bindings.length && bindings[index] == null) {
                bindings[index] = view;
            }
        } else if (viewsWithIds != null && view.getId() != View.NO_ID) {
            int slot = viewsWithIds.get(view.getId(), -1);
            if (slot >= 0 && bindings[slot] == null) {
                bindings[slot] = view;
            }
        }
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        String[] includedNames = includes != null && index >= 0 && index < includes.layouts.length
                ? includes.layouts[index] : null;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            int k = includedNames == null ? -1 : includeOf(child, includedNames);
            // a layout included twice fills its slots in order
            while (k >= 0 && bindings[includes.indexes[index][k]] != null && nextSame(includedNames, k) >= 0) {
                k = nextSame(includedNames, k);
            }
            // The library binds consecutive roots of an included merge layout together as one
            // View[] binding; this stub binds each child on its own.
            if (k >= 0) {
                int slot = includes.indexes[index][k];
                if (bindings[slot] == null) {
                    bindings[slot] = DataBindingUtil.bind((DataBindingComponent) component, child,
                            includes.layoutIds[index][k]);
                }
            } else {
                map(component, child, bindings, includes, viewsWithIds, false);
            }
        }
    }

    /** The next index after k that names the same layout as k, or -1. */
    private static int nextSame(String[] names, int k) {
        for (int j = k + 1; j < names.length; j++) {
            if (names[j].equals(names[k])) {
                return j;
            }
        }
        return -1;
    }

    /** Which of names the child is the root of (its tag is "layout/name_0"), or -1. */
    private static int includeOf(View child, String[] names) {
        Object tagObject = child.getTag();
        if (!(tagObject instanceof String)) {
            return -1;
        }
        String tag = (String) tagObject;
        int slash = tag.indexOf('/');
        int underscore = tag.lastIndexOf('_');
        if (!tag.startsWith("layout") || slash < 0 || underscore <= slash) {
            return -1;
        }
        String name = tag.substring(slash + 1, underscore);
        for (int k = 0; k < names.length; k++) {
            if (name.equals(names[k])) {
                return k;
            }
        }
        return -1;
    }

    private static int number(String s, int from) {
        if (from <= 0 || from >= s.length()) {
            return -1;
        }
        int n = 0;
        for (int i = from; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c < '0' || c > '9') {
                return -1;
            }
            n = n * 10 + (c - '0');
        }
        return n;
    }

    /** Which layouts a binding's layout includes, by the slot of the view that holds them. */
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

        public void a(String[] layouts, int[] indexes, int[] layoutIds, int index) {
            setIncludes(index, layouts, indexes, layoutIds);
        }
    }

    /** IncludedLayouts under its hidden name. */
    public static class c_2 extends IncludedLayouts {
        public c_2(int bindingCount) {
            super(bindingCount);
        }
    }
}
