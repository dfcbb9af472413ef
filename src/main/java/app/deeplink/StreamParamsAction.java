/*
 * Parses a stream link into three string fields read from the "streams_id", "roomid" and
 * "live_category" query parameters, keeping the launching activity alongside them.
 */
package app.deeplink;

import android.app.Activity;
import android.net.Uri;

public class StreamParamsAction extends DeepLinkAction {


    public String streamsId;
    public String roomId;
    public String liveCategory;

    /**
     * Holds the same activity instance that is passed to the base class.
     */
    public Activity activity2;

    public StreamParamsAction(Activity activity, String streamsId, String roomId, String liveCategory) {
        super(activity);
        this.activity2 = activity;
        this.streamsId = streamsId;
        this.roomId = roomId;
        this.liveCategory = liveCategory;
    }

    /**
     * Each missing query parameter leaves its field null.
     */
    public static StreamParamsAction newInstance(Activity activity, Uri uri) {
        return new StreamParamsAction(activity,
                uri.getQueryParameter("streams_id"),
                uri.getQueryParameter("roomid"),
                uri.getQueryParameter("live_category")
        );
    }


    @Override
    public void execute() {
    }


}
