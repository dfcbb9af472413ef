/*
 * Declares callbacks for greeting templates: the list, a count, errors, an uploaded file with its
 * type, and a sent greeting with sound, image, text and duration.
 */
package app.social.view;

import com.dalretec.modellib.data.model.sayhello.SetSayHelloInfo;

import java.io.File;
import java.util.List;

import mvp.MvpView;

public interface SayHelloView extends MvpView {
    void showSayHelloList(List<SetSayHelloInfo> sayHelloInfos);
    void showSayHelloError(String msg);
    void showSayHelloCount(int count);
    void onSayHelloSent(String sound, String img, String text, long duration);
    void onFileUploaded(String type, File file);
}
