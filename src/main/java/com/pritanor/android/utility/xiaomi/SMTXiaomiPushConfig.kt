/*
 * Holds Xiaomi push settings: an enabled flag, two intervals and an integer list.
 */
package com.pritanor.android.utility.xiaomi

class SMTXiaomiPushConfig {
    var isXiaomiPushEnabled: Boolean = false
    var tokenSendInterval: Int = 4
    var tokenRefreshInterval: Int = 7
    var enableXiaomiPushFor: ArrayList<Int> = ArrayList()
}
