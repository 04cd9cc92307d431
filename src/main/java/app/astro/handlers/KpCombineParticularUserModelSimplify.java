/*
 * Holds one row of the simplified KP table, built by KpSignificatorsFragment.populate when
 * showSignificators is true. A row holds the planet, its nakshtra lord and its sub lord, each with
 * a bracketed list of levels. SimplifiedUserDiffCallback matches rows by id and compares their
 * contents through equals.
 */
package app.astro.handlers;

import java.util.Objects;

import androidx.annotation.NonNull;

public final class KpCombineParticularUserModelSimplify {
    /**
     * Single shared callback handed to CompactAdapter.
     */
    public static final SimplifiedUserDiffCallback DIFF_CALLBACK = new SimplifiedUserDiffCallback();

    public int id;
    public String planetName;
    public String nakshtraLordName;
    public String subLordName;
    public String planetLevels;
    public String nakshtraLordLevels;
    public String subLordLevels;

    public KpCombineParticularUserModelSimplify() {
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj){
            //check for self-comparison
            return true;
        }
        if (obj == null || KpCombineParticularUserModelSimplify.class != obj.getClass()){
            //check for an instance of KpCombineParticularUserModelSimplify
            return false;
        }

        KpCombineParticularUserModelSimplify m = (KpCombineParticularUserModelSimplify) obj;
        // Compares id and all six strings by calling equals on this object's values, so a null
        // field here throws NullPointerException. populate sets every field before it adds a row.
        return this.id == m.id
                && this.planetName.equals(m.planetName)
                && this.nakshtraLordName.equals(m.nakshtraLordName)
                && this.subLordName.equals(m.subLordName)
                && this.planetLevels.equals(m.planetLevels)
                && this.nakshtraLordLevels.equals(m.nakshtraLordLevels)
                && this.subLordLevels.equals(m.subLordLevels);
    }

    /**
     * Hashes exactly the fields equals compares, so equal rows hash alike.
     */
    @Override
    public int hashCode() {
        /*
        A hashing function of Model Class.
        Must be overridden if equals method is overridden.
        */
        return Objects.hash(id,planetName,nakshtraLordName,subLordName,planetLevels,nakshtraLordLevels,subLordLevels);
    }

    @NonNull
    @Override
    public String toString() {
        return "KpCombineParticularUserModelSimplify{" +
                "id=" + id +
                ", planetName='" + planetName + '\'' +
                ", nakshtraLordName='" + nakshtraLordName + '\'' +
                ", subLordName='" + subLordName + '\'' +
                ", planetLevels='" + planetLevels + '\'' +
                ", nakshtraLordLevels='" + nakshtraLordLevels + '\'' +
                ", subLordLevels='" + subLordLevels + '\'' +
                '}';
    }
}
