/*
 * Holds the base address that HttpTask puts in front of every relative request path. A JVM system
 * property can override it.
 */
package com.velrorio.lklcreditsdk.HttpUtil;

public class ServerConfig {
    public static final String HttpPath = System.getProperty("lklcredit.http.path", "http://172.30.21.49:3000");
}
