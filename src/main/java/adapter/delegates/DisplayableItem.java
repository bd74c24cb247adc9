/*
 * An item shown in a delegate list, exposing its wrapped value.
 */
package adapter.delegates;

public interface DisplayableItem {
    Object getItem();
}
