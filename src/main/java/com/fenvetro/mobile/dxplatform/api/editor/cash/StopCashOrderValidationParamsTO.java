package com.fenvetro.mobile.dxplatform.api.editor.cash;

import java.io.IOException;
import java.io.InvalidObjectException;

import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;

import transfer.DataProvider;
import transfer.DataReceiver;
import transfer.TransferObject;

@ToString(callSuper = true)
@EqualsAndHashCode(callSuper = true)
@NoArgsConstructor
public class StopCashOrderValidationParamsTO extends AbstractCashOrderValidationParamsTO {
  public static final StopCashOrderValidationParamsTO DEFAULT =
      new StopCashOrderValidationParamsTO();

  static {
    DEFAULT.validate();
  }

  @Override
  public void writeTo(DataReceiver receiver) throws IOException {
    super.writeTo(receiver);

    // this class is only supported from protocol version 44 on
    final int version = receiver.getProtocolVersion();
    // Versions below 44 are refused only after super.writeTo has run, so the receiver may already
    // hold the parent's fields when the exception is thrown.
    if (version < 44) {
      throw new InvalidObjectException(
          "Unable to serialize/deserialize this class for protocol version " + version);
    }
  }

  @Override
  public void readFrom(DataProvider provider) throws IOException {
    super.readFrom(provider);

    final int version = provider.getProtocolVersion();
    // The same version 44 floor applies on read, so both directions of the stream agree on which
    // protocol versions can carry this class.
    if (version < 44) {
      throw new InvalidObjectException(
          "Unable to serialize/deserialize this class for protocol version " + version);
    }
  }

  @Override
  public StopCashOrderValidationParamsTO duplicate(TransferObject base) {
    // Only a complete object may be duplicated; copyTo then fills the fresh copy, as a diff
    // against base when base is non-null.
    checkComplete();
    final StopCashOrderValidationParamsTO copy = new StopCashOrderValidationParamsTO();
    copyTo(base, copy);
    return copy;
  }
}
