package util;

import android.os.CountDownTimer;

import java.util.ArrayList;
import java.util.List;

/**
 * The one gift-combo countdown of the app. start() (re)starts it; each registered listener is
 * told the seconds left once a second and then that it finished. A paused listener hears
 * nothing until it is resumed.
 */
public class CountDownManager {
    private static final long DURATION_MS = 5000;
    private static final long INTERVAL_MS = 1000;

    private static CountDownManager instance;

    private final List<CountDownListener> listeners = new ArrayList<>();
    private CountDownTimer timer;

    public interface CountDownListener {
        void onCountDownTicks(long times);

        void onCountDownFinish();
    }

    public static synchronized CountDownManager getInstance() {
        if (instance == null) {
            instance = new CountDownManager();
        }
        return instance;
    }

    public void start() {
        if (timer != null) {
            timer.cancel();
        }
        timer = new CountDownTimer(DURATION_MS, INTERVAL_MS) {
            @Override
            public void onTick(long millisUntilFinished) {
                long seconds = (millisUntilFinished + INTERVAL_MS - 1) / INTERVAL_MS;
                for (CountDownListener listener : new ArrayList<>(listeners)) {
                    listener.onCountDownTicks(seconds);
                }
            }

            @Override
            public void onFinish() {
                timer = null;
                for (CountDownListener listener : new ArrayList<>(listeners)) {
                    listener.onCountDownFinish();
                }
            }
        };
        timer.start();
    }

    public void addListener(CountDownListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(CountDownListener listener) {
        listeners.remove(listener);
    }

    /**
     * Stops telling this listener, without stopping the countdown.
     */
    public void pause(CountDownListener listener) {
        removeListener(listener);
    }

    public void resume(CountDownListener listener) {
        addListener(listener);
    }
}
