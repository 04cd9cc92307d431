/*
 * Routes one argument to one of thirty branches chosen by the kind a, with b and c holding values
 * captured when the callback was created. Most branches cast the three values and forward them to
 * a static helper. The rest contain short logic of their own: state updates, analytics requests
 * sent through the repository's h, a preference write, saved-state result handling, coroutine
 * launches on a view model scope, and payment confirmation calls. The expected type of p1 depends
 * on the kind, so a mismatched kind fails with ClassCastException when invoked.
 */
package androidx.compose.foundation.text.selection

import Pb.L_2

import Z5.s

import app.media.parcel.E3_2
import app.media.parcel.G3_2
import app.media.parcel.I3_2
import app.media.parcel.L2_2
import app.media.parcel.j3_2
import app.media.parcel.t
import app.media.parcel.u
import app.media.parcel.z_2

import app.paymentsheet.F_2
import app.paymentsheet.d1_2

import app.profile2.M_2

import app.network.b0_2

import app.parcel8.G_2
import app.parcel8.I_2
import app.parcel8.T_2
import app.parcel8.U_2
import app.parcel8.f_2

import androidx.collection.MutableScatterSet
import androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope
import androidx.compose.runtime.ControlledComposition
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.State
import androidx.compose.runtime.changelist.Operations
import androidx.compose.runtime.saveable.serialization.SerializableSaverKt
import androidx.compose.runtime.snapshots.`SnapshotStateList$Companion$CREATOR$1`
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.text.font.FontFamilyResolverImpl
import androidx.compose.ui.text.font.TypefaceRequest
import androidx.compose.ui.text.font.TypefaceRequestCache
import androidx.compose.ui.text.font.TypefaceResult
import androidx.compose.ui.text.input.EditCommand
import androidx.compose.ui.text.input.EditProcessor
import androidx.compose.ui.viewinterop.AndroidViewBindingKt
import androidx.datastore.preferences.core.MutablePreferences
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelKt
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.NavHostKt
import androidx.savedstate.serialization.SavedStateConfiguration
import androidx.sqlite.SQLiteConnection

import com.stripe.android.networking.PaymentAnalyticsEvent
import com.stripe.android.paymentsheet.ui.PrimaryButton
import com.sellara.calrolix.newFlow.naamJapCounter.db.JaapDao_Impl
import com.sellara.calrolix.newFlow.naamJapCounter.db.JaapHistoryEntity
import com.sellara.calrolix.newFlow.naamJapCounter.db.JaapInfoEntity

import android.content.Context
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

import kotlin.Result

/**
 * The fields b and c are untyped, and their meaning depends entirely on a, so the code that
 * creates this callback must supply them in the order and types the chosen branch casts to.
 */
