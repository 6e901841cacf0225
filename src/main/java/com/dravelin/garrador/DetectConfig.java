/*
 * Frame size and margins that GarraDorEngine.init passes to native initialisation.
 */
package com.dravelin.garrador;

public class DetectConfig {
    public int width = 640;
    public int height = 480;
    public int marginX = 80;
    public int marginY = 100;

    public DetectConfig() {
    }
}
