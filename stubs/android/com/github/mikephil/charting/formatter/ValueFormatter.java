/*
 * Stand-in for the chart library (MPAndroidChart), which no registry here serves: plain classes
 * that keep what they are given, with only the members the app calls; nothing is drawn.
 */
package com.github.mikephil.charting.formatter;

/** Turns a chart value into the text shown for it. */
public abstract class ValueFormatter {
    public abstract String getFormattedValue(float value);
}
