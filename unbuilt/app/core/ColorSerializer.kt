package app.core

object ColorSerializer : ValueSerializer<ChartColor> {
    private val codec: ColorCodec = ColorCodec
    /**
     * Declared as a primitive STRING kind, so a colour travels as one string value under this
     * serial name.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor.createPrimitiveDescriptor("com.fenvetro.aurora.mobile.common.ui.chart.serializers.ColorToDXchartsStringSerializer", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: ChartColor) {
        codec.encode(encoder, value)
    }

    override fun deserialize(decoder: Decoder): ChartColor {
        return codec.decode(decoder)
    }
}
