/*
 * Extends BroadcastItem with getters for a next item, a related item and a second image.
 */
package app.broadcast;

import nl.renrivik.entity.type.Image;

public interface ImageContent extends BroadcastItem {
  BroadcastItem getNext();
  
  BroadcastItem getRelated();
  
  Image getImage2();
}
