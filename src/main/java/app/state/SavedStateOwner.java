package app.state;

import androidx.lifecycle.LifecycleOwner;
import androidx.savedstate.SavedStateRegistry;

// An object that exposes a registry for its saved state.
public interface SavedStateOwner extends LifecycleOwner {
    /**
     * The registry that holds this owner's saved state; the owner is also an o_2.
     */
    SavedStateRegistry getSavedStateRegistry();
}
