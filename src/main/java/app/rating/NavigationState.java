package app.rating;

/**
 * What the "rate this app" dialog (CalrolixAppHelper.showRateDialog) shows and opens: the host
 * context and package, the dialog's texts and the Play Store intent its "Rate now" button starts.
 */
public final class NavigationState {
    public Object context;
    public Object packageName;
    public Object title;
    public Object message;
    public Object positiveText;
    public Object neutralText;
    public Object negativeText;
    public Object intent;
}
