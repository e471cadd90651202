/*
 * Appends a RegistryElement wrapping the given registry to an element chain and returns the chain
 * that append produces.
 */
package app.navbinding;

import nodes.ElementChain;

public abstract class BackCallbackBinding {
    public static final ElementChain bindCallback(ElementChain chain, NodeRegistry registry) {
        return chain.append(new RegistryElement(registry));
    }
}
