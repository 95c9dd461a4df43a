/*
 * Acts as both a mapping function and a predicate over the same pair of context defaults and
 * context key. apply merges the key's value and the current defaults into a ContextStore. test
 * keeps only states that the defaults do not match for that key.
 */
package app.core;

import java.util.Objects;

public final class FilterMapper implements MappingFunction, PredicateFunction {

    public final ContextDefaults contextDefaults;
    public final ContextKey contextKey;

    public FilterMapper(ContextDefaults contextDefaults, ContextKey contextKey, int type) {
        this.contextDefaults = contextDefaults;
        this.contextKey = contextKey;
    }

    @Override
    public final Object apply(Object obj) {
        final ContextDefaults contextDefaults = this.contextDefaults;
        final ContextKey contextKey = this.contextKey;
        ContextStore store = (ContextStore) obj;
        // A null defaults object fails here, before contextKey.getValue() or the merge runs.
        Objects.requireNonNull(contextDefaults);
        return store.merge(contextKey.getValue(), contextDefaults.getCurrent());
    }

    @Override
    public final boolean test(Object obj) {
        final ContextDefaults contextDefaults = this.contextDefaults;
        final ContextKey contextKey = this.contextKey;
        // The result is negated, so states that already match the defaults are filtered out and
        // only differing ones pass.
        return !contextDefaults.matches((ContextState) obj, contextKey);
    }
}
