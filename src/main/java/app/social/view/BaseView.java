/*
 * Declares the callbacks a presenter uses to push feed content to a screen: banner lists, pages of
 * dynamic items, a detail entry with its position, message text, and tab, page and item events.
 */
package app.social.view;

import com.dalretec.modellib.data.model.BlogBannerInfo;
import com.dalretec.modellib.data.model.dynamic.DynamicDetailModel;
import com.dalretec.modellib.data.model.dynamic.DynamicModel;

import io.realm.RealmList;

import java.util.List;

import mvp.MvpView;

public interface BaseView extends MvpView {
    void showBanners(List<BlogBannerInfo> banners);

    /**
     * Receives one page of DynamicModel results wrapped in RealmList.
     */
    void showDynamicPage(RealmList<DynamicModel> pojo);

    void showMessage(String msg);

    void showDynamicDetail(DynamicDetailModel dynamic, int pos);

    void onTabSelected(int position);

    void onPageChanged(int position);

    /**
     * data is typed as Object, so an implementer must check or cast it according to the int type
     * before using it.
     */
    void onItemAction(Object data, int type);
}
