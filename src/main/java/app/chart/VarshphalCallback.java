package app.chart;

/**
 * Marker interface with no methods; VarshphalFragment casts its host activity to it when attached.
 */
public interface VarshphalCallback {
}
