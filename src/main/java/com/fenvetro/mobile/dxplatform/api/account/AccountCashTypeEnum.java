/*
 * Defines a closed set of cash types as BaseEnum instances, kept in an ordered list and a name
 * map, and looked up by numeric code through fromIndex. Lookup works by list position, so each
 * constant's code must equal its position in values. Serialization in either direction fails for
 * streams whose protocol version is below 30.
 */
package com.fenvetro.mobile.dxplatform.api.account;

import com.fenvetro.pipestone.common.api.BaseEnum;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.core.DataReader;
import app.core.DataWriter;

public final class AccountCashTypeEnum extends BaseEnum<AccountCashTypeEnum> {

  /**
   * fromIndex reads this list by code. The static block fills it, and because that block comes
   * later in the file, it runs after the constants below are created.
   */
  public static final List<AccountCashTypeEnum> values = new ArrayList<AccountCashTypeEnum>();

  public static final Map<String, AccountCashTypeEnum> byName = new HashMap<String, AccountCashTypeEnum>();

  /**
   * Created first but registered last, at position 2, which matches its code.
   */
  public static final AccountCashTypeEnum UNKNOWN = new AccountCashTypeEnum("UNKNOWN", 2);

  public static final AccountCashTypeEnum CASH = new AccountCashTypeEnum("CASH", 0);

  public static final AccountCashTypeEnum MARGIN = new AccountCashTypeEnum("MARGIN", 1);

  /**
   * Any index outside 0..2 yields a fresh instance named "<Unknown>" that carries the requested
   * code, e.g. fromIndex(5) gives code 5 and fromIndex(-1) gives code -1. Such an instance is
   * added to neither values nor byName.
   */
  public static AccountCashTypeEnum fromIndex(int index) {
      if (index < 0 || index >= values.size()){
          return new AccountCashTypeEnum("<Unknown>",index);
      }
      else {
          return values.get(index);
      }
  }

  static{
    byName.put("CASH", CASH);

    values.add(CASH);
    byName.put("MARGIN", MARGIN);

    values.add(MARGIN);
    byName.put("UNKNOWN", UNKNOWN);

    values.add(UNKNOWN);
  }

  public AccountCashTypeEnum(String name, int code) {
    super(name, code);
  }

  public AccountCashTypeEnum() {
  }

  @Override
  public AccountCashTypeEnum forCode(int code) {
      return fromIndex(code);
  }

  /**
    * Checks that the protocol version of the stream supports this class.
    *
    * @param __stream the stream
    *
    * @throws IOException
    */
  @Override
  public void onMessageReceived(DataReader __stream) throws IOException {
    // The superclass reads first; then a version such as 29 raises InvalidObjectException, while
    // 30 and above pass.
    super.onMessageReceived(__stream);
    int protocolVersion = __stream.getProtocolVersion();
    if (protocolVersion < 30){
      throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + protocolVersion);
    }
  }

  /**
    * Checks that the protocol version of the stream supports this class.
    *
    * @param __stream the stream
    *
    * @throws IOException
    */
  @Override
  public void onMessageSent(DataWriter __stream) throws IOException {
    super.onMessageSent(__stream);
    int protocolVersion = __stream.getProtocolVersion();
    if (protocolVersion < 30){
      throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + protocolVersion);
    }
  }

}
