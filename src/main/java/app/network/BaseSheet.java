/*
 * Empty abstract base type that declares no fields, methods or constructors.
 */
package app.network;

public abstract class BaseSheet {
}
