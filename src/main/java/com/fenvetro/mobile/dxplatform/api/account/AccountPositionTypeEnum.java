/*
 * Defines the position types as three BaseEnum instances, registered by list position and by name,
 * with fromIndex mapping a numeric code back to an instance. Each code equals the constant's
 * position in values: 0, 1 and 2 in registration order. Both serialization hooks reject streams
 * whose protocol version is below 67.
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

public final class AccountPositionTypeEnum extends BaseEnum<AccountPositionTypeEnum> {

  /**
   * The static block fills this list, and the class initializer runs that block after the three
   * constants because it appears after them.
   */
  public static final List<AccountPositionTypeEnum> values = new ArrayList<AccountPositionTypeEnum>();

  public static final Map<String, AccountPositionTypeEnum> byName = new HashMap<String, AccountPositionTypeEnum>();

  public static final AccountPositionTypeEnum NET_BASED = new AccountPositionTypeEnum("NET_BASED", 0);

  public static final AccountPositionTypeEnum POSITION_BASED = new AccountPositionTypeEnum("POSITION_BASED", 1);

  public static final AccountPositionTypeEnum UNKNOWN = new AccountPositionTypeEnum("UNKNOWN", 2);

  public static AccountPositionTypeEnum fromIndex(int index) {
      // Codes outside 0..2 produce a new instance named "<Unknown>" that carries that code, e.g.
      // forCode(3) gives code 3. Such instances are added to neither values nor byName.
      if (index < 0 || index >= values.size()){
          return new AccountPositionTypeEnum("<Unknown>",index);
      }
      else {
          return values.get(index);
      }
  }

  static{
    byName.put("NET_BASED", NET_BASED);

    values.add(NET_BASED);
    byName.put("POSITION_BASED", POSITION_BASED);

    values.add(POSITION_BASED);
    byName.put("UNKNOWN", UNKNOWN);

    values.add(UNKNOWN);
  }

  public AccountPositionTypeEnum(String name, int code) {
    super(name, code);
  }

  public AccountPositionTypeEnum() {
  }

  @Override
  public AccountPositionTypeEnum forCode(int code) {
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
    super.onMessageReceived(__stream);
    int protocolVersion = __stream.getProtocolVersion();
    if (protocolVersion < 67){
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
    // Superclass writing happens before the check, so a version such as 66 raises
    // InvalidObjectException only after super.onMessageSent has run; 67 and above pass.
    super.onMessageSent(__stream);
    int protocolVersion = __stream.getProtocolVersion();
    if (protocolVersion < 67){
      throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + protocolVersion);
    }
  }

}
