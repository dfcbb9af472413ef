package overlay;

import app.manager.StatisticsUtil;

/**
 * Usage events of the club rooms.
 */
public class ClubStatsManager {

    public static void reportEnter() {
        StatisticsUtil.trackPage("club_public_room");
    }
}
