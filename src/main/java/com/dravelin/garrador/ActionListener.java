/*
 * Declares no methods; GarraDorHelper only stores an instance set through its setter.
 */
package com.dravelin.garrador;

public interface ActionListener {
}
