/*
 * Builds the library summary string. The component framework supplies every LibraryVersion
 * contributed into its set, and the constructor turns them into fixed text. describe then appends
 * whatever the shared LibraryRegistry holds at call time. getComponent declares that set
 * dependency and sends creation through ComponentFactory, which calls create.
 */
package app.libraries;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Dependency;

import java.util.Iterator;
import java.util.Set;

public class LibraryInfoComponent implements LibraryInfo {
  public final String description;
  public final LibraryRegistry registry;

  public LibraryInfoComponent(Set<LibraryVersion> initialVersions, LibraryRegistry registry) {
    this.description = describeLibraries(initialVersions);
    this.registry = registry;
  }

  public static Component<LibraryInfo> getComponent() {
    return Component.builder(LibraryInfo.class)
        .add(Dependency.setOf(LibraryVersion.class))
        .factory(ComponentFactory.getInstance())
        .build();
  }

  public static LibraryInfo create(ComponentContainer container) {
    return new LibraryInfoComponent(container.setOf(LibraryVersion.class), LibraryRegistry.getInstance());
  }

  @Override
  public String describe() {
    // With an empty registry the construction-time text is returned alone, with no trailing space.
    if (registry.getLibraries().isEmpty()) {
      return description;
    }

    return description + " " + describeLibraries(registry.getLibraries());
  }

  public static String describeLibraries(Set<LibraryVersion> libraryVersions) {
    StringBuilder sb = new StringBuilder();
    Iterator<LibraryVersion> it = libraryVersions.iterator();
    while (it.hasNext()) {
      LibraryVersion libraryVersion = it.next();
      // Each entry becomes name/version, with single spaces between entries in the set's iteration
      // order; {a/1, b/2} gives "a/1 b/2".
      sb.append(libraryVersion.getLibraryName()).append('/').append(libraryVersion.getVersion());
      if (it.hasNext()) {
        sb.append(' ');
      }
    }
    return sb.toString();
  }
}
