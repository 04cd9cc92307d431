/*
 * Abstract payment-sheet view model that wires saved state, selection and customer flows together
 * and leaves the state handling to subclasses through its abstract members. Property initializers
 * and the two init blocks run in declaration order. The link configuration coordinator is built
 * from selectionState, savedSelectionFlow and paymentMethodsState before uiStateFlow exists, and
 * then a collector on customerStateHolder.g starts on viewModelScope. The "selection" key of the
 * SavedStateHandle is shared state: updateSelection writes it, savedSelectionFlow reads it back,
 * and onCleared resets it to null. resolveCheckoutMode reports experiment exposures and may
 * override the configured layout mode.
 */
package app.checkout.buybutton

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.stripe.android.paymentsheet.analytics.EventReporter
import com.stripe.android.paymentsheet.model.PaymentSelection

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * customerRepository is a plain constructor parameter, not a property, and it is used only when
 * the first init block builds the coordinator.
 */
internal abstract class PaymentSheetViewModel(
    val config: J7.x0_2,
    val eventReporter: EventReporter,
    customerRepository: a8.k_2,
    val workContext: CoroutineContext,
    val savedStateHandle: SavedStateHandle,
    val linkHandler: J7.w,
    val cardAccountRangeRepositoryFactory: B5.b_2,
    val linkEnabled: Boolean,
    val tapToAddCollectionHandler: Q2.f_2,
    val checkoutMode: EventReporter.Mode
) : ViewModel() {
    abstract fun clearErrors()
    abstract fun primaryStateFlow(): StateFlow<*>
    abstract fun getCustomerState(): J7.C_2?
    abstract fun combinedStateFlow(): R8.g_2
    abstract fun secondaryStateFlow(): StateFlow<*>
    abstract fun auxiliaryStateFlow(): StateFlow<*>
    abstract fun handleSelection(selection: PaymentSelection?)
    abstract fun handleMessage(message: a6.c)
    abstract fun handleAction()
    abstract fun setCustomerState(state: J7.C_2?)

    val paymentMethodRepository = K7.h0_2(K7.D_2(config.i))
    val selectionFlow = MutableStateFlow<X6.D_2?>(null)
    /**
     * This is the same MutableStateFlow as selectionFlow, so a write to either is seen through
     * both; resolveCheckoutMode and getSelectedPaymentMethodName read it.
     */
    val selectionState = selectionFlow
    val customerStateHolder = S7.d_2(viewModelScope, S7.j_2.a, true, J7.d_2(this, 9))
    val cardAccountRangeHolder = z1.i(
        paymentMethodRepository,
        H8.G_2(config.H, K7.k_2.a)
    )
    val selectionStateFlow = MutableSharedFlow<Any?>()
    /**
     * Backed by the "selection" key, so it follows every savedStateHandle.set("selection", …) in
     * updateSelection and onCleared, and it starts as null.
     */
    val savedSelectionFlow = savedStateHandle.getStateFlow<PaymentSelection?>("selection", null)
    /**
     * Reads the "processing" key, which is false until something sets it, and feeds uiStateFlow.
     */
    val processingFlow = savedStateHandle.getStateFlow("processing", false)
    val errorFlow = MutableStateFlow<Any?>(null)
    val loadingFlow = MutableStateFlow<Any?>(null)
    val interactor = J7.y(
        viewModelScope,
        savedSelectionFlow,
        config.a,
        J7.e(this, 1),
        J7.e(this, 2)
    )
    /**
     * Starts with brand Unknown, and updateSelection replaces it with the same construction using
     * a selected card's brand. paymentMethodsFlow below is the same object.
     */
    val customerStateFlow = MutableStateFlow(z8.z0_2(z8.x0_2(), R8.q.h(a7.j_2.Unknown), 4))
    val paymentMethodsFlow = customerStateFlow
    val readyFlow = MutableStateFlow(true)
    val readyStateFlow = readyFlow
    val analyticsReporter = M7.c(
        savedStateHandle,
        eventReporter,
        customerStateHolder.g,
        viewModelScope,
        J7.e(this, 4)
    )
    val paymentMethodsState = J7.c(
        R8.q.g(selectionState, H8.q0(23)),
        savedStateHandle,
        savedSelectionFlow
    )
    /**
     * Assigned once, at the end of the first init block, to the coordinator built there.
     */
    val linkConfigurationCoordinator: J7.r2_2

    init {
        // Wraps a reference to updateSelection, given by name and JVM signature, which is handed
        // to the coordinator as one of its arguments.
        val updateSelectionReference = C7.b_2(
            1,
            this,
            PaymentSheetViewModel::class.java,
            "updateSelection",
            "updateSelection(Lcom/stripe/android/paymentsheet/model/PaymentSelection;)V",
            0,
            7
        )
        val coordinator = J7.r2_2(
            selectionState,
            eventReporter,
            viewModelScope,
            workContext,
            Dispatchers.Main,
            customerRepository,
            savedSelectionFlow,
            updateSelectionReference,
            paymentMethodsState,
            J7.i2_2(this, null, 0),
            A.D_2(22),
            H8.h_2(this, 2),
            linkHandler.c,
            !linkEnabled
        )
        // The coroutine receives the coordinator as an argument, because the property is only
        // assigned on the next line.
        viewModelScope.launch(block = A.m(this, coordinator, null, 16) as suspend CoroutineScope.() -> Unit)
        linkConfigurationCoordinator = coordinator
    }

    /**
     * Declared after the first init block, so it is built after the coordinator. It combines
     * processingFlow with customerStateHolder.g mapped through R8.q.f.
     */
    val uiStateFlow = R8.q.e(
        processingFlow,
        R8.q.f(customerStateHolder.g, d.a_2(13)),
        androidx.compose.ui.text.d_2(20)
    )

    init {
        // Runs on viewModelScope, so the collection stops when the view model is cleared.
        viewModelScope.launch {
            Sb.r.o(customerStateHolder.g, 1).collect(e8.k_2(this@PaymentSheetViewModel, 1))
        }
    }

    /**
     * Prefers the name from the customer state. It falls back to a value derived from
     * selectionState only when there is no customer state or that state's name is null.
     */
    fun getSelectedPaymentMethodName(): String {
        val state: J7.C_2? = getCustomerState()
        if (state != null) {
            val name: String? = state.d()
            if (name != null) {
                return name
            }
        }
        // On this path selectionState must hold a value, or the !! throws NullPointerException.
        return vb.f_2.d1(selectionState.value!!.n0()) as String
    }

    /**
     * Returns config.A unless all of these hold: a selection with non-null V, config.A equal to
     * Automatic, and a control or treatment group for OCS_MOBILE_HORIZONTAL_MODE.
     */
    public final fun resolveCheckoutMode(): J7.W0_2 {
        val result: J7.W0_2 = this.config.A
        val selection: X6.D_2? = selectionState.value
        val experimentsData: a7.m1_2? = selection?.V
        if (selection != null && experimentsData != null) {
            val assignments = experimentsData.b
            if (result == J7.W0_2.Automatic) {
                // Report an exposure for every experiment the customer is assigned to
                for (experiment in listOf(
                    a7.l1.OCS_MOBILE_HORIZONTAL_MODE_ANDROID_AA,
                    a7.l1.OCS_MOBILE_HORIZONTAL_MODE_AA,
                    a7.l1.OCS_MOBILE_HORIZONTAL_MODE
                )) {
                    // Experiments with no assigned group are skipped, so none, some or all three
                    // of them may be reported.
                    val group = assignments.get(experiment) as String? ?: continue
                    val hasSavedPaymentMethod: Boolean =
                        (paymentMethodsState.c.b.invoke() as Collection<*>).isNotEmpty()
                    val experimentId = experimentsData.a
                    val paymentMethodTypes = selection.k0().map { (it as W6.g_2).a }
                    val isGooglePayReady: Boolean = selection.C
                    val isLinkAvailable: Boolean = selection.X != null
                    // Maps the mode's ordinal to the integration name sent with the exposure; 0, 1
                    // and 2 are the only ordinals handled.
                    val integrationType: String = when (checkoutMode.ordinal) {
                        0 -> "paymentsheet"
                        1 -> "flowcontroller"
                        2 -> "embedded"
                        else -> throw NoWhenBranchMatchedException()
                    }
                    val displayedTypes: String = paymentMethodTypes.joinToString(",")
                    // Appends null when Google Pay is not ready, and filterNotNull below drops it.
                    // For example, types card and klarna with Google Pay ready and Link available
                    // give "card,klarna" and "card,klarna,google_pay,link". Without either wallet,
                    // the two strings are equal.
                    val withGooglePay = paymentMethodTypes + (if (isGooglePayReady) "google_pay" else null)
                    val linkType: String? = if (isLinkAvailable) "link" else null
                    val params = mapOf(
                        Pair("displayed_payment_method_types", displayedTypes),
                        Pair(
                            "displayed_payment_method_types_including_wallets",
                            (withGooglePay + linkType).filterNotNull().joinToString(",")
                        ),
                        Pair("in_app_elements_integration_type", integrationType)
                    ) + mapOf(Pair("has_saved_payment_method", hasSavedPaymentMethod.toString()))
                    // Sends one exposure event per assigned experiment, carrying its group, the
                    // experiment id and these four parameters.
                    eventReporter.h(I5.i(experiment, experimentId, group, params))
                }
                // Only this experiment decides the mode. Any group other than control or
                // treatment, or no group at all, returns the configured value, which is still
                // Automatic.
                val channelVariant: String? = assignments.get(a7.l1.OCS_MOBILE_HORIZONTAL_MODE) as String?
                if (channelVariant != null) {
                    if (channelVariant == "control") {
                        return J7.W0_2.Vertical
                    }
                    if (channelVariant == "treatment") {
                        return J7.W0_2.Horizontal
                    }
                }
            }
        }
        return result
    }

    /**
     * Clears the customer state and resets the saved "selection" key to null.
     */
    public final override fun onCleared() {
        super.onCleared()
        setCustomerState(null)
        savedStateHandle.set("selection", null)
    }

    /**
     * Payloads of type R7.o, R7.e and R7.g_2 each replace the customer state with their own
     * wrapper. Any other payload, including null, leaves the customer state unchanged.
     */
    public final fun updateSelection(payload: PaymentSelection?) {
        if (payload is R7.o) {
            setCustomerState(J7.B_2(payload))
        } else if (payload is R7.e) {
            setCustomerState(J7.z_2(payload))
        } else if (payload is R7.g_2) {
            setCustomerState(J7.A_2(payload))
        }
        // The payload is always stored, even when it is null, which also updates
        // savedSelectionFlow.
        savedStateHandle.set("selection", payload)
        if (payload is R7.r) {
            val paymentMethod = payload.a
            // Only a card-type R7.r resets customerStateFlow, using the card's brand or Unknown
            // when the brand is absent, and it also launches a follow-up coroutine.
            if (paymentMethod.e == app.media.parcel.L2_2.Card) {
                val brand = paymentMethod.i?.a ?: a7.j_2.Unknown
                val customer = z8.z0_2(z8.x0_2(), R8.q.h(brand), 4)
                customerStateFlow.value = customer
                viewModelScope.launch(block = A.o(this, null, 21) as suspend CoroutineScope.() -> Unit)
            }
        }
        // Runs for every payload, after the state updates above.
        clearErrors()
    }
}
