/*
 * Resolves a list for a key by asking either a local or a remote source and then a fallback. It
 * also exposes one loading flag that covers all three sources.
 */
package app.validation

import app.handlers.CallbackHub
import app.pdf.ui.FlowFactory
import app.sources.BoundValue

internal class ConfigResolver(
    private val localSource: BoundValue,
    private val remoteSource: DashaDialogListener,
    private val fallbackSource: FormatException,
    private val cache: CallbackHub,
) : ConfigSource {
    /**
     * The flag is true while any of the three sources is loading.
     */
    val flow = FlowFactory.create(
        localSource.loading,
        remoteSource.loading,
        fallbackSource.loading
    ) { a, b, c ->
        a || b || c
    }

    override suspend fun getAPrioriOrNull(isoSwitch: ProfileItemClickAction): List<*>? {
        val id = isoSwitch.key ?: return null

        // Keys already in the cache are read locally, all others remotely.
        val aPrioris =
            if (cache.target.containsKey(id)) {
                localSource.fetch(isoSwitch)
            } else {
                remoteSource.fetch(isoSwitch)
            }

        // A null result and an empty result both fall through to the fallback source.
        return if (aPrioris.isNullOrEmpty()) {
            fallbackSource.fetch(isoSwitch)
        } else {
            aPrioris
        }
    }
}
