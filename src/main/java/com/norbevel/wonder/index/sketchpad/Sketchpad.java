/*
 * Declares an empty class with no fields or methods.
 */
package com.norbevel.wonder.index.sketchpad;

public class Sketchpad {
}
