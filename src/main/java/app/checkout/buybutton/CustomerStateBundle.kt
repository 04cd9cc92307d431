/*
 * Groups two nullable repositories, two state flows, a nullable card account range, a
 * saved-methods flag and a nullable factory into one holder with no logic.
 */
package app.checkout.buybutton

import J7.f2_2

import R8.g_2

import kotlinx.coroutines.flow.StateFlow

internal class CustomerStateBundle(
    val customerRepository: g_2?,
    val customerState: StateFlow<*>,
    val linkRepository: g_2?,
    val isLinkEnabled: StateFlow<*>,
    val cardAccountRange: f2_2?,
    val hasSavedPaymentMethods: Boolean,
    val factory: A.l?
){
}
