/*
 * Flattens one order entry into a fixed array of long values for validation. Each getter tests the
 * wrapped entry's concrete type with instanceof and reads the matching field, and most return 0L
 * when the value does not apply, so every slot is filled for any entry type. getValidationValues
 * calls the getters in a fixed order to build the array. getOrderData picks the
 * FieldErrorFormatter that reports errors: a cash entry creates one, and any other entry serves as
 * its own. onDetailsChanged has an empty body.
 */
package app.core;

import com.fenvetro.mobile.dxplatform.api.editor.OrderValidationDetailsTO;
import com.fenvetro.pipestone.common.api.Decimal;

public class OrderValidationState implements DetailsValidator {
  /**
   * Used without null checks; getSide and getQuantity call it directly, so it must be non-null.
   */
  public final AbstractOrderEntry state;

  public OrderValidationState(AbstractOrderEntry state) {
    this.state = state;
  }

  @Override
  public FieldErrorFormatter getOrderData() {
    if (state instanceof CashOrderEntry)
      return ((CashOrderEntry) state).createErrorFormatter();

    return state;
  }

  @Override
  public long[] getValidationValues(long orderId) {
    // Only position identifies each value: slot 0 holds the order id, then attach offset, pips,
    // price, projected P/L, quantity, side, percent, cash fee, cash price, cash spend, base price
    // and amount. Reordering these lines shifts every later slot, so add new values at the end and
    // enlarge the array.
    long[] result = new long[13];
    result[0] = orderId;
    int index = 1;
    result[index++] = getAttachOffset();
    result[index++] = getPipsAmount();
    result[index++] = getPrice();
    result[index++] = getProjectedPlAmount();
    result[index++] = getQuantity();
    result[index++] = getSide();
    result[index++] = getPercentAmount();
    result[index++] = getCashFee();
    result[index++] = getCashPrice();
    result[index++] = getCashSpend();
    result[index++] = getBasePrice();
    // index is 12 here, the last of the 13 slots, so no increment follows.
    result[index] = getAmount();

    return result;
  }

  public long getAmount() {
    // Unlike the other getters, the fallback here is Decimal.fromDouble(0.0), not 0L.
    return state instanceof SlBasePriceOrder ? ((SlBasePriceOrder) state).getOffset() : Decimal.fromDouble(0.0);
  }

  public long getBasePrice() {
    // LimitAttachOrder is tested first, so an entry that is also an SlBasePriceOrder reports its
    // base price id, not its stop price.
    if (state instanceof LimitAttachOrder) {
      return ((LimitAttachOrder) state).getBasePriceId();
    } else if (state instanceof SlBasePriceOrder) {
      return ((SlBasePriceOrder) state).getStopPrice();
    }

    return 0L;
  }

  public long getCashSpend() {
    if (state instanceof CashOrderEntry) {
      // A value for which Decimal.isZero returns true is stored as 0. The same rule applies to the
      // fee and the price.
      long value = ((CashOrderEntry) state).spendValue.getValue().getRawValue();
      if (Decimal.isZero(value))
        value = 0L;
      return value;
    }

    return 0L;
  }

  public long getPipsAmount() {
    if (state instanceof AttachOrderEntry) {
      return ((AttachOrderEntry) state).getPipsAmount();
    }

    return 0L;
  }

  public long getAttachOffset() {
    if (state instanceof AttachOrderEntry) {
      return ((AttachOrderEntry) state).getAttachOffset();
    }
    // An AlertEntry gives its price only when one is set; otherwise it falls through to 0L.
    if (state instanceof AlertEntry) {
      AlertEntry alertEntry = (AlertEntry) state;
      if (alertEntry.isPriceSet())
        return alertEntry.getPriceValue();
    }
    return 0L;
  }

  public long getPercentAmount() {
    if (state instanceof AttachOrderEntry) {
      return ((AttachOrderEntry) state).getPercentAmount();
    }

    return 0L;
  }

  public long getProjectedPlAmount() {
    if (state instanceof AttachOrderEntry) {
      return ((AttachOrderEntry) state).getProjectedPlAmount();
    }

    return 0L;
  }

  public long getPrice() {
    // The first matching type decides. A cash entry reports its total spend here, and its unit
    // price goes to the cash price slot.
    if (state instanceof CashOrderEntry)
      return ((CashOrderEntry) state).totalSpendValue.getValue().getRawValue();
    if (state instanceof LimitOrderEntry) {
      return ((LimitOrderEntry) state).getPrice().getRawValue();
    }
    if (state instanceof OcoOrderEntry) {
      // Starts from the Decimal form of -1E07 and keeps the largest leg price by Decimal.compare.
      // Legs priced 1.10 and 1.25 give 1.25, and a group with no legs returns the starting value.
      long maxValue = Decimal.fromDouble(-1E07);
      OcoOrderEntry orderGroup = (OcoOrderEntry) state;
      for (int i = 0; i < orderGroup.size(); i++) {
        long value = orderGroup.get(i).getPrice().getRawValue();
        if (Decimal.compare(maxValue, value) < 0) {
          maxValue = value;
        }
      }
      return maxValue;
    }
    if (state instanceof AttachOrderEntry) {
      return ((AttachOrderEntry) state).priceInput.getValue().getRawValue();
    }

    return 0L;
  }

  public long getQuantity() {
    // For a CashOrderEntry, the quantity slot repeats the fee.
    if (state instanceof CashOrderEntry)
      return getCashFee();

    return state.getQuantityValue();
  }

  public long getSide() {
    // isZeroAllowed true maps to Decimal 1.0 and false to Decimal -1.0; no case yields zero.
    return Decimal.fromDouble(state.isZeroAllowed() ? 1.0 : -1.0);
  }

  public long getCashFee() {
    if (state instanceof CashOrderEntry) {
      long value = ((CashOrderEntry) state).feeValue.getValue().getRawValue();
      if (Decimal.isZero(value))
        value = 0L;

      return value;
    }

    return 0L;
  }

  public long getCashPrice() {
    if (state instanceof CashOrderEntry) {
      long value = ((CashOrderEntry) state).priceValue.getValue().getRawValue();
      if (Decimal.isZero(value))
        value = 0L;

      return value;
    }

    return 0L;
  }

  @Override
  public void onDetailsChanged(OrderValidationDetailsTO to) {

  }
}
