package app.event;

/**
 * Posted on the EventBus when a started payment hands over to another app, so the pay screen
 * leaves its paying state.
 */
public class PayPauseEvent {
}
