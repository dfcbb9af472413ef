package blog;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the count of unread blog news, stored across launches.
 */
public class BlogUnreadManager {
    private static SharedPreferences preferences;

    public static void init(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("blog_unread", Context.MODE_PRIVATE);
    }
}
