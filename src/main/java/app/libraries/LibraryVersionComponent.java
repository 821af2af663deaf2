/*
 * Wraps one library name and version as a component contributed to the LibraryVersion set.
 */
package app.libraries;

import com.google.firebase.components.Component;

public class LibraryVersionComponent {
  public static Component<?> create(String libraryName, String version) {
    return Component.intoSet(LibraryVersion.create(libraryName, version), LibraryVersion.class);
  }
}
