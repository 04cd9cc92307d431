/*
 * Shows a dashboard tile with an icon over a centered title, and supplies a modifier that shrinks
 * the tile with a springy scale while it is pressed and vibrates briefly before running the click
 * callback. FeatureItem builds its click lambda once and hands it to bounceClick, which keeps its
 * own interaction source so that press state drives the scale.
 */
package com.sellara.calrolix.newFlow.dashboard.components

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sellara.calrolix.R
import com.sellara.calrolix.newFlow.dashboard.model.FeatureItem
import app.checkout.factories.AsyncImageLoader

@Composable
fun FeatureItem(
    featureItem: FeatureItem,
    onFeatureClick: (FeatureItem) -> Unit
) {
    // Keyed on both the callback and the item, so the lambda is rebuilt only when one of them
    // changes and bounceClick's remembered handler stays stable.
    val onClick = remember(onFeatureClick, featureItem) { { onFeatureClick(featureItem) } }
    // The padding comes after bounceClick, so the 4dp vertical gap is inside the clickable, scaled
    // region.
    Column(
        modifier = Modifier.fillMaxWidth().clip(shape = RoundedCornerShape(12.dp)).bounceClick(onClick = onClick).padding(horizontal = 0.dp, vertical = 4.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        AsyncImageLoader(featureItem.iconUrl, "icon", Modifier.size(80.dp), painterResource(R.drawable.default_icon), painterResource(R.drawable.default_icon), contentScale = ContentScale.Crop)
        // A null title shows as empty text, and minLines = 2 keeps one-line and two-line tiles the
        // same height.
        Text(text = featureItem.title ?: "", lineHeight = 16.sp, textAlign = TextAlign.Center, minLines = 2, style = TextStyle(color = Color.Black, fontSize = 14.sp, fontFamily = FontFamily(Font(R.font.medium))), modifier = Modifier.fillMaxWidth())
    }
}

// Scales the element down while pressed and vibrates briefly on click.
fun Modifier.bounceClick(scaleDown: Float = 0.85f, onClick: () -> Unit): Modifier = composed {
        val context = LocalContext.current
        // On Android 12 (S) and later this uses VibratorManager's default vibrator, and on older
        // versions the deprecated VIBRATOR_SERVICE.
        val vibrator = remember { if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) { val vm = context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager; vm.defaultVibrator } else { @Suppress("DEPRECATION") context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator } }
        // Both branches vibrate for 80 ms, because VibrationEffect needs API 26 (O).
        val onVibrate = remember(vibrator) { { if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { vibrator.vibrate(VibrationEffect.createOneShot(80, VibrationEffect.DEFAULT_AMPLITUDE)) } else { @Suppress("DEPRECATION") vibrator.vibrate(80) } } }
        val interactionSource = remember { MutableInteractionSource() }
        val isPressed by interactionSource.collectIsPressedAsState()
        // While held, the target is scaleDown (0.85 by default), and it returns to 1 on release;
        // the low-stiffness, bouncy spring overshoots on the way back.
        val scale by animateFloatAsState(targetValue = if (isPressed) scaleDown else 1f, animationSpec = spring(dampingRatio = Spring.DampingRatioMediumBouncy, stiffness = Spring.StiffnessLow), label = "bounceAnimation")
        // The vibration fires before onClick.
        val onClickAndVibrate = remember(onVibrate, onClick) { { onVibrate(); onClick() } }
        // Setting indication = null removes the ripple, and scaling in the graphics layer leaves
        // the layout size unchanged.
        graphicsLayer { scaleX = scale; scaleY = scale }.clickable(interactionSource = interactionSource, indication = null, onClick = onClickAndVibrate)
    }
