/*
 * A marker interface with no methods, so implementers take on no obligations.
 */
package app.state;

public interface UiEvent {}
