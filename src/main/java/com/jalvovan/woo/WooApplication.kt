/*
 * Bootstraps the app process and holds state that the app's screens share for the life of the
 * process. onCreate starts the analytics, crash, storage, image, attribution, remote-config and
 * places SDKs in a fixed order. Some setup is handed to IO coroutines, and a call service is
 * started last. Most companion helpers read the context, Firebase Analytics and Mixpanel instances
 * that onCreate stores, so they can only be called after onCreate has run. For onboarding,
 * setUserLoginResponse stores the login response and rebuilds the ordered screen list.
 * getNextScreenIntent then walks that list, skips screens the response marks as done, and builds
 * the Intent for the next activity. Memory-trim callbacks forward to the Fresco registry created
 * here.
 */
package com.jalvovan.woo

import android.app.Activity
import android.app.Application
import android.content.ComponentCallbacks2
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.Log

import androidx.multidex.MultiDex
import androidx.work.Configuration

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.appsflyer.AppsFlyerConversionListener
import com.cometchat.pro.core.AppSettings
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsConstants
import com.facebook.appevents.AppEventsLogger
import com.facebook.common.memory.MemoryTrimType
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker
import com.google.android.libraries.places.api.Places
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.mixpanel.android.mpmetrics.MixpanelAPI
import com.jalvovan.woo.database.migration.MigrateDaoToRealm
import com.jalvovan.woo.database.migration.MyRealmMigration
import com.jalvovan.woo.network.WooCreditProductDto
import com.jalvovan.woo.network.model.onboarding.loginapi.UserLoginResponse
import com.jalvovan.woo.network.request.RegisterRequestDto
import com.jalvovan.woo.service.CallService
import com.jalvovan.woo.utility.FrescoMemoryTrimmableRegistry
import com.jalvovan.woo.utility.FrescoUtility
import com.jalvovan.woo.utility.Logs
import com.jalvovan.woo.utility.ReferralUtil
import com.jalvovan.woo.utility.SharedPreferenceUtil
import com.jalvovan.woo.utility.WooUtility
import com.jalvovan.woo.utility.WooUtility.OnBoardingScreen
import com.jalvovan.woo.utility.constant.EnumUtility

import io.realm.Realm
import io.realm.RealmConfiguration

import java.math.BigDecimal
import java.util.Calendar
import java.util.Currency
import java.util.Date
import java.util.Hashtable

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.json.JSONException
import org.json.JSONObject

/**
 * Implements Configuration.Provider, so WorkManager takes its configuration from
 * getWorkManagerConfiguration rather than from a default initializer.
 */
class WooApplication : Application(), Configuration.Provider {

    /**
     * Auth type from the latest setUserLoginResponse call, or read lazily from preferences when
     * that call passed null. It is compared to "FACEBOOK_LOGIN" ignoring case.
     */
    private var mAuthType: String? = null
    /**
     * Set to an empty UserLoginResponse in onCreate, replaced by setUserLoginResponse and set to
     * null by clearUnUsedVar. The next-screen lookup treats null as "skip every optional screen".
     * setTotalPageCount dereferences it with !!, so it must be non-null there.
     */
    private var userLoginResponse: UserLoginResponse? = null
    /**
     * Ordered screen list filled by setOnBoardingScreensInListForAlternateLogin. The next-screen
     * lookup works by position, so the order of the adds defines the flow.
     */
    var onBoardingScreenArrayList = ArrayList<WooUtility.OnBoardingScreen>()
    @JvmField
    var mCurrentPageIndex = 0
    /**
     * When non-null, setUserLoginResponse logs every entry through sendOnBoardingFlowToFirebase.
     * clearUnUsedVar sets it back to null.
     */
    private var tableScreenFlow: Hashtable<Enum<*>, Enum<*>>? = null
    /**
     * Assigned by initializeFireBaseRemoteConfig during onCreate. Reading it earlier through
     * getFirebaseRemoteConfig throws UninitializedPropertyAccessException.
     */
    private lateinit var mFirebaseRemoteConfig: FirebaseRemoteConfig

    @JvmField
    var deviceLocale: String? = null

    /**
     * Both animation flags start true. This class never reads or writes them again, so their
     * meaning is set by the screens that use them.
     */
    @JvmField
    var isNeedToShowAnimationOnDashboardCounter = true
    @JvmField
    var isNeedToShowAnimationOnMatchCounter = true

    /**
     * In-memory counter starting at 0. It is not persisted, so it restarts at 0 whenever the
     * process is recreated.
     */
    @JvmField
    var swipeCount = 0

    @JvmField
    var swipeCountForTagSearchSearchCallout = 0

    /**
     * Built by configureRealm and also installed as Realm's default configuration.
     */
    private var mRealmConfiguration: RealmConfiguration? = null
    /**
     * Grows through setTotalPageCount, which only adds, and is reset to 0 on the FACEBOOK_LOGIN
     * path of setUserLoginResponse.
     */
    @JvmField
    var mTotalPageCount = 0
    @JvmField
    var isProfileCallResponseReceived = false
    @JvmField
    var isProfileJustReported = false
    /**
     * Cache of Google Analytics trackers filled lazily by getTracker. Each key maps to exactly one
     * tracker.
     */
    private val mTrackers = HashMap<TrackerName, Tracker>()
    @JvmField
    var isMatchOverlayAlreadyOpened = false
    @JvmField
    var isAlreadyShownChatHeadsupNotification = false
    @JvmField
    var isPhoneVerified = false

    @JvmField
    var isGlobeSyncInProgress = false
    /**
     * The religion and ethnicity selections are lists of nullable Long ids that callers fill; they
     * start empty.
     */
    @JvmField
    var selectedReligions = ArrayList<Long?>()
    @JvmField
    var selectedEthnicities = ArrayList<Long?>()
    @JvmField
    var sDayCardSwipeCountForNotificationOptimisationGuide = 0
    /**
     * A single RegisterRequestDto shared across screens, so values one screen writes are visible
     * to the next one in the same process.
     */
    @JvmField
    var registerRequestDto: RegisterRequestDto = RegisterRequestDto()

    /**
     * Stays null until a caller assigns the credit plans.
     */
    @JvmField
    var listWooCreditPlansDto: ArrayList<WooCreditProductDto>? = null
    /**
     * The same registry instance is passed to Fresco in onCreate and trimmed in onTrimMemory, so
     * trims reach whatever Fresco registered with it.
     */
    private val frescoMemoryTrimmableRegistry = FrescoMemoryTrimmableRegistry()

    /**
     * Only a cache key. getTracker builds every tracker from the same R.xml.analytics resource, so
     * the value separates cache entries without changing the tracker setup.
     */
    enum class TrackerName {
        APP_TRACKER,
        GLOBAL_TRACKER,
        ECOMMERCE_TRACKER
    }

