/*
 * Groups static helpers for a payment screen in the companion object of an abstract ValueWriter.
 * The helpers cover several concerns: refreshing a shared session repository, deciding whether the
 * PayPal app can be used, deleting folder contents, tinting and focus setup for TextInputLayout
 * icon buttons, and converting auth factor records. They also build the payment component's
 * provider graph and a manage interactor, validate Stripe intents, set setup-future-usage and
 * product-usage flags, and parse billing JSON and certificate lists. The only companion state is
 * sessionStore and sharedSessionRepository; initSharedSessionRepository must run before anything
 * reads the repository. Subclasses supply the abstract write methods.
 */
package app.payment.util

import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.MediaStore
import android.text.TextUtils
import android.widget.ImageView
import app.astro.util.SessionStore
import app.async.Awaitable
import app.auth.FactorInfo
import app.auth.PhoneFactorInfo
import app.auth.TotpFactorInfo
import app.bundle.SessionComponent
import app.bundle.SessionComponentImpl
import app.bundle.SharedSessionRepository
import app.cert.X509Utils
import app.codec.Base64Value
import app.common.PayPalApp
import app.common.SdkConfig
import app.component.HandlerFactory
import app.component.PaymentComponent
import app.component.RegistryFactory
import app.component.ValueFactory
import app.config.ConfigModule
import app.confirm.InvalidPaymentIntentStatusError
import app.confirm.InvalidSetupIntentStatusError
import app.parcel6.MissingAmountError
import app.parcel6.PaymentError
import app.confirm.UnsupportedCaptureMethodError
import app.core.AppInstance
import app.encoding.ValueWriter
import app.factories.BoundFactory
import app.files.FilePath
import app.files.FileStore
import app.handlers.CompositeHandlerFactory
import app.inject.CachingProvider
import app.inject.DelegateProvider
import app.inject.InstanceProvider
import app.inject.ProviderMap
import app.inject.ProviderMapBuilder
import app.json.optStringOrNull
import app.logging.LoggingModule
import app.manage.ManageInteractor
import app.manage.PaymentMethodHandler
import app.manage.ViewModelHandler
import app.media.parcel.ActionKey
import app.media.parcel.Address
import app.media.parcel.AlipayAction
import app.media.parcel.AppDetails
import app.media.parcel.BankAccount
import app.media.parcel.BankDetails
import app.media.parcel.BillingDetails
import app.media.parcel.BlikAction
import app.media.parcel.CaptureMethod
import app.media.parcel.CardDetails
import app.media.parcel.CashAppAction
import app.media.parcel.ChallengeAction
import app.media.parcel.DebitDetails
import app.media.parcel.DetailsUsage
import app.media.parcel.FingerprintAction
import app.media.parcel.LinkDetails
import app.media.parcel.MicrodepositAction
import app.media.parcel.PaymentIntentResponse
import app.media.parcel.PaymentMethodDetails
import app.media.parcel.PaymentMethodItem
import app.media.parcel.PaymentMethodType
import app.media.parcel.RedirectAction
import app.media.parcel.SdkRedirectAction
import app.media.parcel.SepaDetails
import app.media.parcel.SessionPhase
import app.media.parcel.SetupIntentResponse
import app.media.parcel.ThreeDsAction
import app.media.parcel.TypedUsageDetails
import app.media.parcel.UpiAction
import app.media.parcel.VoucherAction
import app.media.parcel.VoucherDetails
import app.media.parcel.WalletDetails
import app.metadata.PaymentMethodMetadata
import app.modules.ComponentFactory
import app.modules.DefaultFactory
import app.modules.ModuleFactory
import app.network.RequestExecutor
import app.providers.ProviderFactory
import app.reporting.UsageFactory
import app.selection.SelectedResult
import app.selection.SelectionResult
import app.sheet.CustomerStateHolder
import app.sheet.IntentConfigurationHolder
import app.sheet.SavedPaymentMethodMutator
import app.sheet.SetupFutureUsageHolder
import app.sheet.SetupIntentHolder
import app.state.StateFlows
import app.support2.Flagged
import app.viewmodel.SheetViewModel
import com.google.android.gms.common.internal.Preconditions
import com.stripe.android.model.StripeIntent
import org.json.JSONObject
import java.io.FileNotFoundException
import java.io.IOException
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import java.text.ParseException
import java.util.LinkedList
import kotlin.coroutines.CoroutineContext

