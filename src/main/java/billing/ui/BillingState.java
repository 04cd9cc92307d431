/*
 * Empty abstract type with no members; BillingScreenContent2 receives one and forwards it into
 * BillingContent.
 */
package billing.ui;

public abstract class BillingState {
}
