package com.quanora.kepler;

class KeplerLauncherHelper$1 {
}
