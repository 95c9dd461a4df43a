/*
 * Marker interface that extends io.grpc.internal.k0 and adds no members.
 */
package app.core;

public interface GrpcTransportHandle extends io.grpc.internal.k0 {}
