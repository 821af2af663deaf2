/*
 * Abstract name-and-version pair whose create factory returns the null-checked value class.
 */
package app.libraries;

import javax.annotation.Nonnull;

public abstract class LibraryVersion {

  public static LibraryVersion create(String libraryName, String version) {
    return new AutoValueLibraryVersion(libraryName, version);
  }

  @Nonnull
  public abstract String getLibraryName();

  @Nonnull
  public abstract String getVersion();
}
