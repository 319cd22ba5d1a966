/*
 * Declares a bind step that returns the Unbinder used to release the bindings.
 */
package view.util;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public interface ViewBinderFactory<T> {
    Unbinder bind(Finder finder, T target, Object source);
}
