/*
 * Holds a primary and a secondary key as public static strings.
 */
package app.notify;

public class ApiKeys {

    public static String primaryKey = "YOUR_PRIMARY_KEY";

    public static String secondaryKey = "YOUR_SECONDARY_KEY";
}
