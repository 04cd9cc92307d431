/*
 * Renders one tappable card in a lazy list of astrologer profiles. The card shows the photo with a
 * star rating and review count, the name, the role, a per-chat price chosen by region, and an
 * action button. A tap anywhere on the card uses a handler built by OpenAStrologersDetail from the
 * item and the two selection states. The button uses a handler built by OnProfileTapped from the
 * item, login state, view model, scope, fragment manager, flow flags and both sheet states. The
 * button's enabled state and its content depend on the shared loadingStates map, keyed by the
 * profile id as a string. An entry of true disables that card's button until the entry becomes
 * false or is removed. Most MutableState parameters are only passed on to those handlers, not read
 * here.
 */
package com.sellara.calrolix.chatFirestore.astroChat

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentManager
import com.sellara.calrolix.R
import coil.compose.AsyncImage
import kotlinx.coroutines.CoroutineScope
import theme.DynamicColors

// A single astrologer entry in the list
@OptIn(ExperimentalMaterialApi::class, ExperimentalMaterial3Api::class)
@Composable
fun LazyItemScope.AstrologerListItem(
    items: List<AstroProfile>,
    index: Int,
    context: Context,
    selectedProfile: MutableState<String?>,
    selectedProfileData: MutableState<Profile?>,
    dynamicColors: DynamicColors,
    isIndia: Boolean,
    loadingStates: SnapshotStateMap<String, Boolean>,
    isUserLogin: MutableState<Boolean>,
    viewModel: AstroDetailViewModel,
    coroutineScope: CoroutineScope,
    mainSheetState: ModalBottomSheetState,
    customPlacebottomSheetState: SheetState,
    fragmentManager: FragmentManager,
    selectedProfileType: MutableState<String?>,
    isMatchMakingFlow: MutableState<Boolean>,
    isPrashnaCalrolixFlow: MutableState<Boolean>,
    showBottomSheet: MutableState<Boolean>
) {
    // Indexing the list directly throws if index is outside items, so the caller must pass an
    // index taken from this same list.
    val item = items[index]
    // The interaction source is remembered so it survives recomposition. Together with indication
    // = null below, it makes a card tap show no ripple or highlight.
    val interactionSource = remember { MutableInteractionSource() }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 0.dp, vertical = 8.dp)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = remember(context, item) {
                    // OpenAStrologersDetail is called once, inside remember, and what it returns
                    // is used as the click handler. It is rebuilt only when context or item
                    // changes, not on every recomposition.
                    OpenAStrologersDetail(context, item, selectedProfile, selectedProfileData)
                }
            ),
        verticalAlignment = Alignment.CenterVertically
    ){
        // The clip, the border and the background all use the same 12dp shape so their corners
        // line up. Padding comes last so it insets the content inside the drawn border rather than
        // moving the border.
        Box(modifier = Modifier.fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .border(1.dp, dynamicColors.cardBorder, RoundedCornerShape(12.dp))
            .background(dynamicColors.cardBackground, RoundedCornerShape(12.dp))
            .padding(start = 16.dp, end = 16.dp, top = 20.dp, bottom = 20.dp),
            contentAlignment = Alignment.TopStart
        ){
            Column(modifier = Modifier.fillMaxWidth()) {
                Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.Top) {
                    Column {
                        // Coil's AsyncImage loads the URL in the background into a fixed 78dp
                        // square with 8dp rounded corners, so cards keep the same height while
                        // images load.
                        AsyncImage(item.profileUrl, "Profile Image", Modifier.height(78.dp).width(78.dp).clip(RoundedCornerShape(8.dp)))
                        Row(
                            modifier = Modifier.padding(top = 4.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Icon(
                                imageVector = Icons.Default.Star,
                                contentDescription = "Rating",
                                modifier = Modifier.size(16.dp),
                                tint = Color(0xFFFFC107)
                            )
                            // Rating and count are put into one string. For example, a
                            // reviewRating of 4.5 with 120 totalReviews shows as "4.5 (120)".
                            Text(
                                text = "${item.reviewRating} (${item.totalReviews})",
                                color = dynamicColors.textPrimary,
                                fontSize = 12.sp,
                                fontFamily = FontFamily(Font(R.font.poppins_regular)),
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1
                            )
                        }
                    }
                    Spacer(modifier = Modifier.width(12.dp))
                    // Weight 1f gives this column all the width left after the image column and
                    // the 12dp spacer, so long names and roles are cut off with an ellipsis
                    // instead of pushing the card wider.
                    Column(modifier = Modifier.weight(1f)) {
                        // Name
                        Text(
                            text = item.fullName,
                            color = dynamicColors.textPrimary,
                            fontSize = 16.sp,
                            fontFamily = FontFamily(Font(R.font.poppins_regular)),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                        Spacer(modifier = Modifier.height(6.dp))
                        // Expertise
                        Text(
                            text = item.role,
                            color = dynamicColors.textSecondary,
                            fontSize = 14.sp,
                            fontFamily = FontFamily(Font(R.font.poppins_medium)),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                        Spacer(modifier = Modifier.height(6.dp))
                        // Price & Button
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The INR price is used when isIndia is true and the USD price
                            // otherwise. The string is shown as it is, with no formatting added
                            // here.
                            val price = if (isIndia) item.about.pricePerChatInr else item.about.pricePerChatUsd
                            // If the chosen price is null, no price text is shown and the button's
                            // weight takes the whole row. When a price is present, the weights 0.7
                            // and 1.3 split the row about 35% to 65%.
                            if (price != null) {
                                Text(
                                    text = price,
                                    modifier = Modifier.weight(0.7f),
                                    color = dynamicColors.textSecondary,
                                    fontSize = 14.sp,
                                    fontFamily = FontFamily(Font(R.font.poppins_medium)),
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1
                                )
                            }
                            // A missing entry counts as not loading. The key is
                            // item.id.toString(), so any code that sets loading for a card must
                            // use the same string form of the id.
                            val loading = loadingStates[item.id.toString()] ?: false
                            val isEnabled = !loading
                    

                            // The button's handler is remembered against the listed keys and
                            // rebuilt only when one of them changes. The other states passed in
                            // are captured when the handler is built.
                            Button(
                                onClick = remember(
                                    item,
                                    isUserLogin,
                                    viewModel,
                                    coroutineScope,
                                    mainSheetState,
                                    customPlacebottomSheetState,
                                    fragmentManager
                                ) {
                                    // OnProfileTapped is called while remember computes its value,
                                    // and the function it returns becomes the button's onClick. It
                                    // is not called on each tap.
                                    OnProfileTapped(
                                        profile = item,
                                        // Login State
                                        isUserLogin = isUserLogin,
                                        viewModel = viewModel,
                                        coroutineScope = coroutineScope,
                                        fragmentManager = fragmentManager,
                                        selectedProfileType = selectedProfileType,
                                        isMatchMakingFlow = isMatchMakingFlow,
                                        mainSheetState = mainSheetState,
                                        isPrashnaCalrolixFlow = isPrashnaCalrolixFlow,
                                        // Bottom sheet ui
                                        customPlacebottomSheetState = customPlacebottomSheetState,
                                        showBottomSheet = showBottomSheet,
                                    )
                                },
                                modifier = Modifier
                                    .weight(1.3f)
                                    .height(44.dp)
                                    .fillMaxWidth(),
                                enabled = isEnabled,
                                shape = RoundedCornerShape(8.dp),
                                colors = ButtonDefaults.buttonColors(
                                    containerColor = dynamicColors.buttonBackground
                                )
                            ) {
                                // LoadingOrFallbackContent returns a composable content function,
                                // which is called right away with the Button's RowScope as this.
                                // That lets it choose the button's inner content from the same
                                // loading entry.
                                LoadingOrFallbackContent(loadingStates, item)(this)
                            }
                        }
                    }
                }
            }
        }
    }
}
