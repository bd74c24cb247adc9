/*
 * Pairs a stored favourite with its content, which stays null until assigned.
 */
package favorites

import app.broadcast.Favorite
import app.broadcast.ImageContent

/**
 * A favourite as the favourites list shows it: the stored favourite and, once loaded, the series
 * or podcast that it names.
 */
class FavoritesItem(val favorite: Favorite) {
    var content: ImageContent? = null
}
