package app.libraries;

import com.google.firebase.components.ComponentContainer;

/**
 * One shared instance; each call to create builds a new LibraryInfoComponent from the given container.
 */
public final class ComponentFactory implements com.google.firebase.components.ComponentFactory {
  public static final ComponentFactory INSTANCE = new ComponentFactory();

  public static com.google.firebase.components.ComponentFactory getInstance() {
    return INSTANCE;
  }

  @Override
  public Object create(ComponentContainer container) {
    return LibraryInfoComponent.create(container);
  }
}
