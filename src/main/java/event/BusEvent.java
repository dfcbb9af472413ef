package event;

/**
 * Posted on the EventBus when a WeChat pay attempt ends, whatever its outcome.
 */
public class BusEvent {
}
