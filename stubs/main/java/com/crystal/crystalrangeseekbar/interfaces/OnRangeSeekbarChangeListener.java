// Stand-in for the CrystalRangeSeekbar library (com.crystal.crystalrangeseekbar): a small
// replacement written from the app's callers — told of the selected range while a thumb moves.
package com.crystal.crystalrangeseekbar.interfaces;

public interface OnRangeSeekbarChangeListener {
    void valueChanged(Number minValue, Number maxValue);
}
