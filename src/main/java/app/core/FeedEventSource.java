package app.core;

import com.fenvetro.pipestone.api.util.ErrorTO;

/**
 * Receives what happens to a feed: a change, or its end. The error is ErrorTO.EMPTY when the
 * client closed the feed itself, the server's error when the server failed it.
 */
public interface FeedEventSource {
    void onFeedChanged(Feed feed);

    void onFeedClosed(Feed feed, ErrorTO error);

    abstract class FeedCallback implements FeedEventSource {
        @Override
        public void onFeedChanged(Feed feed) {
        }

        @Override
        public void onFeedClosed(Feed feed, ErrorTO error) {
        }
    }
}
