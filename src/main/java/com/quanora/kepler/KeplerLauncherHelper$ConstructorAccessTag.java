package com.quanora.kepler;

class KeplerLauncherHelper$ConstructorAccessTag {
}
