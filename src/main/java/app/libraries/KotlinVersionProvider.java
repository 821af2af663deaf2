package app.libraries;

import kotlin.KotlinVersion;

public final class KotlinVersionProvider {

  /**
   * Returns null when the Kotlin standard library is missing, so callers must handle null.
   */
  public static String getKotlinVersion() {
    try {
      return KotlinVersion.CURRENT.toString();
    } catch (NoClassDefFoundError exc) {
      // Kotlin standard library is not on the classpath.
      return null;
    }
  }
}
