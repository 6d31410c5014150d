/*
 * Holds four hash maps that either start empty or are filled with shallow copies of the matching
 * maps of a snapshot or template, so later puts and removes on this registry leave the source maps
 * unchanged.
 */
package unnamed;

import java.util.HashMap;

/** Four maps, either created empty or copied from an existing registry. */
public final class TypeRegistry {
    public final HashMap primary;
    public final HashMap secondary;
    public final HashMap tertiary;
    public final HashMap quaternary;

    // Every kind starts with four empty maps.
    public TypeRegistry(int kind) {
        this.primary = new HashMap();
        this.secondary = new HashMap();
        this.tertiary = new HashMap();
        this.quaternary = new HashMap();
    }

    public TypeRegistry(TypeRegistrySnapshot snapshot) {
        // The HashMap copy constructor copies the entries only; the keys and values themselves
        // stay shared with the snapshot.
        this.primary = new HashMap(snapshot.primary);
        this.secondary = new HashMap(snapshot.secondary);
        this.tertiary = new HashMap(snapshot.tertiary);
        this.quaternary = new HashMap(snapshot.quaternary);
    }

    public TypeRegistry(TypeRegistryTemplate template) {
        this.primary = new HashMap(template.primary);
        this.secondary = new HashMap(template.secondary);
        this.tertiary = new HashMap(template.tertiary);
        this.quaternary = new HashMap(template.quaternary);
    }
}
