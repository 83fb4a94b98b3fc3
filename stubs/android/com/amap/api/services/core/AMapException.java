/*
 * Part of the stand-in for the AMap search SDK (com.amap.api.services; the served search SDK needs
 * AMap's servers and privacy calls): the result code of a search that answered.
 */
package com.amap.api.services.core;

public class AMapException extends Exception {
    /**
     * Only the success code, unlike the SDK's exception class.
     */
    public static final int CODE_AMAP_SUCCESS = 1000;
}
