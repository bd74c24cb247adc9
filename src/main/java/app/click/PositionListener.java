/*
 * Callback that receives the position of a selected item.
 */
package app.click;

public interface PositionListener {
    void onItemSelected(int position);
}
