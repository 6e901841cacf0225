/*
 * Empty interface; ImageStore keeps one in a static field.
 */
package com.garrador.util;

public interface SaveListener {
}
