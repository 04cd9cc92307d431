/*
 * Empty abstract base with no members; it carries only its type.
 */
package app.parcel6;

public abstract class PaymentModeSwitchMap {
}
