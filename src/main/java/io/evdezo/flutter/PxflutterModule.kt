/*
 * Connects a Flutter-side interface to the SDK message broker, in both directions. Broker events
 * become calls on the registered PxflutterInterface, and that interface's callbacks are published
 * back as broker events. Nothing is handled until init receives non-null initialization data,
 * which sets the initialized flag and stores the app version used for screen capture.
 * setFlutterInterface must be called before commands can reach Flutter, and it also registers this
 * module as the callback target. disposeFlutterModule clears both the flag and the interface, so
 * the event handlers return false or null again.
 */
package io.evdezo.flutter

import android.app.Activity
import android.content.Context
import io.evdezo.core.logger.HSLLogger
import io.evdezo.core.logger.LogGroup
import io.evdezo.core.module.HSLModule
import io.evdezo.core.module.IMessageBroker
import io.evdezo.core.sdkmodels.HSLModuleInitializationData
import io.evdezo.core.security.ICrypto
import io.evdezo.messages.HSLModuleMessages

class PxflutterModule: HSLModule(), PxPebbleInterface {

    override fun getCode(): String {
        return "fm"
    }

    /**
     * Set by setFlutterInterface and cleared on disposal. While it is null, recognised commands
     * are skipped silently but handleEventData still reports true.
     */
    private var mFlutterInterface: PxflutterInterface? = null
    /**
     * Stays empty until init runs with non-null data, and is passed as the version argument of
     * startScreenCapture.
     */
    private var appVersion = ""
    private var isModuleInitialized = false


    /**
     * FLUTTER_MODULE_INITIALIZED has no branch in handleEventData, so it falls into the else
     * branch and returns false.
     */
    override fun getSubscribingEvents(): Array<String> {
        return arrayOf(
            "FLUTTER_MODULE_INITIALIZED",
            "START_FLUTTER_SCREEN_CAPTURE",
            "FIND_ANCHOR_WIDGET",
            "START_WIDGET_TRACKING",
            "STOP_WIDGET_TRACKING"
        )
    }

    override fun getPublishingEvents(): Array<String> {
        return arrayOf()
    }

    /**
     * Returns true only when the name maps to a handled HSLModuleMessages value and, for the three
     * widget commands, the payload is a HashMap. An unknown name makes valueOf throw, and the
     * catch turns that into false.
     */
    override fun handleEventData(eventType: String?, data: Any?): Boolean {
        HSLLogger.d("handleEventData: $eventType", LogGroup.FM)
        eventType?.let {
            if (isModuleInitialized) {
                try {
                    when (HSLModuleMessages.valueOf(eventType)) {
                        HSLModuleMessages.START_FLUTTER_SCREEN_CAPTURE -> {
                            val currentScreenName = linkedMessageBroker?.returnEventData(
                                "GET_CURRENT_SCREEN_NAME", null)
                            // If the broker returns null or a non-Activity for the top activity,
                            // this cast throws and the catch returns false. The same happens when
                            // the screen name is not a String.
                            val currentActivity: Activity =
                                linkedMessageBroker.returnEventData(
                                    "GET_TOP_ACTIVITY",
                                    null
                                ) as Activity
                            mFlutterInterface?.let {
                                it.startScreenCapture(
                                    currentActivity.javaClass.name,
                                    appVersion, currentScreenName as String
                                )
                            }
                        }
                        HSLModuleMessages.FIND_ANCHOR_WIDGET -> {
                            // This check guards the unchecked cast, but key and value types are
                            // not checked. A LinkedHashMap passes because it extends HashMap,
                            // while a TreeMap payload returns false.
                            if (data is HashMap<*, *>)
                                mFlutterInterface?.let {
                                    it.findAnchorWidget(data as HashMap<String, String>?)
                                }
                            else
                                return false
                        }
                        HSLModuleMessages.START_WIDGET_TRACKING -> {
                            if (data is HashMap<*, *>)
                                mFlutterInterface?.let {
                                    it.startWidgetTracking(data as HashMap<String, String>?)
                                }
                            else
                                return false
                        }
                        HSLModuleMessages.STOP_WIDGET_TRACKING -> {
                            if (data is HashMap<*, *>)
                                mFlutterInterface?.let {
                                    it.stopWidgetTracking(data as HashMap<String, String>?)
                                }
                            else
                                return false
                        }
                        else -> {
                            return false
                        }
                    }
                    // Reached after every handled branch, including when no Flutter interface is
                    // set.
                    return true
                } catch (e: Throwable) {
                    HSLLogger.printStackTrace(e)
                    return false
                }
            } else {
                return false
            }
        }
        return false
    }


