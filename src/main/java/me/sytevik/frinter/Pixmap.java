/*
 * Marks a loaded image; only its implementation holds the pixel data.
 */
package me.sytevik.frinter;

public interface Pixmap {
}
