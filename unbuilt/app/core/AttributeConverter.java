package app.core;

public interface AttributeConverter {
    TypeAttributes convert(
            Annotations obj,
            TypeCheckable typeFactory,
            DeclarationOwner kind
    );

    abstract class DefaultArgs {
        /**
         * Bit 2 of i nulls typeCheckable and bit 4 nulls typeAliasDescriptor; annotations is
         * always passed as given.
         */
        public static TypeAttributes convertWithDefaults(
                AttributeConverter attributeConverter,
                Annotations annotations,
                TypeCheckable typeCheckable,
                DeclarationOwner typeAliasDescriptor,
                int i,
                Object obj
        ) {
            // obj must be null; any other value throws UnsupportedOperationException.
            if (obj == null) {
                if ((i & 2) != 0) {
                    typeCheckable = null;
                }
                if ((i & 4) != 0) {
                    typeAliasDescriptor = null;
                }
                return attributeConverter.convert(
                        annotations,
                        typeCheckable,
                        typeAliasDescriptor
                );
            } else {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: toAttributes");
            }
        }
    }
}
