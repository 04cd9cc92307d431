/*
 * Launches a collector of `sources` into the produce-state scope only when `enabled` is false. The
 * job lives in `coroutineScope`, not the producer's own scope.
 */
package app.ui.compose

import androidx.compose.runtime.ProduceStateScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import state.SourcesCollector

class ProduceStateLambda(
    val enabled: Boolean,
    val coroutineScope: CoroutineScope,
    val sources: List<*>,
) : suspend (ProduceStateScope<*>) -> Unit {
    override suspend fun invoke(producerScope: ProduceStateScope<*>) {
        if (!enabled) {
            coroutineScope.launch(block = SourcesCollector(sources, producerScope))
        }
    }
}
