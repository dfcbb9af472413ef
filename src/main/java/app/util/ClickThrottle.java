/*
 * Debounces clicks through one static timestamp, lastClickTime, which both methods share.
 */
package app.util;

public class ClickThrottle {
    
    public static long lastClickTime;
    
    public static boolean isFastClick() {
        long time = System.currentTimeMillis();
        long timeR = time - lastClickTime;
        // A rejected click leaves the timestamp unchanged. If a click is accepted at 1000 ms, one
        // at 1400 is rejected and one at 1700 is accepted.
        if ( timeR < 600) {   
            return true;   
        }   
        lastClickTime = time;   
        return false;   
    }
    
    public static boolean isFastClickWithin(long timeS) {
        long time = System.currentTimeMillis();
        long timeR = time - lastClickTime;
        if ( timeR < timeS) {   
            return true;   
        }   
        lastClickTime = time;   
        return false;   
    }   

}
