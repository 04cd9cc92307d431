package com.teltator.vedicrishigochar.model;

import java.util.ArrayList;

/**
 * One sign of GoCharChart: its number (1 for Aries to 12 for Pisces), which fixes its sector of
 * the wheel, its name, and the bodies standing in it.
 */
public class ChartSign {
    private final int number;
    private final String name;
    private final ArrayList<ChartEntry> entries = new ArrayList<>();

    public ChartSign(int number, String name) {
        this.number = number;
        this.name = name;
    }

    public int getNumber() {
        return number;
    }

    public String getName() {
        return name;
    }

    public ArrayList<ChartEntry> getEntries() {
        return entries;
    }
}
