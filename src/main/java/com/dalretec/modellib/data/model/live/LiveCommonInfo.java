package com.dalretec.modellib.data.model.live;

import java.io.Serializable;

/**
 * What a live/club room hands to its rank lists and user cards: the room's ids, its host and the
 * viewer's role in it.
 */
public class LiveCommonInfo implements Serializable {
    /** The live (stream) id. */
    public String ID;
    /** The host's user id. */
    public String userid;
    public String live_category;
    /** The room's chat room id. */
    public String msgroomId;
    public String roomId;
    /** The viewer's role in the room (a LiveRoleEnum role). */
    public String role;
}
