/*
 * Creates nine ComposableLambda instances once, in the static initializer, and keeps them in
 * public static fields so every composition reuses the same objects. Each wraps a fixed block from
 * OkButtonLambda or PdfProfileLambda under its own integer key, with tracking turned off. Only
 * firstLambda and secondLambda have getters; the others are read directly as fields.
 */
package app.pdf.compose;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class PremiumComposables
{
     public static final ComposableLambda eighthLambda;
     public static final ComposableLambda fifthLambda;
     public static final ComposableLambda firstLambda;
     public static final ComposableLambda fourthLambda;
     public static final ComposableLambda headerLambda;
     public static final ComposableLambda secondLambda;
     public static final ComposableLambda seventhLambda;
     public static final ComposableLambda sixthLambda;
     public static final ComposableLambda thirdLambda;
    
    /**
     * Returns the shared lambda built from PdfProfileLambda.profileRequiredLambda; it is already
     * set once the class has loaded.
     */
    public static ComposableLambda getFirstLambda() {
        return PremiumComposables.firstLambda;
    }
    
    /**
     * Returns the shared lambda built from PdfProfileLambda.selectProfileLambda.
     */
    public static ComposableLambda getSecondLambda() {
        return PremiumComposables.secondLambda;
    }
    
    static {
        // The order of creation does not follow the field names. headerLambda is built first, from
        // OkButtonLambda.instance, and the numbered fields then come from PdfProfileLambda.
        headerLambda = ComposableLambdaKt.composableLambdaInstance(-1641011215, false, OkButtonLambda.instance);
        firstLambda = ComposableLambdaKt.composableLambdaInstance(1355020216, false, PdfProfileLambda.profileRequiredLambda);
        secondLambda = ComposableLambdaKt.composableLambdaInstance(844008057, false, PdfProfileLambda.selectProfileLambda);
        thirdLambda = ComposableLambdaKt.composableLambdaInstance(-241396063, false, PdfProfileLambda.sectionLambda);
        fourthLambda = ComposableLambdaKt.composableLambdaInstance(254437733, false, PdfProfileLambda.divider4Lambda);
        // Fifth through eighth wrap the four emptySection blocks. Each needs its own distinct key,
        // so copying a line without changing its number would give two lambdas the same key.
        fifthLambda = ComposableLambdaKt.composableLambdaInstance(-846980559, false, PdfProfileLambda.emptySectionLambda);
        sixthLambda = ComposableLambdaKt.composableLambdaInstance(-1186562111, false, PdfProfileLambda.emptySectionLambda5);
        seventhLambda = ComposableLambdaKt.composableLambdaInstance(-1832035001, false, PdfProfileLambda.emptySectionLambda6);
        eighthLambda = ComposableLambdaKt.composableLambdaInstance(-1856758563, false, PdfProfileLambda.emptySectionLambda7);
    }
}
