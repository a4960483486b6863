/*
 * Carries the parameters for validating a market cash order, adding no fields of its own to
 * AbstractCashOrderValidationParamsTO. In both directions it lets the parent move its data first,
 * then rejects any protocol version below 44 with InvalidObjectException. merge checks this
 * instance with checkComplete, builds a new no-arg instance and passes it with base to
 * markIncomplete. DEFAULT is one shared instance, on which isLeaf runs once when the class loads.
 */
package com.fenvetro.mobile.dxplatform.api.editor.cash;

import java.io.IOException;
import java.io.InvalidObjectException;

import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;

import app.core.DataReader;
import app.core.DataWriter;
import app.core.NodeHandle;

@ToString(callSuper = true)
@EqualsAndHashCode(callSuper = true)
@NoArgsConstructor
public class MarketCashOrderValidationParamsTO extends AbstractCashOrderValidationParamsTO {
  public static final MarketCashOrderValidationParamsTO DEFAULT =
      new MarketCashOrderValidationParamsTO();

  static {
    // Runs once at class load on the shared DEFAULT; the boolean that isLeaf returns is ignored.
    DEFAULT.isLeaf();
  }

  @Override
  public void onMessageSent(DataWriter receiver) throws IOException {
    super.onMessageSent(receiver);

    // this class is only supported from protocol version 44 on
    final int version = receiver.getProtocolVersion();
    // Versions below 44 are refused only after super.onMessageSent has run, so the receiver may already
    // hold the parent's fields when the exception is thrown.
    if (version < 44) {
      throw new InvalidObjectException(
          "Unable to serialize/deserialize this class for protocol version " + version);
    }
  }

  @Override
  public void onMessageReceived(DataReader provider) throws IOException {
    super.onMessageReceived(provider);

    final int version = provider.getProtocolVersion();
    // This check mirrors the one in onMessageSent. The parent's fields have already been read into
    // this instance when the exception is thrown.
    if (version < 44) {
      throw new InvalidObjectException(
          "Unable to serialize/deserialize this class for protocol version " + version);
    }
  }

  @Override
  public MarketCashOrderValidationParamsTO merge(NodeHandle base) {
    // checkComplete runs on this instance before the copy exists. The copy starts from no-arg
    // defaults and gets its content only through markIncomplete.
    checkComplete();
    final MarketCashOrderValidationParamsTO copy = new MarketCashOrderValidationParamsTO();
    markIncomplete(base, copy);
    return copy;
  }
}
