package location;

/**
 * Implemented by the screen that opens AddLocationDialog (AddProfileForm); the dialog checks its
 * host against this type and writes the coordinates, time zone and place back into the form.
 */
public interface LocationSettingsListener {
}
