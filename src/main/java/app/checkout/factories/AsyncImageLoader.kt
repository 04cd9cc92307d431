/*
 * Wraps Coil's AsyncImage and Compose's Image so screens can draw images without touching those
 * libraries directly. The forwarding overloads load, loadImageWithPlaceholder, loadImage(url) and
 * loadUrlImage all resolve to the first invoke, and loadResourceImage and DrawableImage resolve to
 * loadResource. A change to either of those two targets therefore reaches every caller that goes
 * through them. The object holds no state, so the calls can be made in any order.
 */
package app.checkout.factories

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import coil.compose.AsyncImage
import coil.compose.AsyncImagePainter

/**
 * The Compose screens' image loading, under the names their callers use: a web image (or any
 * model Coil takes: url, drawable id, file) through Coil's AsyncImage with an optional placeholder
 * shown while it loads and an error painter shown when it fails, and a drawable resource drawn
 * directly.
 */
object AsyncImageLoader {

    /** A web image: placeholder while loading, error painter on failure. */
    @Composable
    operator fun invoke(
        url: Any?,
        contentDescription: String?,
        modifier: Modifier = Modifier,
        placeholder: Painter? = null,
        error: Painter? = null,
        contentScale: ContentScale = ContentScale.Fit
    ) {
        // The model is passed unchanged, so Coil chooses how to fetch it from its runtime type.
        // For example, a String is loaded as a URL and an Int as a drawable id.
        AsyncImage(model = url, contentDescription = contentDescription, modifier = modifier,
            placeholder = placeholder, error = error, contentScale = contentScale)
    }

    /** The same, with a callback for a failed load. */
    @Composable
    operator fun invoke(
        imageUrl: String?,
        contentDescription: String?,
        placeholder: Painter?,
        error: Painter?,
        modifier: Modifier = Modifier,
        onError: ((AsyncImagePainter.State.Error) -> Unit)? = null,
        contentScale: ContentScale = ContentScale.Fit
    ) {
        // The parameter order differs from the first overload: placeholder and error come before
        // modifier. A positional call with a Modifier in third place therefore resolves to the
        // first overload, so onError can only be reached by passing painters third and fourth or
        // by naming the argument.
        AsyncImage(model = imageUrl, contentDescription = contentDescription, modifier = modifier,
            placeholder = placeholder, error = error, onError = onError, contentScale = contentScale)
    }

    /**
     * Identical to the first invoke, with the same parameter order and defaults. It only supplies
     * a named entry point.
     */
    @Composable
    fun load(
        model: Any?,
        contentDescription: String?,
        modifier: Modifier = Modifier,
        placeholder: Painter? = null,
        error: Painter? = null,
        contentScale: ContentScale = ContentScale.Fit
    ) = invoke(model, contentDescription, modifier, placeholder, error, contentScale)

    /** A drawable resource, with its placeholder shown should it fail to load. */
    @Composable
    fun load(
        @DrawableRes imageResId: Int,
        contentDescription: String?,
        placeholder: Painter?,
        modifier: Modifier = Modifier,
        contentScale: ContentScale = ContentScale.Fit
    ) = invoke(imageResId, contentDescription, modifier, placeholder, placeholder, contentScale)

    /**
     * Unlike the Coil paths, this takes no placeholder or error painter. The drawable is resolved
     * during composition rather than loaded asynchronously.
     */
    @Composable
    fun loadResource(
        @DrawableRes resId: Int,
        contentDescription: String?,
        modifier: Modifier = Modifier,
        contentScale: ContentScale = ContentScale.Fit,
        colorFilter: ColorFilter? = null
    ) {
        // colorFilter is applied to the whole painter. When it is null the drawable keeps its own
        // colours.
        Image(painter = painterResource(resId), contentDescription = contentDescription, modifier = modifier,
            contentScale = contentScale, colorFilter = colorFilter)
    }

    /**
     * Forwards with ContentScale.Fit and no color filter, so only the id, description and modifier
     * can vary.
     */
    @Composable
    fun loadResourceImage(@DrawableRes drawableResId: Int, description: String?, modifier: Modifier = Modifier) =
        loadResource(drawableResId, description, modifier)

    /**
     * Fixes ContentScale.Fit, leaving colorFilter as the only styling choice.
     */
    @Composable
    fun DrawableImage(
        @DrawableRes resId: Int,
        contentDescription: String?,
        modifier: Modifier = Modifier,
        colorFilter: ColorFilter? = null
    ) = loadResource(resId, contentDescription, modifier, ContentScale.Fit, colorFilter)

    /** A web image that reports each load state (loading, success, error) to state. */
    @Composable
    fun loadWebImage(
        webImageUrl: String?,
        contentDescription: String?,
        imageModifier: Modifier = Modifier,
        placeHolder: Painter? = null,
        errorImage: Painter? = null,
        state: (AsyncImagePainter.State) -> Unit = {},
        contentScale: ContentScale = ContentScale.Fit
    ) {
        // One lambda receives all three callbacks, so the caller must tell Loading, Success and
        // Error apart by the State subtype. The default {} ignores them all.
        AsyncImage(model = webImageUrl, contentDescription = contentDescription, modifier = imageModifier,
            placeholder = placeHolder, error = errorImage, onLoading = state, onSuccess = state, onError = state,
            contentScale = contentScale)
    }

    /**
     * Same parameters and defaults as load(model), forwarded to the first invoke.
     */
    @Composable
    fun loadImageWithPlaceholder(
        imagePath: Any?,
        contentDescription: String?,
        modifier: Modifier = Modifier,
        placeholder: Painter? = null,
        error: Painter? = null,
        contentScale: ContentScale = ContentScale.Fit
    ) = invoke(imagePath, contentDescription, modifier, placeholder, error, contentScale)

    /** Any model (url or drawable id), tinted by colorFilter. */
    @Composable
    fun loadImage(
        imagePath: Any?,
        contentDescription: String?,
        colorFilter: ColorFilter?,
        contentScale: ContentScale = ContentScale.Fit,
        modifier: Modifier = Modifier
    ) {
        // Neither a placeholder nor an error painter is passed here, unlike the invoke paths.
        AsyncImage(model = imagePath, contentDescription = contentDescription, modifier = modifier,
            colorFilter = colorFilter, contentScale = contentScale)
    }

    /**
     * Forwards with null placeholder and error, so this is the first invoke with only a URL, a
     * description and scaling.
     */
    @Composable
    fun loadImage(
        url: String?,
        contentDescription: String?,
        modifier: Modifier = Modifier,
        contentScale: ContentScale = ContentScale.Fit
    ) = invoke(url, contentDescription, modifier, null, null, contentScale)

    /**
     * Same as the first invoke. Only the parameter names differ.
     */
    @Composable
    fun loadUrlImage(
        imageUrl: String?,
        description: String?,
        modifier: Modifier = Modifier,
        placeholderPainter: Painter? = null,
        errorPainter: Painter? = null,
        contentScale: ContentScale = ContentScale.Fit
    ) = invoke(imageUrl, description, modifier, placeholderPainter, errorPainter, contentScale)
}
