/*
 * Views objects that are QuoteTO instances as quotes and returns null for every other object, null
 * included.
 */
package app.core;

import android.content.Context;
import android.view.View;

import com.fenvetro.mobile.dxplatform.api.quote.QuoteTO;

public class QuoteViewHolder extends QuoteViewHolderBase {
    public QuoteViewHolder(Context context, View viewContainer, ChartFeatureHost featureHost) {
        super(context, viewContainer, featureHost);
    }

    @Override
    public QuoteTO extractQuote(Object object) {
        if (object instanceof QuoteTO) {
            return (QuoteTO) object;
        }
        return null;
    }
}
