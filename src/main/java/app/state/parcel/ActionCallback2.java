/*
 * Marker interface that declares nothing beyond what CredentialSource provides.
 */
package app.state.parcel;

public interface ActionCallback2 extends CredentialSource {
}
