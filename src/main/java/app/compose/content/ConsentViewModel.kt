/*
 * Holds the state for an OAuth consent screen and builds it once from the launch arguments and the
 * link configuration. If no consent pane can be found, it dismisses during construction. Internal
 * code updates the mutable flow, and the public read-only flow exposes the same state.
 */
package app.compose.content

import androidx.lifecycle.ViewModel
import app.factory.LinkAccountManager
import app.link.CardInfo
import app.link.LinkActivityResultData
import app.link.LinkSessionResult
import app.parcel3.ConsentArgs
import app.parcel3.ConsentParcel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class ConsentViewModel(
    internal val args: ConsentArgs,
    linkConfiguration: CardInfo,
    internal val linkAccountManager: LinkAccountManager,
    internal val dismissWithResult: (LinkActivityResultData) -> Unit
) : ViewModel() {

    /**
     * The consent pane is taken only when the link details exist and their parcel type is a
     * ConsentParcel; a null or any other type gives null.
     */
    internal val viewStateFlow = MutableStateFlow(
        OAuthConsentViewState(
            merchantName = linkConfiguration.merchantName,
            userEmail = args.email,
            merchantLogoUrl = linkConfiguration.merchantLogoUrl,
            consentPane = (args.linkDetails?.parcelType as? ConsentParcel)?.consentPane
        )
    )

    val viewState: StateFlow<OAuthConsentViewState> = viewStateFlow

    init {
        // Without a consent pane there is nothing to show, so dismiss right away.
        if (viewStateFlow.value.consentPane == null) {
            // This runs inside the constructor, so the callback fires before the caller receives
            // the view model; the result carries the args and a null second value.
            dismissWithResult(
                LinkActivityResultData(
                    LinkSessionResult(args, null)
                )
            )
        }
    }

}
