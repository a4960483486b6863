package app.core;

import com.fenvetro.mobile.dxplatform.api.editor.OrderValidationDetailsTO;
import com.fenvetro.pipestone.common.api.Decimal;

/**
 * Flattens the state of an order entry into a fixed array of validation values. Each getter
 * returns 0 for entry types it does not handle.
 */
public class OrderValidationState implements DetailsValidator {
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
    // There are 13 slots: the order id at index 0, then twelve values in fixed order, so consumers
    // rely on these positions.
    long[] result = new long[13];
    result[0] = orderId;
    int index = 1;
    result[index++] = getBuyingPower();
    result[index++] = getLimitPrice();
    result[index++] = getMaxQuantity();
    result[index++] = getMarketPrice();
    result[index++] = getMinQuantity();
    result[index++] = getSide();
    result[index++] = getAvailableQuantity();
    result[index++] = getTotalCost();
    result[index++] = getStopPrice();
    result[index++] = getQuantity();
    result[index++] = getFee();
    // The last slot is written without incrementing the index because index 12 is the final one.
    result[index] = getAmount();

    return result;
  }

  public long getAmount() {
    return state instanceof SlBasePriceOrder ? ((SlBasePriceOrder) state).getOffset() : Decimal.fromDouble(0.0);
  }

  public long getFee() {
    if (state instanceof LimitAttachOrder) {
      return ((LimitAttachOrder) state).getBasePriceId();
    } else if (state instanceof SlBasePriceOrder) {
      return ((SlBasePriceOrder) state).getStopPrice();
    }

    return 0L;
  }

  public long getQuantity() {
    if (state instanceof CashOrderEntry) {
      // A value for which Decimal.isZero returns true is stored as 0. The same rule applies to total
      // cost and stop price.
      long value = ((CashOrderEntry) state).spendValue.getValue().getRawValue();
      if (Decimal.isZero(value))
        value = 0L;
      return value;
    }

    return 0L;
  }

  public long getLimitPrice() {
    if (state instanceof AttachOrderEntry) {
      return ((AttachOrderEntry) state).getPipsAmount();
    }

    return 0L;
  }

  public long getBuyingPower() {
    if (state instanceof AttachOrderEntry) {
      return ((AttachOrderEntry) state).getAttachOffset();
    }
    if (state instanceof AlertEntry) {
      AlertEntry alertEntry = (AlertEntry) state;
      if (alertEntry.isPriceSet())
        return alertEntry.getPriceValue();
    }
    return 0L;
  }

  public long getAvailableQuantity() {
    if (state instanceof AttachOrderEntry) {
      return ((AttachOrderEntry) state).getPercentAmount();
    }

    return 0L;
  }

  public long getMarketPrice() {
    if (state instanceof AttachOrderEntry) {
      return ((AttachOrderEntry) state).getProjectedPlAmount();
    }

    return 0L;
  }

  public long getMaxQuantity() {
    if (state instanceof CashOrderEntry)
      return ((CashOrderEntry) state).totalSpendValue.getValue().getRawValue();
    if (state instanceof LimitOrderEntry) {
      return ((LimitOrderEntry) state).getPrice().getRawValue();
    }
    if (state instanceof OcoOrderEntry) {
      // The running maximum starts at a large negative sentinel, so an empty group returns that
      // sentinel rather than 0.
      long maxValue = Decimal.fromDouble(-1E07);
      OcoOrderEntry orderGroup = (OcoOrderEntry) state;
      for (int i = 0; i < orderGroup.size(); i++) {
        long value = orderGroup.get(i).getPrice().getRawValue();
        // The maximum is replaced only when the new value compares strictly greater.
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

  public long getMinQuantity() {
    // For a CashOrderEntry, the minimum-quantity slot repeats the total cost.
    if (state instanceof CashOrderEntry)
      return getTotalCost();

    return state.getQuantityValue();
  }

  public long getSide() {
    // Gives positive 1 when zero is allowed and negative 1 otherwise.
    return Decimal.fromDouble(state.isZeroAllowed() ? 1.0 : -1.0);
  }

  public long getTotalCost() {
    if (state instanceof CashOrderEntry) {
      long value = ((CashOrderEntry) state).feeValue.getValue().getRawValue();
      if (Decimal.isZero(value))
        value = 0L;

      return value;
    }

    return 0L;
  }

  public long getStopPrice() {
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
