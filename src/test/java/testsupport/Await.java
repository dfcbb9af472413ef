package testsupport;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;
import io.reactivex.subscribers.TestSubscriber;

/**
 * Runs the main looper (where the app delivers answers) until a stream ends or a condition holds.
 */
public class Await {

    public static <T> TestObserver<T> observer(Observable<T> source) throws InterruptedException {
        TestObserver<T> observer = source.test();
        for (int i = 0; i < 500 && !observer.awaitTerminalEvent(20, TimeUnit.MILLISECONDS); i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("no answer", observer.isTerminated());
        return observer;
    }

    public static <T> T value(Observable<T> source) throws InterruptedException {
        return observer(source).assertNoErrors().values().get(0);
    }

    public static <T> List<T> values(Flowable<T> source) throws InterruptedException {
        TestSubscriber<T> subscriber = source.test();
        for (int i = 0; i < 500 && !subscriber.awaitTerminalEvent(20, TimeUnit.MILLISECONDS); i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        subscriber.assertNoErrors().assertComplete();
        return subscriber.values();
    }

    /**
     * Runs the main looper for up to 10 s until the condition holds. The condition is asked once a
     * round and not again once it holds (a condition may take what it checks, e.g. the next started
     * activity).
     */
    public static void until(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            if (condition.getAsBoolean()) {
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        throw new AssertionError("condition not reached");
    }
}
