package app.state;

import androidx.lifecycle.o_2;

// An object that exposes a registry for its saved state.
public interface SavedStateOwner extends o_2 {
    /**
     * The registry that holds this owner's saved state; the owner is also an o_2.
     */
    SavedStateRegistry getSavedStateRegistry();
}
