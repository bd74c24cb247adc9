package cdn

/**
 * The CDN that serves a stream, by a part of its host name; the same table as kind 9 of
 * app.di2.Dispatchers.
 */
val cdnProviders: Map<String, String> = mapOf(
    "nep.global.ssl.fastly.net" to "NEP",
    "cdn.streamgate.nl" to "NEP",
    "npo-fsly.cdn.streamgate.io" to "FASTLY",
    "cdn.eurovisioncdn.net" to "EUROVISION",
    "npo.prd.cdn.bcms.kpn.com" to "KPN",
    "cdn.bcms.kpn.com" to "KPN",
    "Akamai" to "AKEMAI",
    "icecast.omroep.nl" to "ACMECAST",
    "content.omroep.nl" to "ACMECAST",
    "podcast.telmelia.nl" to "ACMECAST",
    "video.omroep.nl" to "ACMECAST",
)
