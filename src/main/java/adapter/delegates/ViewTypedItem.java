/*
 * A displayable item that resolves its own view type from a position.
 */
package adapter.delegates;

public interface ViewTypedItem extends DisplayableItem {
    int resolveViewType(int position);
}
