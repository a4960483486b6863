/*
 * Concrete sized template that carries a list of orders as a ListTO, starting from
 * ListTO.getEmpty(). The list travels as a single object after all SizedOrderTemplateTO fields.
 * diff and markIncomplete hand the whole list to FieldMerger: they merge it into the current list,
 * or replace it in target with a delta against base's list when base is not null. merge builds a
 * fresh instance through markIncomplete, and isLeaf carries the parent's answer down to the list.
 */
package com.fenvetro.mobile.dxplatform.api.editor.template;

import com.fenvetro.pipestone.api.util.ListTO;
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
 * Параметры для OCO ордера
 */
@ToString(callSuper = true)
@EqualsAndHashCode(callSuper = true)
@NoArgsConstructor
public class OcoOrderTemplateTO extends SizedOrderTemplateTO {

  public static final OcoOrderTemplateTO DEFAULT = new OcoOrderTemplateTO();

  static {
    DEFAULT.isLeaf();
  }

  public ListTO orders = ListTO.getEmpty();

  public void setOrders(ListTO listTO) {
    checkMutable();
    // Nothing is stored unless checkMutable and requireValue both return first.
    this.orders = requireValue(listTO);
  }

  @Override
  public void onMessageReceived(DataReader provider) throws IOException {
    super.onMessageReceived(provider);

    // Must match the position used by onMessageSent, after all SizedOrderTemplateTO fields.
    this.orders = (ListTO) provider.readObject();
  }

  @Override
  public void onMessageSent(DataWriter receiver) throws IOException {
    super.onMessageSent(receiver);

    receiver.writeObject(this.orders);
  }

  @Override
  public void diff(BaseTransferObject baseTransferObject) {
    super.diff(baseTransferObject);
    // The cast fails with ClassCastException if the argument is not an OcoOrderTemplateTO, after
    // super.diff has already run.
    final OcoOrderTemplateTO base = (OcoOrderTemplateTO) baseTransferObject;
    // The list is applied as an object through FieldMerger against the current list.
    this.orders = FieldMerger.merge(base.orders, this.orders);
  }

  @Override
  public void markIncomplete(NodeHandle base, NodeHandle target) {
    super.markIncomplete(base, target);
    final OcoOrderTemplateTO baseTemplate = (OcoOrderTemplateTO) base;
    final OcoOrderTemplateTO targetTemplate = (OcoOrderTemplateTO) target;
    // With a null base the target gets the full list; otherwise it gets the list-level delta from
    // FieldMerger.
    targetTemplate.orders = baseTemplate != null ? FieldMerger.delta(baseTemplate.orders, this.orders) : this.orders;
  }

  @Override
  public OcoOrderTemplateTO merge(NodeHandle base) {
    checkComplete();
    final OcoOrderTemplateTO copy = new OcoOrderTemplateTO();
    markIncomplete(base, copy);
    return copy;
  }

  @Override
  public boolean isLeaf() {
    // The list's own isLeaf result is discarded, so the return value equals super.isLeaf, and a
    // null list is skipped without error.
    if (super.isLeaf()) {
      if (Objects.nonNull(orders)) {
        orders.isLeaf();
      }
      return true;
    }
    return false;
  }
}
