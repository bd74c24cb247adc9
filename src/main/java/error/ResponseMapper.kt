package error

import nl.telmelia.player.library.data.components.net.NetworkManager

/**
 * Maps the replies of the player library's services; it knows the device's network through
 * [networkManager], which is null while no application context was given.
 */
class ResponseMapper(val networkManager: NetworkManager? = null)
