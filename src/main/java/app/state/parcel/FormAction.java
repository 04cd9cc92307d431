/*
 * Six form actions, with no fields or behaviour beyond the constants.
 */
package app.state.parcel;

public enum FormAction {
    SUBMIT,
    CONTINUE,
    NEXT,
    CANCEL,
    RESEND,
    SELECT;


    private FormAction() {
    }
}
