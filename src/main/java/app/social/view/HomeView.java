/*
 * Declares callbacks that fill a home screen, either all at once through showHomeContent with
 * items, banners, friends and a floating ad, or through separate item, ad and message calls. The
 * refresh state and a selection state are set through their own callbacks.
 */
package app.social.view;

import com.dalretec.modellib.data.model.BannerInfo;
import com.dalretec.modellib.data.model.FloatAdInfo;
import com.dalretec.modellib.data.model.Friend;
import com.dalretec.modellib.data.model.home.BaseMultiItem;

import java.util.List;

import mvp.MvpView;

public interface HomeView extends MvpView {
    void showHomeMessage(String text);
    void showHomeItems(List<BaseMultiItem> items);
    void showAdItem(String imgUrl, String title, String landingUrl, int position);
    void setRefreshing(boolean refresh);
    void showHomeContent(List<BaseMultiItem> items, List<BannerInfo> banners, List<Friend> friends, FloatAdInfo floatAdInfo);
    void onSelectState(String selected, boolean isShow);
}
