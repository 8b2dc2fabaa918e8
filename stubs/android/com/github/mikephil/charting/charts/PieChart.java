/*
 * Stand-in for the chart library (MPAndroidChart), which no registry here serves: plain classes
 * that keep what they are given, with only the members the app calls; nothing is drawn.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;

/** A pie chart: its data and view settings. */
public class PieChart extends Chart<PieData> {
    private int centerTextColor;
    private boolean usePercentValues;
    private boolean drawHoleEnabled;
    private float holeRadius;
    private boolean drawSlicesUnderHole;
    private boolean drawEntryLabels = true;
    private int holeColor;

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCenterTextColor(int color) {
        centerTextColor = color;
    }

    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    public boolean isUsePercentValuesEnabled() {
        return usePercentValues;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHoleEnabled = enabled;
    }

    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    public void setDrawSlicesUnderHole(boolean enabled) {
        drawSlicesUnderHole = enabled;
    }

    public void setDrawEntryLabels(boolean enabled) {
        drawEntryLabels = enabled;
    }

    public void setHoleColor(int color) {
        holeColor = color;
    }
}
