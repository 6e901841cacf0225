/*
 * Stand-in for the ID-card OCR engine's frame record (kernal.idcard.android.Frame): the four
 * corner points of a detected document, (a,b) (c,d) (e,f) (g,h), in view pixels.
 */
package kernal.idcard.android;

public class Frame {
    public int a;
    public int b;
    public int c;
    public int d;
    public int e;
    public int f;
    public int g;
    public int h;

    public Frame() {
    }
}
