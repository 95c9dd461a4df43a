/*
 * Type key and type holder that also exposes a session projection.
 */
package app.core;

public interface SessionHolder extends TypeKey, TypeHolder {

    TypeProjection getSession();
}
