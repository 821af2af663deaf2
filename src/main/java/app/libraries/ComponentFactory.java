package app.libraries;

import c.a.b.g.e;
import c.a.b.g.g;

/**
 * One shared instance; each call to a builds a new LibraryInfoComponent from the given container.
 */
public final class ComponentFactory implements g {
  public static final ComponentFactory INSTANCE = new ComponentFactory();

  public static g getInstance() {
    return INSTANCE;
  }

  @Override
  public Object a(e container) {
    return LibraryInfoComponent.create(container);
  }
}
