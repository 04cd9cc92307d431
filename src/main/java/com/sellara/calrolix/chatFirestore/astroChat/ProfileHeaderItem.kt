/*
 * Renders an astrologer's name and role, centred, above one button that starts a flow chosen by
 * the profile. The class is a LazyItemContent, so a lazy list draws its Content inside an item
 * scope. On click, a signed-in user has the profile stored in the view model. Then, by profile
 * type, a match-making sheet, a custom-place sheet or a generic bottom sheet opens; a signed-out
 * user gets a sign-in dialog instead. The flow flags are MutableState objects the caller passes in
 * and reads.
 */
package com.sellara.calrolix.chatFirestore.astroChat

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentActivity
import com.sellara.calrolix.R
import com.sellara.calrolix.view.SignInDialogFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import theme.DynamicColors

/**
 * isLoading is a plain value, so the button's loading look changes only when a new instance is
 * built with a new value.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalMaterial3Api::class)
internal class ProfileHeaderItem(
    private val astroProfile: AstroProfile?,
    private val dynamicColors: DynamicColors,
    private val viewModel: AstroDetailViewModel,
    private val scope: CoroutineScope,
    private val mainSheetState: ModalBottomSheetState,
    private val customPlaceSheetState: SheetState,
    private val context: Context,
    private val isUserLogin: MutableState<Boolean>,
    private val isMatchMakingFlow: MutableState<Boolean>,
    private val isPrashnaCalrolixFlow: MutableState<Boolean>,
    private val showBottomSheet: MutableState<Boolean>,
    private val isLoading: Boolean,
) : LazyItemContent {

    @Composable
    override fun LazyItemScope.Content() {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // orEmpty lets a null profile or a null name show as empty text.
            Text(
                text = astroProfile?.fullName.orEmpty(),
                color = dynamicColors.textPrimary,
                fontSize = 20.sp,
                fontFamily = FontFamily(Font(R.font.medium))
            )
            Spacer(Modifier.height(4.dp))
            Text(
                text = astroProfile?.role.orEmpty(),
                color = dynamicColors.textSecondary,
                fontSize = 14.sp,
                fontFamily = FontFamily(Font(R.font.regular))
            )
            Spacer(Modifier.height(12.dp))

            // The lambda is rebuilt only when a listed key changes; the MutableState flags are
            // read through value at click time, so a later login is still seen.
            val onClick: () -> Unit = remember(
                astroProfile, viewModel, scope, mainSheetState, customPlaceSheetState, context
            ) {
                {
                    // The sign-in dialog needs a FragmentActivity's fragment manager; if context
                    // is not one, a signed-out click shows nothing.
                    if (isUserLogin.value) {
                        // With no profile, a signed-in click does nothing.
                        astroProfile?.let {
                            viewModel.setSelectedAstrologer(it)
                            // Matching is on exact strings; for example a type of MATCH_MAKING
                            // raises isMatchMakingFlow and opens the main sheet, while any
                            // unmatched type only sets showBottomSheet.
                            when (it.type) {
                                "MATCH_MAKING" -> {
                                    isMatchMakingFlow.value = true
                                    // show suspends while the sheet animates, so it runs in the
                                    // given scope rather than in the click handler itself.
                                    scope.launch { mainSheetState.show() }
                                }

                                "PRASHNA_CALROLIX" -> {
                                    isPrashnaCalrolixFlow.value = true
                                    scope.launch { customPlaceSheetState.show() }
                                }

                                else -> showBottomSheet.value = true
                            }
                        }
                    } else {
                        // Not signed in: ask the user to sign in first
                        (context as? FragmentActivity)?.let { activity ->
                            SignInDialogFragment.newInstance(true)
                                .show(activity.supportFragmentManager, "TAG")
                        }
                    }
                }
            }

            Button(
                onClick = onClick,
                colors = ButtonDefaults.buttonColors(containerColor = dynamicColors.buttonColor)
            ) {
                // LoadingButtonContent(isLoading) yields content that is applied to the button's
                // row scope.
                LoadingButtonContent(isLoading)(this)
            }
        }
    }
}
