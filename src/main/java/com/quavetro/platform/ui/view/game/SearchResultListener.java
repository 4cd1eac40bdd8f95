package com.quavetro.platform.ui.view.game;

/**
 * Forwards refresh and load-more requests to SearchResultActivity with the same event.
 */
public final class SearchResultListener implements s9.e_2, s9.d_2 {
    public final SearchResultActivity activity;

    public SearchResultListener(SearchResultActivity searchResultActivity) {
        this.activity = searchResultActivity;
    }

    @Override
    public void a(q9.d_2 refreshEvent) {
        SearchResultActivity.onRefreshRequest(this.activity, refreshEvent);
    }

    @Override
    public void b(q9.d_2 refreshEvent) {
        SearchResultActivity.onLoadMoreRequest(this.activity, refreshEvent);
    }
}
