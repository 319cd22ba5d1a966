package view.util;

import butterknife.Unbinder;

/**
 * Creates the bindings for one target and returns the handle that undoes them.
 */
public interface ViewBinderFactory<T> {
    Unbinder bind(ViewFinder finder, T target, Object source);
}