    /**
     * Static API for Java and Kotlin callers. The lateinit fields here are assigned in onCreate,
     * so any helper that touches them before onCreate throws.
     */
    companion object {
        /**
         * Returns the flag last written by activityResumed or activityPaused. It is true until the
         * first pause.
         */
        @JvmStatic
        fun isActivityVisible(): Boolean {
            return sActivityVisible
        }

        @JvmStatic
        fun activityResumed() {
            sActivityVisible = true
        }

        @JvmStatic
        fun activityPaused() {
            sActivityVisible = false
        }


        /**
         * Starts true, so the app counts as visible before any activity reports a pause.
         */
        private var sActivityVisible = true
        /**
         * Stays null until initializeCrashlytics succeeds. The private setter keeps assignment
         * inside this class, and callers use ?. so a failed initialisation is skipped rather than
         * thrown.
         */
        @JvmStatic
        var crashlytics: FirebaseCrashlytics? = null
            private set

        var isDeAuthInProgress = false

        /**
         * Assigned in onCreate and used by every Firebase helper below.
         */
        private lateinit var mFirebaseAnalytics: FirebaseAnalytics
        /**
         * onCreate sets this to the Application itself, which is why appContext can be cast back
         * to WooApplication.
         */
        internal lateinit var mApplicationContext: Context

        /**
         * Assigned in onCreate from the R.string.token_mixpanel token and used by every Mixpanel
         * helper below.
         */
        private lateinit var mixpanelAPI : MixpanelAPI
        internal const val TAG: String = "WooApplication"
        /**
         * The no-argument Handler binds to the Looper of the thread that loads this class. Delayed
         * purchase events are posted there.
         */
        private val mHandler = Handler()

        /**
         * Throws if read before onCreate has assigned mApplicationContext.
         */
        @JvmStatic
        val appContext: Context
            get() = mApplicationContext

        /**
         * Forwards to the instance method sendGAEvent. The cast holds because mApplicationContext
         * is the WooApplication instance. The call is dropped when either name is null.
         */
        @JvmStatic
        fun sendSwrveGAEvent(screenName: String?, eventName: String?) {
            if (screenName != null && eventName != null && appContext != null) {
                (appContext as WooApplication).sendGAEvent(screenName, eventName)
            }


        }


        /**
         * Produces two PURCHASE events per call. One is logged at once with currency and value. A
         * second is logged 1500 ms later through sendFirebasePurchaseEvent and also carries SOURCE
         * = channel. For example, ("store", "INR", 99.0) logs {INR, 99.0} now and {INR, 99.0,
         * store} after 1.5 s.
         */
        @JvmStatic
        fun sendFirebaseMonetizationEvent(channel: String, currencyType: String, amount: Double) {
            Logs.d(TAG, "*** sendFirebaseMonetizationEvent() called with  : " + channel + ", " + currencyType + ", " + amount)

            val bundle = Bundle()
            bundle.putString(FirebaseAnalytics.Param.CURRENCY, currencyType)
            bundle.putDouble(FirebaseAnalytics.Param.VALUE, amount)
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.PURCHASE, bundle)

            // The delay runs on mHandler's Looper. If the process dies within 1500 ms, the second
            // event is never logged.
            mHandler.postDelayed({
                sendFirebasePurchaseEvent(channel, currencyType, amount)
            }, 1500)
        }

