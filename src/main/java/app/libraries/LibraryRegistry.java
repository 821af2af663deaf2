/*
 * Process-wide holder of extra LibraryVersion entries, created lazily once and read by
 * LibraryInfoComponent.describe.
 */
package app.libraries;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class LibraryRegistry {
  public static volatile LibraryRegistry instance;
  public final Set<LibraryVersion> libraries = new HashSet<>();

  public LibraryRegistry() {}

  /** Atomically creates if necessary and returns the single instance of the Library Registry. */
  public static LibraryRegistry getInstance() {
    // Double-checked locking: the volatile field and the second read inside the lock make racing
    // threads share one registry.
    LibraryRegistry localRef = instance;
    if (localRef == null) {
      synchronized (LibraryRegistry.class) {
        localRef = instance;
        if (localRef == null) {
          instance = localRef = new LibraryRegistry();
        }
      }
    }
    return localRef;
  }

  public Set<LibraryVersion> getLibraries() {
    synchronized (libraries) {
      return Collections.unmodifiableSet(libraries);
    }
  }
}
