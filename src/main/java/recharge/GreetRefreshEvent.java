package recharge;

/**
 * Posted on the EventBus when the greeting dialog is closed, so the home lists can refresh.
 */
public class GreetRefreshEvent {
}
