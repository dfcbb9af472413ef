package mvp;

/**
 * A screen part that a presenter drives; a presenter reports short messages through onTipMsg.
 */
public interface MvpView {
    void onTipMsg(String msg);
}
