package app.core;

import dagger.hilt.internal.GeneratedComponentManager;

/**
 * A Hilt-style base that keeps its own component manager and injects itself.
 */
public interface ComponentProvider extends GeneratedComponentManager<Object> {
}
