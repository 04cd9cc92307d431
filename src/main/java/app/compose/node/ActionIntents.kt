/*
 * Builds an explicit Intent to a receiver class with an action.
 */
package app.compose.node

import android.content.Context
import android.content.Intent

fun createActionIntent(
    context: Context,
    actionReceiverClass: Class<*>,
    actionCode: String
): Intent {
    // setAction returns this same Intent, allowing the chain.
    return Intent(context, actionReceiverClass).setAction(actionCode)
}