class x(
    @JvmField val a: Int,
    @JvmField val b: Any?,
    @JvmField val c: Any?,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (a) {
        0 -> h(
            b as SelectionManager,
            c as Context,
            p1 as TextContextMenuBuilderScope,
        )

        1 -> Recomposer.g(
            b as Recomposer,
            c as Throwable,
            p1 as Throwable?,
        )

        2 -> Recomposer.b(
            b as ControlledComposition,
            c as MutableScatterSet<*>,
            p1,
        )

        3 -> Operations.a(
            b as Operations,
            c as String,
            p1,
        )

        4 -> `SnapshotStateList$Companion$CREATOR$1`.a(
            b as Parcel,
            c as ClassLoader?,
            p1 as Int?,
        )

        5 -> FontFamilyResolverImpl.c(
            b as FontFamilyResolverImpl,
            c as TypefaceRequest,
            p1 as Function1<*, *>?,
        )

        6 -> TypefaceRequestCache.a(
            b as TypefaceRequestCache,
            c as TypefaceRequest,
            p1 as TypefaceResult?,
        )

        7 -> EditProcessor.a(
            b as EditCommand,
            c as EditProcessor,
            p1 as EditCommand,
        )

        8 -> AndroidViewBindingKt.f(
            b as Fragment,
            c as Function3<*, *, *, *>,
            p1 as Context,
        )

        9 -> NavController.c(
            b as NavDestination,
            c as NavController,
            p1 as NavOptionsBuilder,
        )

        10 -> NavHostKt.r(
            b as State<*>,
            c as ComposeNavigator,
            p1 as DisposableEffectScope,
        )

        11 -> NavHostKt.x(
            b as NavHostController,
            c as LifecycleOwner,
            p1 as DisposableEffectScope,
        )

        12 -> {
            val result = b as F_2
            val stateHolder = c as MutableState<*>
            val nextState = p1 as P7.b_2
            // Combines the incoming P7.b_2 with the a field of the value currently held in the
            // state, through c8.c, and passes the result to F_2.a. The state value must already be
            // a c8.b_2 or the cast throws.
            result.a(
                c8.c(
                    nextState,
                    (stateHolder.value as c8.b_2).a,
                ),
            )
            Unit
        }

        // The button and the d1_2 value are both read from state at invoke time. When the button
        // state holds null, the safe call skips the update.
        13 -> {
            ((b as MutableState<*>).value as PrimaryButton?)?.d(
                (c as State<*>).value as d1_2?,
            )
            Unit
        }

        14 -> JaapDao_Impl.runInsertHistory(
            b as JaapDao_Impl,
            c as JaapHistoryEntity,
            p1 as SQLiteConnection,
        )

        15 -> JaapDao_Impl.runInsertJaapInfo(
            b as JaapDao_Impl,
            c as JaapInfoEntity,
            p1 as SQLiteConnection,
        )

        // Logs a setup intent confirmation. The payment method code comes from params.c_2 and may
        // be null, and repository.z derives the outcome from the Result's a field. The request is
        // sent by casting repository.h to s, as in the other analytics branches.
        16 -> {
            val repository = b as b0_2
            val params = c as u
            val result = p1 as Result<*>
            val analytics = repository.j
            val paymentMethodCode = params.c_2?.a
            val outcome = repository.z(result.a)

            val request = d7.b_2.c(
                analytics,
                PaymentAnalyticsEvent.SetupIntentConfirm,
                null,
                paymentMethodCode,
                null,
                outcome,
                26,
            )
            (repository.h as s).a(request)
            Unit
        }

        17 -> {
            val repository = b as b0_2
            val params = c as z_2
            val result = p1 as Result<*>
            val analytics = repository.j

            // Product usage falls back to an empty set when params.b is null, so this event always
            // carries a set.
            val request = d7.b_2.c(
                analytics,
                PaymentAnalyticsEvent.ConfirmationTokenCreate,
                params.b?.E() ?: emptySet(),
                null,
                null,
                null,
                60,
            )
            (repository.h as s).a(request)
            Unit
        }

        18 -> {
            val repository = b as b0_2
            val method = c as G3_2
            val result = p1 as Result<*>
            val analytics = repository.j
            val methodType = L2_2.g
            // The method must be an E3_2 for this cast to succeed; the event is reported with that
            // method's product usage and the fixed type "card".
            val productUsage = (method as E3_2).e

            val request = d7.b_2.c(
                analytics,
                PaymentAnalyticsEvent.PaymentMethodUpdate,
                productUsage,
                "card",
                null,
                null,
                56,
            )
            (repository.h as s).a(request)
            Unit
        }

        19 -> {
            val repository = b as b0_2
            val account = c as j3_2
            val result = p1 as Result<*>
            val analytics = repository.j
            // For a creation event, both the code and the product usage are read directly from the
            // j3_2 account.
            val paymentMethodCode = account.a
            val productUsage = account.E()

            val request = d7.b_2.c(
                analytics,
                PaymentAnalyticsEvent.PaymentMethodCreate,
                productUsage,
                paymentMethodCode,
                null,
                null,
                56,
            )
            (repository.h as s).a(request)
            Unit
        }

        20 -> {
            val params = b as t
            val repository = c as b0_2
            val result = p1 as Result<*>
            var requestId = params.a?.a

            // When params.a or its a is null, the id comes from params.c_2 instead: a c_2 whose a
            // is "card" yields "card", any other value yields "unknown", and a missing c_2 leaves
            // the id null.
            if ((params.a == null) || requestId == null) {
                requestId = params.c_2?.let { card ->
                    if (card.a == "card") "card" else "unknown"
                }
            }

            val analytics = repository.j
            val outcome = repository.z(result.a)
            val request = d7.b_2.c(
                analytics,
                PaymentAnalyticsEvent.PaymentIntentConfirm,
                null,
                requestId,
                null,
                outcome,
                26,
            )
            (repository.h as s).a(request)
            Unit
        }

        21 -> {
            (b as Function2<Any?, Any?, Any?>).invoke(
                (c as e8.o).a,
                p1 as LayoutCoordinates,
            )
            Unit
        }

        22 -> {
            val preferences = p1 as MutablePreferences
            val repository = b as f4.h_2
            val value = c as String

            // The value is written under f4.h_2.d before the same preferences are passed to the
            // repository's d, so d sees the new entry. Unlike the other inline branches, this one
            // returns null rather than Unit.
            preferences[f4.h_2.d] = value
            repository.d(preferences, value)
            null
        }

        23 -> {
            val handler = b as I_2
            val result = c as U7.C_2
            val failedResult = p1 as Parcelable

            val savedState: SavedStateHandle = handler.a
            val key = handler.d
            val args = savedState.get<G_2>(key)
            // Stored arguments are cleared before handler.b.f builds the result, so a second
            // result for the same key takes the error path. When the arguments are missing, an
            // IllegalStateException is wrapped in f_2 instead. Either way, the result reaches the
            // callback held in c.
            val navigationResult: g7.i = if (args != null) {
                savedState[key] = null
                handler.b.f(
                    args.a,
                    args.b,
                    args.c,
                    failedResult,
                )
            } else {
                val exception = IllegalStateException(
                    "Arguments should have been initialized before handling result!",
                )
                f_2(
                    exception,
                    o5.e.C(exception),
                    g7.r.a,
                )
            }

            result.invoke(navigationResult)
            Unit
        }

        24 -> {
            val handler = b as X7.G_2
            val context = c as g7.k_2
            val data = p1 as X7.l

            // A null data.a is replaced by an empty string, and the last argument is the negation
            // of context.c.X().
            handler.a.launch(
                X7.k_2(
                    data.a.orEmpty(),
                    data.b,
                    context.b.R,
                    context.c.X().not(),
                ),
            )
            Unit
        }

        25 -> SerializableSaverKt.a(
            b as ac.b_2<Any?>,
            c as SavedStateConfiguration,
            p1 as Bundle,
        )

        26 -> {
            val text = b as String
            val vm = c as n6.i
            val screenRecord = vm.d
            val ioDispatcher = vm.c
            val uiState = p1 as n6.c

            // The text is compared with uiState.a first, then with uiState.b, and the first match
            // wins. A text matching neither launches M_2 with the text.
            when {
                Nb.k_2.f0(text, uiState.a, false) -> {
                    // The ordinal picks the coroutine. Ordinals 0 and 2 run n6.h_2 on the
                    // dispatcher from vm.c, with last argument 0 and 1 respectively. Ordinal 1
                    // runs n6.a_2 with no dispatcher given. Any other ordinal throws
                    // NoWhenBranchMatchedException.
                    when (m6.e.a(screenRecord).ordinal) {
                        0 -> L_2.t(
                            ViewModelKt.getViewModelScope(vm),
                            ioDispatcher,
                            null,
                            n6.h_2(vm, false, null, 0),
                            2,
                        )

                        1 -> L_2.t(
                            ViewModelKt.getViewModelScope(vm),
                            null,
                            null,
                            n6.a_2(text, vm, null),
                            3,
                        )

                        2 -> L_2.t(
                            ViewModelKt.getViewModelScope(vm),
                            ioDispatcher,
                            null,
                            n6.h_2(vm, false, null, 1),
                            2,
                        )

                        else -> throw NoWhenBranchMatchedException()
                    }
                }

                Nb.k_2.f0(text, uiState.b, false) -> {
                    // This is the same ordinal dispatch as above, except that n6.h_2 receives true
                    // instead of false and ordinal 1 launches A.o.
                    when (m6.e.a(screenRecord).ordinal) {
                        0 -> L_2.t(
                            ViewModelKt.getViewModelScope(vm),
                            ioDispatcher,
                            null,
                            n6.h_2(vm, true, null, 0),
                            2,
                        )

                        1 -> L_2.t(
                            ViewModelKt.getViewModelScope(vm),
                            null,
                            null,
                            A.o(vm, null, 24),
                            3,
                        )

                        2 -> L_2.t(
                            ViewModelKt.getViewModelScope(vm),
                            ioDispatcher,
                            null,
                            n6.h_2(vm, true, null, 1),
                            2,
                        )

                        else -> throw NoWhenBranchMatchedException()
                    }
                }

                else -> {
                    L_2.t(
                        ViewModelKt.getViewModelScope(vm),
                        null,
                        null,
                        M_2(vm, text, null, 9),
                        3,
                    )
                }
            }
            Unit
        }

        27 -> {
            val taskHolder = b as B9.k_2
            val options = c as ac.b_2<Any?>
            val field = p1 as String

            // runCatching turns an exception from fc.c.b into a failed Result, which is returned
            // to the caller instead of escaping invoke.
            runCatching {
                (taskHolder.c_2 as fc.c).b(options, field)
            }
        }

        28 -> {
            val request = b as U_2
            val component = c as p7.C_2
            val scope = p1 as w5.f_2

            val paymentMethod = request.a
            val options = request.b
            val extraParams = I3_2(request.d, a7.d_2(request.e))
            val launcher = component.c_2 as a7.q
            val paymentMethodId = paymentMethod.a
            // requireNotNull throws IllegalArgumentException when the payment method's e is null,
            // before anything reaches scope.b.
            val methodType = requireNotNull(paymentMethod.e)
            scope.b(
                paymentMethodId,
                methodType,
                options,
                null,
                null,
                extraParams,
                launcher,
            )
        }

        else -> {
            // Any kind above 28 ends here: the three fields of T_2, together with the component's
            // a7.q launcher, are forwarded to scope.a.
            val option = b as T_2
            val component = c as p7.C_2
            val scope = p1 as w5.f_2

            scope.a(
                option.a,
                option.b,
                option.c_2,
                component.c_2 as a7.q,
            )
        }
    }
}
