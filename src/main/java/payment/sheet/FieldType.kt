/*
 * Supplies flag values, request credentials, module version lookups and the data for a payment
 * sheet header. Each FieldType carries an integer tag, and zza uses that tag to choose which
 * provider call's value to return. The companion holds one shared instance for each tag from 10
 * through 26. It also offers buildSheetState, which combines an optional payment section, an
 * optional link section and a chosen action label into a ReportHeader. The authenticator and
 * version methods do not use the tag and hand their work to ApiConfig, LoadingIndicator and
 * ModuleVersions.
 */
package payment.sheet

import android.animation.ValueAnimator
import android.content.Context
import app.astro.api.ApiConfig
import app.chat.PageMode
import app.chat.PaymentSheetStrings
import app.compose.ComposableOption
import app.compose.CustomerComposable
import app.compose.EmptyComposable
import app.compose.PaymentMethodComposable
import app.dispatch2.LoadingIndicator
import app.loader.ModuleVersionSource
import app.loader.ModuleVersions
import app.media.parcel.BrandInfo
import app.media.parcel.SavedPaymentMethod
import app.parcel6.LinkSection
import app.parcel6.PaymentSection
import app.parcel6.ReportHeader
import app.payment.processing.PageConfig
import billing.BillingViewModel
import com.bumptech.glide.d_2
import com.google.android.gms.internal.measurement.zzpc
import com.google.android.gms.internal.measurement.zzqj
import com.google.android.gms.internal.measurement.zzqp
import com.google.android.gms.internal.measurement.zzrh
import config.FormatException
import dialogs.DashaDialogListener
import flags.BaseMemoryItem
import flags.HouseAspectsDialogListener
import flags.HouseSignificatorFragment
import http.HeadersBuilder
import java.net.Proxy
import network.HttpRequest
import network.RequestAuthenticator
import options.BankInfo
import options.BaseDialog
import options.Merchant
import options.ProfileItemClickAction
import params.BankAccountParams
import params.CardParams
import params.PaymentMethodRequest
import params.PaymentParams
import util.CollectionUtils

/**
 * The tag set here is the only state that zza reads; a tag with no matching branch there falls
 * through to the default provider call.
 */