abstract class PaymentHelper : ValueWriter
{
    companion object
    {
        // @JvmField exposes this as a plain static field to Java callers, with no getter or
        // setter.
        @JvmField
        var sessionStore: SessionStore? = null

        // Holds no value until initSharedSessionRepository succeeds; reading it earlier throws
        // UninitializedPropertyAccessException.
        lateinit var sharedSessionRepository: SharedSessionRepository

        // Resolves the repository from the SessionComponent at most once, then refreshes it on
        // every call while it is active. Any exception thrown while resolving or refreshing is
        // caught and dropped, so callers never see a failure.
        @JvmStatic
        fun initSharedSessionRepository()
        {
            try
            {
                // The isInitialized check keeps later calls from looking the component up again
                // and from replacing the instance set by the first call.
                if(!::sharedSessionRepository.isInitialized)
                {
                    sharedSessionRepository = (AppInstance.getInstance().get(SessionComponent::class.java) as SessionComponentImpl)
                        .sharedSessionRepositoryProvider.get()
                }
                // If the repository is not active, the call only does the lookup (the first time)
                // and refreshes nothing.
                if(sharedSessionRepository.isActive)
                {
                    sharedSessionRepository.refresh()
                }
            }
            catch(e: Exception)
            {

            }
        }

        // Returns true only when the server string is neither sandbox nor mock, service.A is true,
        // the PayPal package is installed, the app passes the validity check when one is required,
        // and some activity resolves the PayPal intent.
        @JvmStatic
        fun isPayPalAvailable(activity: android.app.Activity, service: com.paypal.android.sdk.payments.PayPalService): Boolean
        {
            val server: String = service.c_2.h()
            val logLevel = SdkConfig.logLevel
            // Any server starting with "sandbox", such as "sandbox" or "sandbox-eu", or exactly
            // equal to "mock", returns false without touching the package manager.
            return if(server.startsWith("sandbox") || server == "mock")
            {
                service.c_2.h()
                false
            }
            else
            {
                if(service.A)
                {
                    val requireValidApp = service.B
                    val intent = PayPalApp.createIntent()
                    val list = activity.packageManager.queryIntentActivities(intent, 0)
                    // A null or empty result from queryIntentActivities makes hasHandler false, so
                    // the method returns false even when the package is installed.
                    val hasHandler = (list != null) && (list.isNotEmpty())
                    val packageManager = activity.packageManager
                    // getApplicationInfo throws NameNotFoundException when the package is missing;
                    // the catch below turns that into false.
                    try
                    {
                        @Suppress("DEPRECATION")
                        packageManager.getApplicationInfo("com.paypal.android.p2pmobile", 4224)
                        // When no validity check is required, installation plus a resolving
                        // activity is enough. Example: installed but no activity resolves the
                        // intent gives false.
                        if(!requireValidApp || PayPalApp.isValid(packageManager))
                        {
                            hasHandler
                        }
                        else false
                    }
                    catch(e: PackageManager.NameNotFoundException)
                    {
                        false
                    }
                }
                else false
            }
        }

        /** Moves the item whose id matches the selection behind the remaining items. */
        @JvmStatic
        suspend fun reorderBySelection(list: List<PaymentMethodItem>, pendingSelection: Awaitable<SelectionResult>?,
                                       useGivenId: Boolean, selectedId: String?): List<PaymentMethodItem>
        {
            // When useGivenId is true, selectedId is used directly and pendingSelection is never
            // awaited.
            var id = selectedId
            if(!useGivenId)
            {
                val result = if(pendingSelection == null) null else pendingSelection.await()
                // A null pendingSelection, or any result other than SelectedResult, leaves id
                // null.
                id = (result as? SelectedResult)?.id
            }
            // If no item matches, the original list instance is returned untouched.
            val selected = list.firstOrNull { it.id == id } ?: return list
            val selection = listOf(selected)
            // Example: [A, B, C] with B selected gives a new list [A, C, B]. minus removes only
            // the first element equal to B.
            return list.minus(selected).plus(selection)
        }

        // Deletes everything inside folder, depth first, but never the folder itself. A missing
        // folder returns quietly. Other failures do not stop the loop: every entry is tried, and
        // the first IOException is rethrown after the loop.
        @JvmStatic
        fun deleteRecursively(folder: FilePath, fileSystem: FileStore)
        {
            val list = try
            {
                fileSystem.list(folder)
            }
            catch(e: FileNotFoundException)
            {
                return
            }
            var exception: IOException? = null
            for(file in list)
            {
                try
                {
                    // A subdirectory is emptied by the recursive call before its own delete, so it
                    // is empty when removed.
                    if(fileSystem.metadata(file).isDirectory)
                    {
                        deleteRecursively(file, fileSystem)
                    }
                    fileSystem.delete(file)
                }
                catch(e: IOException)
                {
                    // Only the first failure is kept. Example: with three entries where the second
                    // fails, the third is still deleted and then the second's exception is thrown.
                    exception = exception ?: e
                }
            }
            if(exception != null)
            {
                throw exception
            }
        }

        // A PaymentIntentResponse gets 50000; every other ActionKey, including setup intents, gets
        // 50001.
        @JvmStatic
        fun getRequestCode(intent: ActionKey): Int
        {
            return if(intent is PaymentIntentResponse) 50000
            else 50001
        }

        @JvmStatic
        fun requireNonNull(obj: Any?, message: String)
        {
            if(obj == null)
            {
                throw NullPointerException(message)
            }
        }

        // Tints the button drawable with the single color the tint list picks for the combined
        // state of the layout and the button. Nothing happens when the drawable is missing or the
        // tint list is null or not stateful.
        @JvmStatic
        fun applyTintForState(inputLayout: com.google.android.material.textfield.TextInputLayout,
                              checkableImageButton: com.google.android.material.internal.CheckableImageButton,
                              iconTintList: android.content.res.ColorStateList?)
        {
            val imageDrawable = checkableImageButton.drawable
            if(checkableImageButton.drawable != null && iconTintList != null && iconTintList.isStateful)
            {
                val layoutState = inputLayout.drawableState
                val buttonState = checkableImageButton.drawableState
                val layoutStateLen = layoutState.size
                // The combined array holds the layout states first and the button states after
                // them. Example: 3 layout states plus 2 button states gives 5 entries, with the
                // button states at indices 3 and 4.
                val combined = layoutState.copyOf(layoutState.size + buttonState.size)
                System.arraycopy(buttonState, 0, combined, layoutStateLen, buttonState.size)
                val color = iconTintList.getColorForState(combined, iconTintList.defaultColor)
                // mutate() keeps the tint from changing other drawables that share the same
                // constant state.
                val wrappedDrawable = androidx.core.graphics.drawable.DrawableCompat.wrap(imageDrawable!!).mutate()
                androidx.core.graphics.drawable.DrawableCompat.setTintList(wrappedDrawable, android.content.res.ColorStateList.valueOf(color))
                checkableImageButton.setImageDrawable(wrappedDrawable)
            }
        }

        // The button is focusable when it has a click listener or a long-click listener; clickable
        // only with a click listener; long-clickable only with a non-null long-click listener.
        @JvmStatic
        fun updateFocusability(view: com.google.android.material.internal.CheckableImageButton, listener: android.view.View.OnLongClickListener?)
        {
            val hasOnClickListeners = androidx.core.view.ViewCompat.hasOnClickListeners(view)
            val longClickable = listener != null

            var focusable = false
            val returnValue: Int
            if(hasOnClickListeners || longClickable)
            {
                focusable = true
                returnValue = 1
            }
            else
            {
                returnValue = 2
            }
            view.isFocusable = focusable
            view.isClickable = hasOnClickListeners
            view.isPressable = hasOnClickListeners
            view.isLongClickable = longClickable
            // Accessibility importance 1 (yes) goes with focusable buttons and 2 (no) with buttons
            // that have no listeners, so inert icons are skipped by accessibility services.
            androidx.core.view.ViewCompat.setImportantForAccessibility(view, returnValue)
        }

        // A null or empty input gives a new empty list. Items that convertItem cannot convert are
        // dropped, so the output may be shorter than the input.
        @JvmStatic
        fun convertList(list: List<com.google.android.gms.internal.firebase_auth_api.zzahy>?): ArrayList<FactorInfo>
        {
            return if (list.isNullOrEmpty())
            {
                ArrayList()
            }
            else
            {
                val outputList = ArrayList<FactorInfo>()
                for (item in list)
                {
                    val converted = convertItem(item)
                    if (converted != null)
                    {
                        outputList.add(converted)
                    }
                }
                outputList
            }
        }

        // Returns null for a null source or for a source that fits neither branch. The phone
        // branch is tested first, so a source that fits both yields a PhoneFactorInfo.
        @JvmStatic
        fun convertItem(source: com.google.android.gms.internal.firebase_auth_api.zzahy?): FactorInfo?
        {
            return if (source != null)
            {
                when
                {
                    // The phone branch runs when zze() is non-empty, and that value becomes the
                    // phone number argument.
                    !TextUtils.isEmpty(source.zze()) ->
                    {
                        val value1 = source.zzd()
                        val value2 = source.zzc()
                        val value3 = source.zza()
                        val phoneNumber = source.zze()
                        Preconditions.checkNotEmpty(phoneNumber)
                        PhoneFactorInfo(value3, value1, value2, phoneNumber)
                    }
                    // The TOTP branch needs a non-null zzb(). checkNotNull throws
                    // NullPointerException with the given message if that value is null.
                    source.zzb() != null ->
                    {
                        val value1 = source.zzd()
                        val value2 = source.zzc()
                        val value3 = source.zza()
                        val value4 = source.zzb()
                        Preconditions.checkNotNull(value4, "totpInfo cannot be null.")
                        TotpFactorInfo(value1, value2, value3, value4)
                    }
                    else -> null
                }
            }
            else
            {
                null
            }
        }

        // Maps stored integers to scale types. 4, and any value outside 0 to 6, falls back to
        // CENTER. Examples: 5 gives CENTER_CROP; 4 and 9 give CENTER.
        @JvmStatic
        fun toScaleType(value: Int): ImageView.ScaleType
        {
            return when(value)
            {
                0 -> ImageView.ScaleType.FIT_XY
                1 -> ImageView.ScaleType.FIT_START
                2 -> ImageView.ScaleType.FIT_CENTER
                3 -> ImageView.ScaleType.FIT_END
                5 -> ImageView.ScaleType.CENTER_CROP
                6 -> ImageView.ScaleType.CENTER_INSIDE
                else -> ImageView.ScaleType.CENTER
            }
        }

        // Passes the mutator's, the holder's and the view model's state objects straight through
        // to ManageInteractor. Edits and updates are routed back through method references to the
        // mutator.
        @JvmStatic
        fun createManageInteractor(viewModel: SheetViewModel, paymentMethodMetadata: PaymentMethodMetadata,
                                   customerStateHolder: CustomerStateHolder,
                                   savedPaymentMethodMutator: SavedPaymentMethodMutator): ManageInteractor
        {
            val paymentMethods = savedPaymentMethodMutator.paymentMethods
            val editing = savedPaymentMethodMutator.editing
            val canEdit = savedPaymentMethodMutator.canEdit
            val customerState = customerStateHolder.customerState
            val toggleEditing = savedPaymentMethodMutator::toggleEditing
            val isProcessing = viewModel.isProcessing
            val selection = viewModel.selection
            val selectedPaymentMethod = customerStateHolder.selectedPaymentMethod
            // The screen state is derived from the navigator's screen flow through
            // StateFlows.mapState, not read once.
            val screen = StateFlows.mapState(viewModel.navigator.screen, androidx.navigation.internal.b_2(14))
            val updatePaymentMethod = savedPaymentMethodMutator::updatePaymentMethod
            // isLiveMode is read once here, so the interactor keeps this value even if the
            // metadata's intent changes later.
            val isLiveMode = paymentMethodMetadata.intent.isLiveMode()
            return ManageInteractor(paymentMethods, editing, canEdit, customerState, toggleEditing, isProcessing, screen,
                selection, selectedPaymentMethod, PaymentMethodHandler(0, viewModel, paymentMethodMetadata),
                updatePaymentMethod, ViewModelHandler(viewModel, 1), isLiveMode)
        }

        /** Wires the component's providers; the component delegate is bound last. */
        @JvmStatic
        fun createComponent(context: Context, requestExecutor: RequestExecutor, enableLogging: Boolean,
                            workContext: CoroutineContext, uiContext: CoroutineContext,
                            publishableKeyProvider: Function0<*>, productUsage: Set<*>,
                            isInstantApp: Boolean, includeSheetHandlers: Boolean): PaymentComponent
        {
            val configModule = ConfigModule(3)
            val loggingModule = LoggingModule()
            // componentProvider serves as a forward reference. ComponentFactory and ModuleFactory
            // capture it before the component exists, which lets parts of the graph depend on the
            // component that is built from them.
            val componentProvider = DelegateProvider()
            val componentRef = CachingProvider.of(ComponentFactory(componentProvider, 0))
            val firstProvider = CachingProvider.of(ProviderFactory(componentRef, 3))
            val secondProvider = CachingProvider.of(ProviderFactory(componentRef, 4))
            val voucherHandler = ProviderFactory(configModule, secondProvider, 12)
            val contextInstance = InstanceProvider.of(context)
            val contextProvider = CachingProvider.of(ValueFactory(contextInstance, 1))
            val moduleProvider = CachingProvider.of(ModuleFactory(componentProvider, contextProvider, 0))
            val loggingInstance = InstanceProvider.of(enableLogging)
            val loggerProvider = CachingProvider.of(ModuleFactory(loggingModule, loggingInstance, 3))
            val workContextInstance = InstanceProvider.of(workContext)
            val boundLogger = BoundFactory(loggerProvider, workContextInstance, 5)
            val requestExecutorInstance = InstanceProvider.of(requestExecutor)
            val uiContextInstance = InstanceProvider.of(uiContext)
            val keyProviderInstance = InstanceProvider.of(publishableKeyProvider)
            val instantAppInstance = InstanceProvider.of(isInstantApp)
            val workContextFactory = ValueFactory(workContextInstance, 0)
            val webHandler = CachingProvider.of(HandlerFactory(moduleProvider, boundLogger, requestExecutorInstance,
                loggingInstance, uiContextInstance, keyProviderInstance, instantAppInstance, contextProvider, workContextFactory))
            val compositeHandler = CachingProvider.of(CompositeHandlerFactory(webHandler, firstProvider, contextInstance))
            val productUsageInstance = InstanceProvider.of(productUsage)
            val usageFactory = UsageFactory(keyProviderInstance, productUsageInstance, uiContextInstance, 0)
            val defaultProvider = CachingProvider.of(DefaultFactory.instance)
            val registryProvider = CachingProvider.of(RegistryFactory(defaultProvider, loggingInstance, keyProviderInstance, productUsageInstance))
            val initialCapacity = ProviderMap.initialCapacity
            val builder = ProviderMapBuilder()
            // Keys the handler map by action class. The eleven entries share handlers: four
            // classes use webHandler, four use compositeHandler, and voucher, UPI and Cash App
            // actions each have their own.
            builder.put(VoucherAction::class.java, voucherHandler)
            builder.put(RedirectAction::class.java, webHandler)
            builder.put(AlipayAction::class.java, webHandler)
            builder.put(ChallengeAction::class.java, compositeHandler)
            builder.put(FingerprintAction::class.java, compositeHandler)
            builder.put(SdkRedirectAction::class.java, compositeHandler)
            builder.put(ThreeDsAction::class.java, compositeHandler)
            builder.put(BlikAction::class.java, webHandler)
            builder.put(MicrodepositAction::class.java, webHandler)
            builder.put(UpiAction::class.java, usageFactory)
            builder.put(CashAppAction::class.java, registryProvider)
            // The map is built from the builder's current contents, so every put must happen
            // before this line.
            val handlers = ProviderMap(builder.map)
            val sheetHandlersInstance = InstanceProvider.of(includeSheetHandlers)
            // The delegate is set only after the handler map and every provider it needs exist;
            // componentProvider.get() is called only after that.
            DelegateProvider.setDelegate(componentProvider,
                CachingProvider.of(RegistryFactory(0, contextInstance, firstProvider, handlers, sheetHandlersInstance)))
            return componentProvider.get() as PaymentComponent
        }

        // Unlike applyTintForState, this tints whenever a drawable exists. A stateful list is
        // reduced to one color for the combined state, any other list (including null) is applied
        // as given, and a non-null mode is also set.
        @JvmStatic
        fun applyIconTint(inputLayout: com.google.android.material.textfield.TextInputLayout,
                          checkableImageButton: com.google.android.material.internal.CheckableImageButton,
                          iconTintList: android.content.res.ColorStateList?,
                          iconTintMode: android.graphics.PorterDuff.Mode?)
        {
            var imageDrawable = checkableImageButton.drawable
            if (imageDrawable != null)
            {
                // The drawable is wrapped and mutated before tinting so that shared drawable state
                // is not altered.
                imageDrawable = androidx.core.graphics.drawable.DrawableCompat.wrap(imageDrawable).mutate()
                if (iconTintList != null && iconTintList.isStateful)
                {
                    val layoutState = inputLayout.drawableState
                    val buttonState = checkableImageButton.drawableState
                    val layoutStateLen = layoutState.size
                    val combined = layoutState.copyOf(layoutState.size + buttonState.size)
                    // The state array is built as in applyTintForState: layout states first, then
                    // button states.
                    System.arraycopy(buttonState, 0, combined, layoutStateLen, buttonState.size)
                    val color = iconTintList.getColorForState(combined, iconTintList.defaultColor)
                    androidx.core.graphics.drawable.DrawableCompat.setTintList(imageDrawable, android.content.res.ColorStateList.valueOf(color))
                }
                else
                {
                    androidx.core.graphics.drawable.DrawableCompat.setTintList(imageDrawable, iconTintList)
                }
                if (iconTintMode != null)
                {
                    androidx.core.graphics.drawable.DrawableCompat.setTintMode(imageDrawable, iconTintMode)
                }
            }

            // The drawable is set again only when wrapping produced a different object from the
            // one the button already shows.
            if (checkableImageButton.drawable != imageDrawable)
            {
                checkableImageButton.setImageDrawable(imageDrawable)
            }
        }

        @JvmStatic
        fun isMediaStoreUri(uri: Uri?): Boolean
        {
            return uri != null && "content" == uri.scheme && MediaStore.AUTHORITY == uri.authority
        }

        // Returns true only for exactly one enabled entry whose code is not "card". An empty list,
        // a list of two or more entries, or the single entry "card" gives false.
        @JvmStatic
        fun isSingleNonCardMethod(enabledMethods : List<Flagged>): Boolean
        {
            return if (enabledMethods.size == 1)
            {
                val isCard = enabledMethods.first().code == "card"

                if (isCard) false
                else true
            }
            else false
        }

        // Throws the first matching PaymentError and returns normally otherwise. Intent types
        // other than payment and setup responses always pass.
        @JvmStatic
        fun validateIntent(stripeIntent: ActionKey)
        {
            val error: PaymentError? = when
            {
                // Capture method is checked first. A payment intent with a non-automatic capture
                // method and a Succeeded status therefore raises UnsupportedCaptureMethodError,
                // not the status error.
                stripeIntent is PaymentIntentResponse && stripeIntent.captureMethod != CaptureMethod.Automatic ->
                    UnsupportedCaptureMethodError(stripeIntent.captureMethod)
                // A payment intent whose status is Canceled, Succeeded or RequiresCapture is
                // rejected.
                stripeIntent is PaymentIntentResponse && stripeIntent.status in setOf(StripeIntent.Status.Canceled,
                    StripeIntent.Status.Succeeded, StripeIntent.Status.RequiresCapture) ->
                    InvalidPaymentIntentStatusError(stripeIntent.status)
                // A missing amount or a missing currency is enough for MissingAmountError.
                stripeIntent is PaymentIntentResponse && (stripeIntent.amount == null || stripeIntent.currency == null) ->
                    MissingAmountError
                // A setup intent is rejected only when its status is Canceled or Succeeded;
                // RequiresCapture is not checked for setup intents.
                stripeIntent is SetupIntentResponse ->
                    if (stripeIntent.status in setOf(StripeIntent.Status.Canceled, StripeIntent.Status.Succeeded))
                        InvalidSetupIntentStatusError(stripeIntent.status)
                    else null
                else -> null
            }
            if (error != null)
            {
                throw error
            }
        }

        // Returns a copy, and the original account's productUsage is not changed. Example: usage
        // {"a"} with no configured payment method types gives {"a", "deferred-intent", "autopm"}.
        @JvmStatic
        fun withDeferredIntentFlags(paymentAccount: BankAccount, intentConfiguration: IntentConfigurationHolder): BankAccount
        {
            // A set is used, so a flag that is already present is not added twice.
            val flags = buildSet()
            {
                addAll(paymentAccount.productUsage)
                add("deferred-intent")
                if (intentConfiguration.paymentMethodTypes.isEmpty()) add("autopm")
            }
            return paymentAccount.copy(productUsage = flags)
        }

        // Applies the setup-future-usage requested for this payment method type in a setup-mode
        // intent configuration. If the code is unknown, the mode is not setup, options are absent
        // or the type has no entry, details is returned as it came in, which may be null.
        @JvmStatic
        fun withSetupFutureUsage(details: PaymentMethodDetails?, method: String?, intentConfiguration: IntentConfigurationHolder): PaymentMethodDetails?
        {
            val type = PaymentMethodType.fromCode(method) ?: return details
            val setupIntentMode = intentConfiguration.mode as? SetupIntentHolder ?: return details
            val options = setupIntentMode.paymentMethodOptions ?: return details
            val requestedUsage = options.usageByType[type] ?: return details
            var usage = toSetupFutureUsage(requestedUsage)
            if (details == null)
            {
                // With no existing details, a bare TypedUsageDetails carries the type and the
                // requested usage.
                return TypedUsageDetails(type, usage)
            }
            val currentUsage = DetailsUsage.of(details)
            // An existing OffSession usage wins over the requested value. Example: requested
            // OnSession with current OffSession keeps OffSession; requested None with current
            // OnSession gives None.
            if (currentUsage == SessionPhase.OffSession)
            {
                usage = currentUsage
            }
            // Each branch rebuilds the same details type with the new usage and keeps its other
            // fields: code, confirmation number, app id or payment method type. The when has no
            // else, so every details subtype must be listed.
            return when (details)
            {
                is CardDetails -> CardDetails(details.code, usage)
                is SepaDetails -> details.copy(setupFutureUsage = usage)
                is LinkDetails -> LinkDetails(usage)
                is VoucherDetails -> VoucherDetails(details.confirmationNumber, usage)
                is BankDetails -> BankDetails(usage)
                is WalletDetails -> WalletDetails(usage)
                is AppDetails -> AppDetails(details.appId, usage)
                is DebitDetails -> DebitDetails(usage)
                is TypedUsageDetails -> TypedUsageDetails(details.paymentMethodType, usage)
            }
        }

        // Maps by ordinal: 0 to OnSession, 1 to OffSession, 2 to None. Reordering the holder's
        // constants changes the mapping, and a fourth constant throws
        // NoWhenBranchMatchedException.
        @JvmStatic
        fun toSetupFutureUsage(value: SetupFutureUsageHolder): SessionPhase
        {
            return when(value.ordinal)
            {
                0 -> SessionPhase.OnSession
                1 -> SessionPhase.OffSession
                2 -> SessionPhase.None
                else -> throw NoWhenBranchMatchedException()
            }
        }

        // Builds BillingDetails from top-level "email", "name" and "phone" strings and an optional
        // nested "address" object.
        @JvmStatic
        fun parseBillingDetails(json: JSONObject): BillingDetails
        {
            val addressJson = json.optJSONObject("address")

            // Without an "address" object the result has a null address even if other fields are
            // present.
            val address = if (addressJson != null)
            {
                val city = addressJson.optStringOrNull("city")
                val country = addressJson.optStringOrNull("country")
                val line1 = addressJson.optStringOrNull("line1")
                val line2 = addressJson.optStringOrNull("line2")
                // The snake_case JSON key "postal_code" feeds the postalCode property; the other
                // keys match their property names.
                val postalCode = addressJson.optStringOrNull("postal_code")
                val state = addressJson.optStringOrNull("state")

                Address(
                    city = city,
                    country = country,
                    line1 = line1,
                    line2 = line2,
                    postalCode = postalCode,
                    state = state
                )
            }
            else null

            return BillingDetails(
                address = address,
                email = json.optStringOrNull("email"),
                name = json.optStringOrNull("name"),
                phone = json.optStringOrNull("phone")
            )
        }

        // A null list gives null. Each entry is decoded and parsed in input order, and the first
        // invalid certificate raises ParseException.
        @JvmStatic
        @Throws(ParseException::class)
        fun parseCertificates(encodedCertificates: List<Base64Value?>?): LinkedList<X509Certificate>?
        {
            if(encodedCertificates == null)
            {
                return null
            }
            val certificates = LinkedList<X509Certificate>()
            for(index in encodedCertificates.indices)
            {
                // Null entries are skipped, so the result can be shorter than the input. Positions
                // in error messages still count the skipped entries.
                val encoded = encodedCertificates[index] ?: continue
                val certificate = try
                {
                    X509Utils.parseCertificate(encoded.decode())
                }
                catch(e: CertificateException)
                {
                    // Example: input [null, invalid] reports "position 1". The error offset is
                    // always 0.
                    throw ParseException("Invalid X.509 certificate at position $index: ${e.message}", 0)
                }
                certificates.add(certificate)
            }
            return certificates
        }

        // A null list gives null. Each element must be a non-null String; the first element that
        // is not one raises ParseException naming its index.
        @JvmStatic
        @Throws(ParseException::class)
        fun encodeCertificates(certificates: List<*>?): LinkedList<Base64Value>?
        {
            if(certificates == null)
            {
                return null
            }
            val encoded = LinkedList<Base64Value>()
            for(index in certificates.indices)
            {
                val element = certificates[index]
                    ?: throw ParseException("The X.509 certificate at position $index must not be null", 0)
                if(element !is String)
                {
                    throw ParseException("The X.509 certificate at position $index must be encoded as a Base64 string", 0)
                }
                // The string is only wrapped in Base64Value here; no decoding or certificate check
                // happens, so invalid content passes through. Example: ["abc", 5] fails at
                // position 1 with the Base64 string message.
                encoded.add(Base64Value(element))
            }
            return encoded
        }
    }

    // Subclasses supply these writers; none of the companion helpers above calls them.
    abstract fun writeString(value: String)
    abstract fun writeMessage(value: com.google.protobuf.l)
    abstract fun writeDouble(value: Double)
    abstract fun writeNull()
    abstract fun writeLong(value: Long)
}
