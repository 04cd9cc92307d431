/*
 * A no-argument thunk that stores an integer b and a value c and passes both to one of four
 * targets chosen by kind a. The two-argument constructor always uses kind 1 with a
 * MutableIntState. The three-argument constructor takes the kind explicitly and stores the setter
 * in c and the argument in b.
 */
package androidx.compose.foundation.text.selection

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.tooling.preview.datasource.LoremIpsum

import com.sellara.calrolix.chatFirestore.astroChat.wallet.WalletHistory
import com.sellara.calrolix.newFlow.naamJapCounter.ui.invokeBarClick

import kotlin.jvm.internal.Ref

class k_2 private constructor(
    @JvmField val a: Int,
    @JvmField val b: Int,
    @JvmField val c: Any?,
) : Function0<Any?> {

    constructor(argument: Int, holder: MutableIntState) : this(
        a = 1,
        b = argument,
        c = holder,
    )

    constructor(setter: Any?, argument: Int, kind: Int) : this(kind, argument, setter)

    override fun invoke(): Any? = when (a) {
        0 -> a(c as SelectableInfo, b)
        1 -> WalletHistory.setSelectedIndex(b, c as MutableIntState)
        2 -> invokeBarClick(c as Function1<*, *>, b)
        else -> LoremIpsum.a(c as Ref.IntRef, b)
    }
}
