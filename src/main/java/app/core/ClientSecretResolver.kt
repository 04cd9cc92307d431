/*
 * Checks that a client secret matches the kind of intent it came with and, when it does, builds
 * the matching confirm action and returns the source the caller's callback produces for it. A
 * mismatch yields an error result whose message depends on the same enabled flag that answers both
 * ConnectivityPolicy checks.
 */
package app.core

import actions.ActionHandler
import actions.ConfirmActionScope
import actions.PaymentIntentAction
import actions.SetupIntentAction
import app.media.parcel.ClientIntent
import app.media.parcel.PaymentIntentPattern
import app.media.parcel.PaymentIntentResponse
import app.media.parcel.PaymentSource
import app.media.parcel.RequestOptions
import app.media.parcel.SetupIntentPattern
import app.media.parcel.SetupIntentResponse
import app.parcel8.ClientSecretResult
import app.parcel8.ErrorExtras
import app.parcel8.ErrorResult
import app.parcel8.SuccessResult
import confirm.Format
import confirm.FormatException
import confirm.PaymentSourceHolder
import confirm.Reference2
import dimension.ImageRequest
import strings.LocalizedStringResolver

internal class ClientSecretResolver(private val enabled: Boolean) : ConnectivityPolicy {
    override fun isLargeEnough(size: ImageRequest) = enabled

    override fun hasCacheHeadroom() = enabled

    fun resolveClientSecret(
        clientSecret: String,
        intent: ClientIntent,
        returnUrl: RequestOptions,
        intentConfirmationAllowed: Boolean,
        confirmAction: (ConfirmActionScope) -> PaymentSource
    ): ClientSecretResult {
        // Type and secret must agree: a PaymentIntentResponse whose secret fails
        // PaymentIntentPattern falls to the setup branch, fails its type check and ends as null.
        val action =
            if (intent is PaymentIntentResponse && PaymentIntentPattern.pattern.matcher(clientSecret).matches()) {
                PaymentIntentAction(clientSecret, intent, returnUrl)
            } else if (intent is SetupIntentResponse && SetupIntentPattern.pattern.matcher(clientSecret).matches()) {
                SetupIntentAction(intent, clientSecret)
            } else {
                null
            }

        if (action == null) {
            val error = Reference2(clientSecret, intent)
            return ErrorResult(
                error,
                resolveErrorMessage(error),
                ErrorExtras.empty
            )
        }

        // confirmAction runs only for a valid pairing, so the error path never calls it.
        val source = confirmAction(action)
        // field is FormatException.Client when intent confirmation is allowed and null otherwise,
        // while isUrl is always false here.
        return SuccessResult(
            PaymentSourceHolder(source),
            isUrl = false,
            field = if (intentConfirmationAllowed) FormatException.Client else null
        )
    }

    private fun resolveErrorMessage(format: Format): LocalizedStringResolver {
        // When enabled, the message is a fixed internal-error resource; otherwise it is the format
        // error's own message text.
        return if (enabled) {
            LocalizedStringResolver.fromResource(ActionHandler.stripe_internal_error)
        } else {
            val message = format.message
            LocalizedStringResolver.fromString(message)
        }
    }
}
