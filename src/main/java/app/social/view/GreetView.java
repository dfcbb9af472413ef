/*
 * Declares callbacks for a greeting result and for a sent greeting.
 */
package app.social.view;

import com.dalretec.modellib.data.model.GreetHelloResult;

import mvp.MvpView;

public interface GreetView extends MvpView {
    void showGreetResult(GreetHelloResult result);
    void onGreetSent();
}
