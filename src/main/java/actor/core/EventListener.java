/*
 * Callback interface whose onNotify NotifyActor calls for each listener message.
 */
package actor.core;

public interface EventListener {
    void onNotify();
    void onNotifyWithValue(long val);
}
