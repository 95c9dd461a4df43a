package app.core;

import io.grpc.okhttp.OkHttpChannelBuilder;

/**
 * The casts require every subclass to be an OkHttpChannelBuilder; any other subclass fails with
 * ClassCastException.
 */
public abstract class ForwardingChannelBuilder<T extends io.grpc.t<T>> extends io.grpc.t<T> {

    // Subclasses are OkHttp channel builders; calls go to the builder they wrap.
    @Override
    public ChannelHandle a() {
        return ((OkHttpChannelBuilder) this).a_4.a();
    }

    public String toString() {
        com.google.common.base.b.b_2 helper = com.google.common.base.b.b(this);
        // Shows only the wrapped builder, under the label delegate.
        helper.e("delegate", ((OkHttpChannelBuilder) this).a_4);
        return helper.toString();
    }
}
