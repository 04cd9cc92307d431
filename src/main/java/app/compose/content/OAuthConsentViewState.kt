/*
 * Immutable snapshot rendered by the consent screen; errorMessage starts null until set.
 */
package app.compose.content

import app.media.parcel.ConsentPane
import app.model.ContentModel

data class OAuthConsentViewState(
    val merchantName: String,
    val userEmail: String,
    val merchantLogoUrl: String?,
    val consentPane: ConsentPane?,
    val errorMessage: ContentModel? = null
)
