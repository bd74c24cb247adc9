/*
 * Builds the stream link data layer lazily. The first read of streamLinkRepository creates the API
 * service, the DTO mapper with its stream, metadata and asset mappers, and the error adapters, and
 * hands them to a StreamLinkRepository. Each instance is created once and then shared, with Moshi
 * and the response mapper taken from ApiModule. initializeDI must run before that first read
 * unless the base URL property is set, because otherwise the unset lateinit environment is read
 * and throws.
 */
package nl.telmelia.player.library.data.stream_link.module

import api.StreamLinkApi
import app.player.PlayerEnvironment
import nl.telmelia.player.library.data.components.net.ApiModule
import repository.StreamLinkSource
import streamlink.StreamLinkAssetsMapper
import streamlink.StreamLinkDTOMapper
import streamlink.StreamLinkErrorAdapters
import streamlink.StreamLinkMetaDataMapper
import streamlink.StreamLinkStreamMapper
import streamlink.SubtitleListMapper
import streamlink2.StreamLinkRepository

internal object StreamLinkModule {

    /**
     * Typed as the StreamLinkSource interface, so callers see only that, while the instance built
     * is a StreamLinkRepository.
     */
    val streamLinkRepository: StreamLinkSource by lazy { provideStreamLinkDataRepository() }

    private val streamLinkApi: StreamLinkApi by lazy { provideStreamLinkApi() }

    private val streamLinkMapper: StreamLinkDTOMapper by lazy {
        StreamLinkDTOMapper(streamLinkStreamMapper, streamLinkMetaDataMapper, streamLinkAssetsMapper, ApiModule.moshi)
    }

    val subtitleMapper: SubtitleListMapper by lazy { SubtitleListMapper() }

    val streamLinkAssetsMapper: StreamLinkAssetsMapper by lazy { StreamLinkAssetsMapper(subtitleMapper) }

    val streamLinkStreamMapper: StreamLinkStreamMapper by lazy { StreamLinkStreamMapper() }

    val streamLinkMetaDataMapper: StreamLinkMetaDataMapper by lazy { StreamLinkMetaDataMapper() }

    private val streamLinkErrorResponseMapper: StreamLinkErrorAdapters by lazy { StreamLinkErrorAdapters(ApiModule.moshi) }

    /**
     * The URL is resolved on every call, but the lazy streamLinkApi calls this only once, so
     * changing the property or the environment after the first repository access has no effect on
     * it.
     */
    fun provideStreamLinkApi(): StreamLinkApi {
        // The app's base URL setting, when set, points this service at the app's backend server in
        // place of the environment's. The exhaustive when means adding an Environment value fails
        // compilation until a base URL is given here.
        val networkUrl = System.getProperty(BASE_URL_PROPERTY) ?: when (environment) {
            PlayerEnvironment.TEST -> "https://test.media.example/"
            PlayerEnvironment.ACC -> "https://acc.media.example/"
            PlayerEnvironment.PROD -> "https://prod.media.example/"
        }

        return ApiModule.apiFactory.createService(StreamLinkApi::class, networkUrl)
    }

    fun provideStreamLinkDataRepository(): StreamLinkRepository {
        return StreamLinkRepository(
            responseMapper = ApiModule.responseMapper,
            streamLinkApi = streamLinkApi,
            streamLinkMapper = streamLinkMapper,
            streamLinkErrorResponseMapper = streamLinkErrorResponseMapper
        )
    }

    /**
     * The app's base URL setting, the same that network.ApiClient.BASE_URL_PROPERTY names.
     */
    private const val BASE_URL_PROPERTY = "nl.renrivik.api.baseUrl"

    @Volatile private lateinit var environment: PlayerEnvironment

    /**
     * Only the first call sets the environment, and later calls leave it unchanged, so
     * initializeDI(TEST) followed by initializeDI(PROD) keeps TEST.
     */
    fun initializeDI(environment: PlayerEnvironment) {
        if (!this::environment.isInitialized) {
            synchronized(this) {
                this.environment = environment
            }
        }
    }
}
