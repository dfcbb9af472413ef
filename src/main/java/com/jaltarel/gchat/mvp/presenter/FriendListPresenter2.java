/*
 * Supplies one home tab's user grid to a HomeView. A first-page load may show a page stored in
 * Realm and stop there. Otherwise it calls searchAndCache and, when asked, a nested request for
 * recommended users, so showHomeContent gets the page and the recommendations together. Further
 * pages go to showHomeItems without banners. toItems turns every page into BaseMultiItem rows
 * whose types depend on the grid's column count. Greeting a user from a cell is a separate
 * request, and its success marks that cell through showAdItem.
 */
package com.jaltarel.gchat.mvp.presenter;

import com.dalretec.modellib.data.model.BannerInfo;
import com.dalretec.modellib.data.model.Friend;
import com.dalretec.modellib.data.model.SearchResult;
import com.dalretec.modellib.data.model.UserInfo;
import com.dalretec.modellib.data.model.home.BaseMultiItem;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiRepository;
import app.net.ResponseCallback;
import app.social.view.HomeView;
import io.realm.Realm;
import mvp.MvpPresenter;

/**
 * One home tab's user grid: the first page (from the cache, then the server), further pages,
 * the recommended users above it, and greeting a user from the grid.
 */
public class FriendListPresenter2 extends MvpPresenter<HomeView> {
    /**
     * Users per page, for both the first page and loadMore.
     */
    private static final int PAGE_SIZE = 20;
    /**
     * How many recommended users the header asks for, starting at offset 0.
     */
    private static final int RECOMMEND_SIZE = 5;

    public FriendListPresenter2(HomeView view) {
        super(view);
    }

    /**
     * First page of the tab. With readCache a stored page is shown instead of asking the
     * server; withRecommend also loads the recommended users for the header.
     */
    public void loadFriendList(final String tab, boolean readCache, final UserInfo userInfo, final int spanCount, int position, final boolean withRecommend) {
        // When a page is stored, the server is not asked at all. The grid stays as cached until a
        // later call with readCache false.
        if (readCache) {
            SearchResult cached = readCachedPage(tab);
            if (cached != null) {
                mView.showHomeContent(toItems(cached, spanCount, true), cached.banner, null, cached.floatad);
                return;
            }
        }
        // The first page always starts at offset 0.
        addSubscribe(search(tab, 0, userInfo)
                .subscribeWith(new ResponseCallback<SearchResult>() {
                    @Override
                    public void onSafeNext(final SearchResult result) {
                        if (mView == null) {
                            return;
                        }
                        // Without recommendations, the page is shown at once with a null recommend
                        // list.
                        if (!withRecommend) {
                            mView.showHomeContent(toItems(result, spanCount, true), result.banner, null, result.floatad);
                            return;
                        }
                        // The recommend request is nested so that showHomeContent runs once with
                        // both results. result is final so this inner callback can use it.
                        addSubscribe(ApiRepository.getFriends(0, RECOMMEND_SIZE)
                                .subscribeWith(new ResponseCallback<List<Friend>>() {
                                    @Override
                                    public void onSafeNext(List<Friend> recommends) {
                                        if (mView != null) {
                                            mView.showHomeContent(toItems(result, spanCount, true), result.banner, recommends, result.floatad);
                                        }
                                    }

                                    // A failed recommend request still shows the page, only
                                    // without recommendations, so the grid never waits on them.
                                    @Override
                                    public void onError(String msg) {
                                        if (mView != null) {
                                            mView.showHomeContent(toItems(result, spanCount, true), result.banner, null, result.floatad);
                                        }
                                    }
                                }));
                    }

                    @Override
                    public void onError(String msg) {
                        if (mView != null) {
                            // true marks the failure as a first-page one; loadMore passes false.
                            mView.onSelectState(msg, true);
                        }
                    }
                }));
    }

