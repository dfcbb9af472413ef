/*
 * Current server domain; ApiGenerator.updateDomain replaces it and RequestInterceptor reads it per
 * request.
 */
package com.dalretec.modellib.net;

public class DomainConfig {

    public static String domain = "appserver.example";
}
