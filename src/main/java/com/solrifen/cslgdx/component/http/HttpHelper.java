/*
 * Holds the mutable base address that request paths are appended to.
 */
package com.solrifen.cslgdx.component.http;

public class HttpHelper {
    // 服务器地址，默认指向本机的服务器；可在设置界面修改
    public static String HEAD_URL = "http://localhost:8086/";
}
