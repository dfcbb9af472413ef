/*
 * Declares callbacks for a dynamic detail screen: one detail with an int position, a list of
 * BlogNewsInfo entries, and an error message.
 */
package app.social.view;

import com.dalretec.modellib.data.model.dynamic.BlogNewsInfo;
import com.dalretec.modellib.data.model.dynamic.DynamicDetailModel;

import java.util.List;

import mvp.MvpView;

public interface DynamicDetailView extends MvpView {
    void showDynamicDetail(DynamicDetailModel dynamic, int pos);
    void showDynamicList(List<BlogNewsInfo> list);
    void showDynamicError(String msg);
}
