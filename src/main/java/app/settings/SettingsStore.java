package app.settings;

/**
 * The process-wide settings holder; AscendantReportFragment creates the single instance on first
 * use.
 */
public final class SettingsStore {
    public static SettingsStore instance;
}
