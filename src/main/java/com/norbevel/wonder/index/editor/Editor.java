/*
 * Declares an empty Editor class with no fields or methods.
 */
package com.norbevel.wonder.index.editor;

public class Editor{
}
