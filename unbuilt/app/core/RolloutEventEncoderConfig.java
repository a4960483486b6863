/*
 * Registers one field-by-field encoder for rollout records with an EncoderRegistry. configure maps
 * both RolloutRecord and RolloutRecordValue to the shared RolloutEncoder singleton. That encoder
 * casts its input to RolloutRecord and writes five named fields in a fixed order: four through
 * writeValue and the template version through writeNumber.
 */
package app.core;

import java.io.IOException;

public final class RolloutEventEncoderConfig implements EncoderConfig {
    public static final EncoderConfig INSTANCE = new RolloutEventEncoderConfig();

    public static final class RolloutEncoder implements RecordEncoder {
        public static final RolloutEncoder INSTANCE = new RolloutEncoder();
        public static final FieldKey ROLLOUT_ID_FIELD = FieldKey.of("rolloutId");
        public static final FieldKey PARAMETER_KEY_FIELD = FieldKey.of("parameterKey");
        public static final FieldKey PARAMETER_VALUE_FIELD = FieldKey.of("parameterValue");
        public static final FieldKey VARIANT_ID_FIELD = FieldKey.of("variantId");
        public static final FieldKey TEMPLATE_VERSION_FIELD = FieldKey.of("templateVersion");

        @Override
        public void encode(Object obj, Object context) throws IOException {
            // Because of this cast, an object passed in under RolloutRecordValue must also be a
            // RolloutRecord, or a ClassCastException is thrown.
            encodeRollout((RolloutRecord) obj, (EncoderContext) context);
        }

        public void encodeRollout(RolloutRecord rollout, EncoderContext context) throws IOException {
            // Each write may throw IOException, which stops encoding and leaves the fields written
            // so far in place.
            context.writeValue(ROLLOUT_ID_FIELD, rollout.getRolloutId());
            context.writeValue(PARAMETER_KEY_FIELD, rollout.getParameterKey());
            context.writeValue(PARAMETER_VALUE_FIELD, rollout.getParameterValue());
            context.writeValue(VARIANT_ID_FIELD, rollout.getVariantId());
            context.writeNumber(TEMPLATE_VERSION_FIELD, rollout.getTemplateVersion());
        }
    }

    @Override
    public void configure(EncoderRegistry registry) {
        registry.register(RolloutRecord.class, RolloutEncoder.INSTANCE);
        registry.register(RolloutRecordValue.class, RolloutEncoder.INSTANCE);
    }
}
