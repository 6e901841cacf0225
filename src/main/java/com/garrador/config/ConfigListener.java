/*
 * Empty interface; ConfigLoader holds a reference and clears it on every load.
 */
package com.garrador.config;

public interface ConfigListener {
}
