package dynamic;

import com.dalretec.modellib.data.model.dynamic.DynamicModel;

import java.util.List;

/**
 * Receives one page of the video feed.
 */
public interface MvpView {
    void showDynamics(List<DynamicModel> list);
}
