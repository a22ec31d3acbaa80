package com.rensalia.sdautoread.App;

/**
 * Posted when the floating read control is closed, so the home switch turns off.
 */
public class StopReadBean {
}
