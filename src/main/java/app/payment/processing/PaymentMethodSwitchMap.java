/*
 * Builds two int tables when the class loads, indexed by WalletType and FutureUsage ordinals. A
 * nonzero slot gives a switch case label, and a zero slot means no case.
 */
package app.payment.processing;

import model.FutureUsage;

// Ordinal lookup tables for switches over WalletType and FutureUsage.
public abstract class PaymentMethodSwitchMap {
    public static final int[] $SwitchMap$app$payment$processing$WalletType;
    public static final int[] $SwitchMap$model$FutureUsage;

    static {
        int[] mapping = new int[WalletType.values().length];
        try {
            // Each write is wrapped on its own, so a constant missing at run time leaves only its
            // own slot at 0. Here slot Link.ordinal() is set to 1, and after that slot 0 is set to
            // 2.
            mapping[WalletType.Link.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            WalletType walletType = WalletType.Link;
            mapping[0] = 2;
        } catch (NoSuchFieldError e) {}
        int[] usageMapping = new int[FutureUsage.values().length];
        try {
            FutureUsage usage = FutureUsage.OnSession;
            // Slot 1 of the usage table gets label 1 only when the OnSession reference resolves.
            usageMapping[1] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$payment$processing$WalletType = mapping;
        $SwitchMap$model$FutureUsage = usageMapping;
    }
}