    /**
     * offset is the number of users already loaded. toItems gets firstPage false, so no banner row
     * is added again.
     */
    public void loadMore(String tab, int offset, UserInfo userInfo, final int spanCount) {
        addSubscribe(search(tab, offset, userInfo)
                .subscribeWith(new ResponseCallback<SearchResult>() {
                    @Override
                    public void onSafeNext(SearchResult result) {
                        if (mView != null) {
                            mView.showHomeItems(toItems(result, spanCount, false));
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        if (mView != null) {
                            mView.onSelectState(msg, false);
                        }
                    }
                }));
    }

    /**
     * Greets the user of the tapped cell; the view then marks the cell as greeted.
     */
    public void onSelectionChanged(final int position, final String userid) {
        // The second argument is the current time in whole seconds, as a string: 12345678 ms
        // becomes "12345".
        ApiRepository.accostUser(userid, String.valueOf(System.currentTimeMillis() / 1000))
                .subscribe(new app.net.ResultCallback<Object>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        // The disposable is registered on subscribe, so it is held with the
                        // presenter's other subscriptions before any result arrives.
                        addSubscribe(d);
                    }

                    @Override
                    public void onSuccess(Object o) {
                        if (mView != null) {
                            // The two nulls carry no ad data; userid and position identify the
                            // greeted cell.
                            mView.showAdItem(null, null, userid, position);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        if (mView != null) {
                            mView.showHomeMessage(msg);
                        }
                    }
                });
    }

    /**
     * Nothing is held back while the tab is away; kept for the tab's resume.
     */
    public void resume() {
    }

    /**
     * The first page stored for the tab by the last first-page load, or null.
     */
    private static SearchResult readCachedPage(String tab) {
        // Each call opens its own Realm instance and closes it in finally, even when the query
        // throws.
        Realm realm = Realm.getDefaultInstance();
        try {
            SearchResult result = realm.where(SearchResult.class).equalTo("tab", tab).findFirst();
            // copyFromRealm detaches the object, so it stays readable after the Realm is closed. A
            // managed object would be invalid once close runs.
            return result == null ? null : realm.copyFromRealm(result);
        } finally {
            realm.close();
        }
    }

    /**
     * Builds the request for one page. Longitude and latitude are always sent as 0, and the
     * timestamp is the current time in seconds, cast to int.
     */
    private io.reactivex.Flowable<SearchResult> search(String tab, int offset, UserInfo userInfo) {
        // With no user, gender and verified both default to 0.
        int gender = userInfo == null ? 0 : userInfo.realmGet$gender();
        int verified = userInfo == null ? 0 : userInfo.realmGet$videoVerified();
        // Positional: tab, gender, verified, longitude, latitude, offset, timestamp, limit.
        return ApiRepository.searchAndCache(tab, gender, verified, 0f, 0f, offset, (int) (System.currentTimeMillis() / 1000), PAGE_SIZE);
    }

    /**
     * A one-column grid shows rows (type 2), a wider one shows cells (type 1); the first page
     * starts with the image banners (type 0).
     */
    private static List<BaseMultiItem> toItems(SearchResult result, int spanCount, boolean firstPage) {
        // A null result gives an empty list, not null, so callers can pass the return value
        // straight to the view.
        List<BaseMultiItem> items = new ArrayList<>();
        if (result == null) {
            return items;
        }
        // Banners come only on the first page, and only when the server sent some.
        if (firstPage && result.banner != null && !result.banner.isEmpty()) {
            List<BannerInfo> images = new ArrayList<>();
            for (BannerInfo banner : result.banner) {
                // Banners whose container is webview are left out; only the rest go into the type
                // 0 row.
                if (!"webview".equals(banner.realmGet$container())) {
                    images.add(banner);
                }
            }
            // If every banner was a webview one, no banner row is added at all.
            if (!images.isEmpty()) {
                BaseMultiItem top = new BaseMultiItem();
                top.itemType = 0;
                top.banner = images;
                items.add(top);
            }
        }
        if (result.list != null) {
            for (Friend friend : result.list) {
                BaseMultiItem item = new BaseMultiItem();
                // With spanCount 1 each user is a type 2 row; with 2 or more columns it is a type
                // 1 cell.
                item.itemType = spanCount == 1 ? 2 : 1;
                item.item = friend;
                items.add(item);
            }
        }
        return items;
    }
}
