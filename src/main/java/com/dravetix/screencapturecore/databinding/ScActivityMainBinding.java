/*
 * Holds the main screen's ViewPager and the five bottom menu entries. Each entry is made of a
 * LinearLayout, an ImageView and a TextView that share one number, so the views of entry n are
 * menuN, ivMenuN and tvMenuN. The subclass constructor supplies every view, and each is stored
 * once in a final field.
 */
package com.dravetix.screencapturecore.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import androidx.viewpager.widget.ViewPager;

/**
 * Binding for R.layout.sc_activity_main: the tab pager and the five bottom menu entries.
 */
public abstract class ScActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivMenu1;

  @NonNull
  public final ImageView ivMenu2;

  @NonNull
  public final ImageView ivMenu3;

  @NonNull
  public final ImageView ivMenu4;

  @NonNull
  public final ImageView ivMenu5;

  @NonNull
  public final ViewPager mViewPager;

  @NonNull
  public final LinearLayout menu1;

  @NonNull
  public final LinearLayout menu2;

  @NonNull
  public final LinearLayout menu3;

  @NonNull
  public final LinearLayout menu4;

  @NonNull
  public final LinearLayout menu5;

  @NonNull
  public final TextView tvMenu1;

  @NonNull
  public final TextView tvMenu2;

  @NonNull
  public final TextView tvMenu3;

  @NonNull
  public final TextView tvMenu4;

  @NonNull
  public final TextView tvMenu5;

  /**
   * The views must arrive in this parameter order. Two views of the same type passed in swapped
   * order would land in each other's fields with no error.
   */
  protected ScActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivMenu1, ImageView ivMenu2, ImageView ivMenu3, ImageView ivMenu4, ImageView ivMenu5,
      ViewPager mViewPager, LinearLayout menu1, LinearLayout menu2, LinearLayout menu3,
      LinearLayout menu4, LinearLayout menu5, TextView tvMenu1, TextView tvMenu2, TextView tvMenu3,
      TextView tvMenu4, TextView tvMenu5) {
    // Each field is assigned only here, so none can later be pointed at another view.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivMenu1 = ivMenu1;
    this.ivMenu2 = ivMenu2;
    this.ivMenu3 = ivMenu3;
    this.ivMenu4 = ivMenu4;
    this.ivMenu5 = ivMenu5;
    this.mViewPager = mViewPager;
    this.menu1 = menu1;
    this.menu2 = menu2;
    this.menu3 = menu3;
    this.menu4 = menu4;
    this.menu5 = menu5;
    this.tvMenu1 = tvMenu1;
    this.tvMenu2 = tvMenu2;
    this.tvMenu3 = tvMenu3;
    this.tvMenu4 = tvMenu4;
    this.tvMenu5 = tvMenu5;
  }
}
