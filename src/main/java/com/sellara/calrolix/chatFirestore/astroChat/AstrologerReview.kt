/*
 * Shows a form where a user rates an astrologer from one to five and writes a review, then sends
 * both through a view model. The activity reads the astrologer id from its launching intent and
 * passes it to AstrologerRatingScreen. That composable keeps the chosen ratings and the typed text
 * in Compose state and draws five RatingButton instances for the scale. Submitting sends the
 * highest chosen rating and the text to ReviewViewModel.astrologerReviewApi. If no rating is
 * chosen or the text is empty, a toast asks for both instead.
 */
package com.sellara.calrolix.chatFirestore.astroChat

import android.os.Bundle
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.KeyboardArrowLeft
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ColorMatrix
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.sellara.calrolix.R
import com.sellara.calrolix.view.AllInOneActivity
import theme.AppTheme
import theme.DynamicColors
import theme.LocalDynamicColors

/**
 * Activity that hosts the review form. It inherits from AllInOneActivity and adds only the
 * composables below and its own onCreate.
 */
class AstrologerReview : AllInOneActivity() {


    /**
     * Builds the whole form: a header with a back button, the prompts, the rating row, a
     * multi-line text field and a submit button fixed to the bottom. State lives here and is
     * passed down to the children. onBackClick and onSendClick let the caller decide what happens
     * on navigation and after sending.
     */
    @Composable
    fun AstrologerRatingScreen(
        modifier: Modifier,
        onBackClick: () -> Unit,
        onSendClick: (ratting: Set<Int>, comment: String) -> Unit,
        astrologerId:Int
    ) {
        val dynamicColors = LocalDynamicColors.current
        val context = LocalContext.current
        // Held with remember, so the typed text survives recomposition. It is not kept across a
        // configuration change, because it does not use rememberSaveable.
        var reviewText by remember { mutableStateOf("") }
        // Always holds a run starting at one, such as {1, 2, 3}, because each rating button's
        // onClick assigns the range 1..n. An empty set means no rating has been chosen yet.
        var selectedRatings by remember { mutableStateOf(setOf<Int>()) }
        val sharedPreferencesManager: SharedPreferencesManager = remember { SharedPreferencesManager(context) }
        var reviewId: String = ""
        var reviewState: String = ""
        // Recomputed whenever either key changes, so the button's faded look and the onClick check
        // always agree with the current inputs. Example: ratings {1, 2} with text "ok" gives true,
        // while an empty set with any text gives false. Text made only of spaces counts as filled,
        // since only the length is checked.
        val canSubmit = remember(selectedRatings, reviewText) { mutableStateOf(selectedRatings.isNotEmpty() && reviewText.length > 0) }
        // The text field and the rating row both use cardColor, so they share one fill.
        val inputBackground = dynamicColors.cardColor
        val cardBackground = dynamicColors.cardColor
        val borderColor = dynamicColors.borderColor


        // Gets the ReviewViewModel from the nearest ViewModelStoreOwner, here the activity, so the
        // same instance is returned on every recomposition.
        val viewModel: ReviewViewModel = viewModel()
        // Collects reviewResult only while the lifecycle is at least STARTED. Each new value
        // triggers a recomposition of this screen.
        val result by viewModel.reviewResult.collectAsStateWithLifecycle()
        LaunchedEffect(result) {
        }

        // The outer box fills the screen so the submit button can be aligned to its bottom edge,
        // drawn on top of the scrolling content.
        Box(
            modifier = modifier
                .fillMaxSize()
                .background(dynamicColors.backgroundColor),
            contentAlignment = Alignment.TopStart
        ) {
            // The 80 dp bottom padding keeps the last field clear of the overlaid button. That
            // button reaches 72 dp up from the bottom edge: 56 dp of height plus 16 dp of padding.
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .padding(20.dp, 20.dp, 20.dp, 80.dp),
                verticalArrangement = Arrangement.spacedBy(24.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // Back Button and Header
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    // Border and background take their own rounded shape. The clip placed before
                    // clickable keeps the press ripple inside the same 8 dp corners.
                    Box(
                        modifier = Modifier
                            .size(40.dp)
                            .border(1.dp, borderColor, RoundedCornerShape(8.dp))
                            .background(cardBackground, RoundedCornerShape(8.dp))
                            .clip(RoundedCornerShape(8.dp))
                            .clickable { onBackClick() },
                        contentAlignment = Alignment.Center
                    ) {
                        Icon(
                            imageVector = Icons.AutoMirrored.Rounded.KeyboardArrowLeft,
                            contentDescription = "Back",
                            modifier = Modifier.size(20.dp),
                            tint = dynamicColors.contentColor
                        )
                    }

                    Spacer(modifier = Modifier.width(12.dp))

                    Text(
                        text = stringResource(R.string.review),
                        style = TextStyle(
                            color = dynamicColors.contentColor,
                            fontSize = 20.sp,
                            fontFamily = FontFamily(Font(2131296274))
                        )
                    )
                }

                // Question 1
                Text(
                    text = stringResource(R.string.review_helping_understand_detiled_practical_guidance_experience_after_consultation_astrologer),
                    modifier = Modifier.padding(bottom = 8.dp),
                    style = TextStyle(
                        color = dynamicColors.contentColor,
                        fontSize = 16.sp,
                        fontFamily = FontFamily(Font(2131296277)),
                        lineHeight = 28.sp
                    )
                )

                // Question 2
                Column(
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = stringResource(R.string.share_detailed_thoughts_about_your_experience),
                        modifier = Modifier.padding(bottom = 8.dp),
                        style = TextStyle(
                            color = dynamicColors.contentColor,
                            fontSize = 16.sp,
                            fontFamily = FontFamily(Font(2131296277))
                        )
                    )

                    // Rating Section
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(cardBackground, RoundedCornerShape(12.dp))
                            .border(1.dp, borderColor, RoundedCornerShape(12.dp))
                            .padding(16.dp),
                        horizontalArrangement = Arrangement.SpaceEvenly,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Selecting a rating marks every rating up to it
                        RatingButton(
                            rating = 1,
                            label = stringResource(R.string.terrible),
                            icon = painterResource(id = R.drawable.ic_star),
                            isSelected = selectedRatings.contains(1),
                            onClick = { selectedRatings = (1..1).toSet() },
                            dynamicColors = dynamicColors
                        )
                        // Tapping a lower button after a higher one replaces the whole set, so
                        // tapping 4 then 2 leaves {1, 2}. Tapping the same button again assigns
                        // the same set, so once a rating is chosen it cannot be cleared back to
                        // empty.
                        RatingButton(
                            rating = 2,
                            label = stringResource(R.string.not_good),
                            icon = painterResource(id = R.drawable.ic_star),
                            isSelected = selectedRatings.contains(2),
                            onClick = { selectedRatings = (1..2).toSet() },
                            dynamicColors = dynamicColors
                        )
                        RatingButton(
                            rating = 3,
                            label = stringResource(R.string.good),
                            icon = painterResource(id = R.drawable.ic_star),
                            isSelected = selectedRatings.contains(3),
                            onClick = { selectedRatings = (1..3).toSet() },
                            dynamicColors = dynamicColors
                        )
                        RatingButton(
                            rating = 4,
                            label = stringResource(R.string.loved_it),
                            icon = painterResource(id = R.drawable.ic_star),
                            isSelected = selectedRatings.contains(4),
                            onClick = { selectedRatings = (1..4).toSet() },
                            dynamicColors = dynamicColors
                        )
                        RatingButton(
                            rating = 5,
                            label = stringResource(R.string.amazing),
                            icon = painterResource(id = R.drawable.ic_star),
                            isSelected = selectedRatings.contains(5),
                            onClick = { selectedRatings = (1..5).toSet() },
                            dynamicColors = dynamicColors
                        )
                    }
                }

