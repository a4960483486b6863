/*
 * Defines 52 status constants, each built with a name string and a distinct ordinal from 0 to 51,
 * plus two registries: valuesList, whose index is the ordinal, and valuesByName, keyed by the same
 * name string. The static block first creates both containers, then every constant in an order
 * unrelated to its ordinal, then registers them in ordinal order. fromCode, and forCode on any
 * instance, turn a numeric code back into a registered constant or a fresh placeholder. Reading
 * and writing add nothing to what BaseEnum handles except rejecting protocol versions below 18.
 */
package com.fenvetro.mobile.dxplatform.api.order.history;

import com.fenvetro.pipestone.common.api.BaseEnum;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.core.DataReader;
import app.core.DataWriter;

public final class OrderHistoryStatusEnum extends BaseEnum<OrderHistoryStatusEnum> {

  /**
   * The order of these declarations has no effect at runtime: each constant's ordinal comes from
   * its constructor call in the static block, and its list position comes from the order of the
   * add calls.
   */
  public static final OrderHistoryStatusEnum DIRECT_EXCHANGE_ORDER_FILLED;
  public static final OrderHistoryStatusEnum ORDER_CANCELLATION_REJECTED;
  public static final OrderHistoryStatusEnum ORDER_CANCELLED;
  public static final OrderHistoryStatusEnum ORDER_CANCELLED_DUE_TO_LIQUIDATION;
  public static final OrderHistoryStatusEnum ORDER_EXPIRED;
  public static final OrderHistoryStatusEnum ORDER_MODIFICATION_REJECTED;
  public static final OrderHistoryStatusEnum ORDER_MODIFICATION_REJECTED_DUE_TO_LIQUIDATION;
  public static final OrderHistoryStatusEnum ORDER_MODIFIED;
  public static final OrderHistoryStatusEnum ORDER_PARTIALLY_FILLED;
  public static final OrderHistoryStatusEnum ORDER_PENDING;
  public static final OrderHistoryStatusEnum ORDER_PLACED;
  public static final OrderHistoryStatusEnum ORDER_PLACED_DUE_TO_LIQUIDATION;
  public static final OrderHistoryStatusEnum ORDER_REJECTED;
  public static final OrderHistoryStatusEnum ORDER_REJECTED_DUE_TO_LIQUIDATION;
  public static final OrderHistoryStatusEnum ORDER_TRIGGERED;
  public static final OrderHistoryStatusEnum ORDER_WORKING;
  public static final OrderHistoryStatusEnum POSITION_CHANGED;
  public static final OrderHistoryStatusEnum POSITION_CLOSED;
  public static final OrderHistoryStatusEnum POSITION_CLOSED_BY_STOP_LOSS;
  public static final OrderHistoryStatusEnum POSITION_CLOSED_BY_TAKE_PROFIT;
  public static final OrderHistoryStatusEnum POSITION_CLOSED_DUE_TO_LIQUIDATION;
  public static final OrderHistoryStatusEnum POSITION_CLOSED_VIA_CLOSE_BY;
  public static final OrderHistoryStatusEnum POSITION_CLOSING_PENDING;
  public static final OrderHistoryStatusEnum POSITION_CLOSING_REJECTED;
  public static final OrderHistoryStatusEnum POSITION_CLOSING_REJECTED_DUE_TO_LIQUIDATION;
  public static final OrderHistoryStatusEnum POSITION_DECREASED;
  public static final OrderHistoryStatusEnum POSITION_INCREASED;
  public static final OrderHistoryStatusEnum POSITION_OPENED;
  public static final OrderHistoryStatusEnum POSITION_PARTIALLY_CLOSED;
  public static final OrderHistoryStatusEnum POSITION_PARTIALLY_CLOSED_VIA_CLOSE_BY;
  public static final OrderHistoryStatusEnum POSITION_REVERTED;
  public static final OrderHistoryStatusEnum TAKE_PROFIT_TRIGGERED;
  public static final OrderHistoryStatusEnum STOP_LOSS_ATTACHED;
  public static final OrderHistoryStatusEnum STOP_LOSS_MODIFICATION_REJECTED_DUE_TO_LIQUIDATION;
  public static final OrderHistoryStatusEnum STOP_LOSS_MODIFIED;
  public static final OrderHistoryStatusEnum STOP_LOSS_PENDING;
  public static final OrderHistoryStatusEnum STOP_LOSS_REJECTED;
  public static final OrderHistoryStatusEnum STOP_LOSS_REJECTED_DUE_TO_LIQUIDATION;
  public static final OrderHistoryStatusEnum STOP_LOSS_REMOVAL_REJECTED;
  public static final OrderHistoryStatusEnum STOP_LOSS_REMOVAL_REJECTED_DUE_TO_LIQUIDATION;
  public static final OrderHistoryStatusEnum STOP_LOSS_REMOVED;
  public static final OrderHistoryStatusEnum STOP_LOSS_TRIGGERED;
  public static final OrderHistoryStatusEnum TAKE_PROFIT_ATTACHED;
  public static final OrderHistoryStatusEnum TAKE_PROFIT_MODIFICATION_REJECTED_DUE_TO_LIQUIDATION;
  public static final OrderHistoryStatusEnum TAKE_PROFIT_MODIFIED;
  public static final OrderHistoryStatusEnum TAKE_PROFIT_PENDING;
  public static final OrderHistoryStatusEnum TAKE_PROFIT_REJECTED;
  public static final OrderHistoryStatusEnum TAKE_PROFIT_REJECTED_DUE_TO_LIQUIDATION;
  public static final OrderHistoryStatusEnum TAKE_PROFIT_REMOVAL_REJECTED;
  public static final OrderHistoryStatusEnum TAKE_PROFIT_REMOVAL_REJECTED_DUE_TO_LIQUIDATION;
  public static final OrderHistoryStatusEnum TAKE_PROFIT_REMOVED;
  /**
   * UNDEFINED holds ordinal 35, not 0, so a code of 0 decodes to DIRECT_EXCHANGE_ORDER_FILLED, and
   * 35 is the only code that yields UNDEFINED; codes outside 0..51 give a new placeholder instead.
   */
  public static final OrderHistoryStatusEnum UNDEFINED;
  /**
   * Position i must hold the constant whose ordinal is i, because fromCode indexes it directly
   * with the code; an add call placed out of order would shift every later entry, so code 36 could
   * return the wrong constant. It is a raw type, so elements are cast when read.
   */
  public static final List valuesList;
  /**
   * Holds one entry per constant, 52 in all, each keyed by exactly the string passed to that
   * constant's constructor; fromCode does not add its placeholders here, so a lookup of
   * "<Unknown>" finds nothing.
   */
  public static final Map valuesByName;

