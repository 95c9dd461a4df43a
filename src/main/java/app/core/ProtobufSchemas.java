package app.core;

public final class ProtobufSchemas {

    public static final SchemaInstance fullSchema;

    public static final SchemaInstance liteSchema;

    static {
        SchemaInstance proto;
        // The full schema is only available when its class can be loaded; otherwise it stays null.
        try {
            // Loading the class by name avoids a compile-time dependency. Any failure, whether a
            // missing class or a constructor error, leaves fullSchema null, so users must check
            // for null.
            proto = (SchemaInstance) Class.forName("com.google.protobuf.NewInstanceSchemaFull").getDeclaredConstructor(new Class<?>[0]).newInstance(new Object[0]);
        } catch (Exception e) {
            proto = null;
        }
        fullSchema = proto;
        // The lite schema is always created.
        liteSchema = new SchemaInstance();
    }

}
