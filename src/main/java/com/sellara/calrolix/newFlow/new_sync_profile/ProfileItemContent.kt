/*
 * Draws one row of a profile list: a circular gender avatar with a ring that marks the primary
 * profile, a star on the profile currently stored in preferences, the name, birth date and time,
 * birth place, and edit and delete icons. Taps and long presses go through one clickable row, and
 * the caller decides what they mean. While the checkbox shows, the edit and delete icons are
 * hidden. The stored profile is read from preferences on each composition and again on each delete
 * tap, so the star, the grey delete tint and the delete guard all follow what is saved.
 */
package com.sellara.calrolix.newFlow.new_sync_profile

import formatting.TwoDigitFormatter
import android.content.Context
import android.widget.Toast
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Divider
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.sellara.calrolix.R
import com.sellara.calrolix.newFlow.new_sync_profile.model.Profile
import com.sellara.calrolix.newFlow.new_sync_profile.utils.CommonFunction
import com.sellara.calrolix.service.AnalyticsApplication

/**
 * showCheckbox switches the row into selection mode and isSelected only sets the checkbox state.
 * longPressActive decides whether onLongClick is wired up at all. onDelete is called only after
 * the delete guards below pass.
 */
@Composable
fun ColumnScope.ProfileItemContent(
    showCheckbox: Boolean,
    isSelected: Boolean,
    onProfileClick: () -> Unit,
    longPressActive: Boolean,
    onLongClick: () -> Unit,
    removeEditDeleteButton: Boolean,
    item: Profile,
    context: Context,
    onEdit: () -> Unit,
    onDelete: () -> Unit
) {
    // The 5dp bottom padding keeps consecutive rows apart, on top of the divider spacing.
    Box(modifier = Modifier.padding(bottom = 5.dp)) {
        Column {
            // The whole row is one combinedClickable with no indication, so there is no ripple.
            // Passing null for onLongClick when longPressActive is false turns off long-press
            // handling while plain taps still reach onProfileClick. The interaction source is
            // remembered so the same one survives recomposition.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .combinedClickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = onProfileClick,
                        onLongClick = if (longPressActive) onLongClick else null
                    ),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start
            ) {
                // Selection checkbox, shown only while selecting profiles
                AnimatedVisibility (visible = showCheckbox) {
                    // onCheckedChange ignores the new checked value and calls onProfileClick, so
                    // ticking the box acts like tapping the row. The checked state comes back only
                    // through isSelected from the caller.
                    Checkbox(
                        checked = isSelected,
                        onCheckedChange = { onProfileClick() },
                        modifier = Modifier.padding(start = 10.dp),
                        colors = CheckboxDefaults.colors(
                            checkmarkColor = Color.White
                        )
                    )
                }
                // The Box stacks the star on top of the avatar and places it at the top-start
                // corner by default.
                Box{
                    // The ring is green only when isPrimary equals 1, and any other value, null
                    // included, gives a white ring. Padding before the border moves the ring in
                    // from the checkbox. Padding after it insets the image by 2dp on each side
                    // plus 2dp more at the top.
                    Column(
                        modifier = Modifier
                            .padding(start = 4.dp)
                            .border(
                                width = 2.dp,
                                color = if (item.isPrimary == 1) {
                                    Color(0xFF00BC50)
                                } else {
                                    Color.White
                                },
                                shape = CircleShape
                            )
                            .padding(2.dp)
                            .padding(top = 2.dp),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally

                    )
                    { // Gender avatar
                        // Only the exact string "male" picks the boy drawable, and every other
                        // value, including null or a different case, shows the girl drawable.
                        AsyncImage(
                            model = if (item.gender == "male") {
                                R.drawable.boy
                            } else {
                                R.drawable.girl
                            },
                            contentDescription = null,
                            placeholder = painterResource(id = R.drawable.boy),
                            modifier = Modifier
                                .size(45.dp)
                                .clip(CircleShape),
                            contentScale = ContentScale.Inside
                        )
                    }

                    // Star icon if profile is selected
                    if (CommonFunction.getProfileFromPrefs(context)?.id == item.id) {
                        // The star appears only when the id of the profile stored in preferences
                        // equals this item's id.
                        AsyncImage(
                            model = R.drawable.star,
                            contentDescription = null,
                            placeholder = painterResource(id = R.drawable.star),
                            modifier = Modifier
                                .size(18.dp)
                                .clip(CircleShape),
                            contentScale = ContentScale.Inside
                        )
                    }
                }
                Spacer(modifier = Modifier.width(10.dp))
                // weight(1f) gives the text column all the width left in the row, which pushes the
                // icons to the end and lets the single-line texts ellipsize rather than overlap
                // them.
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    // The name is limited to one line and cut with an ellipsis when too long.
                    Text(
                        text = item.name.toString(),
                        color = Color.Black,
                        fontSize = 16.sp,
                        fontFamily = FontFamily(Font(R.font.lato_bold)),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                    // The order is day-month-year, then hour:minute after a bar. Day, month, hour
                    // and minute each fall back to 0 when null and then go through
                    // TwoDigitFormatter.format. birthYear is interpolated as it is, with no
                    // formatting.
                    Text(
                        text = "${TwoDigitFormatter.format(item.birthDate ?: 0)}-" +
                                "${TwoDigitFormatter.format(item.birthMonth ?: 0)}-" +
                                "${item.birthYear} | ${TwoDigitFormatter.format(item.birthHour ?:0)}:" +
                                "${TwoDigitFormatter.format(item.birthMin ?:0)}",
                        color = Color.Black,
                        fontSize = 14.sp,
                        fontFamily = FontFamily(Font(R.font.lato_regular)),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                    // The birth place is also limited to one ellipsized line.
                    Text(
                        text = "${item.birthPlace}",
                        color = Color.Black,
                        fontSize = 14.sp,
                        fontFamily = FontFamily(Font(R.font.lato_regular)),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
                // The icons show only outside selection mode and when the caller has not asked to
                // remove them.
                if (!showCheckbox && !removeEditDeleteButton) {
                    // Edit icon
                    Icon(
                        painter = painterResource(id = R.drawable.edit_icon),
                        contentDescription = null,
                        modifier = Modifier
                            .size(31.dp)
                            .padding(5.dp)
                            .clickable(interactionSource = null, indication = null) { onEdit() },
                        tint = Color(0xFF0099CC)
                    )
                    // The 16dp spacer separates the edit and delete tap targets.
                    Spacer(modifier = Modifier.width(16.dp))
                    // Delete icon, greyed out for the primary or currently selected profile
                    Icon(
                        painter = painterResource(id = R.drawable.delete_icon),
                        contentDescription = null,
                        modifier = Modifier
                            .size(31.dp)
                            .padding(5.dp)
                            .clickable(interactionSource = null, indication = null) {
                                // The primary check runs first, so a profile that is both primary
                                // and stored as selected gets the primary message.
                                if (item.isPrimary == 1) {
                                    // The toast uses the application context from
                                    // AnalyticsApplication rather than the context parameter. Any
                                    // exception from showing it is swallowed so the tap does
                                    // nothing instead of crashing.
                                    try {
                                        Toast.makeText(
                                            AnalyticsApplication.appContext,
                                            R.string.primary_profile_cannot_be_deleted,
                                            Toast.LENGTH_SHORT
                                        ).show()
                                    } catch (_: Exception) {
                                    }
                                } else if (CommonFunction.getProfileFromPrefs(context)?.id == item.id) {
                                    // This is the same guard for the profile currently stored in
                                    // preferences.
                                    try {
                                        Toast.makeText(
                                            AnalyticsApplication.appContext,
                                            R.string.selected_profile_cannot_be_deleted,
                                            Toast.LENGTH_SHORT
                                        ).show()
                                    } catch (_: Exception) {
                                    }
                                } else {
                                    // This is the only path that reaches onDelete, and any
                                    // confirmation step is left to the caller.
                                    onDelete()
                                }
                            },
                        tint = if (item.isPrimary == 1) {
                            // The tint repeats the two conditions from the click handler, so the
                            // icon turns grey exactly in the cases where a tap only shows a toast.
                            Color.LightGray
                        } else if (CommonFunction.getProfileFromPrefs(context)?.id == item.id) {
                            Color.LightGray
                        } else {
                            // Red marks a profile that the delete tap will actually pass to
                            // onDelete.
                            Color(0xFFCC0000)
                        }
                    )
                }
            }
            // The divider is drawn under every row, 10dp below the content.
            Divider(
                modifier = Modifier.padding(top = 10.dp),
                color = Color(0xFFE3E3E3),
                thickness = 1.dp
            )
        }
    }
}
