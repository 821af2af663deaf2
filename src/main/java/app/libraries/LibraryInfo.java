/*
 * Single-method contract whose describe call returns a text summary of libraries.
 */
package app.libraries;

public interface LibraryInfo {
  String describe();
}
