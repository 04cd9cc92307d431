/*
 * A marker interface with no methods; EventChannel implements it.
 */
package app.state;

public interface UiEffect {}
