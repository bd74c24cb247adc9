package nl.telmelia.player.library.data.stream_link.module

import api.StreamLinkApi
import common.Environment
import domain.StreamLinkRepository
import mapper.AssetsMapper
import mapper.ErrorResponseMapper
import mapper.MetaDataMapper
import mapper.StreamLinkMapper
import mapper.StreamLinkStreamMapper
import mapper.SubtitleMapper
import network.ApiClient
import nl.telmelia.player.library.data.components.net.ApiModule
import repository.StreamLinkDataRepository

/**
 * Service locator for the stream link data layer; initializeDI must run before the first read of
 * streamLinkRepository, because building the API reads the lateinit environment and throws if it
 * is unset.
 */
internal object StreamLinkModule {

    /**
     * Lazy, so the repository and its API are created once, on first access, with the environment
     * set at that time.
     */
    val streamLinkRepository: StreamLinkRepository by lazy { provideStreamLinkDataRepository() }

    private val streamLinkApi: StreamLinkApi by lazy { provideStreamLinkApi() }

    private val streamLinkMapper: StreamLinkMapper by lazy { StreamLinkMapper() }

    val subtitleMapper: SubtitleMapper by lazy { SubtitleMapper() }

    val streamLinkAssetsMapper: AssetsMapper by lazy { AssetsMapper() }

    val streamLinkStreamMapper: StreamLinkStreamMapper by lazy { StreamLinkStreamMapper() }

    val streamLinkMetaDataMapper: MetaDataMapper by lazy { MetaDataMapper() }

    private val streamLinkErrorResponseMapper: ErrorResponseMapper by lazy { ErrorResponseMapper() }

    fun provideStreamLinkApi(): StreamLinkApi {
        // The app's base URL setting, when set, points this service at the same server (such as
        // the local backend stand-in). The exhaustive when means adding an Environment value fails
        // compilation until a base URL is given here.
        val networkUrl = System.getProperty(ApiClient.BASE_URL_PROPERTY) ?: when (environment) {
            Environment.TEST -> "https://test.media.example/"
            Environment.ACC -> "https://acc.media.example/"
            Environment.PROD -> "https://prod.media.example/"
        }

        return ApiModule.apiFactory.create(StreamLinkApi::class, networkUrl)
    }

    fun provideStreamLinkDataRepository(): StreamLinkDataRepository {
        return StreamLinkDataRepository(
            responseMapper = ApiModule.responseMapper,
            streamLinkApi = streamLinkApi,
            streamLinkMapper = streamLinkMapper,
            errorResponseMapper = streamLinkErrorResponseMapper
        )
    }

    /**
     * Volatile so a value written under the lock is seen by threads that check isInitialized
     * without it.
     */
    @Volatile private lateinit var environment: Environment

    /**
     * Only the first call takes effect; later calls with another environment are ignored.
     */
    fun initializeDI(environment: Environment) {
        if (!this::environment.isInitialized) {
            synchronized(this) {
                this.environment = environment
            }
        }
    }
}
