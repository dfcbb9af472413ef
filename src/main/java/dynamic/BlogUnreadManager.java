package dynamic;

import com.dalretec.modellib.data.model.dynamic.DynamicModel;
import com.dalretec.modellib.data.model.dynamic.DynamicResult;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiRepository;
import app.net.ResponseCallback;

/**
 * Loads the pages of the video feed (the blogs of one tab) for the vertical video pager.
 */
public class BlogUnreadManager {
    private final MvpView view;

    public BlogUnreadManager(MvpView view) {
        this.view = view;
    }

    public void loadPage(String offset, String size, String type) {
        ApiRepository.fetchDynamic(type, Integer.parseInt(offset), Integer.parseInt(size))
                .subscribeWith(new ResponseCallback<DynamicResult>() {
                    @Override
                    public void onSafeNext(DynamicResult result) {
                        List<DynamicModel> list = result.realmGet$dynamicList();
                        view.showDynamics(list == null ? new ArrayList<DynamicModel>() : list);
                    }

                    @Override
                    public void onError(String msg) {
                        // A null list only ends the pending page, so the next swipe asks again.
                        view.showDynamics(null);
                    }
                });
    }
}
