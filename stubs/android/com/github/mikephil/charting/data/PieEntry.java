/*
 * Stand-in for the chart library (MPAndroidChart), which no registry here serves: plain classes
 * that keep what they are given, with only the members the app calls; nothing is drawn.
 */
package com.github.mikephil.charting.data;

/** One slice: its value, label and attached data. */
public class PieEntry extends Entry {
    private final String label;
    private final Object data;

    public PieEntry(float value, String label, Object data) {
        super(0, value);
        this.label = label;
        this.data = data;
    }

    public String getLabel() {
        return label;
    }

    public Object getData() {
        return data;
    }
}
