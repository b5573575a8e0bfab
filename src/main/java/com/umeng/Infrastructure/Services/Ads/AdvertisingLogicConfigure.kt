package com.umeng.Infrastructure.Services.Ads

/**
 * The app's ad and prompt settings, set by ParseData from assets/AdvertisingLogicConfigure.json.
 */
object AdvertisingLogicConfigure {
    /** Above 1: the review prompt is asked for that many seconds after login. */
    @JvmField
    var evaluate_switch: Long = 0
}
