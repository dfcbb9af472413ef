package badge;

/**
 * Keeps the unread message counts of the conversation list and tells the main screen, which
 * shows them on the msg tab.
 */
public class UnreadBadgeManager {

    public interface UnreadListener {
        void onUnreadChanged(int unreadCount, int headerUnreadCount);
    }

    private static UnreadBadgeManager instance;
    private int unreadCount;
    private int headerUnreadCount;
    private UnreadListener listener;

    public static synchronized UnreadBadgeManager getInstance() {
        if (instance == null) {
            instance = new UnreadBadgeManager();
        }
        return instance;
    }

    public void setListener(UnreadListener listener) {
        this.listener = listener;
        notifyListener();
    }

    public void updateUnreadCount(int count) {
        unreadCount = count;
        notifyListener();
    }

    public void updateHeaderUnreadCount(int count) {
        headerUnreadCount = count;
        notifyListener();
    }

    private void notifyListener() {
        if (listener != null) {
            listener.onUnreadChanged(unreadCount, headerUnreadCount);
        }
    }
}
