package app.home;

import java.util.ArrayList;

/**
 * kind tells which fields are filled: 2 uses items; 3 uses name, location and iconRes; 7 uses name
 * and email. The no-arg form leaves kind at 0.
 */
public final class ProfileDraft {
    public String name;
    public String label;
    public String location;
    public int iconRes;
    public int index;
    public ArrayList items;
    public String email;
    public int kind;

    public ProfileDraft() {
    }

    public ProfileDraft(int kind, String title) {
        this.kind = kind;
        this.name = title;
    }

    public ProfileDraft(ArrayList items) {
        this.kind = 2;
        this.items = items;
    }

    /**
     * targetLabel lands in location and targetIcon in iconRes.
     */
    public ProfileDraft(String targetName, String targetLabel, int targetIcon) {
        this.kind = 3;
        this.name = targetName;
        this.location = targetLabel;
        this.iconRes = targetIcon;
    }

    public ProfileDraft(String text, String colour) {
        this.kind = 7;
        this.name = text;
        this.email = colour;
    }
}
