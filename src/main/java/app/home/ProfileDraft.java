package app.home;

import java.util.ArrayList;

/**
 * kind tells which fields are filled: 2 uses items; 3 uses name, location and count; 7 uses name
 * and email. The no-arg form leaves kind at 0.
 */
public final class ProfileDraft {
    public String name;
    public String label;
    public String location;
    public int count;
    public int index;
    public ArrayList items;
    public String email;
    public int kind;

    public ProfileDraft() {
    }

    public ProfileDraft(int kind, String servingId) {
        this.kind = kind;
        this.name = servingId;
    }

    public ProfileDraft(ArrayList items) {
        this.kind = 2;
        this.items = items;
    }

    /**
     * targetLabel lands in location and targetIcon in count.
     */
    public ProfileDraft(String targetName, String targetLabel, int targetIcon) {
        this.kind = 3;
        this.name = targetName;
        this.location = targetLabel;
        this.count = targetIcon;
    }

    public ProfileDraft(String apiKey, String profileId) {
        this.kind = 7;
        this.name = apiKey;
        this.email = profileId;
    }
}
