package testsupport;

import static org.robolectric.Shadows.shadowOf;
import static testsupport.Await.until;

import android.content.Intent;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** What the app showed: the next activity it starts and the text of its last toast. */
public class Screens {

    /** Waits for the next activity the app starts and hands out its intent. */
    public static Intent nextScreen() throws InterruptedException {
        Intent[] next = {null};
        until(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The text of the app's last toast (ToastUtils2 shows its own view), or null. */
    public static String lastToast() {
        if (ShadowToast.getLatestToast() == null) return null;
        TextView text = ShadowToast.getLatestToast().getView().findViewById(com.pingan.baselibs.R.id.toast_text);
        return text.getText().toString();
    }
}
