package com.rensalia.sdautoread.AsSDK;

/**
 * Posted when the system connects the app's accessibility service.
 */
public class AsConnectBean {
}
