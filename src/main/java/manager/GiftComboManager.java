package manager;

import java.util.HashSet;
import java.util.Set;

/**
 * Keeps the fast-video invite channels that are over (refused or timed out), so a late accept
 * on one of them is told the call is gone.
 */
public class GiftComboManager {
    private static final GiftComboManager INSTANCE = new GiftComboManager();
    private final Set<String> expiredChannels = new HashSet<>();

    public static GiftComboManager getInstance() {
        return INSTANCE;
    }

    public synchronized void expire(String channelId) {
        if (channelId != null) {
            expiredChannels.add(channelId);
        }
    }

    public synchronized boolean isExpired(String channelId) {
        return channelId != null && expiredChannels.contains(channelId);
    }
}
