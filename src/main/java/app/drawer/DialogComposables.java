/*
 * Holds four Compose lambda singletons, made once when the class loads, each wrapping a label
 * lambda from ButtonLabelLambdas or TitleLabelLambdas under a fixed key. The update dialog's
 * confirm and dismiss buttons use the first two as their content.
 */
package app.drawer;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class DialogComposables {
    /**
     * The false argument marks the lambda as untracked, so it is built once and shared.
     */
    public static final ComposableLambda updateDialogLambda = ComposableLambdaKt.composableLambdaInstance(585975335, false, ButtonLabelLambdas.firstLambda);
    public static final ComposableLambda updateDialogButtonLambda = ComposableLambdaKt.composableLambdaInstance(321327845, false, ButtonLabelLambdas.secondLambda);
    public static final ComposableLambda unlockLambda = ComposableLambdaKt.composableLambdaInstance(1541181843, false, TitleLabelLambdas.firstLambda);
    public static final ComposableLambda setupDialogLambda = ComposableLambdaKt.composableLambdaInstance(1408858098, false, TitleLabelLambdas.secondLambda);

}
