/*
 * Routes one three-argument callback to one of three behaviours fixed by mode. Mode 0 writes three
 * strings and mode 1 writes a string and two booleans, each into buttonState and the two states
 * held in the Any? slots. Any other mode inflates a layout holding a PrimaryButton, puts the
 * button into buttonState and sets its colour. Each branch casts its arguments and fields to the
 * types it expects, so the caller has to pass values that fit the chosen mode, or a cast fails
 * with ClassCastException.
 */
package app.pdf.compose

import app.chat.ButtonResourceIds
import app.chat.ViewResourceIds
import app.paymentsheet.binding.FrameLayoutBinding

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.compose.runtime.MutableState
import androidx.viewbinding.ViewBindings

import com.stripe.android.paymentsheet.ui.PrimaryButton

class PdfOptionsHandler(
        val buttonState:  MutableState<Any?>,
        val contextOrState: Any?,
        val configOrState:  Any?,
        val mode:          Int
    ) : Function3<Any?, Any?, Any?, Any?> {
        /**
         * Fixes mode at 2, which falls to the else branch, so that branch always receives a
         * Context and an f8.b_2 in the two Any? slots.
         */
        constructor(context: Context, config: f8.b_2, buttonState: MutableState<Any?>) :
            this(buttonState, context, config, 2)

        @Suppress("UNCHECKED_CAST")
        override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = when (mode) {
            0 -> {
                val newChartType = p1 as String
                val newChartStyle = p2 as String
                val newVarshphalStyle = p3 as String
                // buttonState is typed Any?, so in this mode it holds the first string rather than
                // a button.
                buttonState.value = newChartType
                (contextOrState as MutableState<String>).value = newChartStyle
                (configOrState  as MutableState<String>).value = newVarshphalStyle
                Unit
            }
            1 -> {
                val newAstaKootType = p1 as String
                val astaKoot = p2 as Boolean
                val dashKoot = p3 as Boolean
                buttonState.value = newAstaKootType
                (contextOrState as MutableState<Boolean>).value = astaKoot
                (configOrState  as MutableState<Boolean>).value = dashKoot
                Unit
            }
            else -> {
                val context = contextOrState as Context
                val config = configOrState as f8.b_2
                val inflater = p1 as LayoutInflater
                val parent = p2 as ViewGroup
                val attachToParent = p3 as Boolean
                // The layout is inflated unattached so that the returned view is the layout root
                // and not the parent, and it is added by hand only when the third argument is
                // true; the cast further down needs this root to be a FrameLayout.
                val view: View = inflater.inflate(ButtonResourceIds.stripe_fragment_primary_button_container, parent, false)
                if (attachToParent) {
                    parent.addView(view)
                }
                val buttonId = ViewResourceIds.primary_button
                // findChildViewById returns null when no child has this id, and that case is
                // turned into an exception naming the missing resource.
                val button = ViewBindings.findChildViewById<PrimaryButton>(view, buttonId)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(buttonId))
                FrameLayoutBinding(view as FrameLayout, button).also {
                    // The button is put into buttonState before its appearance is set, and the new
                    // binding is what invoke returns in this mode.
                    buttonState.value = button
                    // When E8.x.o(context) is true the colour comes from config.a.i.e.b.a,
                    // otherwise from config.a.i.e.a.a, and a null there falls back to
                    // E8.x.c(E8.s.e, context).
                    button.setAppearanceConfiguration(
                        E8.s.e,
                        ColorStateList.valueOf(
                            (if (E8.x.o(context)) config.a.i.e.b.a
                             else                 config.a.i.e.a.a)
                                ?: E8.x.c(E8.s.e, context)
                        )
                    )
                }
            }
        }
    }
