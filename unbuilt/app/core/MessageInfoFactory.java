/*
 * Shared singleton MessageInfoSource for classes assignable to
 * com.google.android.gms.internal.measurement.V. messageInfoFor rejects any other class with
 * IllegalArgumentException. For an accepted class it calls V.m and then n on the result and casts
 * the outcome to MessageInfo. Any exception on that path is rethrown as a RuntimeException that
 * names the class and keeps the cause.
 */
package app.core;

public final class MessageInfoFactory implements MessageInfoSource {
    public static final MessageInfoFactory instance = new MessageInfoFactory();

    public static MessageInfoFactory getInstance() {
        return instance;
    }

    @Override
    public final MessageInfo messageInfoFor(Class cls) {
        if (!com.google.android.gms.internal.measurement.V.class.isAssignableFrom(cls)) {
            throw new IllegalArgumentException("Unsupported message type: "
                    .concat(cls.getName()));
        }
        try {
            return (MessageInfo) com.google.android.gms.internal.measurement.V.m(cls.asSubclass(com.google.android.gms.internal.measurement.V.class)).n(com.google.android.gms.internal.measurement.V.c.c, null, null);
        } catch (Exception e) {
            throw new RuntimeException("Unable to get message info for "
                    .concat(cls.getName()), e);
        }
    }

    @Override
    public final boolean isMessageType(Class cls) {
        return com.google.android.gms.internal.measurement.V.class.isAssignableFrom(cls);
    }
}
