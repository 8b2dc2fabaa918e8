/*
 * Stand-in for the chart library (MPAndroidChart), which no registry here serves: plain classes
 * that keep what they are given, with only the members the app calls; nothing is drawn.
 */
package com.github.mikephil.charting.formatter;

/** A value as a percentage with one decimal. */
public class PercentFormatter extends ValueFormatter {
    @Override
    public String getFormattedValue(float value) {
        return new java.text.DecimalFormat("###,###,##0.0").format(value) + " %";
    }
}
