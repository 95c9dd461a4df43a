/*
 * Call credentials that apply request metadata through credentials1. They pass it a
 * CredentialsApplier built from the request info, the executor, the caller's applier and the
 * Context from Context.c(). The constructor passes credentials1, and the applier passes the
 * delegate and the Context, to Preconditions2.checkNotNull.
 */
package app.core;

import io.grpc.Context;

import java.util.concurrent.Executor;

public final class CompositeCallCredentials extends CallCredentials {

    public final CallCredentials credentials1;

    public CompositeCallCredentials(CallCredentials credentials1, CallCredentials credentials2) {
        Preconditions2.checkNotNull(credentials1, "creds1");
        this.credentials1 = credentials1;
    }

    @Override
    public void applyRequestMetadata(RequestInfo requestInfo, Executor appExecutor, MetadataApplier applier) {
        Executor executor = appExecutor;

        // Context.c() is evaluated on each call, at the moment metadata is requested, not when the
        // credentials are built.
        credentials1.applyRequestMetadata(
                requestInfo,
                executor,
                new CredentialsApplier(requestInfo, executor, applier, Context.c()));
    }

    public final class CredentialsApplier extends MetadataApplier {
        public final Executor executor;

        public CredentialsApplier(
                RequestInfo requestInfo, Executor executor, MetadataApplier delegate, Context callerContext) {
            this.executor = executor;
            Preconditions2.checkNotNull(delegate, "delegate");
            Preconditions2.checkNotNull(callerContext, "context");
        }
    }
}
