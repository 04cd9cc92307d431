/*
 * Holds seven composable lambdas created once, when the class initialises. Each wraps a stateless
 * singleton block under a fixed key, so every caller reuses the same instance instead of
 * allocating one per composition.
 */
package billing.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletons {
   /**
    * The false argument marks each lambda as untracked, since its block is fixed and never
    * replaced; the keys are passed as given.
    */
   public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(-1998327736, false, BillingDetailsLambda1.INSTANCE);
   public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(1207164337, false, BillingDetailsLambda2.INSTANCE);
   public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(-785319805, false, BillingDetailsLambda3.INSTANCE);
   public static final ComposableLambda lambda4 = ComposableLambdaKt.composableLambdaInstance(-1127506137, false, BillingDetailsLambda4.INSTANCE);
   public static final ComposableLambda lambda5 = ComposableLambdaKt.composableLambdaInstance(2077985936, false, BillingDetailsLambda5.INSTANCE);
   public static final ComposableLambda lambda6 = ComposableLambdaKt.composableLambdaInstance(-256684538, false, BillingDetailsLambda6.INSTANCE);
   public static final ComposableLambda lambda7 = ComposableLambdaKt.composableLambdaInstance(-1346159761, false, InnerTextFieldLambda.INSTANCE);

   /**
    * Each getter returns the static field itself, so repeated calls yield the same object.
    */
   public static ComposableLambda getLambda1() {
      return lambda1;
   }

   public static ComposableLambda getLambda2() {
      return lambda2;
   }

   public static ComposableLambda getLambda3() {
      return lambda3;
   }

   public static ComposableLambda getLambda4() {
      return lambda4;
   }

   public static ComposableLambda getLambda5() {
      return lambda5;
   }

   public static ComposableLambda getLambda6() {
      return lambda6;
   }

   public static ComposableLambda getLambda7() {
      return lambda7;
   }
}