        /**
         * Logs a PURCHASE event carrying currency, value and channel as SOURCE. The run block only
         * scopes the local bundle.
         */
        fun sendFirebasePurchaseEvent(channel: String, currencyType: String, amount: Double) {
            Logs.d(TAG, "*** sendFirebaseMonetizationEvent() called with  : " + channel + ", " + currencyType + ", " + amount)

            run {
                val bundle = Bundle()
                bundle.putString(FirebaseAnalytics.Param.CURRENCY, currencyType)
                bundle.putDouble(FirebaseAnalytics.Param.VALUE, amount)
                bundle.putString(FirebaseAnalytics.Param.SOURCE, channel)
                mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.PURCHASE, bundle)
            }

        }

        /**
         * Logs the custom event "ecommerce_purchase_v5" with currency and value only. The channel
         * appears only in the debug log line.
         */
        @JvmStatic
        fun sendFirebaseCustomPurchaseEventV5(channel: String, currencyType: String, amount: Double) {
            Logs.d(TAG, "*** sendFirebaseMonetizationEvent() called with  : " + channel + ", " + currencyType + ", " + amount)

            val bundle = Bundle()
            bundle.putString(FirebaseAnalytics.Param.CURRENCY, currencyType)
            bundle.putDouble(FirebaseAnalytics.Param.VALUE, amount)
            mFirebaseAnalytics.logEvent("ecommerce_purchase_v5", bundle)

        }


        /**
         * A null name logs nothing. Otherwise it delegates to the three-argument overload with no
         * extra key.
         */
        @JvmStatic
        fun sendFirebaseEvent(eventString: String?) {
            eventString?.let { sendFirebaseEvent(it, null, null) }
        }

        /**
         * Anonymous users, meaning a null or empty Woo id, get only the optional key/value pair.
         * Identified users get the WooId parameter plus user properties, but the key and value are
         * not added on that path. Purchase fields are added only when both channel and currency
         * are non-null. In that case amount must also be non-null, or amount!! throws.
         */
        @JvmStatic
        fun sendFirebaseEventWithChannelCurrencyAmount(eventString: String?, purchaseChannel: String?,
                                                       currencyType: String?, amount: Double?, key: String?, value: String?) {
            val wooId = SharedPreferenceUtil.getInstance().getWooUserId(appContext)

            // A null or empty id both count as anonymous, and the event is skipped entirely when
            // eventString is null.
            if (wooId == null || wooId.isEmpty()) {
                val bundle = Bundle()
                if (key != null && value != null) {
                    bundle.putString(key, value)
                }

                if (eventString != null) {
                    mFirebaseAnalytics.logEvent(eventString, bundle)
                }
            } else {
                val bundle = Bundle()
                bundle.putString("WooId", wooId)

                val age = SharedPreferenceUtil.getInstance().getUserAgeFromPrefernce(appContext)
                if (age != null) {
                    mFirebaseAnalytics.setUserProperty("WooUserAge", "" + age)
                }
                // User properties stay on the analytics instance and apply to later events too,
                // not only to this one.
                mFirebaseAnalytics.setUserProperty("WooId", wooId)

                val utmSource = SharedPreferenceUtil.getInstance().getUTMSource(appContext)
                if (utmSource != null) {
                    mFirebaseAnalytics.setUserProperty("WooUserUTMSource", utmSource)
                }

                val adjust = SharedPreferenceUtil.getInstance().getAdjustAttributionCampaign(appContext)
                if (adjust != null) {
                    mFirebaseAnalytics.setUserProperty("AdjustCampaign", adjust)
                }
                if (purchaseChannel != null) {
                    mFirebaseAnalytics.setUserProperty("purchaseChannel", purchaseChannel)
                }
                if (currencyType != null) {
                    mFirebaseAnalytics.setUserProperty("currencyType", currencyType)
                }
                if (amount != null) {
                    // The amount is stored as text, so 99.0 becomes the property "99.0".
                    mFirebaseAnalytics.setUserProperty("amount", "" + amount)
                }
                val adjustTracker = SharedPreferenceUtil.getInstance().getAdjustAttributionTrackerName(appContext)
                if (adjustTracker != null) {
                    mFirebaseAnalytics.setUserProperty("AdjustTracker", adjustTracker)
                }

                val gender = SharedPreferenceUtil.getInstance().getUserGenderFromPrefernce(appContext)
                if (gender != null) {
                    mFirebaseAnalytics.setUserProperty("WooGender", gender)
                }
                val authType = SharedPreferenceUtil.getInstance().getAuthType(appContext)
                if (authType != null) {
                    mFirebaseAnalytics.setUserProperty("WooAuthType", authType)
                }
                if ((purchaseChannel != null) && (currencyType != null)) {
                    bundle.putString("purchaseChannel", purchaseChannel)
                    bundle.putString("currency", currencyType)
                    bundle.putDouble("amount", amount!!)
                }

                // On the identified path a null eventString throws here instead of being skipped.
                mFirebaseAnalytics.logEvent(eventString!!, bundle)
            }
        }

        /**
         * Logs the event to Firebase and, when a Woo user id is known, enriches it with user data.
         * @param eventName : name of the event to log
         * @param key : optional bundle key sent with the event
         * @param value : value for the given key
         */
        @JvmStatic
        fun sendFirebaseEvent(eventName: String?, key: String?, value: String?) {
            // Same split as sendFirebaseEventWithChannelCurrencyAmount. The anonymous path sends
            // only the key/value pair. The identified path refreshes the user properties and sends
            // WooId plus the key/value pair.
            val wooId = SharedPreferenceUtil.getInstance().getWooUserId(appContext)

            if (wooId == null || wooId.isEmpty()) {
                val bundle = Bundle()
                if (key != null && value != null) {
                    bundle.putString(key, value)
                }

                if (eventName != null) {
                    mFirebaseAnalytics.logEvent(eventName, bundle)
                }
            } else {
                // WooId is written first, so a caller key of "WooId" replaces it, because
                // Bundle.putString overwrites existing keys.
                val bundle = Bundle()
                bundle.putString("WooId", wooId)

                val age = SharedPreferenceUtil.getInstance().getUserAgeFromPrefernce(appContext)
                if (age != null) {
                    mFirebaseAnalytics.setUserProperty("WooUserAge", "" + age)
                }
                mFirebaseAnalytics.setUserProperty("WooId", wooId)

                val utmSource = SharedPreferenceUtil.getInstance().getUTMSource(appContext)
                if (utmSource != null) {
                    mFirebaseAnalytics.setUserProperty("WooUserUTMSource", utmSource)
                }

                val adjust = SharedPreferenceUtil.getInstance().getAdjustAttributionCampaign(appContext)
                if (adjust != null) {
                    mFirebaseAnalytics.setUserProperty("AdjustCampaign", adjust)
                }

                val adjustTracker = SharedPreferenceUtil.getInstance().getAdjustAttributionTrackerName(appContext)
                if (adjustTracker != null) {
                    mFirebaseAnalytics.setUserProperty("AdjustTracker", adjustTracker)
                }

                val gender = SharedPreferenceUtil.getInstance().getUserGenderFromPrefernce(appContext)
                if (gender != null) {
                    mFirebaseAnalytics.setUserProperty("WooGender", gender)
                }

                val authType = SharedPreferenceUtil.getInstance().getAuthType(appContext)
                if (authType != null) {
                    mFirebaseAnalytics.setUserProperty("WooAuthType", authType)
                }


                if ((key != null) && (value != null)) {
                    bundle.putString(key, value)
                }

                // The anonymous path skips a null eventName, but here a null eventName throws.
                mFirebaseAnalytics.logEvent(eventName!!, bundle)
            }
        }


        /**
         * Anonymous users get only the "<eventName>_android" track call. Identified users are
         * identified in both people and events, have super properties rebuilt from preferences,
         * and then get the same track call. Super properties stay attached to every later Mixpanel
         * event until changed.
         */
        @JvmStatic
        fun logEventsOnMixPanel(eventName: String) {
            val userId = SharedPreferenceUtil.getInstance().getWooUserId(appContext)

            if (userId == null || userId.isEmpty()) {
                mixpanelAPI.track("$eventName" + "_android")
            } else {

                // Identifying before track ties this event and the people profile to the Woo id.
                mixpanelAPI.identify(userId)
                mixpanelAPI.people.identify(userId)

                try {

                    // The JSONException catch covers only the property building, so the track call
                    // below still runs if a put fails.
                    val props = JSONObject()
                    props.put("WooId", userId)

                    val prefUtility = SharedPreferenceUtil.getInstance()

                    val age: Long? = prefUtility.getUserAgeFromPrefernce(appContext)
                    Logs.d(TAG, "UserAge - > $age")
                    if (age != null) {
                        props.put("WooUserAge", age)

                        // The initial value is overwritten by every branch. Ages map like this: 21
                        // or below (including 0) gives "21 and below", 22 gives "22-23 yrs", 30
                        // gives "24 to 30yrs", and 31 gives "30 and 30+ years".
                        var ageBracket = "21 and below"
                        if (age <= 21) {
                            ageBracket = "21 and below"
                        } else if ((age >= 22) && (age <= 23)) {
                            ageBracket = "22-23 yrs"
                        } else if ((age >= 24) && (age <= 30)) {
                            ageBracket = "24 to 30yrs"
                        } else {
                            ageBracket = "30 and 30+ years"
                        }
                        props.put("WooUserAgeBracket", ageBracket)
                        Logs.d(TAG, "WooUserAgeBracket - > $ageBracket")
                    }

                    val gender = prefUtility.getUserGenderFromPrefernce(appContext)
                    if (gender != null) {
                        props.put("WooGender", gender)
                    }

                    val locale = prefUtility.getUserLocale(appContext)
                    if (locale != null) {
                        props.put("WooUserGeoLocation", locale)
                    }

                    val utmSource = prefUtility.getUTMSource(appContext)
                    if (utmSource != null) {
                        props.put("WooUserUTMSource", utmSource)
                    }

                    // A fixed literal, not read from the package info, so it changes only when
                    // this code changes.
                    props.put("WooUserAppVersion", 599)

                    val userPaidStatus = prefUtility.getUserPaidStatus(appContext)
                    Logs.d(TAG, "userPaidStatus - > $userPaidStatus")
                    if (userPaidStatus != null) {
                        props.put("WooUserPaidStatus", userPaidStatus)
                    }

                    val authType = prefUtility.getAuthType(appContext)
                    if (authType != null) {
                        props.put("WooAuthType", authType)
                    }

                    // The onboarding time is treated as epoch milliseconds by Date(long). Zero or
                    // negative means unknown, and the day property is then left out.
                    val onBoardingTime = prefUtility.getUserOnBoardingTime(appContext)
                    if (onBoardingTime > 0) {


                        val onBoardingDate = Date(onBoardingTime)
                        Logs.d(TAG, "onBoardingDate : $onBoardingDate")
                        val currentDate: Date = Date()

                        val cal1 = Calendar.getInstance()
                        val cal2 = Calendar.getInstance()

                        cal1.setTime(onBoardingDate)
                        cal2.setTime(currentDate)
                        // Compares calendar days in the default time zone. Onboarding at 23:50 and
                        // checking at 00:10 the next day counts as a different day. Comparing the
                        // year too keeps 31 December and 1 January of the next year apart.
                        val sameDay = cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) &&
                                cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR)
                        // "Day0" is the default and is replaced only when the day differs and a
                        // stored day status exists.
                        props.put("WooUserCurrentDayOnApp", "Day0")


                        if (!sameDay) {
                            val userDayStatusOnApp = prefUtility.getUsersDayStatusOnApp(appContext)
                            Logs.d(TAG, "userDayStatusOnApp - > $userDayStatusOnApp")
                            if (userDayStatusOnApp != null) {
                                props.put("WooUserCurrentDayOnApp", userDayStatusOnApp)
                            }
                        }
                    }


                    // Registration replaces earlier values for the same keys. Keys missing from
                    // this object keep their previous values.
                    mixpanelAPI.registerSuperProperties(props)

                } catch (e: JSONException) {
                    Logs.d(TAG, "Unable to register properties with given event...")
                }

                mixpanelAPI.track("$eventName" + "_android")
            }

        }



        /**
         * Creates a new AppEventsLogger on each call and logs an event with no parameters.
         */
        @JvmStatic
        fun logEventOnFacebook(evenName: String?) {
            AppEventsLogger.newLogger(appContext).logEvent(evenName)

        }


        /**
         * mActivity!! throws on a null activity. The screen class override is passed as null.
         */
        @JvmStatic
        fun sendScreenNameOnFirebase(mActivity: Activity?, screenName: String?) {
            mFirebaseAnalytics.setCurrentScreen(mActivity!!, screenName, null)
        }

        /**
         * Intentionally does nothing.
         * @param eventName Name of event.
         */
        @JvmStatic
        fun logUXCamEvent(eventName: String?) {
        }

        /**
         * Intentionally does nothing.
         * @param wooId woo user id.
         */
        @JvmStatic
        fun markUXCamIdentifier(wooId: String?) {
        }

        /**
         * Sends the standard unlocked-achievement event with a fixed description parameter.
         */
        @JvmStatic
        fun logUnlockAchievementEvent() {
            val params = Bundle()
            val logger = AppEventsLogger.newLogger(appContext)
            params.putString(AppEventsConstants.EVENT_PARAM_DESCRIPTION, "Valid_Females_Event")
            logger.logEvent(AppEventsConstants.EVENT_NAME_UNLOCKED_ACHIEVEMENT, params)
        }

        /**
         * Sends the standard added-to-wishlist event with a value of 1.00 and fixed content,
         * content id, content type and currency parameters.
         */
        @JvmStatic
        fun logScheduleEvent() {
            val logger = AppEventsLogger.newLogger(appContext)
            val params = Bundle()
            params.putString(AppEventsConstants.EVENT_PARAM_CONTENT, "Valid_Male")
            params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, "Valid_Male")
            params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, "Valid_Male")
            params.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, "Valid_Male")
            logger.logEvent(AppEventsConstants.EVENT_NAME_ADDED_TO_WISHLIST, 1.00, params)
        }

        /**
         * Sends the standard achieved-level event with a fixed level parameter.
         */
        @JvmStatic
        fun logAchieveLevelEvent() {
            val params = Bundle()
            val logger = AppEventsLogger.newLogger(appContext)
            params.putString(AppEventsConstants.EVENT_PARAM_LEVEL, "XMen")
            logger.logEvent(AppEventsConstants.EVENT_NAME_ACHIEVED_LEVEL, params)
        }

        /**
         * Same flow as the one-argument logEventsOnMixPanel, and adds currency and value super
         * properties when currency is non-null. Because they are super properties, they also stay
         * attached to later events until overwritten.
         */
        @JvmStatic
        fun logEventsOnMixPanel(eventName: String, currency: String?, amount: Double) {
            val userId = SharedPreferenceUtil.getInstance().getWooUserId(appContext)

            if (userId == null || userId.isEmpty()) {
                mixpanelAPI.track("$eventName" + "_android")
            } else {

                mixpanelAPI.identify(userId)
                mixpanelAPI.people.identify(userId)

                try {

                    val props = JSONObject()
                    props.put("WooId", userId)

                    val prefUtility = SharedPreferenceUtil.getInstance()

                    val age: Long? = prefUtility.getUserAgeFromPrefernce(appContext)
                    Logs.d(TAG, "UserAge - > $age")
                    if (age != null) {
                        props.put("WooUserAge", age)

                        var ageBracket = "21 and below"
                        if (age <= 21) {
                            ageBracket = "21 and below"
                        } else if ((age >= 22) && (age <= 23)) {
                            ageBracket = "22-23 yrs"
                        } else if ((age >= 24) && (age <= 30)) {
                            ageBracket = "24 to 30yrs"
                        } else {
                            ageBracket = "30 and 30+ years"
                        }
                        props.put("WooUserAgeBracket", ageBracket)
                        Logs.d(TAG, "WooUserAgeBracket - > $ageBracket")
                    }

                    val gender = prefUtility.getUserGenderFromPrefernce(appContext)
                    if (gender != null) {
                        props.put("WooGender", gender)
                    }

                    val locale = prefUtility.getUserLocale(appContext)
                    if (locale != null) {
                        props.put("WooUserGeoLocation", locale)
                    }

                    val utmSource = prefUtility.getUTMSource(appContext)
                    if (utmSource != null) {
                        props.put("WooUserUTMSource", utmSource)
                    }

                    props.put("WooUserAppVersion", 599)

                    val userPaidStatus = prefUtility.getUserPaidStatus(appContext)
                    Logs.d(TAG, "userPaidStatus - > $userPaidStatus")
                    if (userPaidStatus != null) {
                        props.put("WooUserPaidStatus", userPaidStatus)
                    }

                    val authType = prefUtility.getAuthType(appContext)
                    if (authType != null) {
                        props.put("WooAuthType", authType)
                    }
                    // The amount is added only together with a currency, so a null currency drops
                    // the amount as well.
                    if (currency != null) {
                        props.put(FirebaseAnalytics.Param.CURRENCY, currency)
                        props.put(FirebaseAnalytics.Param.VALUE, amount)
                    }


                    val onBoardingTime = prefUtility.getUserOnBoardingTime(appContext)
                    if (onBoardingTime > 0) {


                        val onBoardingDate = Date(onBoardingTime)
                        Logs.d(TAG, "onBoardingDate : $onBoardingDate")
                        val currentDate: Date = Date()

                        val cal1 = Calendar.getInstance()
                        val cal2 = Calendar.getInstance()

                        cal1.setTime(onBoardingDate)
                        cal2.setTime(currentDate)
                        val sameDay = cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) &&
                                cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR)
                        props.put("WooUserCurrentDayOnApp", "Day0");


                        if (!sameDay) {
                            val userDayStatusOnApp = prefUtility.getUsersDayStatusOnApp(appContext)
                            Logs.d(TAG, "userDayStatusOnApp - > $userDayStatusOnApp")
                            if (userDayStatusOnApp != null) {
                                props.put("WooUserCurrentDayOnApp", userDayStatusOnApp)
                            }
                        }
                    }


                    mixpanelAPI.registerSuperProperties(props)

                } catch (e: JSONException) {
                    Logs.d(TAG, "Unable to register properties with given event...")
                }

                mixpanelAPI.track("$eventName" + "_android")
            }
        }

        /**
         * Sends the standard customize-product event with no parameters.
         */
        @JvmStatic
        fun logCustomizeProductEvent() {
            AppEventsLogger.newLogger(appContext).logEvent(AppEventsConstants.EVENT_NAME_CUSTOMIZE_PRODUCT)
        }

        /**
         * The price is passed as the value to sum, and order id and currency go as parameters.
         */
        @JvmStatic
        fun logSubscribeEvent(orderId: String?, currency: String?, price: Double) {
            val params = Bundle()
            val logger = AppEventsLogger.newLogger(appContext)
            params.putString(AppEventsConstants.EVENT_PARAM_ORDER_ID, orderId)
            params.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, currency)
            logger.logEvent(AppEventsConstants.EVENT_NAME_SUBSCRIBE, price, params)
        }

        /**
         * Acts only for a known auth type other than FACEBOOK_LOGIN. It prefixes the name, so
         * "Start" becomes "PhoneNumberLoginStart", and passes it to logUXCamEvent.
         */
        @JvmStatic
        fun logUxCamEventForPhoneNumberLogin(eventName: String) {
            val authType = SharedPreferenceUtil.getInstance().getAuthType(appContext)

            if (null != authType) {
                if (!authType.equals("FACEBOOK_LOGIN", true)) {
                    logUXCamEvent("PhoneNumberLogin$eventName")
                }
            }

        }

        /**
         * Sends the standard contact event with no parameters.
         */
        @JvmStatic
        fun logContactEventOnFacebook() {
            val logger = AppEventsLogger.newLogger(appContext)
            logger.logEvent(AppEventsConstants.EVENT_NAME_CONTACT)
        }


        /**
         * Asks Mixpanel to send its queued events now rather than waiting for its own schedule.
         */
        @JvmStatic
        fun flushEvents() {
            mixpanelAPI.flush()
        }

        /**
         * Variant keyed by device id instead of Woo id. Its events end in "_android_NEW_", and the
         * super properties carry no WooId.
         */
        @JvmStatic
        fun logEventsOnMixPanelV2(eventName: String) {
            val deviceId = WooUtility.getDeviceId(appContext)

            // Without a device id the event is tracked without identify or super properties.
            if (null == deviceId || deviceId.isEmpty()) {
                mixpanelAPI.track("$eventName" + "_android_NEW_")
            } else {

                mixpanelAPI.identify(deviceId)
                mixpanelAPI.people.identify(deviceId)

                try {

                    val props = JSONObject()

                    val prefUtility = SharedPreferenceUtil.getInstance()

                    val age: Long? = prefUtility.getUserAgeFromPrefernce(appContext)
                    Logs.d(TAG, "UserAge - > $age")
                    if (age != null) {
                        props.put("WooUserAge", age)

                        var ageBracket = "21 and below"
                        if (age <= 21) {
                            ageBracket = "21 and below"
                        } else if ((age >= 22) && (age <= 23)) {
                            ageBracket = "22-23 yrs"
                        } else if ((age >= 24) && (age <= 30)) {
                            ageBracket = "24 to 30yrs"
                        } else {
                            ageBracket = "30 and 30+ years"
                        }
                        props.put("WooUserAgeBracket", ageBracket)
                        Logs.d(TAG, "WooUserAgeBracket - > $ageBracket")
                    }

                    val gender = prefUtility.getUserGenderFromPrefernce(appContext)
                    if (gender != null) {
                        props.put("WooGender", gender)
                    }

                    val locale = prefUtility.getUserLocale(appContext)
                    if (locale != null) {
                        props.put("WooUserGeoLocation", locale)
                    }

                    val utmSource = prefUtility.getUTMSource(appContext)
                    if (utmSource != null) {
                        props.put("WooUserUTMSource", utmSource)
                    }

                    props.put("WooUserAppVersion", 599)

                    val userPaidStatus = prefUtility.getUserPaidStatus(appContext)
                    Logs.d(TAG, "userPaidStatus - > $userPaidStatus")
                    if (userPaidStatus != null) {
                        props.put("WooUserPaidStatus", userPaidStatus)
                    }

                    val authType = prefUtility.getAuthType(appContext)
                    if (authType != null) {
                        props.put("WooAuthType", authType)
                    }

                    val onBoardingTime = prefUtility.getUserOnBoardingTime(appContext)
                    if (onBoardingTime > 0) {


                        val onBoardingDate = Date(onBoardingTime)
                        val currentDate: Date = Date()

                        val cal1 = Calendar.getInstance()
                        val cal2 = Calendar.getInstance()

                        cal1.setTime(onBoardingDate)
                        cal2.setTime(currentDate)
                        val sameDay = cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) &&
                                cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR)
                        props.put("WooUserCurrentDayOnApp", "Day0");


                        if (!sameDay) {
                            val userDayStatusOnApp = prefUtility.getUsersDayStatusOnApp(appContext)
                            Logs.d(TAG, "userDayStatusOnApp - > $userDayStatusOnApp")
                            if (userDayStatusOnApp != null) {
                                props.put("WooUserCurrentDayOnApp", userDayStatusOnApp)
                            }
                        }
                    }


                    mixpanelAPI.registerSuperProperties(props)

                } catch (e: JSONException) {
                    Logs.d(TAG, "Unable to register properties with given event...")
                }

                mixpanelAPI.track("$eventName" + "_android_NEW_")
            }
        }

        /**
         * Logs the standard completed-registration event. The method string is passed as given,
         * including null.
         */
        @JvmStatic
        fun logCompletedRegistrationEvent(registrationMethod: String?) {
            val params = Bundle()
            params.putString(AppEventsConstants.EVENT_PARAM_REGISTRATION_METHOD, registrationMethod)
            AppEventsLogger.newLogger(appContext)
                    .logEvent(AppEventsConstants.EVENT_NAME_COMPLETED_REGISTRATION, params)
        }

        /**
         * The whole-unit Int amount is converted to BigDecimal. The currency is USD when isUSD is
         * true and INR otherwise, so (499, false) logs 499 INR.
         */
        @JvmStatic
        fun logPurchaseEventOnFacebook(purchaseAmount: Int, isUSD: Boolean) {
            AppEventsLogger.newLogger(appContext)
                    .logPurchase(BigDecimal(purchaseAmount),
                            Currency.getInstance(if (isUSD) "USD" else "INR"), null)
        }
    }

    /**
     * Sends a hit on the app tracker with category "/" + eventString, action eventString and
     * screen name s. ("Match", "Dashboard") gives category "/Match", action "Match" and screen
     * "Dashboard". Custom dimensions 1 to 4 are set only for identified users with age at least 0.
     * Values set on the tracker persist into later hits.
     */
    private fun sendGAEvent(eventString: String, s: String) {
        val tracker = getTracker(TrackerName.APP_TRACKER)

        val userLocale: SharedPreferenceUtil = SharedPreferenceUtil.getInstance()
        val wooUserId = userLocale.getWooUserId(appContext)
        if (wooUserId != null && wooUserId.isNotEmpty()) {
            val age = SharedPreferenceUtil.getInstance().getUserAgeFromPrefernce(appContext)
            if (age >= 0) {
                tracker!!.set("&cd1", "" + SharedPreferenceUtil.getInstance().getUserAgeFromPrefernce(appContext))
                tracker.set("&cd2", SharedPreferenceUtil.getInstance().getUserGenderFromPrefernce(appContext))


                // Dimension 3 is written only while online. When offline, the tracker keeps
                // whatever value it held before.
                if (WooUtility.isOnline(appContext)) {
                    if (WooUtility.isConnectedWifi(appContext)) {
                        tracker.set("&cd3", "wifi")
                    } else {
                        tracker.set("&cd3", "non-wifi")
                    }
                }
                tracker.set("&cd4", SharedPreferenceUtil.getInstance().getWooUserId(appContext))
            }
        }
        // getTracker puts a tracker in the cache before returning, so the !! on a known key does
        // not hit null here.
        tracker!!.setScreenName(s)
        tracker.send(
                HitBuilders.EventBuilder()
                        .setCategory("/$eventString")
                        .setAction(eventString)
                        .build()
        )
    }

    /**
     * Valid only after onCreate has run initializeFireBaseRemoteConfig.
     */
    fun getFirebaseRemoteConfig(): FirebaseRemoteConfig {
        return mFirebaseRemoteConfig
    }

    /**
     * Runs only when a Woo id is stored. It ensures the Crashlytics instance exists, then tags
     * reports with the id and turns collection on.
     */
    fun assignWooIdToCrashReports() {
        if (SharedPreferenceUtil.getInstance().getWooUserId(this) != null) {
            initializeCrashlytics()

            crashlytics?.setUserId(SharedPreferenceUtil.getInstance().getWooUserId(
                    this
            ))
            crashlytics?.setCrashlyticsCollectionEnabled(true)
        }
    }

    /**
     * Idempotent: an existing instance is kept. An exception is printed and leaves crashlytics
     * null, which the callers' ?. handles.
     */
    private fun initializeCrashlytics() {
        try {
            if (crashlytics == null) {
                crashlytics = FirebaseCrashlytics.getInstance()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The order matters. FirebaseApp is initialised before Crashlytics and Analytics.
     * mApplicationContext is set before the first appContext use and before Realm. Mixpanel is
     * assigned before any Mixpanel helper can run. Work that does not need to finish first is
     * moved to IO coroutines.
     */
    override fun onCreate() {
        super.onCreate()

        FirebaseApp.initializeApp(this)
        initializeCrashlytics()

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)
        mFirebaseAnalytics.setAnalyticsCollectionEnabled(true)
        // Everything below that reads appContext depends on this assignment. That includes the
        // notification id reset, Fresco and the Adjust attribution listener.
        mApplicationContext = this
        AppEventsLogger.activateApp(applicationContext, resources.getString(R.string.fb_app_id))
        // The notification counter restarts at 0 on each process start.
        SharedPreferenceUtil.getInstance().setCurrentNotificationId(appContext, 0)

        Logs.i(TAG, "Configure Realm Before : " + System.currentTimeMillis())
        configureRealm()
        Logs.i(TAG, "Configure Realm After : " + System.currentTimeMillis())

        // An empty response is stored so the onboarding lookup has a non-null object before any
        // login result arrives.
        userLoginResponse = UserLoginResponse()


        Logs.i(TAG, "Fresco Initialization Before : " + System.currentTimeMillis())
        // The shared trim registry is handed to Fresco here, so later onTrimMemory calls reach
        // Fresco's caches.
        FrescoUtility.frescoInitialization(appContext, frescoMemoryTrimmableRegistry)
        Logs.i(TAG, "Fresco Initialization After : " + System.currentTimeMillis())

        mixpanelAPI = MixpanelAPI.getInstance(this, getString(R.string.token_mixpanel))


        // The scope is not tied to any lifecycle and onCreate does not wait for it. Anything
        // onCreateInBackground prepares may not be ready when the first activity starts.
        CoroutineScope(Dispatchers.IO).launch {
            onCreateInBackground() }

        AppEventsLogger.activateApp(this)
        FacebookSdk.setAutoLogAppEventsEnabled(true)



        // The attribution listener copies campaign and tracker name into preferences.
        // sendFirebaseEvent and sendFirebaseEventWithChannelCurrencyAmount later read them back as
        // the AdjustCampaign and AdjustTracker user properties.
        val adjustConfig = AdjustConfig(this, "YOUR_ADJUST_APP_TOKEN", AdjustConfig.ENVIRONMENT_PRODUCTION)
        adjustConfig.setOnAttributionChangedListener { attribution ->
            if (attribution != null) {

                if (attribution.campaign != null) {
                    SharedPreferenceUtil.getInstance().updateAdjustAttributionCampaign(appContext, attribution.campaign)
                }
                if (attribution.trackerName != null) {
                    SharedPreferenceUtil.getInstance().updateAdjustAttributionTrackerName(appContext, attribution.trackerName)
                }

            }
        }
        Adjust.onCreate(adjustConfig)
        // Adjust needs resume and pause reports for every activity. These callbacks supply them
        // once for the whole process.
        registerActivityLifecycleCallbacks(AdjustLifecycleCallbacks())
        // Defaults and settings are applied asynchronously, and onCreate does not wait for them.
        initializeFireBaseRemoteConfig()

        Places.initialize(getApplicationContext(), getString(R.string.google_place_api_key));

        setUpAppsflyer()
        ReferralUtil.invokeReferrerClient()
        initiateCometChat()
        // Started last, after the SDKs above, so setup failures earlier in onCreate surface before
        // the service starts.
        startCallService()
    }

    /**
     * The conversion listener is built on the calling thread, and only the SDK setup is moved to
     * an IO coroutine.
     */
    private fun setUpAppsflyer() {
        val conversionDataListener: AppsFlyerConversionListener = setUpAppsflyerConversionListener()
        CoroutineScope(Dispatchers.IO).launch {
            setUpAppsflyerInBackground(conversionDataListener) }
    }

    /**
     * With a 3600 s minimum interval, fetches within an hour of the last one are answered from
     * cache. Values come from R.xml.remote_config_defaults until a fetch is activated.
     */
    private fun initializeFireBaseRemoteConfig() {
        Log.d(TAG, "--------- initializeFireBaseRemoteConfig (Called) :  ---------")
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        val configSettings = FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(3600)
                .build()
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings)
        mFirebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
    }

    private fun startCallService() {
        // The CallService instance is created only to get its class for the Intent.
        val service = CallService(this)
        try {
            // startService throws IllegalStateException when the platform does not allow a
            // background service to start. It is caught and printed so onCreate continues.
            startService(Intent(this, service.javaClass))
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    /**
     * Realm.init needs mApplicationContext, which is why this runs after that field is set in
     * onCreate. Schema version 27 with MyRealmMigration lets Realm migrate files written with an
     * older version.
     */
    private fun configureRealm() {
        Realm.init(mApplicationContext)
        mRealmConfiguration = RealmConfiguration.Builder()
                .schemaVersion(27)
                .migration(MyRealmMigration())
                .build()

        // Making this the default means Realm.getDefaultInstance anywhere in the app uses this
        // schema version and migration.
        Realm.setDefaultConfiguration(mRealmConfiguration!!)
        // Created after the default configuration is installed, so any default Realm it opens gets
        // this configuration.
        MigrateDaoToRealm()
    }

    fun getUserLoginResponse(): UserLoginResponse? {
        return userLoginResponse
    }

    /**
     * Stores the response and auth type; a null authType falls back to preferences. With
     * isNeedToPrepareScreenFlow, both branches rebuild the same screen list, and only the
     * FACEBOOK_LOGIN branch also resets the page count and index to 0.
     */
    fun setUserLoginResponse(response: UserLoginResponse?, isNeedToPrepareScreenFlow: Boolean, authType: String?, currentScreen: OnBoardingScreen?) {
        userLoginResponse = response
        mAuthType = authType
        if (authType == null) {
            mAuthType = SharedPreferenceUtil.getInstance().getAuthType(this)
        }
        if (isNeedToPrepareScreenFlow) {
            if (mAuthType.equals("FACEBOOK_LOGIN", true)) {
                mTotalPageCount = 0
                mCurrentPageIndex = 0
                setOnBoardingScreensInListForAlternateLogin()
            } else {
                setOnBoardingScreensInListForAlternateLogin()
            }
            if (tableScreenFlow != null) {
                sendOnBoardingFlowToFirebase()
            }
        }
    }

    /**
     * Picks the next onboarding activity. It starts at ONBOARDING_DONE, or REGISTER when the user
     * is unregistered and the auth type is known. It then finds enumCurrentScreen in the list,
     * takes the entry after it and skips forward past finished screens. From LOGIN, with location
     * found, registered, photo grid off, both tag sets present and no about-me info, every
     * optional step is skipped and the result is ONBOARDING_DONE.
     */
    fun getNextScreenIntentForAlternateLogin(activity: Activity?, enumCurrentScreen: WooUtility.OnBoardingScreen?): Intent? {

        var currentScreen = WooUtility.OnBoardingScreen.ONBOARDING_DONE
        if (null == userLoginResponse || !userLoginResponse!!.isUserRegistered) {
            if (mAuthType == null) {
                mAuthType = SharedPreferenceUtil.getInstance().getAuthType(this)
            }
            if (mAuthType != null) {
                currentScreen = OnBoardingScreen.REGISTER
            }
        }


        // Diagnostic events with the values joined into the event name, for example
        // "AllOnBoardingScreenArrayListSize: 10". They go through the one-argument
        // sendFirebaseEvent.
        sendFirebaseEvent("AllOnBoardingScreenArrayListSize: "
                + if (null != onBoardingScreenArrayList) "" + onBoardingScreenArrayList.size else "NULL")

        sendFirebaseEvent("OnBoardingUserResponse_Is_Confirmed" + if (null != userLoginResponse) "" + userLoginResponse?.isUserRegistered else "NULL")
        sendFirebaseEvent("OnBoardingUserResponse_On_Boarding_Passed" + if (null != userLoginResponse) "" + userLoginResponse?.isOnboardingPassed else "NULL")
        sendFirebaseEvent("OnBoarding_Current_Screen" + if (null != enumCurrentScreen) "" + enumCurrentScreen.name else "NULL")

        // The skip checks run once each, in list order, so a skip only moves forward. Reading i +
        // 1 and later indices requires enumCurrentScreen to have enough screens after it in the
        // list.
        for (i in onBoardingScreenArrayList.indices) {
            val enumOnBoardingScreen = onBoardingScreenArrayList[i]
            if (enumOnBoardingScreen == enumCurrentScreen) {
                // Each satisfied step moves on to the following screen in the list
                var nextScreenIndex = i + 1
                currentScreen = onBoardingScreenArrayList[nextScreenIndex]
                if (currentScreen == OnBoardingScreen.LOCATION_FINDING &&
                        (userLoginResponse == null || userLoginResponse!!.isLocationFound)) {
                    nextScreenIndex++
                    currentScreen = onBoardingScreenArrayList[nextScreenIndex]
                }
                if (currentScreen == OnBoardingScreen.REGISTER &&
                        (userLoginResponse == null || userLoginResponse!!.isUserRegistered)) {
                    nextScreenIndex++
                    currentScreen = onBoardingScreenArrayList[nextScreenIndex]
                }

                if (currentScreen == OnBoardingScreen.PHOTO_GRID &&
                        (userLoginResponse == null || !userLoginResponse!!.isPhotoScreenGridOn)) {
                    nextScreenIndex++
                    currentScreen = onBoardingScreenArrayList[nextScreenIndex]
                }


                if (currentScreen == OnBoardingScreen.RELATIONSHIP_TAGS &&
                        (userLoginResponse == null || userLoginResponse!!.isUserRelationshipTagsAvailable)) {
                    nextScreenIndex++
                    currentScreen = onBoardingScreenArrayList[nextScreenIndex]
                }
                if (currentScreen == OnBoardingScreen.MY_TAGS &&
                        (userLoginResponse == null || userLoginResponse!!.isUserOtherTagsAvailable)) {
                    nextScreenIndex++
                    currentScreen = onBoardingScreenArrayList[nextScreenIndex]
                }
                // The about-me screen is skipped when aboutMeInfoDto is null, the reverse of the
                // tag screens, which are skipped when data is present.
                if (currentScreen == OnBoardingScreen.ABOUT_ME &&
                        (userLoginResponse == null || null == userLoginResponse!!.aboutMeInfoDto)) {
                    nextScreenIndex++
                    currentScreen = onBoardingScreenArrayList[nextScreenIndex]
                }
            }
        }
        // From ONBOARDING_DONE the loop yields MY_PROFILE, the next entry. These checks then pick
        // MY_PROFILE when the response asks for it, or else LOCATION_PREDICTION when the initial
        // location status is false.
        if ((enumCurrentScreen == OnBoardingScreen.ONBOARDING_DONE &&
                        userLoginResponse != null &&
                        userLoginResponse!!.isShowMyProfileScreen)) {
            currentScreen = OnBoardingScreen.MY_PROFILE
        } else if (enumCurrentScreen == OnBoardingScreen.ONBOARDING_DONE &&
                !SharedPreferenceUtil.getInstance().getIntialLocationStatus(appContext)) {
            currentScreen = OnBoardingScreen.LOCATION_PREDICTION
        }

        var intent: Intent? = null
        if (null != currentScreen) {
            // currentScreen.value supplies the activity class. Every Intent built here carries
            // is_from_alternate_login = true, and some screens get extra keys.
            intent = Intent(activity, currentScreen.value)
            intent.putExtra("is_from_alternate_login", true)
            if (currentScreen == OnBoardingScreen.LOCATION_FINDING) {
                intent.putExtra("intent_key_initiate_location_flow_only", true)
            } else if (currentScreen == OnBoardingScreen.MY_TAGS) {
                intent.putExtra("is_tags_from_onboarding", true)
            } else if (currentScreen == OnBoardingScreen.RELATIONSHIP_TAGS) {
                intent.putExtra("intent_key_category_tags_screen_type",
                        EnumUtility.CategoryTagsScreen.RELATIONSHIP_LIFESTYLE)
                intent.putExtra("is_tags_from_onboarding", true)

            } else if (currentScreen === OnBoardingScreen.ONBOARDING_DONE) {
                intent.putExtra("isDone", true)
            } else if (currentScreen === OnBoardingScreen.REGISTER && mAuthType != null && mAuthType.equals("FACEBOOK_LOGIN", true)) {
                // A Facebook-login registration is pre-filled with the first name, last name,
                // gender and date of birth stored in preferences.
                intent.putExtra("registration_process_first_name", SharedPreferenceUtil.getInstance().getUserNameFromPreference(this))
                intent.putExtra("registration_process_last_name", SharedPreferenceUtil.getInstance().getUserNameLastFromPreference(this))
                intent.putExtra("registration_process_gender", SharedPreferenceUtil.getInstance().getUserGenderFromPrefernce(this))
                val dob = SharedPreferenceUtil.getInstance().getUserDOBFromPrefernce(this)
                intent.putExtra("registration_process_dob", dob)
            }
        }
        return intent
    }

    /**
     * Adds one page for each missing onboarding item and never resets. Calling it twice doubles
     * the count. For example, age 0 with no relationship tags, other tags present, about-me info
     * present and a male user adds 3. userLoginResponse must be non-null.
     */
    fun setTotalPageCount() {
        if (0 == userLoginResponse!!.getAge() || "UNKNOWN" == userLoginResponse!!.getGender()) {
            mTotalPageCount++
        }
        if (!userLoginResponse!!.isUserRelationshipTagsAvailable) {
            mTotalPageCount++
        }
        if (!userLoginResponse!!.isUserOtherTagsAvailable) {
            mTotalPageCount++
        }
        if (null != userLoginResponse!!.aboutMeInfoDto) {
            mTotalPageCount++
        }
        if (WooUtility.isFemaleUser(this)
                && userLoginResponse!!.isPhotoFoundFromFacebook) {
            mTotalPageCount++
        }
    }

    /**
     * Resolves the auth type lazily. Both branches delegate to the same lookup, and an unknown
     * auth type returns null instead of an Intent.
     */
    fun getNextScreenIntent(activity: Activity?, enumCurrentScreen: OnBoardingScreen?): Intent? {
        if (mAuthType == null) {
            mAuthType = SharedPreferenceUtil.getInstance().getAuthType(this)
        }
        if (mAuthType != null) {
            return if (!mAuthType.equals("FACEBOOK_LOGIN", true)) {
                getNextScreenIntentForAlternateLogin(activity, enumCurrentScreen)
            } else {
                getNextScreenIntentForAlternateLogin(activity, enumCurrentScreen)
            }
        }
        return null
    }

    fun getTotalPageCount(): Int {
        return mTotalPageCount
    }

    fun getCurrentPageIndex(): Int {
        return mCurrentPageIndex
    }

    /**
     * MultiDex.install must run after super.attachBaseContext and before any class from a
     * secondary dex file is loaded.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        MultiDex.install(this)
    }

    /**
     * Synchronized so two threads asking for the same key cannot both create a tracker. A null
     * trackerId throws at the !! on first use.
     */
    @Synchronized
    fun getTracker(trackerId: TrackerName?): Tracker? {
        if (!mTrackers.containsKey(trackerId)) {

            val analytics = GoogleAnalytics.getInstance(this)
            // Dry run off means hits are actually sent to Google Analytics.
            analytics.setDryRun(false)

            val t: Tracker = analytics.newTracker(R.xml.analytics)
            t.enableAdvertisingIdCollection(true)
            mTrackers[trackerId!!] = t
        }
        return mTrackers[trackerId]
    }

    /**
     * Afterwards the next-screen lookup treats the response as null and skips every optional
     * screen, while setTotalPageCount throws on its !!.
     */
    fun clearUnUsedVar() {
        tableScreenFlow = null
        userLoginResponse = null
    }

    /**
     * Event names look like "BSF_<n>_<key>_<value>", built from each enum's toString. n follows
     * the Hashtable's iteration order, which is not insertion order.
     */
    private fun sendOnBoardingFlowToFirebase() {
        if (null != tableScreenFlow) {
            var i = 1
            for ((key, value) in tableScreenFlow!!) {
                sendFirebaseEvent("BSF_" + i + "_" + key + "_" + value)
                i++
            }
        }
    }

    /**
     * Ten entries at indices 0 to 9. getNextScreenIntentForAlternateLogin depends on this order
     * for its forward skips.
     */
    private fun setOnBoardingScreensInListForAlternateLogin() {
        onBoardingScreenArrayList.clear()
        onBoardingScreenArrayList.add(OnBoardingScreen.LOGIN)
        onBoardingScreenArrayList.add(OnBoardingScreen.LOCATION_FINDING)
        onBoardingScreenArrayList.add(OnBoardingScreen.REGISTER)
        onBoardingScreenArrayList.add(OnBoardingScreen.PHOTO_GRID)
        onBoardingScreenArrayList.add(OnBoardingScreen.RELATIONSHIP_TAGS)
        onBoardingScreenArrayList.add(OnBoardingScreen.MY_TAGS)
        onBoardingScreenArrayList.add(OnBoardingScreen.ABOUT_ME)
        onBoardingScreenArrayList.add(OnBoardingScreen.ONBOARDING_DONE)
        onBoardingScreenArrayList.add(OnBoardingScreen.MY_PROFILE)
        onBoardingScreenArrayList.add(OnBoardingScreen.LOCATION_PREDICTION)
    }

    /**
     * The three running-low levels trim for the heap limit and also clear FrescoUtility. UI_HIDDEN
     * trims as backgrounded. BACKGROUND, MODERATE and COMPLETE trim with the low-memory type. Any
     * other level is only logged.
     */
    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        when (level) {
            ComponentCallbacks2.TRIM_MEMORY_RUNNING_MODERATE, ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW, ComponentCallbacks2
                .TRIM_MEMORY_RUNNING_CRITICAL -> {
                frescoMemoryTrimmableRegistry.trim(MemoryTrimType.OnCloseToDalvikHeapLimit)
                FrescoUtility.clear()
                Logs.d(TAG, "OnCloseToDalvikHeapLimit - level = $level")
            }
            ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN -> {
                frescoMemoryTrimmableRegistry.trim(MemoryTrimType.OnAppBackgrounded)
                Logs.d(TAG, "OnAppBackgrounded - level = $level")
            }
            ComponentCallbacks2.TRIM_MEMORY_BACKGROUND, ComponentCallbacks2.TRIM_MEMORY_MODERATE, ComponentCallbacks2.TRIM_MEMORY_COMPLETE -> {
                frescoMemoryTrimmableRegistry.trim(MemoryTrimType.OnSystemLowMemoryWhileAppInForeground)
                Logs.d(TAG, "OnSystemLowMemoryWhileAppInForeground - level = $level")
            }
            else -> Logs.d(TAG, "default - level = $level")
        }
    }

    /**
     * The platform calls onTerminate only in emulated processes. On devices this disconnect does
     * not run when the process is killed.
     */
    override fun onTerminate() {
        ReferralUtil.disconnect()
        super.onTerminate()
    }



    /**
     * The settings are built on the calling thread. Because launch returns at once, the try/catch
     * sees only failures in launching and not in the background initialisation itself.
     */
    private fun initiateCometChat() {
        val appSettings = AppSettings.AppSettingsBuilder().subscribePresenceForAllUsers().setRegion("US").build()

        try {
            CoroutineScope(Dispatchers.IO).launch {
                initiateCometChatInBackground(appSettings) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * WorkManager initialises itself on demand from this default configuration the first time
     * the upload and notification workers are enqueued.
     */
    override fun getWorkManagerConfiguration(): Configuration = Configuration.Builder().build()

    /**
     * The background halves of onCreate, setUpAppsflyer and initiateCometChat: each runs its
     * lambda class in the scope of the coroutine that launched it.
     */
    private suspend fun CoroutineScope.onCreateInBackground() = OnCreateLambda().invoke(this)

    /**
     * Builds the conversion listener that setUpAppsflyer passes into the background setup.
     */
    private fun setUpAppsflyerConversionListener(): AppsFlyerConversionListener =
        SetUpAppsflyerConversionListener()

    /**
     * Receives the listener built on the calling thread, so creating it is not part of the IO
     * work.
     */
    private suspend fun CoroutineScope.setUpAppsflyerInBackground(conversionListener: AppsFlyerConversionListener) =
        SetUpAppsflyerLambda(conversionListener).invoke(this)

    private suspend fun CoroutineScope.initiateCometChatInBackground(appSettings: AppSettings) =
        CometChatInitLambda(appSettings).invoke(this)

    /**
     * Registered once in onCreate. It reports every activity's resume and pause to Adjust, and the
     * other lifecycle callbacks are left empty.
     */
    private class AdjustLifecycleCallbacks : ActivityLifecycleCallbacks {
        override fun onActivityResumed(activity: Activity) {
            Adjust.onResume()
        }

        override fun onActivityPaused(activity: Activity) {
            Adjust.onPause()
        }

        override fun onActivityStopped(activity: Activity) {}
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }
}
