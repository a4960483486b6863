/*
 * Concrete priced template that adds a market type, a MarketTypeEnum that starts at
 * MarketTypeEnum.DEFAULT. The field comes after every PricedOrderTemplateTO field in
 * serialization. diff and markIncomplete treat it like the parent's fields: they merge it through
 * FieldMerger, or take a delta against base when base is not null. merge fills a new instance
 * through markIncomplete, and isLeaf extends the parent's check to the market type.
 */
package com.fenvetro.mobile.dxplatform.api.editor.template;

import com.fenvetro.mobile.dxplatform.api.order.MarketTypeEnum;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.util.Objects;

import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;

import app.core.DataReader;
import app.core.DataWriter;
import app.core.FieldMerger;
import app.core.NodeHandle;

/**
 * MarketOrderTemplateTO
 * Параметры для рыночного ордера
 */
@ToString(callSuper = true)
@EqualsAndHashCode(callSuper = true)
@NoArgsConstructor
public class MarketOrderTemplateTO extends PricedOrderTemplateTO {

  public static final MarketOrderTemplateTO DEFAULT = new MarketOrderTemplateTO();

  static {
    // DEFAULT is already constructed when this block runs, so its marketTypeEnum holds
    // MarketTypeEnum.DEFAULT when isLeaf visits it.
    DEFAULT.isLeaf();
  }

  public MarketTypeEnum marketTypeEnum = MarketTypeEnum.DEFAULT;

  public void setMarketType(MarketTypeEnum marketTypeEnum) {
    checkMutable();
    // The value is stored only after checkMutable and requireValue have both returned.
    this.marketTypeEnum = requireValue(marketTypeEnum);
  }

  @Override
  public void onMessageSent(DataWriter receiver) throws IOException {
    super.onMessageSent(receiver);

    // Written after all parent fields; onMessageReceived must read it at the same point.
    receiver.writeObject(this.marketTypeEnum);
  }

  @Override
  public void onMessageReceived(DataReader provider) throws IOException {
    super.onMessageReceived(provider);

    // A null read casts without error, but any object of another type at this position raises
    // ClassCastException.
    this.marketTypeEnum = (MarketTypeEnum) provider.readObject();
  }

  @Override
  public void diff(BaseTransferObject baseTransferObject) {
    super.diff(baseTransferObject);
    final MarketOrderTemplateTO base = (MarketOrderTemplateTO) baseTransferObject;
    this.marketTypeEnum = FieldMerger.merge(base.marketTypeEnum, this.marketTypeEnum);
  }

  @Override
  public void markIncomplete(NodeHandle base, NodeHandle target) {
    super.markIncomplete(base, target);
    final MarketOrderTemplateTO baseTemplate = (MarketOrderTemplateTO) base;
    final MarketOrderTemplateTO targetTemplate = (MarketOrderTemplateTO) target;
    // A null base gives the target the full market type, the same rule the parent applies to
    // operation and price.
    targetTemplate.marketTypeEnum = baseTemplate != null ? FieldMerger.delta(baseTemplate.marketTypeEnum, this.marketTypeEnum) : this.marketTypeEnum;
  }

  @Override
  public MarketOrderTemplateTO merge(NodeHandle base) {
    checkComplete();
    final MarketOrderTemplateTO copy = new MarketOrderTemplateTO();
    markIncomplete(base, copy);
    return copy;
  }

  @Override
  public boolean isLeaf() {
    // The market type is visited only when the parent returns true, and its own result is ignored.
    // The method therefore returns exactly what super.isLeaf returns, and a null market type is
    // simply skipped.
    if (super.isLeaf()) {
      if (Objects.nonNull(marketTypeEnum)) {
        marketTypeEnum.isLeaf();
      }
      return true;
    }
    return false;
  }
}
