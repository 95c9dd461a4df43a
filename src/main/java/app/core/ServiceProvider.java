/*
 * Contract exposing a BaseTypeWrapper and a ClassifierType through two getters.
 */
package app.core;

public interface ServiceProvider {

    BaseTypeWrapper getBaseTypeWrapper();

    ClassifierType getClassifierType();
}
