package app.core;

/**
 * Declares io.grpc.stub.b.a for RequestProto.Callback and adds no members.
 */
public class StubCallbackAdapter implements io.grpc.stub.b.a<RequestProto.Callback> {
}
