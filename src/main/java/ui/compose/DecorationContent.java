/*
 * Supplies content colour and alpha to a composable block in two nested steps. A kind 1 instance
 * provides color as LocalContentColor, and inside it remembers a kind 0 instance built from the
 * same alpha, content and color. That kind 0 instance provides LocalContentAlpha and then runs
 * content. Both kinds skip their body when Compose reports that nothing changed.
 */
package ui.compose;

import androidx.compose.material.ContentAlphaKt;
import androidx.compose.material.ContentColorKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.graphics.Color;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DecorationContent implements Function2 {
    // 1 provides the content colour, 0 provides the content alpha inside it
    public final int kind;

    public final Float alpha;
    public final Function2 content;
    public final long color;

    /**
     * Takes the same three values as the constructor below in a different order, which Java needs
     * in order to allow both overloads; this constructor builds kind 1.
     */
    public DecorationContent(long color, Float alpha, Function2 content) {
        this.kind = 1;
        this.color = color;
        this.alpha = alpha;
        this.content = content;
    }

    public DecorationContent(Float alpha, Function2 content, long color) {
        this.kind = 0;
        this.alpha = alpha;
        this.content = content;
        this.color = color;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
       switch (kind){
           case 1: {
                    Composer composer = (Composer) obj;
                    int intValue = ((Number) obj2).intValue();
                    // When the low two bits of the changed flags equal 2 and the composer allows
                    // skipping, the previous output can be kept, so the whole group is skipped.
                    if ((intValue & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // The trace calls run only while a trace is recording and do not affect
                        // the composition.
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(832511270, intValue, -1, "com.stripe.android.uicore.elements.compat.Decoration.<anonymous> (CompatTextField.kt:551)");
                        }
                        long color = this.color;
                        // rememberComposableLambda keeps one wrapper across compositions and hands
                        // it the kind 0 instance built here, with the same alpha, content and
                        // color, as its body.
                        CompositionLocalKt.CompositionLocalProvider(ContentColorKt.getLocalContentColor().provides(Color.box_impl(color)), (Function2) ComposableLambdaKt.rememberComposableLambda(-1145200538, true, new DecorationContent(this.alpha, this.content, color), composer, 54), composer, ProvidedValue.$stable | 48);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                    return Unit.INSTANCE;
                }
           default:{
               Composer composer = (Composer) obj;
               int intValue = ((Number) obj2).intValue();
               if ((intValue & 3) == 2 && composer.getSkipping()) {
                   composer.skipToGroupEnd();
               } else {
                   if (ComposerKt.isTraceInProgress()) {
                       ComposerKt.traceEventStart(-1145200538, intValue, -1, "com.stripe.android.uicore.elements.compat.Decoration.<anonymous>.<anonymous> (CompatTextField.kt:552)");
                   }
                   Function2 content = this.content;
                   Float alpha = this.alpha;
                   // An explicit alpha wins; otherwise the alpha channel of color is used, so a
                   // color at 60% opacity gives a content alpha of about 0.6.
                   if (alpha != null) {
                       // Distinct replace-group keys keep the two branches as separate groups, so
                       // switching between an explicit and a derived alpha replaces the group
                       // instead of reusing its slots.
                       composer.startReplaceGroup(-969678743);
                       CompositionLocalKt.CompositionLocalProvider(ContentAlphaKt.getLocalContentAlpha().provides(alpha), content, composer, ProvidedValue.$stable);
                       composer.endReplaceGroup();
                   } else {
                       composer.startReplaceGroup(-969499997);
                       CompositionLocalKt.CompositionLocalProvider(ContentAlphaKt.getLocalContentAlpha().provides(Float.valueOf(Color.getAlpha_impl(this.color))), content, composer, ProvidedValue.$stable);
                       composer.endReplaceGroup();
                   }
                   if (ComposerKt.isTraceInProgress()) {
                       ComposerKt.traceEventEnd();
                   }
               }
               return Unit.INSTANCE;
           }
       }
    }
}
