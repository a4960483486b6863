/*
 * Immutable event value holding a transformer, encoder, decoder, encoding and backend name,
 * created through the AutoValue-generated builder returned by builder().
 */
package app.core;

public abstract class EncodedEvent {

  public abstract Transformer getTransformer();

  /**
   * Applies the encoder to the transformer's payload.
   */
  public byte[] toBytes() {
    // The encoder's result is cast to byte[], so an encoder returning any other type makes this
    // throw ClassCastException.
    return (byte[]) getEncoder().apply(getTransformer().getPayload());
  }

  public abstract ValueMapper getEncoder();

  public abstract Decoder getDecoder();

  public abstract Encoding getEncoding();

  public abstract String getBackendName();

  /**
   * Creates a builder.
   */
  public static Builder builder() {
    return new AutoValue_EncodedEvent.Builder();
  }

  /**
   * Builds {@link EncodedEvent}.
   */
  public abstract static class Builder {

    public abstract Builder setTransformer(Transformer transformer);

    public abstract Builder setEncoder(ValueMapper encoder);

    public abstract Builder setDecoder(Decoder decoder);

    public abstract Builder setBackendName(String backendName);

    public abstract Builder setEncoding(Encoding encoding);

    public abstract EncodedEvent build();
  }

}
