/*
 * Declares an empty class with no fields or methods.
 */
package com.drariza.teachersclass.modular.play.adapter;

public class HeadFootAdapter {
}
