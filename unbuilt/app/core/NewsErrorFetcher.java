/*
 * Exposes news data as a flow that the PipeFactory creates for the news request provider, paired
 * with an extractor that takes the ErrorTO from each NewsResponse.
 */
package app.core;

import com.fenvetro.mobile.dxplatform.api.news.NewsRequestProvider;
import com.fenvetro.mobile.dxplatform.api.news.NewsResponse;
import com.fenvetro.pipestone.api.util.ErrorTO;

public final class NewsErrorFetcher implements NewsDataSource {

    public final PipeFactory client;

    public NewsErrorFetcher(PipeFactory client) {
        this.client = client;
    }

    @Override
    public DetailsFlow observe() {

        return client.createFlow(NewsRequestProvider.INSTANCE, new ErrorExtractor());
    }

    public static final class ErrorExtractor implements ErrorSupplier {

        public ErrorTO extractError(NewsResponse response) {
            return response.getError();
        }

        @Override
        public ErrorTO invoke(Object o) {
            // Any input that is not a NewsResponse fails the cast with ClassCastException.
            return extractError((NewsResponse) o);
        }
    }
}
