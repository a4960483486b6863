package app.core;

import com.fenvetro.aurora.mobile.android.presentation.news.NewsListViewModel;
import com.fenvetro.aurora.mobile.android.repos.news.NewsRepo;

/**
 * Builds a NewsListViewModel from its dependencies, passed through in the same order.
 */
public abstract class NewsListViewModelFactory implements ExtendedMarker {
    public static NewsListViewModel create(NewsRepo newsRepo) {
        return new NewsListViewModel(newsRepo);
    }
}