    /**
     * Only IS_FM_INITIALIZED is answered. That branch runs only after the initialized check
     * passes, so it can only yield true, and before init the caller gets null rather than false.
     */
    override fun returnEventData(topic: String?, data: Any?): Any? {
        HSLLogger.d("returnEventData: $topic", LogGroup.FM)
        topic?.let {
            if (isModuleInitialized) {
                try {
                    when (HSLModuleMessages.valueOf(topic)) {
                        HSLModuleMessages.IS_FM_INITIALIZED -> {
                            return isModuleInitialized
                        }
                        else -> {
                            return null
                        }
                    }
                } catch (e: Throwable) {
                    HSLLogger.printStackTrace(e)
                    return null
                }
            } else {
                return null
            }
        }
        return null
    }



    override fun init(
        moduleInitializationData: HSLModuleInitializationData?,
        messageBroker: IMessageBroker?,
        crypto: ICrypto?
    ) {
        super.init(moduleInitializationData, messageBroker, crypto)
        // Null initialization data leaves the module uninitialized, so both handlers reject every
        // topic.
        moduleInitializationData?.let {
            val context: Context = it.app.getApplicationContext()
            val appId: String = it.sdkIdentifiers.appId
            appVersion = it.sdkIdentifiers.appVersion.versionName
            isModuleInitialized = true
        }
    }

    fun setFlutterInterface(flutterInterface: PxflutterInterface) {
        mFlutterInterface = flutterInterface
        // Registering this module as the PxPebbleInterface lets the Flutter side reach the
        // callback methods below.
        flutterInterface.setPebbleInterface(this)
    }

    override fun disposeFlutterModule() {
        HSLLogger.d("Module " + getCode() + " disposed.")
        disposeModule()
    }

    private fun disposeModule() {
        // Resetting the flag makes both handlers reject everything until init runs again.
        isModuleInitialized = false
        mFlutterInterface = null
    }

    override fun onScreenChange(data: MutableMap<String, String>) {
        val log = "Android onScreenChange $data"
        HSLLogger.d(log, LogGroup.FM)
        // Publishing is skipped when no broker is linked; the same holds for the callbacks below.
        linkedMessageBroker?.publishEvent("FLUTTER_SCREEN_CHANGE", data)
    }

    override fun onFlutterCaptureSuccess(data: String?) {
        HSLLogger.d("Publishing UPLOAD_FLUTTER_CAPTURE_DATA", LogGroup.FM)
        linkedMessageBroker?.publishEvent("UPLOAD_FLUTTER_CAPTURE_DATA", data)
    }

    override fun onAnchorWidgetSuccess(data: Map<String, String>) {
        HSLLogger.d("Android got anchor widget data: $data", LogGroup.FM)
        linkedMessageBroker?.publishEvent("ANCHOR_WIDGET_RESPONSE", data)
    }

    override fun onAnchorWidgetPositionChange(data: Map<String, String>) {
        HSLLogger.d("Android anchor widget position: $data", LogGroup.FM)
        linkedMessageBroker?.publishEvent("ANCHOR_WIDGET_POSITION_UPDATE", data)
    }

}
