package app.core;

/**
 * Empty generic marker type.
 */
public final class Placeholder<T> {}
