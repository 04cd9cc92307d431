/*
 * Host contract for DefaultPlaceDialog: a newly chosen place, or keeping the default.
 */
package chart2;

public interface PlaceCallback {

    void onPlaceSelected(String placeName, String latitude, String longitude, String timeZone);

    void onDefaultPlaceSelected();


}
