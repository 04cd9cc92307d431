/*
 * Draws a scrollable disclaimer panel: a title row with a close button, a divider, then
 * alternating headings and body paragraphs, all read from string resources. Everything sits in one
 * LazyColumn item, so the list scrolls it as a single block instead of composing paragraphs
 * lazily. Colours come from the passed DynamicColors, and two font families split the text styles:
 * semibold for the title, headings and lead paragraph, regular for the body. The panel keeps no
 * state, and its only outward action is calling onDismiss.
 */
package com.sellara.calrolix.chatFirestore.astroChat

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sellara.calrolix.R
import theme.DynamicColors

/**
 * onDismiss runs only when the close icon is tapped; nothing here hides the content, so the caller
 * has to close or remove it.
 */
@Composable
fun DisclaimerBottomSheetContent(
    onDismiss: () -> Unit,
    dynamicColors: DynamicColors,
) {
    // Built again on each recomposition; shared by the title, the lead paragraph and the four
    // section headings.
    val chatTextFamily = FontFamily(Font(R.font.montserrat_semibold))
    // Regular weight for the body paragraphs, which are set apart from the headings by weight and
    // the secondary colour.
    val chatMessageFontFamily = FontFamily(Font(R.font.montserrat_regular))

    // Padding comes before background in the chain, so the background fills only the area inside
    // the 20dp inset. There is no bottom padding here; the last paragraph's 28dp bottom padding
    // supplies the space at the end.
    LazyColumn(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 20.dp, start = 20.dp, end = 20.dp)
            .background(dynamicColors.background),
        horizontalAlignment = Alignment.Start
    ) {
        // A single item holds all the content, so adding or reordering sections means editing
        // inside this block, not adding items.
        item {
            // ── Title row with X button ──
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // The 12dp top padding is the only space above the title, because the column
                // itself adds just 20dp.
                Text(
                    text = stringResource(id = R.string.disclaimer),
                    fontFamily = chatTextFamily,
                    fontSize = 20.sp,
                    color = dynamicColors.primaryText,
                    modifier = Modifier.padding(top = 12.dp, bottom = 4.dp)
                )
                // The fixed 24dp size overrides the button's default size, so its touch area is
                // only as large as the icon.
                IconButton(
                    onClick = onDismiss,
                    modifier = Modifier.size(24.dp)
                ) {
                    Icon(
                        Icons.Rounded.Close,
                        contentDescription = "Close",
                        tint = dynamicColors.primaryText
                    )
                }
            }

            // Separates the title row from the text below; the 4dp top and bottom padding keep it
            // close to both.
            HorizontalDivider(
                modifier = Modifier.padding(top = 4.dp, bottom = 4.dp),
                thickness = 1.dp,
                color = dynamicColors.divider
            )

            // Styled like a heading (semibold, 18sp, primary colour) even though it is a full
            // paragraph, with 16dp above to clear the divider.
            Text(
                text = stringResource(id = R.string.the_guidance_provided_is_for_general_informational_purposes_only_and_not_a_substitute_for_professional_legal_financial_medical_or_psychological_advice_it_is_generated_based_on_astrological_patterns_and_your_birth_details_and_should_be_used_as_a_supplement_to_not_a_replacement_for_your_own_judgment_and_consultation_with_a_qualified_professional_when_needed),
                fontFamily = chatTextFamily,
                fontSize = 18.sp,
                color = dynamicColors.primaryText,
                modifier = Modifier.padding(bottom = 8.dp, top = 16.dp)
            )

            // Body paragraph pattern, repeated below: regular font, 16sp, secondary colour, 24sp
            // line height and 16dp bottom padding.
            Text(
                text = stringResource(id = R.string.the_predictions_insights_and_interpretations_offered_are_based_on_your_birth_chart_calrolix_and_general_astrological_principles_every_persons_life_is_unique_and_influenced_by_many_other_factors_beyond_astrology_including_choices_environment_personal_effort_and_external_events),
                fontFamily = chatMessageFontFamily,
                fontSize = 16.sp,
                color = dynamicColors.secondaryText,
                modifier = Modifier.padding(bottom = 16.dp),
                lineHeight = 24.sp
            )

            // Section heading pattern, repeated below: semibold, 18sp, primary colour and 8dp
            // bottom padding before its paragraph.
            Text(
                text = stringResource(id = R.string.limitations_of_accuracy),
                fontFamily = chatTextFamily,
                fontSize = 18.sp,
                color = dynamicColors.primaryText,
                modifier = Modifier.padding(bottom = 8.dp)
            )

            Text(
                text = stringResource(id = R.string.while_we_aim_to_provide_accurate_and_helpful_guidance_no_prediction_system_or_ai_model_can_guarantee_correctness_results_and_guidance_may_vary_depending_on_the_accuracy_of_your_birth_details_the_quality_of_calculations_and_individual_differences_in_how_each_chart_is_interpreted),
                fontFamily = chatMessageFontFamily,
                fontSize = 16.sp,
                color = dynamicColors.secondaryText,
                modifier = Modifier.padding(bottom = 16.dp),
                lineHeight = 24.sp
            )

            Text(
                text = stringResource(id = R.string.not_for_medical_psychological_or_legal_use),
                fontFamily = chatTextFamily,
                fontSize = 18.sp,
                color = dynamicColors.primaryText,
                modifier = Modifier.padding(bottom = 8.dp)
            )

            Text(
                text = stringResource(id = R.string.the_astro_chat_should_not_be_used_for_medical_diagnosis_mental_health_treatment_or_legal_decisions_if_you_are_facing_issues_related_to_health_emotional_wellbeing_or_legal_matters_seek_guidance_from_a_qualified_professional),
                fontFamily = chatMessageFontFamily,
                fontSize = 16.sp,
                color = dynamicColors.secondaryText,
                modifier = Modifier.padding(bottom = 16.dp),
                lineHeight = 24.sp
            )

            Text(
                text = stringResource(id = R.string.user_responsibility),
                fontFamily = chatTextFamily,
                fontSize = 18.sp,
                color = dynamicColors.primaryText,
                modifier = Modifier.padding(bottom = 8.dp)
            )

            // Under this heading, two body paragraphs follow each other with no heading between
            // them.
            Text(
                text = stringResource(id = R.string.user_responsibility_details),
                fontFamily = chatMessageFontFamily,
                fontSize = 16.sp,
                color = dynamicColors.secondaryText,
                modifier = Modifier.padding(bottom = 16.dp),
                lineHeight = 24.sp
            )

            // Uses 28dp bottom padding instead of 16dp, because this last line provides the
            // closing space of the scrollable list.
            Text(
                text = stringResource(id = R.string.you_are_solely_responsible_for_how_you_interpret_and_act_upon_the_information_provided_any_decisions_you_make_based_on_the_guidance_are_your_own_and_we_do_not_assume_liability_for_consequences_arising_from_your_decisions_or_actions),
                fontFamily = chatMessageFontFamily,
                fontSize = 16.sp,
                color = dynamicColors.secondaryText,
                modifier = Modifier.padding(bottom = 28.dp),
                lineHeight = 24.sp
            )
        }
    }
}
