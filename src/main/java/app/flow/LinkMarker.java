/*
 * Declares no members, so implementing it only tags a type as a LinkMarker.
 */
package app.flow;

public interface LinkMarker {
}
