/*
 * Stand-in for the chart library (MPAndroidChart), which no registry here serves: plain classes
 * that keep what they are given, with only the members the app calls; nothing is drawn.
 */
package com.github.mikephil.charting.components;

/** What every chart component has: shown or not, text size and offsets. */
public abstract class ComponentBase {
    private boolean enabled = true;
    private float textSize = 10f;
    private float xOffset;
    private float yOffset;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setTextSize(float size) {
        textSize = size;
    }

    public void setXOffset(float offset) {
        xOffset = offset;
    }

    public void setYOffset(float offset) {
        yOffset = offset;
    }
}
