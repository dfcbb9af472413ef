package pay;

/**
 * Posted on the event bus when a payment started from a page has been handed on or has ended.
 */
public class PayFinishEvent {
}
