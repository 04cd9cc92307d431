/*
 * Holds one ComposableLambda, built once in the static initializer from
 * PremiumPdfCardTitleLambda.instance, and shares it with every caller.
 */
package app.pdf.compose;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class PdfComposables
{
     public static final ComposableLambda cachedLambda;
    
    static {
        cachedLambda = ComposableLambdaKt.composableLambdaInstance(1492812189, false, PremiumPdfCardTitleLambda.instance);
    }
}
