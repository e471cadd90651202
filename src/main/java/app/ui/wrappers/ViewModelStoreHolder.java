/*
 * Adapts an existing ViewModelStore into a ViewModelStoreOwner; getViewModelStore returns that
 * same instance on every call.
 */
package app.ui.wrappers;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

public final class ViewModelStoreHolder implements ViewModelStoreOwner {
    public final ViewModelStore viewModelStore;

    public ViewModelStoreHolder(ViewModelStore vm) { viewModelStore = vm; }

    @Override public final ViewModelStore getViewModelStore() {
        return viewModelStore;
    }
}
