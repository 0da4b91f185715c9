/*
 * Names the two color spaces an image can use, sRGB and Display P3.
 */
package app.imagecodec;

public enum ColorSpace {
  SRGB, DISPLAY_P3;
}
