/*
 * Static helpers that append order error text, or a label chosen for a decimal, to a
 * StringBuilder.
 */
package app.core;

import android.content.res.Resources;

import com.fenvetro.dxmarket.client.transport.base.ClientDecimal;

public abstract class TextAppender {
   public static final StringBuilder appendMessage(StringBuilder builder, OrderErrorData error) {
      return appendValidMessage(builder, error);
   }

   public static final void appendDecimal(StringBuilder builder, ClientDecimal decimal, Resources resources) {
      appendDecimalString(builder, decimal, resources);
   }

   public static final StringBuilder appendValidMessage(StringBuilder builder, OrderErrorData error) {
      // The message and a newline are appended only when the error reports one; otherwise the
      // builder comes back unchanged. A null error throws on hasError.
      if (!error.hasError()) {
         error = null;
      }

      if (error != null) {
         String message = error.getMessage();
         builder.append(message);
         builder.append((char)10);
      }

      return builder;
   }

   public static final void appendDecimalString(StringBuilder builder, ClientDecimal decimal, Resources resources) {
      // DecimalFormatter.select picks one of three resource ids for the decimal, two of them the
      // same primary label; the chosen id is resolved through Resources and appended.
      builder.append(resources.getString(((Number)DecimalFormatter.select(decimal, (Integer)StringResources.primaryLabel, (Integer)StringResources.primaryLabel, (Integer)StringResources.secondaryLabel)).intValue()));
   }
}
