/*
 * Contract for an object that supplies a String value through getValue.
 */
package app.render;

public interface ValueHolder {
    String getValue();
}
