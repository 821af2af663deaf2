package app.libraries;

import c.a.b.g.d;

public class LibraryVersionComponent {
  public static d<?> create(String libraryName, String version) {
    // Builds through LibraryVersion.create, so a null name or version throws here.
    return d.g(LibraryVersion.create(libraryName, version), LibraryVersion.class);
  }
}
