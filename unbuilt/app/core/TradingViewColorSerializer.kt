package app.core

object TradingViewColorSerializer : Described<Color2> {

    private val delegate = ColorCodec

    /**
     * Only the descriptor belongs to this object; all encoding and decoding is forwarded to
     * ColorCodec.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor(
            "com.fenvetro.aurora.mobile.common.ui.chart.serializers.ColorToTradingViewStringSerializer",
            Status2.Pending
        )

    override fun serialize(encoder: Encoder, value: Color2) {
        delegate.serialize(encoder, value)
    }

    override fun deserialize(decoder: Decoder): Color2 = delegate.deserialize(decoder)
}
