package com.dravetix.screencapturecore;

/**
 * Binding resource ids. The layouts declare no variables, so only _all (a change of the whole
 * binding) exists.
 */
public class BR {
  public static final int _all = 0;
}