open class FieldType(@JvmField val tag: Int) :
    ModuleVersionSource, DashaDialogListener, BaseMemoryItem, HouseAspectsDialogListener, RequestAuthenticator {
    /**
     * Both arguments are ignored and the tag is always 2, which zza handles in its else branch.
     */
    constructor(values: IntArray, animator: ValueAnimator) : this(2)

    companion object {
        @JvmField
        var instance: FieldType? = null

        // Tags 10 and 26 have no branch of their own in zza, so these two instances return the
        // default value.
        @JvmField
        val FLAG_SUPPLIER_10 = FieldType(10)

        @JvmField
        val FLAG_SUPPLIER_11 = FieldType(11)

        @JvmField
        val FLAG_SUPPLIER_12 = FieldType(12)

        @JvmField
        val FLAG_SUPPLIER_13 = FieldType(13)

        @JvmField
        val FLAG_SUPPLIER_14 = FieldType(14)

        @JvmField
        val FLAG_SUPPLIER_15 = FieldType(15)

        @JvmField
        val FLAG_SUPPLIER_16 = FieldType(16)

        @JvmField
        val FLAG_SUPPLIER_17 = FieldType(17)

        @JvmField
        val FLAG_SUPPLIER_18 = FieldType(18)

        @JvmField
        val FLAG_SUPPLIER_19 = FieldType(19)

        @JvmField
        val FLAG_SUPPLIER_20 = FieldType(20)

        @JvmField
        val FLAG_SUPPLIER_21 = FieldType(21)

        @JvmField
        val FLAG_SUPPLIER_22 = FieldType(22)

        @JvmField
        val FLAG_SUPPLIER_23 = FieldType(23)

        @JvmField
        val FLAG_SUPPLIER_24 = FieldType(24)

        @JvmField
        val FLAG_SUPPLIER_25 = FieldType(25)

        @JvmField
        val FLAG_SUPPLIER_26 = FieldType(26)

        // Returns null only when both sections are absent, that is when includePaymentMethods is
        // not true and showLinkSection is false; the other inputs go into the header unchanged.
        fun buildSheetState(
            includePaymentMethods: Boolean?,
            customerId: String?,
            showLinkSection: Boolean,
            pageConfig: PageConfig,
            showWalletsHeader: Boolean,
            paymentMethodTypes: List<String>,
            formConfig: FormatException?,
            onPrimaryClick: () -> Unit,
            onSecondaryClick: () -> Unit,
            hasSavedPaymentMethod: Boolean,
            walletsAllowedInHeader: List<String>,
            savedPaymentMethod: SavedPaymentMethod? = null,
            allowSavedCard: Boolean = false,
            cardFundingFilter: Merchant,
            cardBrandFilter: BankInfo
        ): ReportHeader? {
            val pageMode = PageMode.DEFAULT

            // Comparing with == true treats a null includePaymentMethods the same as false.
            val paymentSection = if (includePaymentMethods == true) {
                // A request is built only when allowSavedCard is set, the saved method has an id
                // and its type is "CARD" or "BANK_ACCOUNT"; in every other case the result is null
                // and selection below moves on to the customer id.
                val brandInfo: PaymentMethodRequest? = savedPaymentMethod?.let next@{ payment ->
                    val id = payment.id
                    if (allowSavedCard && id != null) {
                        val params: PaymentParams? = when (payment.type) {
                            "CARD" -> {
                                // The brand code is first resolved through BrandInfo.fromCode, and
                                // the result of d_2.m is wrapped as card params.
                                val mapper = d_2.m(BrandInfo.fromCode(payment.brand))
                                CardParams(mapper)
                            }
                            "BANK_ACCOUNT" -> BankAccountParams(null)
                            else -> null
                        }
                        return@next params?.let { PaymentMethodRequest(it, id) }
                    }
                    return@next null
                }
                // Priority order: a usable saved method wins over a customer id, and
                // EmptyComposable is used when neither is present.
                val source: ComposableOption = when {
                    brandInfo != null -> {
                        PaymentMethodComposable(brandInfo)
                    }

                    customerId != null -> {
                        CustomerComposable(customerId)
                    }

                    else -> {
                        EmptyComposable
                    }
                }

                PaymentSection(source, pageMode)
            } else {
                null
            }

            val linkConfig1 = formConfig
            // A null formConfig yields link disabled, an empty method list and no dialog, but a
            // LinkSection is still built.
            val linkEnabled = linkConfig1?.linkEnabled ?: false

            val linkMethods = linkConfig1?.linkPaymentMethods ?: emptyList()

            val baseDialog = if (linkConfig1 != null) {
                val options = linkConfig1.linkOptions
                // Matching on ordinal means position 0 maps to Min and 1 maps to Full; any further
                // enum constant throws, so adding a collect mode needs a new branch here.
                val collectMode = when (options.collectMode.ordinal) {
                    0 -> ProfileItemClickAction.Min
                    1 -> ProfileItemClickAction.Full
                    else -> throw NoWhenBranchMatchedException()
                }
                BaseDialog(options.enabled, collectMode, options.showSaveInfo)
            } else {
                null
            }

            val linkSection = LinkSection(
                pageConfig,
                linkEnabled,
                baseDialog,
                linkMethods
            )

            // Examples: ["card", "ideal"] with no saved method gives or_pay_with_card; [] with
            // none gives or_pay_using; ["card"] with a saved method gives or_use_a_card; ["ideal"]
            // or [] with a saved method gives or_use.
            val firstWalletOption = CollectionUtils.firstOrNull(paymentMethodTypes)
            val actionLabel = when {
                firstWalletOption == "card" && !hasSavedPaymentMethod -> {
                    PaymentSheetStrings.stripe_paymentsheet_or_pay_with_card
                }
                CollectionUtils.firstOrNull(paymentMethodTypes) == null && !hasSavedPaymentMethod -> {
                    PaymentSheetStrings.stripe_paymentsheet_or_pay_using
                }
                CollectionUtils.firstOrNull(paymentMethodTypes) == "card" && hasSavedPaymentMethod -> {
                    PaymentSheetStrings.stripe_paymentsheet_or_use_a_card
                }
                else -> {
                    PaymentSheetStrings.stripe_paymentsheet_or_use
                }
            }

            // showLinkSection decides alone whether the section is kept; linkEnabled from
            // formConfig does not affect this choice.
            val newLinkSection = if (showLinkSection) linkSection else null

            // One present section is enough to produce a header, and the missing one is passed as
            // null.
            return if (paymentSection != null || newLinkSection != null) {
                ReportHeader(
                    paymentSection,
                    newLinkSection,
                    walletsAllowedInHeader,
                    showWalletsHeader,
                    actionLabel,
                    cardFundingFilter,
                    cardBrandFilter,
                    onPrimaryClick,
                    onSecondaryClick
                )
            } else {
                null
            }
        }
    }

    /**
     * Branches 12, 14 and 19 convert their provider value with toInt, so those tags return an Int;
     * all other branches return the provider's value as it is.
     */
    override fun zza(): Any? {
        // touches the flag registry before any flag is read
        val flags = HouseSignificatorFragment.flags
        return when (tag) {
            20 -> zzpc.zzac()
            23 -> zzqj.zza()
            24 -> zzrh.zza()
            12 -> zzpc.zzao().toInt()
            19 -> zzpc.zzq().toInt()
            17 -> zzpc.zzm()
            13 -> zzpc.zzN()
            16 -> zzpc.zzV()
            18 -> zzpc.zzg()
            22 -> zzpc.zzc()
            14 -> zzpc.zzP().toInt()
            11 -> zzqp.zzd()
            15 -> zzpc.zzaf()
            25 -> zzqp.zzf()
            21 -> zzpc.zzab()
            else -> zzpc.zza()
        }
    }

    override fun authenticate(proxy: Proxy?, chain: BillingViewModel): HttpRequest? {
        return null
    }

    /**
     * Credentials come from the configured user id and API key. The header is set on a builder
     * copied from the chain's current request, and the built copy is what gets returned.
     * chain.request must be an HttpRequest, or the cast throws.
     */
    override fun addAuthorization(proxy: Proxy?, chain: BillingViewModel): HttpRequest? {
        val credentials = LoadingIndicator.basicCredentials(ApiConfig.getInstance().userId, ApiConfig.getInstance().apiKey)
        val builder = (chain.request as HttpRequest).newBuilder()
        (builder.headers as HeadersBuilder).set("Authorization", credentials)
        return builder.build()
    }

    override fun getCookie(uri: String, name: String): String? {
        return null
    }

    /**
     * Passes straight through to ModuleVersions with the same context and module name.
     */
    override fun queryLocalVersion(context: Context, moduleName: String): Int {
        return ModuleVersions.queryLocalVersion(context, moduleName)
    }

    override fun queryModuleVersion(
        context: Context,
        moduleName: String,
        forceRemote: Boolean
    ): Int {
        // forceRemote is passed on unchanged, and no result is cached here.
        return ModuleVersions.queryModuleVersion(context, moduleName, forceRemote)
    }

    /**
     * Both arguments are ignored and the result is always 1.0; the method is open so a subclass
     * can supply its own factor.
     */
    open fun scale(tag: Float, amount: Float): Float {
        return 1.0.toFloat()
    }
}
