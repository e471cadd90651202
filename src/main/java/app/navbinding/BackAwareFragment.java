/*
 * A node that keeps itself in its NodeRegistry's nodes collection only while attached, adding
 * itself in onAttached and removing itself in onDetached. It reports that it does not
 * auto-invalidate.
 */
package app.navbinding;

import nodes.Settings;

public final class BackAwareFragment extends Settings {
    public NodeRegistry backHandler;

    @Override
    public final boolean isAutoInvalidating() {
        return false;
    }

    @Override
    public final void onAttached() {
        NodeRegistry handler = backHandler;
        // Remove first so the node is registered only once.
        if (handler != null) {
            handler.nodes.remove(this);
        }
        if (handler != null) {
            handler.nodes.add(this);
        }
        backHandler = handler;
    }

    @Override
    public final void onDetached() {
        // With no registry set, detaching does nothing, matching onAttached, which registers
        // nothing in that case.
        NodeRegistry handler = backHandler;
        if (handler != null) {
            handler.nodes.remove(this);
        }
    }
}
