/*
 * Single shared factory that supports only zzeq subclasses. For those, it gets message info by
 * calling d(3, null, null) on the value zzeq.a returns for the class.
 */
package app.core;

import com.google.android.gms.internal.auth.zzeq;

public final class MessageInfoFactory implements MessageFactory {
    public static final MessageInfoFactory INSTANCE = new MessageInfoFactory();

    @Override
    public final MessageInfo messageInfoFor(Class<?> cls) {
        if (zzeq.class.isAssignableFrom(cls)) {
            try {
                return (MessageInfo) zzeq.a(cls.asSubclass(zzeq.class)).d(3, null, null);
            } catch (Exception e) {
                // Any failure inside the try, including a result that is not a MessageInfo, is
                // rethrown as a RuntimeException naming the class.
                String name = cls.getName();
                throw new RuntimeException(name.length() != 0 ? "Unable to get message info for ".concat(name) : new String("Unable to get message info for "), e);
            }
        } else {
            // An unsupported class throws IllegalArgumentException instead of returning null;
            // isSupported gives the same check without throwing.
            String name2 = cls.getName();
            throw new IllegalArgumentException(name2.length() != 0 ? "Unsupported message type: ".concat(name2) : new String("Unsupported message type: "));
        }
    }

    @Override
    public final boolean isSupported(Class<?> cls) {
        return zzeq.class.isAssignableFrom(cls);
    }
}
