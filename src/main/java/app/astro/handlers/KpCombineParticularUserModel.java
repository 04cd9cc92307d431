/*
 * Holds one row of the detailed KP table, filled by KpSignificatorsFragment.populate. A row holds
 * a planet, its sign lord, nakshtra lord, sub lord and sub-sub lord, and a bracketed list of
 * levels for each. The shared DIFF_CALLBACK matches rows by id and compares their contents through
 * equals. For that reason equals and hashCode must cover every displayed field, or changed rows
 * will not be redrawn.
 */
package app.astro.handlers;

import java.util.Objects;

import androidx.annotation.NonNull;

public final class KpCombineParticularUserModel {
    /**
     * One callback instance serves every list of these rows; KpSignificatorsFragment hands it to
     * InfoAdapter.
     */
    public static final ParticularUserDiffCallback DIFF_CALLBACK = new ParticularUserDiffCallback();
    public int id;
    public String planetName;
    public String signLordName;
    public String nakshtraLordName;
    public String subLordName;
    public String subSubLordName;
    public String planetLevels;
    public String signLordLevels;
    public String nakshtraLordLevels;
    public String subLordLevels;
    public String subSubLordLevels;

    public KpCombineParticularUserModel() {
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj){
            //check for self-comparison
            return true;
        }
        if (obj == null || KpCombineParticularUserModel.class != obj.getClass()){
            //check for an instance of KpCombineParticularUserModel
            return false;
        }

        KpCombineParticularUserModel m = (KpCombineParticularUserModel) obj;
        // Each string field is compared by calling equals on this object's value, so a null field
        // on this side throws NullPointerException. populate sets all ten strings before it adds a
        // row.
        return this.id == m.id
                && this.planetName.equals(m.planetName)
                && this.signLordName.equals(m.signLordName)
                && this.nakshtraLordName.equals(m.nakshtraLordName)
                && this.subLordName.equals(m.subLordName)
                && this.subSubLordName.equals(m.subSubLordName)
                && this.planetLevels.equals(m.planetLevels)
                && this.signLordLevels.equals(m.signLordLevels)
                && this.nakshtraLordLevels.equals(m.nakshtraLordLevels)
                && this.subLordLevels.equals(m.subLordLevels)
                && this.subSubLordLevels.equals(m.subSubLordLevels)
                && Objects.equals(DIFF_CALLBACK, DIFF_CALLBACK);
    }

    /**
     * Hashes the same fields equals compares, plus the static callback. The callback is one shared
     * instance, so equal rows always produce equal hashes.
     */
    @Override
    public int hashCode() {
        /*
        A hashing function of Model Class.
        Must be overridden if equals method is overridden.
        */
        return Objects.hash(id,planetName,signLordName,nakshtraLordName,subLordName,subSubLordName,planetLevels,signLordLevels,nakshtraLordLevels,subLordLevels,subSubLordLevels , DIFF_CALLBACK);
    }

    @NonNull
    @Override
    public String toString() {
        return "KpCombineParticularUserModel{" +
                "id=" + id +
                ", planetName='" + planetName + '\'' +
                ", signLordName='" + signLordName + '\'' +
                ", nakshtraLordName='" + nakshtraLordName + '\'' +
                ", subLordName='" + subLordName + '\'' +
                ", subSubLordName='" + subSubLordName + '\'' +
                ", planetLevels='" + planetLevels + '\'' +
                ", signLordLevels='" + signLordLevels + '\'' +
                ", nakshtraLordLevels='" + nakshtraLordLevels + '\'' +
                ", subLordLevels='" + subLordLevels + '\'' +
                ", subSubLordLevels='" + subSubLordLevels + '\'' +
                '}';
    }
}
