package com.fenvetro.mobile.dxplatform.api.editor.template;

import com.fenvetro.mobile.dxplatform.api.order.MarketTypeEnum;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.util.Objects;

import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;

import transfer.DataProvider;
import transfer.DataReceiver;
import transfer.DiffUtils;
import transfer.TransferObject;

/**
 * MarketOrderTemplateTO
 * Параметры для рыночного ордера
 */
@ToString(callSuper = true)
@EqualsAndHashCode(callSuper = true)
@NoArgsConstructor
public class MarketOrderTemplateTO extends PricedOrderTemplateTO {

  /**
   * DEFAULT is built before marketTypeEnum's initializer text, but Java runs instance initializers
   * inside the constructor, so DEFAULT still gets MarketTypeEnum.DEFAULT.
   */
  public static final MarketOrderTemplateTO DEFAULT = new MarketOrderTemplateTO();

  static {
    DEFAULT.validate();
  }

  public MarketTypeEnum marketTypeEnum = MarketTypeEnum.DEFAULT;

  public void setMarketType(MarketTypeEnum marketTypeEnum) {
    checkMutable();
    // requireValue guards the setter, so values set through it take part in validate.
    this.marketTypeEnum = requireValue(marketTypeEnum);
  }

  @Override
  public void writeTo(DataReceiver receiver) throws IOException {
    super.writeTo(receiver);

    // Written after all parent fields; readFrom must read it at the same point.
    receiver.writeObject(this.marketTypeEnum);
  }

  @Override
  public void readFrom(DataProvider provider) throws IOException {
    super.readFrom(provider);

    // The field comes back from the stream as written; validate checks it only when non-null.
    this.marketTypeEnum = (MarketTypeEnum) provider.readObject();
  }

  @Override
  public void copyFrom(BaseTransferObject baseTransferObject) {
    super.copyFrom(baseTransferObject);
    final MarketOrderTemplateTO otherTO = (MarketOrderTemplateTO) baseTransferObject;
    this.marketTypeEnum = DiffUtils.applyObject(otherTO.marketTypeEnum, this.marketTypeEnum);
  }

  @Override
  public void copyTo(TransferObject base, TransferObject target) {
    super.copyTo(base, target);
    final MarketOrderTemplateTO thisTO = (MarketOrderTemplateTO) base;
    final MarketOrderTemplateTO thatTO = (MarketOrderTemplateTO) target;
    // With a null base the plain value is copied; otherwise the target holds only the difference
    // from base.
    thatTO.marketTypeEnum = thisTO != null ? DiffUtils.diffObject(thisTO.marketTypeEnum, this.marketTypeEnum) : this.marketTypeEnum;
  }

  @Override
  public MarketOrderTemplateTO duplicate(TransferObject base) {
    checkComplete();
    final MarketOrderTemplateTO copy = new MarketOrderTemplateTO();
    copyTo(base, copy);
    return copy;
  }

  @Override
  public boolean validate() {
    if (super.validate()) {
      // The null check lets an object whose field came back null from the stream still pass
      // validation.
      if (Objects.nonNull(marketTypeEnum)) {
        marketTypeEnum.validate();
      }
      return true;
    }
    return false;
  }
}
