// Stand-in for the CrystalRangeSeekbar library (com.crystal.crystalrangeseekbar): a small
// replacement written from the app's callers — told of the selected range when a thumb is let go.
package com.crystal.crystalrangeseekbar.interfaces;

public interface OnRangeSeekbarFinalValueListener {
    void finalValue(Number minValue, Number maxValue);
}
