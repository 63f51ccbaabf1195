/*
 * Integer ids for bindable properties; DataBinderMapperImpl maps each id back to the same name
 * string.
 */
package com.raltanex.moviesapp;

public class BR {
  public static final int _all = 0;

  public static final int controlsVisible = 1;

  public static final int loadingComplete = 2;

  public static final int loaidingNow = 3;

  public static final int playbackImageRes = 4;

  public static final int playerVm = 5;
}