  static {
    // Both containers are created first because every put and add below writes into them.
    valuesList = new ArrayList();
    valuesByName = new HashMap();
    // The second argument is the ordinal; across the 52 calls each value from 0 to 51 is used
    // exactly once. A new constant would take 52, and its put and add would have to come after the
    // last pair so that its list index matches.
    UNDEFINED = new OrderHistoryStatusEnum("UNDEFINED", 35);
    ORDER_PLACED = new OrderHistoryStatusEnum("ORDER_PLACED", 8);
    ORDER_TRIGGERED = new OrderHistoryStatusEnum("ORDER_TRIGGERED", 10);
    ORDER_WORKING = new OrderHistoryStatusEnum("ORDER_WORKING", 11);
    ORDER_PENDING = new OrderHistoryStatusEnum("ORDER_PENDING", 7);
    ORDER_MODIFIED = new OrderHistoryStatusEnum("ORDER_MODIFIED", 5);
    ORDER_MODIFICATION_REJECTED = new OrderHistoryStatusEnum("ORDER_MODIFICATION_REJECTED", 4);
    ORDER_REJECTED = new OrderHistoryStatusEnum("ORDER_REJECTED", 9);
    ORDER_CANCELLED = new OrderHistoryStatusEnum("ORDER_CANCELLED", 2);
    ORDER_EXPIRED = new OrderHistoryStatusEnum("ORDER_EXPIRED", 3);
    ORDER_CANCELLATION_REJECTED = new OrderHistoryStatusEnum("ORDER_CANCELLATION_REJECTED", 1);
    // Ordinal 0, so fromCode(0) returns this constant.
    DIRECT_EXCHANGE_ORDER_FILLED = new OrderHistoryStatusEnum("DIRECT_EXCHANGE_ORDER_FILLED", 0);
    ORDER_PARTIALLY_FILLED = new OrderHistoryStatusEnum("ORDER_PARTIALLY_FILLED", 6);
    TAKE_PROFIT_MODIFIED = new OrderHistoryStatusEnum("TAKE_PROFIT_MODIFIED", 29);
    STOP_LOSS_MODIFIED = new OrderHistoryStatusEnum("STOP_LOSS_MODIFIED", 22);
    TAKE_PROFIT_ATTACHED = new OrderHistoryStatusEnum("TAKE_PROFIT_ATTACHED", 28);
    STOP_LOSS_ATTACHED = new OrderHistoryStatusEnum("STOP_LOSS_ATTACHED", 21);
    STOP_LOSS_REMOVED = new OrderHistoryStatusEnum("STOP_LOSS_REMOVED", 26);
    STOP_LOSS_REMOVAL_REJECTED = new OrderHistoryStatusEnum("STOP_LOSS_REMOVAL_REJECTED", 25);
    TAKE_PROFIT_REMOVED = new OrderHistoryStatusEnum("TAKE_PROFIT_REMOVED", 33);
    TAKE_PROFIT_REMOVAL_REJECTED = new OrderHistoryStatusEnum("TAKE_PROFIT_REMOVAL_REJECTED", 32);
    TAKE_PROFIT_TRIGGERED = new OrderHistoryStatusEnum("TAKE_PROFIT_TRIGGERED", 34);
    STOP_LOSS_TRIGGERED = new OrderHistoryStatusEnum("STOP_LOSS_TRIGGERED", 27);
    STOP_LOSS_PENDING = new OrderHistoryStatusEnum("STOP_LOSS_PENDING", 23);
    TAKE_PROFIT_PENDING = new OrderHistoryStatusEnum("TAKE_PROFIT_PENDING", 30);
    STOP_LOSS_REJECTED = new OrderHistoryStatusEnum("STOP_LOSS_REJECTED", 24);
    TAKE_PROFIT_REJECTED = new OrderHistoryStatusEnum("TAKE_PROFIT_REJECTED", 31);
    POSITION_OPENED = new OrderHistoryStatusEnum("POSITION_OPENED", 18);
    // Created next to POSITION_OPENED (18) but given ordinal 38, so its add sits near the end of
    // the registration, after POSITION_DECREASED (37).
    POSITION_INCREASED = new OrderHistoryStatusEnum("POSITION_INCREASED", 38);
    POSITION_PARTIALLY_CLOSED = new OrderHistoryStatusEnum("POSITION_PARTIALLY_CLOSED", 19);
    POSITION_CLOSED = new OrderHistoryStatusEnum("POSITION_CLOSED", 12);
    POSITION_DECREASED = new OrderHistoryStatusEnum("POSITION_DECREASED", 37);
    POSITION_CLOSING_PENDING = new OrderHistoryStatusEnum("POSITION_CLOSING_PENDING", 16);
    POSITION_CLOSING_REJECTED = new OrderHistoryStatusEnum("POSITION_CLOSING_REJECTED", 17);
    POSITION_CLOSED_BY_TAKE_PROFIT = new OrderHistoryStatusEnum("POSITION_CLOSED_BY_TAKE_PROFIT", 14);
    POSITION_CLOSED_BY_STOP_LOSS = new OrderHistoryStatusEnum("POSITION_CLOSED_BY_STOP_LOSS", 13);
    POSITION_CLOSED_VIA_CLOSE_BY = new OrderHistoryStatusEnum("POSITION_CLOSED_VIA_CLOSE_BY", 15);
    POSITION_PARTIALLY_CLOSED_VIA_CLOSE_BY = new OrderHistoryStatusEnum("POSITION_PARTIALLY_CLOSED_VIA_CLOSE_BY", 20);
    POSITION_REVERTED = new OrderHistoryStatusEnum("POSITION_REVERTED", 36);
    POSITION_CHANGED = new OrderHistoryStatusEnum("POSITION_CHANGED", 42);
    ORDER_PLACED_DUE_TO_LIQUIDATION = new OrderHistoryStatusEnum("ORDER_PLACED_DUE_TO_LIQUIDATION", 40);
    POSITION_CLOSED_DUE_TO_LIQUIDATION = new OrderHistoryStatusEnum("POSITION_CLOSED_DUE_TO_LIQUIDATION", 43);
    ORDER_CANCELLED_DUE_TO_LIQUIDATION = new OrderHistoryStatusEnum("ORDER_CANCELLED_DUE_TO_LIQUIDATION", 39);
    ORDER_REJECTED_DUE_TO_LIQUIDATION = new OrderHistoryStatusEnum("ORDER_REJECTED_DUE_TO_LIQUIDATION", 41);
    // From here on, creation order and ordinal order agree, running 44 through 51.
    POSITION_CLOSING_REJECTED_DUE_TO_LIQUIDATION = new OrderHistoryStatusEnum("POSITION_CLOSING_REJECTED_DUE_TO_LIQUIDATION", 44);
    STOP_LOSS_REJECTED_DUE_TO_LIQUIDATION = new OrderHistoryStatusEnum("STOP_LOSS_REJECTED_DUE_TO_LIQUIDATION", 45);
    TAKE_PROFIT_REJECTED_DUE_TO_LIQUIDATION = new OrderHistoryStatusEnum("TAKE_PROFIT_REJECTED_DUE_TO_LIQUIDATION", 46);
    ORDER_MODIFICATION_REJECTED_DUE_TO_LIQUIDATION = new OrderHistoryStatusEnum("ORDER_MODIFICATION_REJECTED_DUE_TO_LIQUIDATION", 47);
    STOP_LOSS_MODIFICATION_REJECTED_DUE_TO_LIQUIDATION = new OrderHistoryStatusEnum("STOP_LOSS_MODIFICATION_REJECTED_DUE_TO_LIQUIDATION", 48);
    STOP_LOSS_REMOVAL_REJECTED_DUE_TO_LIQUIDATION = new OrderHistoryStatusEnum("STOP_LOSS_REMOVAL_REJECTED_DUE_TO_LIQUIDATION", 49);
    TAKE_PROFIT_MODIFICATION_REJECTED_DUE_TO_LIQUIDATION = new OrderHistoryStatusEnum("TAKE_PROFIT_MODIFICATION_REJECTED_DUE_TO_LIQUIDATION", 50);
    TAKE_PROFIT_REMOVAL_REJECTED_DUE_TO_LIQUIDATION = new OrderHistoryStatusEnum("TAKE_PROFIT_REMOVAL_REJECTED_DUE_TO_LIQUIDATION", 51);
    // Registration runs in ordinal order starting at 0, and each constant is put into the map and
    // appended to the list as a pair. The nth add must carry ordinal n.
    valuesByName.put("DIRECT_EXCHANGE_ORDER_FILLED", DIRECT_EXCHANGE_ORDER_FILLED);
    OrderHistoryStatusEnum.valuesList.add(DIRECT_EXCHANGE_ORDER_FILLED);
    valuesByName.put("ORDER_CANCELLATION_REJECTED", ORDER_CANCELLATION_REJECTED);
    OrderHistoryStatusEnum.valuesList.add(ORDER_CANCELLATION_REJECTED);
    valuesByName.put("ORDER_CANCELLED", ORDER_CANCELLED);
    OrderHistoryStatusEnum.valuesList.add(ORDER_CANCELLED);
    valuesByName.put("ORDER_EXPIRED", ORDER_EXPIRED);
    OrderHistoryStatusEnum.valuesList.add(ORDER_EXPIRED);
    valuesByName.put("ORDER_MODIFICATION_REJECTED", ORDER_MODIFICATION_REJECTED);
    OrderHistoryStatusEnum.valuesList.add(ORDER_MODIFICATION_REJECTED);
    valuesByName.put("ORDER_MODIFIED", ORDER_MODIFIED);
    OrderHistoryStatusEnum.valuesList.add(ORDER_MODIFIED);
    valuesByName.put("ORDER_PARTIALLY_FILLED", ORDER_PARTIALLY_FILLED);
    OrderHistoryStatusEnum.valuesList.add(ORDER_PARTIALLY_FILLED);
    valuesByName.put("ORDER_PENDING", ORDER_PENDING);
    OrderHistoryStatusEnum.valuesList.add(ORDER_PENDING);
    valuesByName.put("ORDER_PLACED", ORDER_PLACED);
    OrderHistoryStatusEnum.valuesList.add(ORDER_PLACED);
    valuesByName.put("ORDER_REJECTED", ORDER_REJECTED);
    OrderHistoryStatusEnum.valuesList.add(ORDER_REJECTED);
    valuesByName.put("ORDER_TRIGGERED", ORDER_TRIGGERED);
    OrderHistoryStatusEnum.valuesList.add(ORDER_TRIGGERED);
    valuesByName.put("ORDER_WORKING", ORDER_WORKING);
    OrderHistoryStatusEnum.valuesList.add(ORDER_WORKING);
    // Index 12 is the first POSITION_ entry, so fromCode(12) returns POSITION_CLOSED.
    valuesByName.put("POSITION_CLOSED", POSITION_CLOSED);
    OrderHistoryStatusEnum.valuesList.add(POSITION_CLOSED);
    valuesByName.put("POSITION_CLOSED_BY_STOP_LOSS", POSITION_CLOSED_BY_STOP_LOSS);
    OrderHistoryStatusEnum.valuesList.add(POSITION_CLOSED_BY_STOP_LOSS);
    valuesByName.put("POSITION_CLOSED_BY_TAKE_PROFIT", POSITION_CLOSED_BY_TAKE_PROFIT);
    OrderHistoryStatusEnum.valuesList.add(POSITION_CLOSED_BY_TAKE_PROFIT);
    valuesByName.put("POSITION_CLOSED_VIA_CLOSE_BY", POSITION_CLOSED_VIA_CLOSE_BY);
    OrderHistoryStatusEnum.valuesList.add(POSITION_CLOSED_VIA_CLOSE_BY);
    valuesByName.put("POSITION_CLOSING_PENDING", POSITION_CLOSING_PENDING);
    OrderHistoryStatusEnum.valuesList.add(POSITION_CLOSING_PENDING);
    valuesByName.put("POSITION_CLOSING_REJECTED", POSITION_CLOSING_REJECTED);
    OrderHistoryStatusEnum.valuesList.add(POSITION_CLOSING_REJECTED);
    valuesByName.put("POSITION_OPENED", POSITION_OPENED);
    OrderHistoryStatusEnum.valuesList.add(POSITION_OPENED);
    valuesByName.put("POSITION_PARTIALLY_CLOSED", POSITION_PARTIALLY_CLOSED);
    OrderHistoryStatusEnum.valuesList.add(POSITION_PARTIALLY_CLOSED);
    valuesByName.put("POSITION_PARTIALLY_CLOSED_VIA_CLOSE_BY", POSITION_PARTIALLY_CLOSED_VIA_CLOSE_BY);
    OrderHistoryStatusEnum.valuesList.add(POSITION_PARTIALLY_CLOSED_VIA_CLOSE_BY);
    valuesByName.put("STOP_LOSS_ATTACHED", STOP_LOSS_ATTACHED);
    OrderHistoryStatusEnum.valuesList.add(STOP_LOSS_ATTACHED);
    valuesByName.put("STOP_LOSS_MODIFIED", STOP_LOSS_MODIFIED);
    OrderHistoryStatusEnum.valuesList.add(STOP_LOSS_MODIFIED);
    valuesByName.put("STOP_LOSS_PENDING", STOP_LOSS_PENDING);
    OrderHistoryStatusEnum.valuesList.add(STOP_LOSS_PENDING);
    valuesByName.put("STOP_LOSS_REJECTED", STOP_LOSS_REJECTED);
    OrderHistoryStatusEnum.valuesList.add(STOP_LOSS_REJECTED);
    valuesByName.put("STOP_LOSS_REMOVAL_REJECTED", STOP_LOSS_REMOVAL_REJECTED);
    OrderHistoryStatusEnum.valuesList.add(STOP_LOSS_REMOVAL_REJECTED);
    valuesByName.put("STOP_LOSS_REMOVED", STOP_LOSS_REMOVED);
    OrderHistoryStatusEnum.valuesList.add(STOP_LOSS_REMOVED);
    valuesByName.put("STOP_LOSS_TRIGGERED", STOP_LOSS_TRIGGERED);
    OrderHistoryStatusEnum.valuesList.add(STOP_LOSS_TRIGGERED);
    valuesByName.put("TAKE_PROFIT_ATTACHED", TAKE_PROFIT_ATTACHED);
    OrderHistoryStatusEnum.valuesList.add(TAKE_PROFIT_ATTACHED);
    valuesByName.put("TAKE_PROFIT_MODIFIED", TAKE_PROFIT_MODIFIED);
    OrderHistoryStatusEnum.valuesList.add(TAKE_PROFIT_MODIFIED);
    valuesByName.put("TAKE_PROFIT_PENDING", TAKE_PROFIT_PENDING);
    OrderHistoryStatusEnum.valuesList.add(TAKE_PROFIT_PENDING);
    valuesByName.put("TAKE_PROFIT_REJECTED", TAKE_PROFIT_REJECTED);
    OrderHistoryStatusEnum.valuesList.add(TAKE_PROFIT_REJECTED);
    valuesByName.put("TAKE_PROFIT_REMOVAL_REJECTED", TAKE_PROFIT_REMOVAL_REJECTED);
    OrderHistoryStatusEnum.valuesList.add(TAKE_PROFIT_REMOVAL_REJECTED);
    valuesByName.put("TAKE_PROFIT_REMOVED", TAKE_PROFIT_REMOVED);
    OrderHistoryStatusEnum.valuesList.add(TAKE_PROFIT_REMOVED);
    // The qualified name refers to the same static field as the bare names elsewhere; this pair
    // fills index 34.
    valuesByName.put("TAKE_PROFIT_TRIGGERED", OrderHistoryStatusEnum.TAKE_PROFIT_TRIGGERED);
    OrderHistoryStatusEnum.valuesList.add(OrderHistoryStatusEnum.TAKE_PROFIT_TRIGGERED);
    // UNDEFINED goes in at index 35, between TAKE_PROFIT_TRIGGERED (34) and POSITION_REVERTED
    // (36), matching its ordinal rather than sitting first or last.
    valuesByName.put("UNDEFINED", UNDEFINED);
    OrderHistoryStatusEnum.valuesList.add(UNDEFINED);
    // From here the names no longer run alphabetically; the adds continue strictly by ordinal, 36
    // through 51.
    valuesByName.put("POSITION_REVERTED", POSITION_REVERTED);
    OrderHistoryStatusEnum.valuesList.add(POSITION_REVERTED);
    valuesByName.put("POSITION_DECREASED", POSITION_DECREASED);
    OrderHistoryStatusEnum.valuesList.add(POSITION_DECREASED);
    valuesByName.put("POSITION_INCREASED", POSITION_INCREASED);
    OrderHistoryStatusEnum.valuesList.add(POSITION_INCREASED);
    // Index 39 comes before ORDER_PLACED_DUE_TO_LIQUIDATION (40), even though that constant was
    // created first.
    valuesByName.put("ORDER_CANCELLED_DUE_TO_LIQUIDATION", ORDER_CANCELLED_DUE_TO_LIQUIDATION);
    OrderHistoryStatusEnum.valuesList.add(ORDER_CANCELLED_DUE_TO_LIQUIDATION);
    valuesByName.put("ORDER_PLACED_DUE_TO_LIQUIDATION", ORDER_PLACED_DUE_TO_LIQUIDATION);
    OrderHistoryStatusEnum.valuesList.add(ORDER_PLACED_DUE_TO_LIQUIDATION);
    valuesByName.put("ORDER_REJECTED_DUE_TO_LIQUIDATION", ORDER_REJECTED_DUE_TO_LIQUIDATION);
    OrderHistoryStatusEnum.valuesList.add(ORDER_REJECTED_DUE_TO_LIQUIDATION);
    // POSITION_CHANGED sits at index 42, between the entries at 41 and 43.
    valuesByName.put("POSITION_CHANGED", POSITION_CHANGED);
    OrderHistoryStatusEnum.valuesList.add(POSITION_CHANGED);
    valuesByName.put("POSITION_CLOSED_DUE_TO_LIQUIDATION", POSITION_CLOSED_DUE_TO_LIQUIDATION);
    OrderHistoryStatusEnum.valuesList.add(POSITION_CLOSED_DUE_TO_LIQUIDATION);
    valuesByName.put("POSITION_CLOSING_REJECTED_DUE_TO_LIQUIDATION", POSITION_CLOSING_REJECTED_DUE_TO_LIQUIDATION);
    OrderHistoryStatusEnum.valuesList.add(POSITION_CLOSING_REJECTED_DUE_TO_LIQUIDATION);
    valuesByName.put("STOP_LOSS_REJECTED_DUE_TO_LIQUIDATION", STOP_LOSS_REJECTED_DUE_TO_LIQUIDATION);
    OrderHistoryStatusEnum.valuesList.add(STOP_LOSS_REJECTED_DUE_TO_LIQUIDATION);
    valuesByName.put("TAKE_PROFIT_REJECTED_DUE_TO_LIQUIDATION", TAKE_PROFIT_REJECTED_DUE_TO_LIQUIDATION);
    OrderHistoryStatusEnum.valuesList.add(TAKE_PROFIT_REJECTED_DUE_TO_LIQUIDATION);
    valuesByName.put("ORDER_MODIFICATION_REJECTED_DUE_TO_LIQUIDATION", ORDER_MODIFICATION_REJECTED_DUE_TO_LIQUIDATION);
    OrderHistoryStatusEnum.valuesList.add(ORDER_MODIFICATION_REJECTED_DUE_TO_LIQUIDATION);
    valuesByName.put("STOP_LOSS_MODIFICATION_REJECTED_DUE_TO_LIQUIDATION", STOP_LOSS_MODIFICATION_REJECTED_DUE_TO_LIQUIDATION);
    OrderHistoryStatusEnum.valuesList.add(STOP_LOSS_MODIFICATION_REJECTED_DUE_TO_LIQUIDATION);
    valuesByName.put("STOP_LOSS_REMOVAL_REJECTED_DUE_TO_LIQUIDATION", STOP_LOSS_REMOVAL_REJECTED_DUE_TO_LIQUIDATION);
    OrderHistoryStatusEnum.valuesList.add(STOP_LOSS_REMOVAL_REJECTED_DUE_TO_LIQUIDATION);
    valuesByName.put("TAKE_PROFIT_MODIFICATION_REJECTED_DUE_TO_LIQUIDATION", TAKE_PROFIT_MODIFICATION_REJECTED_DUE_TO_LIQUIDATION);
    OrderHistoryStatusEnum.valuesList.add(TAKE_PROFIT_MODIFICATION_REJECTED_DUE_TO_LIQUIDATION);
    // This last add, at index 51, leaves the list with 52 entries, so fromCode accepts codes 0
    // through 51 and any other code falls through to a placeholder.
    valuesByName.put("TAKE_PROFIT_REMOVAL_REJECTED_DUE_TO_LIQUIDATION", TAKE_PROFIT_REMOVAL_REJECTED_DUE_TO_LIQUIDATION);
    OrderHistoryStatusEnum.valuesList.add(TAKE_PROFIT_REMOVAL_REJECTED_DUE_TO_LIQUIDATION);
  }

