/*
 * Bundles many unrelated one-argument functions into one class. The id fixed at construction picks
 * the branch that invoke runs, and that branch casts its argument to the type it needs before it
 * delegates or computes a value. Callers must pair each id with an argument of the matching type.
 */
package androidx.navigation.internal

import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.semantics.liveRegion
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.NavDestination
import androidx.room.RoomRawQuery
import androidx.room.TransactorKt
import androidx.room.TriggerBasedInvalidationTracker
import androidx.savedstate.serialization.SavedStateConfig_androidKt
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.window.embedding.EmbeddingBackend
import androidx.window.layout.WindowMetricsCalculator
import androidx.work.impl.utils.PreferenceUtils
import app.chat.Delay
import app.chat.PaymentState
import app.paymentsheet.PayButtonInfo
import app.paymentsheet.SheetTransitions
import com.sellara.calrolix.chatFirestore.astroChat.history.ChatHistoryScreen
import com.sellara.calrolix.chatFirestore.astroChat.paymentModes.PaytmPG
import com.sellara.calrolix.chatFirestore.astroChat.paymentModes.RazorpayPG
import com.sellara.calrolix.chatFirestore.astroChat.paymentModes.StripePG
import com.sellara.calrolix.newFlow.naamJapCounter.db.JaapDao_Impl
import fc.h_2
import report.FilteredReportUiState
import report.ReportUiState

/**
 * Single-argument function whose body is selected by [id].
 */
class LambdaDispatcher(val id: Int) : Function1<Any?, Any?> {

    /**
     * An argument of the wrong type throws ClassCastException at the cast. Any id outside 0 to 28,
     * negatives included, runs the else branch.
     */
    override operator fun invoke(x0: Any?): Any? = when (id) {
        0 -> NavControllerImpl.l(x0 as NavOptionsBuilder)
        1 -> NavGraphImpl.a(x0 as NavDestination)
        2 -> RoomRawQuery.a(x0 as SQLiteStatement)
        3 -> TransactorKt.a(x0 as SQLiteStatement)
        4 -> TriggerBasedInvalidationTracker.c(x0 as SQLiteStatement)
        5 -> SavedStateConfig_androidKt.a(x0 as List<*>)
        6 -> EmbeddingBackend.Companion.b(x0 as EmbeddingBackend)
        7 -> EmbeddingBackend.Companion.a(x0 as EmbeddingBackend)
        8 -> WindowMetricsCalculator.Companion.b(x0 as WindowMetricsCalculator)
        9 -> WindowMetricsCalculator.Companion.a(x0 as WindowMetricsCalculator)
        10 -> PreferenceUtils.a(x0 as Long)
        // Changes the passed object in place and returns Unit, so callers get no value back.
        11 -> { (x0 as h_2).c = true; (x0 as h_2).b = false; Unit }
        12 -> { (x0 as h_2).c = true; (x0 as h_2).b = false; Unit }
        // Ignores the argument and returns Unit.
        13 -> Unit
        // True only for FilteredReportUiState instances, subclasses included; any other
        // ReportUiState gives false.
        14 -> { val s = x0 as ReportUiState; s is FilteredReportUiState }
        15 -> { (x0 as SemanticsPropertyReceiver).liveRegion = LiveRegionMode.Assertive; Unit }
        16 -> Unit
        17 -> (x0 as SemanticsPropertyReceiver).hideFromAccessibility()
        // Ignores the argument and returns the same shared value every time.
        18 -> SheetTransitions.transform
        // Returns the argument unchanged, but a null or non-Int argument throws.
        19 -> x0 as Int
        // Joins the non-null parts with a hyphen. A selection of "card" plus a Delay whose details
        // id is "7" gives "card-7"; a non-Delay state or a missing id gives just "card".
        20 -> { val s = x0 as PaymentState; listOf<Any?>(s.selection(), (s as? Delay)?.details?.id).filterNotNull().joinToString("-") }
        21 -> (x0 as PayButtonInfo).value
        22 -> ChatHistoryScreen.createHistoryViewModel(x0 as CreationExtras)
        23 -> ChatHistoryScreen.createAstroDetailViewModel(x0 as CreationExtras)
        24 -> PaytmPG.formatText(x0 as String)
        25 -> RazorpayPG.formatText(x0 as String)
        26 -> StripePG.capitalizeWords(x0 as String)
        27 -> JaapDao_Impl.queryAllJaapHistory(x0 as SQLiteConnection)
        28 -> JaapDao_Impl.queryAllJaapInfo(x0 as SQLiteConnection)
        else -> JaapDao_Impl.queryAllHistory(x0 as SQLiteConnection)
    }
}
