/*
 * Keeps one shared, mutable pair of birth records. Each person's date, time, coordinates,
 * timezone, name and place sit in public fields prefixed male or female. Callers may write these
 * fields one at a time or replace all of them through setProfiles, and every reader sees the same
 * object's current values.
 */
package app.profile;

/**
 * The two birth profiles picked for matchmaking (MatchProfiles), kept for the matching screens that
 * follow. One instance lives for the whole process; current() and getInstance() return it.
 */
public final class BirthDataHolder {
    /**
     * Created eagerly when the class loads, and the private constructor keeps it the only
     * instance.
     */
    private static final BirthDataHolder INSTANCE = new BirthDataHolder();

    public int maleId;
    public String maleName;
    public int maleDay;
    public int maleMonth;
    public int maleYear;
    public int maleHour;
    public int maleMinute;
    public double maleLatitude;
    public double maleLongitude;
    /**
     * Stored as a double, so a fractional offset such as 5.5 can be held.
     */
    public double maleTimezone;
    public String malePlace;

    public int femaleId;
    public String femaleName;
    public int femaleDay;
    public int femaleMonth;
    public int femaleYear;
    public int femaleHour;
    public int femaleMinute;
    public double femaleLatitude;
    public double femaleLongitude;
    public double femaleTimezone;
    public String femalePlace;

    private BirthDataHolder() {
    }

    /**
     * Returns the same object as current(), so the two accessors can be used interchangeably.
     */
    public static BirthDataHolder getInstance() {
        return INSTANCE;
    }

    public static BirthDataHolder current() {
        return INSTANCE;
    }

    /** Replaces both profiles at once, male fields first, then female, then both places. */
    public void setProfiles(int maleId, int maleDay, int maleMonth, int maleYear, int maleHour, int maleMinute,
                            double maleLatitude, double maleLongitude, double maleTimezone, String maleName,
                            int femaleId, int femaleDay, int femaleMonth, int femaleYear, int femaleHour, int femaleMinute,
                            double femaleLatitude, double femaleLongitude, double femaleTimezone, String femaleName,
                            String malePlace, String femalePlace) {
        // No argument is checked. Out-of-range numbers and null strings are stored exactly as
        // passed.
        this.maleId = maleId;
        this.maleDay = maleDay;
        this.maleMonth = maleMonth;
        this.maleYear = maleYear;
        this.maleHour = maleHour;
        this.maleMinute = maleMinute;
        this.maleLatitude = maleLatitude;
        this.maleLongitude = maleLongitude;
        this.maleTimezone = maleTimezone;
        this.maleName = maleName;
        this.femaleId = femaleId;
        this.femaleDay = femaleDay;
        this.femaleMonth = femaleMonth;
        this.femaleYear = femaleYear;
        this.femaleHour = femaleHour;
        this.femaleMinute = femaleMinute;
        this.femaleLatitude = femaleLatitude;
        this.femaleLongitude = femaleLongitude;
        this.femaleTimezone = femaleTimezone;
        this.femaleName = femaleName;
        this.malePlace = malePlace;
        this.femalePlace = femalePlace;
    }
}