  /**
   * Passes name and ordinal straight to BaseEnum without touching valuesList or valuesByName, so
   * only the static block's puts and adds make a constant findable; fromCode uses this constructor
   * for placeholders.
   */
  public OrderHistoryStatusEnum(String name, int ordinal) {
    super(name, ordinal);
  }

  /**
   * Passes nothing to super, so name and ordinal are whatever BaseEnum's no-argument constructor
   * leaves.
   */
  public OrderHistoryStatusEnum() {
  }

  // The list is filled in ordinal order, so the ordinal doubles as the index.
  public static OrderHistoryStatusEnum fromCode(int ordinal) {
    // Codes 0 to 51 return the shared constant, e.g. fromCode(12) gives POSITION_CLOSED. Any other
    // code, such as 52 or -1, builds a new instance named "<Unknown>" that keeps the code as its
    // ordinal, so two calls with the same unknown code yield two distinct objects, and neither is
    // added to valuesList or valuesByName.
    return ordinal >= 0 && ordinal < OrderHistoryStatusEnum.valuesList.size() ? (OrderHistoryStatusEnum) OrderHistoryStatusEnum.valuesList.get(ordinal)
        : new OrderHistoryStatusEnum("<Unknown>", ordinal);
  }

  @Override
  public void onMessageReceived(DataReader reader) throws IOException {
    // The version is checked only after super.onMessageReceived has run, so at version 17 whatever
    // BaseEnum reads is already consumed when InvalidObjectException is thrown; at 18 or above
    // nothing more is read.
    super.onMessageReceived(reader);
    int protocolVersion = reader.getProtocolVersion();
    if (protocolVersion < 18) {
      throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + protocolVersion);
    }
  }

  @Override
  public void onMessageSent(DataWriter writer) throws IOException {
    // Mirrors the read side: super.onMessageSent writes first and the version check follows, so at
    // version 17 that output is already in the writer when the exception is thrown.
    super.onMessageSent(writer);
    int protocolVersion = writer.getProtocolVersion();
    if (protocolVersion < 18) {
      throw new InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + protocolVersion);
    }
  }

  @Override
  public OrderHistoryStatusEnum forCode(int code) {
    // Instance form of fromCode, so code holding any constant, even a placeholder, decodes a code
    // the same way; the receiver's own name and ordinal play no part in the result.
    return fromCode(code);
  }
}
