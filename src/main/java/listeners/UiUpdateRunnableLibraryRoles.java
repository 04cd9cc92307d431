package listeners;

// Roles of UiUpdateRunnable (kinds 1 to 3) for place and location forms that no file holds
// (location.LocationForm, LocationEditor, place.PlaceForm, with search.PlaceSearchCallback and
// holder.BoundValue): nothing creates them, so they stay out of the build (build/excluded.txt).
// They store the offset's String.valueOf text, e.g. 5.5 gives "5.5" and 5 gives "5.0".

import app.astro.api.ApiCallback;

import holder.BoundValue;

import location.LocationEditor;
import location.LocationForm;

import place.PlaceForm;

import search.PlaceSearchCallback;

public final class UiUpdateRunnableLibraryRoles implements Runnable {
    public final int kind;
    public final ApiCallback target;
    public final double value;

    public UiUpdateRunnableLibraryRoles(ApiCallback callback, double value, int kind) {
        this.kind = kind;
        this.target = callback;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 1:
                BoundValue boundValue = (BoundValue) this.target;
                LocationForm locationForm = (LocationForm) boundValue.owner;
                locationForm.timezone = String.valueOf(this.value);
                ((LocationForm) boundValue.owner).placeText.setText((String) boundValue.text);
                return;
            case 2:
                PlaceSearchCallback placeSearchCallback = (PlaceSearchCallback) this.target;
                LocationEditor locationEditor = (LocationEditor) placeSearchCallback.owner;
                locationEditor.timezone = String.valueOf(this.value);
                ((LocationEditor) placeSearchCallback.owner).placeText.setText(((LocationEditor) placeSearchCallback.owner).placeName);
                return;
            case 3:
                BoundValue boundValue2 = (BoundValue) this.target;
                PlaceForm placeForm = (PlaceForm) boundValue2.owner;
                placeForm.timezone = String.valueOf(this.value);
                ((PlaceForm) boundValue2.owner).placeText.setText((String) boundValue2.text);
                return;
        }
    }
}