                // Text Input
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = stringResource(R.string.hint_your_thoughts),
                        modifier = Modifier.padding(bottom = 8.dp),
                        style = TextStyle(
                            color = dynamicColors.contentColor,
                            fontSize = 16.sp,
                            fontFamily = FontFamily(Font(2131296277))
                        )
                    )

                    // Height is fixed at 210 dp, with at most 10 visible lines. The field's own
                    // background and indicator colors are transparent, so the rounded background
                    // and border from the modifier form the visible frame.
                    TextField(
                        value = reviewText,
                        onValueChange = { reviewText = it },
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(210.dp)
                            .background(inputBackground, RoundedCornerShape(8.dp))
                            .border(1.dp, borderColor, RoundedCornerShape(8.dp)),
                        textStyle = androidx.compose.ui.text.TextStyle(
                            fontSize = 16.sp,
                            fontFamily = FontFamily(Font(2131296280))
                        ),
                        placeholder = {
                            Text(
                                text = stringResource(R.string.hint_your_thoughts),
                                color = dynamicColors.contentColor
                            )
                        },
                        keyboardOptions = KeyboardOptions(
                            capitalization = KeyboardCapitalization.Sentences
                        ),
                        maxLines = 10,
                        colors = TextFieldDefaults.textFieldColors(
                            textColor = dynamicColors.contentColor,
                            backgroundColor = Color.Transparent,
                            cursorColor = dynamicColors.contentColor,
                            focusedIndicatorColor = Color.Transparent,
                            unfocusedIndicatorColor = Color.Transparent
                        )
                    )
                }
            }

            // Sits outside the scrolling column, so it stays fixed at the bottom while the form
            // scrolls beneath it.
            Box(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(16.dp)
            ) {
                // The button stays clickable even when canSubmit is false. The halved alpha only
                // signals that state, and the onClick branch chooses between sending and the
                // toast.
                Button(
                    onClick = {
                        if (canSubmit.value) {

                            // Sends only the highest selected rating; for example, {1, 2, 3} sends
                            // 3. The ?: 0 fallback is never reached here, because canSubmit
                            // requires a non-empty set. reviewId and reviewState go out as the
                            // empty strings they are set to above.
                            viewModel.astrologerReviewApi(astrologerId, selectedRatings.maxOrNull() ?: 0, reviewText, reviewId, reviewState)
                            // Runs right after the request is started, without waiting for
                            // reviewResult to change.
                            onSendClick(selectedRatings, reviewText)


                        } else {
                            // The same message is shown whether the rating, the text or both are
                            // missing.
                            Toast.makeText(context, "Please select a rating and enter a review.", Toast.LENGTH_SHORT).show()
                        }
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(56.dp),
                    elevation = null,
                    shape = RoundedCornerShape(8.dp),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = Color(0xFFD65C8C).copy(alpha = if (canSubmit.value) 1f else 0.5f),
                        contentColor = Color.White
                    )
                ) {
                    Text(
                        text = "Submit"
                    )
                }
            }
        }
    }

    /**
     * One tappable column, with a star icon above its label, for a single value on the scale.
     * Whether it is drawn as selected depends only on the isSelected flag the caller passes.
     */
    @Composable
    fun RatingButton(
        rating: Int,
        label: String,
        icon: Painter,
        isSelected: Boolean,
        onClick: () -> Unit,
        dynamicColors: DynamicColors
    ) {
        // Remembered so the same interaction source is kept across recompositions. With indication
        // set to null, a tap shows no ripple.
        val interactionSource = remember { MutableInteractionSource() }
        Column(
            modifier = Modifier
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = onClick
                )
                .padding(2.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Unselected stars are turned grey by a zero-saturation color matrix and faded to 40
            // percent alpha. Selected stars draw with no filter at full alpha. The 12 dp padding
            // inside the 52 dp circle leaves the icon 28 dp across.
            Image(
                painter = icon,
                contentDescription = label,
                modifier = Modifier
                    .size(52.dp)
                    .background(color = dynamicColors.backgroundColor, shape = CircleShape)
                    .padding(12.dp)
                    .graphicsLayer { alpha = if (isSelected) 1f else 0.4f },
                colorFilter = if (isSelected) null else ColorFilter.colorMatrix(
                    ColorMatrix().apply { setToSaturation(0f) }
                )
            )
            Spacer(modifier = Modifier.height(6.dp))
            Text(
                text = label,
                style = TextStyle(
                    color = dynamicColors.contentColor,
                    fontSize = 14.sp,
                    fontFamily = FontFamily(Font(2131296274))
                )
            )
        }
    }

    /**
     * Reads the astrologer id from the intent and sets the Compose content inside the app theme.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getIntExtra returns -1 when the extra is absent, and that value is passed to the screen
        // as is.
        val astrologerProfileId = intent.getIntExtra("ASTROLOGER_ID", -1)
        setContent {
            AppTheme {
                // Back finishes the activity. The send callback ignores both arguments, so the
                // screen stays open after a review is submitted.
                AstrologerRatingScreen(
                    Modifier,
                    onBackClick = { finish() },
                    onSendClick = { _, _ -> },
                    astrologerId = astrologerProfileId
                )
            }
        }
    }


}
