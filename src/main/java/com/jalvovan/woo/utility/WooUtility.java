/*
 * Static helpers used across the app: device and display queries, bitmap scaling and blurring,
 * time and height formatting, asset-backed JSON loading, distance and dashboard-expiry arithmetic,
 * and the push-notification pipeline. The pipeline is the most connected part.
 * extractDataForNotification parses a payload through getNotificationDataObject and routes on its
 * type to generateNotification. That method either posts a text notification through
 * showNotification or downloads a profile image first and posts through
 * generateHeadsUpNotification or generateVisitorLikedMeNotification. Each posting path takes its
 * id from a counter in SharedPreferenceUtil and ends in
 * defineGroupAndGenerateSummaryNotificationIfRequired. Static fields cache screen size, the last
 * geocoder result and two localized asset strings for the life of the process.
 */
package com.jalvovan.woo.utility;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.provider.Settings;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.text.HtmlCompat;
import androidx.viewpager.widget.ViewPager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.jalvovan.woo.R;
import com.jalvovan.woo.WooApplication;
import com.jalvovan.woo.activity.SplashActivity;
import com.jalvovan.woo.activity.common.HomeActivity;
import com.jalvovan.woo.activity.common.MyProfileActivity;
import com.jalvovan.woo.activity.gamification.MyWishBagActivity;
import com.jalvovan.woo.activity.me.DashBoardUtils;
import com.jalvovan.woo.activity.me.purchase.PurchaseUtils;
import com.jalvovan.woo.activity.onboarding.AboutMe;
import com.jalvovan.woo.activity.onboarding.AgeGenderActivity;
import com.jalvovan.woo.activity.onboarding.GetLocationActivity;
import com.jalvovan.woo.activity.onboarding.IntroLoginActivity;
import com.jalvovan.woo.activity.onboarding.NameActivity;
import com.jalvovan.woo.activity.onboarding.NewUserNoPicNew;
import com.jalvovan.woo.activity.onboarding.PostLoginActivity;
import com.jalvovan.woo.activity.onboarding.StartScreen;
import com.jalvovan.woo.activity.onboarding.UserIntentActivity;
import com.jalvovan.woo.activity.profileWizard.ActivityTagSelection;
import com.jalvovan.woo.activity.profileWizard.ActivityWizardVerifyPhoneNumber;
import com.jalvovan.woo.activity.profileWizard.MyPhotosActivity;
import com.jalvovan.woo.activity.profileWizard.RelationshipLifestyleAndZodiacTagsListingWithinCategoryActivity;
import com.jalvovan.woo.billing.inappbilling.Base64;
import com.jalvovan.woo.controller.BaseController;
import com.jalvovan.woo.controller.MatchesController;
import com.jalvovan.woo.controller.MeController;
import com.jalvovan.woo.customview.FixedSpeedScroller;
import com.jalvovan.woo.listener.OnGetCityStateFromLatLng;
import com.jalvovan.woo.model.Dashboard;
import com.jalvovan.woo.model.Match;
import com.jalvovan.woo.network.CacheManager;
import com.jalvovan.woo.network.DataResponseListener;
import com.jalvovan.woo.network.RequestGenerator;
import com.jalvovan.woo.network.WooRequestHeader;
import com.jalvovan.woo.network.model.AppLaunchForFreeTrialOfferDto;
import com.jalvovan.woo.network.model.OfferDto;
import com.jalvovan.woo.network.model.discover.DiscoverUserInfoDto;
import com.jalvovan.woo.network.model.me.productsapi.WooProductDto;
import com.jalvovan.woo.network.request.MeRequests;
import com.jalvovan.woo.pushnotification.NotificationData;
import com.jalvovan.woo.utility.chat.AgoraManager;
import com.jalvovan.woo.utility.constant.EnumUtility;
import com.jalvovan.woo.utility.constant.IAppConstant;

import io.realm.Realm;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.io.IOUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class WooUtility {
    /**
     * Cached display width and height in pixels, filled lazily by calculateScreenDimensions; 0
     * means not yet measured, so the first getScreenWidth or getScreenHeight call measures both.
     */
    private static int screenWidth;
    private static int screenHeight;

    private static Resources res;
    /**
     * Last city/state pair produced by getCityStateFromLatLng, shared by every lookup: index 0 is
     * the locality, index 1 the admin area or null, and the whole array is null when the locality
     * is missing. Concurrent lookups write this same field, so the background path copies it into
     * a local before posting to the UI thread.
     */
    private static String[] cityState;
    private static int statusBarHeight;

    /**
     * Integer.MAX_VALUE as a string; the distance helpers store it whenever a requested or stored
     * distance matches none of the configured entries, and also when no distance is given.
     */
    public static final String MAX_SELECTED_DISTANCE = "2147483647";

    /** The system property that, when set, is the image server's API base in every picture URL the app builds. */
    public static final String IMAGE_SERVER_PROPERTY = "woo.imageServer.baseUrl";

    private static final String TAG = "WooUtility";

    /**
     * Blur settings for blur(): BITMAP_SCALE shrinks the source first, then BLUR_RADIUS, or
     * BLUR_RADIUS_MATCH for the match screen, is applied; ScriptIntrinsicBlur accepts radii above
     * 0 and up to 25, so both values are in range.
     */
    private static final float BLUR_RADIUS = 9.5f;
    private static final float BITMAP_SCALE = 0.18f;

    private static final float BLUR_RADIUS_MATCH = 2.5f;

    /**
     * Localized ethnicity JSON, read once from assets by loadEthnicityJSONFromAsset and then
     * reused for the process lifetime, even if the selected locale changes later.
     */
    private static String ethnicityJson;

    /**
     * Localized religion JSON with the same read-once caching rule, filled by
     * loadReligionJSONFromAsset.
     */
    private static String religionJson;

    /**
     * The image server's API base, ending with a slash: the system property woo.imageServer.baseUrl
     * when it is set, else "https://" + host + "/image-server/api/v3/".
     */
    public static String imageServer(String host) {
        return System.getProperty(IMAGE_SERVER_PROPERTY, "https://" + host + "/image-server/api/v3/");
    }

    /**
     * Gender labels whose stored value equals the constant's name; callers compare stored
     * preference strings against toString(), which returns that same name.
     */
    public enum Gender {
        MALE("MALE"), FEMALE("FEMALE"), BOTH("BOTH"), UNKNOWN("UNKNOWN");

        private String value;

        Gender(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Maps each onboarding step to the activity class that shows it; LOCATION_FINDING and
     * ONBOARDING_DONE both resolve to PostLoginActivity, so only the constant, not the class,
     * tells those two steps apart.
     */
    public enum OnBoardingScreen {
        LOGIN(IntroLoginActivity.class),
        LOCATION_FINDING(PostLoginActivity.class),
        REGISTER(NameActivity.class),
        START(StartScreen.class),
        USER_INTENT(UserIntentActivity.class),
        RELATIONSHIP_TAGS(RelationshipLifestyleAndZodiacTagsListingWithinCategoryActivity.class),
        MY_TAGS(ActivityTagSelection.class),
        ABOUT_ME(AboutMe.class),
        NEW_USER_NO_PIC(NewUserNoPicNew.class),
        PHOTO_GRID(MyPhotosActivity.class),
        ONBOARDING_DONE(PostLoginActivity.class),
        PHONE_VERIFICATION(ActivityWizardVerifyPhoneNumber.class),
        MY_PROFILE(MyProfileActivity.class),
        AGE_GENDER(AgeGenderActivity.class),
        LOCATION_PREDICTION(GetLocationActivity.class);

        private Class value;

        OnBoardingScreen(Class value) {
            this.value = value;
        }

        public Class getValue() {
            return value;
        }
    }

    /**
     * Relationship intents whose values equal their names, so LOVE.getValue() returns "LOVE".
     */
    public enum FavIntent {
        FRIENDS("FRIENDS"),
        CASUAL("CASUAL"),
        LOVE("LOVE");

        private String value;

        FavIntent(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public static class Fonts {
    }

    /**
     * Runs the task on AsyncTask.THREAD_POOL_EXECUTOR instead of the default serial executor, so
     * several tasks started this way can run at the same time and their order is not guaranteed.
     */
    public static <T> void executeAsyncTask(AsyncTask<T, ?, ?> asyncTask, T... params) {
        asyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
    }

    /**
     * Reads the installed version name from the package manager; if the app's own package cannot
     * be found the stack trace is printed and an empty string is returned rather than null.
     */
    public static String getApplicationVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Returns the simple class name of the top activity of the first running task by taking the
     * text after the last dot, so "a.b.HomeActivity" gives "HomeActivity". Since Android 5.0
     * getRunningTasks only reports the caller's own tasks.
     */
    public static String getTopMostActivityName(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        // The first in the list of RunningTasks is always the foreground task.
        ActivityManager.RunningTaskInfo foregroundTaskInfo = am.getRunningTasks(Integer.MAX_VALUE).get(0);
        String topActivity = foregroundTaskInfo.topActivity.getClassName();
        return topActivity.substring((topActivity.lastIndexOf(".") + 1), topActivity.length());
    }

    /**
     * Reports true only when an active network exists and is both available and connected; a null
     * active network returns false.
     */
    public static boolean isOnline(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = cm.getActiveNetworkInfo();
            if (netInfo != null && netInfo.isAvailable() && netInfo.isConnected()) {
                return true;
            }
            return false;
        } catch (Exception e) {
            Logs.i(TAG, "Message: " + e.getMessage());
        }
        // When the connectivity state can't be read, assume online
        return true;
    }

    /**
     * Uses the two-argument overload with a scroller duration of 1000.
     */
    public static void updatePagerDefaultScroller(final ViewPager viewPager) {
        updatePagerDefaultScroller(viewPager, 1000);
    }

    /**
     * Swaps ViewPager's private mScroller field through reflection so page changes animate with
     * the given duration. Every reflection failure is swallowed and the pager keeps its stock
     * scroller, so callers get no signal when the field cannot be found or set.
     */
    public static void updatePagerDefaultScroller(final ViewPager viewPager, int duration) {
        Field mScroller = null;
        try {
            mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            FixedSpeedScroller scroller = new FixedSpeedScroller(WooApplication.getAppContext(), duration);
            mScroller.set(viewPager, scroller);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
        }
    }

    /**
     * Encrypts the token's bytes, taken in the platform default charset, with the JCE default AES
     * transformation and returns the ciphertext as Base64. The key must be 16, 24 or 32 bytes or
     * init throws InvalidKeyException; generateWooRequestHeader always supplies 16.
     */
    public static String encryptWooToken(String wooToken, byte[] encryptionKey)
            throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException,
            IllegalBlockSizeException, BadPaddingException {
        String encryptedString = null;
        Cipher cipher = Cipher.getInstance("AES");
        SecretKeySpec key = new SecretKeySpec(encryptionKey, "AES");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        encryptedString = Base64.encode(cipher.doFinal(wooToken.getBytes()));
        return encryptedString;
    }

    /**
     * Builds the request header. The timestamp is the current epoch milliseconds with "000"
     * appended, so a 13-digit value such as 1234567890123 becomes "1234567890123000", 16
     * characters. Those 16 ASCII bytes are the AES-128 key for encrypting the stored token, and
     * the same string is sent in the header. With no stored token, or when encryption throws, the
     * header's token is null while the timestamp is still set.
     */
    public static WooRequestHeader generateWooRequestHeader() {
        String wooToken = SharedPreferenceUtil.getInstance().getWooToken(WooApplication.getAppContext());
        String wooTimeStamp = System.currentTimeMillis() + "000";

        String wooEncryptedTimeToken = null;
        if (wooToken != null && !wooToken.isEmpty()) {
            try {
                wooEncryptedTimeToken = WooUtility.encryptWooToken(wooToken, wooTimeStamp.getBytes());
            } catch (InvalidKeyException e) {
                e.printStackTrace();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (NoSuchPaddingException e) {
                e.printStackTrace();
            } catch (IllegalBlockSizeException e) {
                e.printStackTrace();
            } catch (BadPaddingException e) {
                e.printStackTrace();
            }
        }

        WooRequestHeader wooRequestHeader = new WooRequestHeader();
        wooRequestHeader.setCurrentTimeInMilliseconds(wooTimeStamp);
        wooRequestHeader.setWooToken(wooEncryptedTimeToken);
        return wooRequestHeader;
    }

    /**
     * Returns the Settings.Secure ANDROID_ID string as reported through the content resolver.
     */
    @SuppressLint("HardwareIds")
    public static String getAndroidID(Context context){
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
    /**
     * Resolves a device id in order: ANDROID_ID, then an id saved earlier in preferences, then a
     * new random UUID that is saved so later calls return the same value. A null context falls
     * back to the application context.
     */
    @SuppressLint("HardwareIds")
    public static String getDeviceId(Context ctx) {
        String device_id;

        if (ctx == null)
            ctx = WooApplication.getAppContext();
        device_id = getAndroidID(ctx);
        if (device_id == null || device_id.isEmpty()) {
            device_id = SharedPreferenceUtil.getInstance().getWooDeviceId(ctx);
            if (device_id == null) {
                device_id = UUID.randomUUID().toString();
                SharedPreferenceUtil.getInstance().updateWooDeviceId(ctx, device_id);
            }
        }

        return device_id;
    }

    /**
     * Returns the integer versionCode of the installed app, using the application context when
     * none is given; a missing package is rethrown as a RuntimeException rather than returning a
     * default.
     */
    public static int getAppVersion(Context context) {
        try {
            PackageInfo packageInfo = null;
            if (context != null) {
                packageInfo = context.getPackageManager()
                        .getPackageInfo(context.getPackageName(), 0);
            } else {
                Context mContext = WooApplication.getAppContext();
                packageInfo = mContext.getPackageManager()
                        .getPackageInfo(mContext.getPackageName(), 0);
            }
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException("Could not get package name: " + e);
        }
    }

    /**
     * Language name rendered in the default locale, such as "English", not a language code.
     */
    public static String getDeviceLanguage() {
        return Locale.getDefault().getDisplayLanguage();
    }

    /**
     * Country code of the default locale, such as "US"; the Context overload below returns a
     * language code instead.
     */
    public static String getDeviceLocale() {
        return Locale.getDefault().getCountry();
    }

    /**
     * Language code from the resources configuration, such as "en"; this value is what the
     * free-trial offer request sends.
     */
    public static String getDeviceLocale(Context context) {
        return context.getResources().getConfiguration().locale.getLanguage();
    }

    /**
     * Returns the default time zone's offset from UTC in seconds, not milliseconds, as a string;
     * the offset is taken at the current instant so daylight saving is included, and UTC+05:30
     * gives "19800".
     */
    public static String getUserTimeZoneInMilis() {
        return TimeZone.getDefault().getOffset(new Date().getTime()) / 1000 + "";
    }

    public static void displayDeviceDensity(Activity activity) {
        // Determine density
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int density = metrics.densityDpi;

        switch (density) {
            case DisplayMetrics.DENSITY_XXXHIGH:
                toastDensity(activity, "xxxhdpi density");
                break;
            case DisplayMetrics.DENSITY_XHIGH:
                toastDensity(activity, "xHdpi density");
                break;
            case DisplayMetrics.DENSITY_XXHIGH:
                toastDensity(activity, "xxhdpi density");
                break;
            case DisplayMetrics.DENSITY_HIGH:
                toastDensity(activity, "high density");
                break;
            case DisplayMetrics.DENSITY_MEDIUM:
                toastDensity(activity, "Medium density");
                break;
            case DisplayMetrics.DENSITY_LOW:
                toastDensity(activity, "Low density");
                break;
            default:
                toastDensity(activity, "OTHER density: " + metrics.densityDpi);
                break;
        }
    }

    /**
     * True only for exactly 480 dpi (DENSITY_XXHIGH); a 420 or 560 dpi device returns false.
     */
    public static boolean isXXhdpiDevice(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return (metrics.densityDpi == DisplayMetrics.DENSITY_XXHIGH) ? true : false;
    }

    /**
     * Maps densityDpi to a drawable folder name: 560 and 640 dpi give xxxhdpi, low density is
     * grouped with mdpi, and any unlisted density such as 420 also falls to xxxhdpi.
     */
    public static String getDeviceDensity(Activity activity) {
        // Determine density
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int density = metrics.densityDpi;

        String finalDensity = "";
        switch (density) {
            case DisplayMetrics.DENSITY_560:
                finalDensity += "drawable-xxxhdpi";
                break;
            case DisplayMetrics.DENSITY_XXXHIGH:
                finalDensity += "drawable-xxxhdpi";
                break;
            case DisplayMetrics.DENSITY_XHIGH:
                finalDensity += "drawable-xhdpi";
                break;
            case DisplayMetrics.DENSITY_XXHIGH:
                finalDensity += "drawable-xxhdpi";
                break;
            case DisplayMetrics.DENSITY_HIGH:
                finalDensity += "drawable-hdpi";
                break;
            case DisplayMetrics.DENSITY_MEDIUM:
                finalDensity += "drawable-mdpi";
                break;
            case DisplayMetrics.DENSITY_LOW:
                finalDensity += "drawable-mdpi";
                break;
            default:
                finalDensity += "drawable-xxxhdpi";
                break;
        }

        return finalDensity;
    }

    /**
     * Same lookup as getDeviceDensity without the folder prefix and capped at xxhdpi: 560, 640 and
     * unlisted densities all return "xxhdpi".
     */
    public static String getDeviceDensityOnly(Activity activity) {
        // Determine density
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int density = metrics.densityDpi;

        String finalDensity = "";
        switch (density) {
            case DisplayMetrics.DENSITY_560:
                finalDensity += "xxhdpi";
                break;
            case DisplayMetrics.DENSITY_XXXHIGH:
                finalDensity += "xxhdpi";
                break;
            case DisplayMetrics.DENSITY_XHIGH:
                finalDensity += "xhdpi";
                break;
            case DisplayMetrics.DENSITY_XXHIGH:
                finalDensity += "xxhdpi";
                break;
            case DisplayMetrics.DENSITY_HIGH:
                finalDensity += "hdpi";
                break;
            case DisplayMetrics.DENSITY_MEDIUM:
                finalDensity += "mdpi";
                break;
            case DisplayMetrics.DENSITY_LOW:
                finalDensity += "mdpi";
                break;
            default:
                finalDensity += "xxhdpi";
                break;
        }

        return finalDensity;
    }

    private static void toastDensity(Activity activity, String density) {
    }

    /**
     * Looks up the framework's status_bar_height dimension by name; returns 0 when the resource id
     * is not found, so callers must treat 0 as unknown.
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shrinks the image to 18% per side before blurring, which keeps the blur cheap; 1080 x 1920
     * becomes 194 x 346 (1080 × 0.18 = 194.4, 1920 × 0.18 = 345.6, rounded). The returned bitmap
     * keeps that reduced size, so callers must scale it up when displaying it. The source bitmap
     * is not recycled here.
     */
    @SuppressLint("NewApi")
    public static Bitmap blur(Context context, Bitmap image, boolean isMatchScreen) {
        int width = Math.round(image.getWidth() * BITMAP_SCALE);
        int height = Math.round(image.getHeight() * BITMAP_SCALE);

        Bitmap inputBitmap = Bitmap.createScaledBitmap(image, width, height, false);
        Bitmap outputBitmap = Bitmap.createBitmap(inputBitmap);

        RenderScript renderScript = RenderScript.create(context);

        ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
        Allocation tmpIn = Allocation.createFromBitmap(renderScript, inputBitmap);
        Allocation tmpOut = Allocation.createFromBitmap(renderScript, outputBitmap);
        theIntrinsic.setRadius(isMatchScreen ? BLUR_RADIUS_MATCH : BLUR_RADIUS);
        theIntrinsic.setInput(tmpIn);
        theIntrinsic.forEach(tmpOut);
        // The intrinsic writes into the tmpOut allocation; copyTo moves those pixels into
        // outputBitmap, and without it the returned bitmap would still hold the unblurred scaled
        // pixels.
        tmpOut.copyTo(outputBitmap);

        return outputBitmap;
    }

    /**
     * Captures the view through its drawing cache at low quality and returns an 18% scaled copy;
     * returns null when the cache cannot be built. The cache is disabled and destroyed before
     * returning, so only the scaled copy leaves this method.
     */
    public static Bitmap takeScreenShot(View exerciseContainerLayout) {
        exerciseContainerLayout.setDrawingCacheEnabled(true);
        exerciseContainerLayout.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_LOW);

        exerciseContainerLayout.buildDrawingCache();

        if (exerciseContainerLayout.getDrawingCache() == null) return null;

        // Scaling happens before destroyDrawingCache, because createScaledBitmap reads from the
        // cache bitmap that the destroy call releases.
        int scaledWidth = Math.round(exerciseContainerLayout.getWidth() * BITMAP_SCALE);
        int scaledHeight = Math.round(exerciseContainerLayout.getHeight() * BITMAP_SCALE);

        Bitmap exerciseBitmap = Bitmap.createScaledBitmap(exerciseContainerLayout.getDrawingCache(), scaledWidth, scaledHeight, false);

        exerciseContainerLayout.setDrawingCacheEnabled(false);
        exerciseContainerLayout.destroyDrawingCache();

        return exerciseBitmap;
    }

    /**
     * Renders the view into a new ARGB_8888 bitmap at its current size; a view not yet laid out,
     * with width or height 0, yields null. The layout call reapplies the view's existing bounds so
     * draw has valid geometry.
     */
    public static Bitmap getBitmapFromView(View view) {
        int width = view.getWidth();
        int height = view.getHeight();
        Bitmap b = null;
        if (width > 0 && height > 0) {
            b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(b);
            view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
            view.draw(c);
        }
        return b;
    }

    /**
     * True on API 22 (LOLLIPOP_MR1) and later, so API 21 returns false.
     */
    public static boolean isVersionMoreThanLollipop(){
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP_MR1){
            return true;
        }
        return false;
    }

    /**
     * True on API 21 and later, since KITKAT_WATCH is API 20.
     */
    public static boolean isVersionMoreThanKitkat(){
        if(Build.VERSION.SDK_INT>Build.VERSION_CODES.KITKAT_WATCH){
            return true;
        }
        return false;
    }

    /**
     * Measures on first use only; the value is kept for the process, so later rotations or window
     * resizes are not reflected.
     */
    public static int getScreenWidth(Context context) {
        if (screenWidth == 0)
            calculateScreenDimensions(context);
        return screenWidth;
    }

    public static int getScreenHeight(Context context) {
        if (screenHeight == 0)
            calculateScreenDimensions(context);
        return screenHeight;
    }

    /**
     * Reads the default display size through WindowManager and stores both dimensions together, so
     * measuring either one fills both caches.
     */
    private static void calculateScreenDimensions(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        screenHeight = size.y;
        screenWidth = size.x;
    }
    /**
     * Reverse-geocodes one address and reports [locality, adminArea] to the listener, or null when
     * the address has no locality. API 33 and later use the asynchronous Geocoder listener; older
     * versions run the blocking call on a new thread and post the result to the UI thread,
     * skipping the lookup entirely when the activity is already finishing. A null latLng returns
     * without calling the listener.
     */
    public static void getCityStateFromLatLng(Activity activity, LatLng latLng, OnGetCityStateFromLatLng listener) {
        final Geocoder geocoder = new Geocoder(activity);

        if (latLng == null)
            return;
        try {
            if(Build.VERSION.SDK_INT  >= 33){
                geocoder.getFromLocation(latLng.latitude, latLng.longitude, 1, new Geocoder.GeocodeListener() {
                    @Override
                    public void onGeocode(List<Address> addresses) {
                        if(addresses != null && addresses.size()>0){
                            if (addresses.get(0).getLocality() == null) {
                                cityState = null;
                            } else {
                                cityState = new String[2];
                                cityState[0] = addresses.get(0).getLocality();
                                if (addresses.get(0).getAdminArea() != null) {
                                    cityState[1] = addresses.get(0).getAdminArea();
                                } else {
                                    cityState[1] = null;
                                }
                            }
                        }
                        if(listener!=null){
                            listener.onGetCityState(cityState);
                        }
                        Logs.i(TAG, "City State Name: " + cityState);
                    }
                });
            }
            else if (!activity.isFinishing()) {
                //The lookup runs off the UI thread; the result is delivered on the UI thread

                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Blocking lookup on the worker thread; an IOException or any other
                            // failure here is only logged, and the listener is not called in that
                            // case.
                            List<Address> addresses = geocoder.getFromLocation(latLng.latitude, latLng.longitude, 1);

                            if (addresses.get(0).getLocality() == null) {
                                cityState = null;
                            } else {
                                cityState = new String[2];
                                cityState[0] = addresses.get(0).getLocality();
                                if (addresses.get(0).getAdminArea() != null) {
                                    cityState[1] = addresses.get(0).getAdminArea();
                                } else {
                                    cityState[1] = null;
                                }
                            }
                            if(listener!=null){
                                // The shared static is copied before posting because another
                                // lookup may overwrite cityState before the UI-thread runnable
                                // runs.
                                final String[] result = cityState;
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onGetCityState(result);
                                    }
                                });
                            }
                        } catch (IOException ex) {
                            String errorString = "" + ex;
                            Log.e("WooUtility_IOException", errorString);
                        } catch (Exception e) {
                            String errorString = "" + e;
                            Log.e("WooUtility_Exception", errorString);
                        }
                    }
                }).start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Formats the time since startTime as its largest non-zero unit with a singular or plural
     * resource label: 90 minutes gives hours 1 and returns "1 " plus the singular hour string, and
     * 3 days returns "3 " plus the plural days string. Under one second returns "1 " plus the
     * second string. A start time more than a minute in the future makes minutes negative and
     * returns null.
     */
    public static String getElapsedTime(Context context,long startTime){
        long finishTime = System.currentTimeMillis();
        long timeElapsed = finishTime - startTime;
        long seconds = timeElapsed / 1000 % 60 ;
        long minutes = timeElapsed / (60 * 1000) % 60;
        long hours = timeElapsed / (60 * 60 * 1000);
        long days = timeElapsed / (24 * 60 * 60 * 1000);

        System.out.println("Time in seconds: " + seconds + " seconds.");
        System.out.println("Time in minutes: " + minutes + " minutes.");
        System.out.println("Time in hours: " + hours + " hours.");
        System.out.println("Time in days: " + days + " days.");

        if (days > 0) {
            if(days == 1){
                return days + " " + context.getResources().getString(R.string.detail_view_day_text);
            }else {
                return days + " " + context.getResources().getString(R.string.detail_view_days_text);
            }
        } else if (hours > 0) {
            if(hours == 1){
                return hours + " " + context.getResources().getString(R.string.detail_view_hour_text);
            }else {
                return hours + " " + context.getResources().getString(R.string.detail_view_hours_text);
            }
        } else if (minutes > 0) {
            if(minutes == 1){
                return minutes + " " + context.getResources().getString(R.string.detail_view_minute_text);
            }else {
                return minutes + " " + context.getResources().getString(R.string.detail_view_minutes_text);
            }
        } else if (seconds > 0) {
            if(seconds == 1){
                return seconds + " " + context.getResources().getString(R.string.detail_view_second_text);
            }else {
                return seconds + " " + context.getResources().getString(R.string.detail_view_seconds_text);
            }
        } else if (minutes == 0 && days == 0 && hours == 0) {
            return "1 " + context.getResources().getString(R.string.detail_view_second_text);
        }else {
            return null;
        }
    }

    /**
     * Screenshots the activity's content view, blurs it with the non-match radius and recycles the
     * intermediate screenshot; null when there is no activity or the drawing cache fails. Both
     * steps scale by 0.18, so a 1080-pixel-wide view yields a 35-pixel-wide result (1080 to 194 to
     * 35).
     */
    public static Bitmap getBlurBitmapOfParentView(Activity activity){
        if(activity == null){
            return null;
        }
        View containerLayout = activity.findViewById(android.R.id.content);
        Bitmap b = takeScreenShot(containerLayout);

        if(b != null ){
            Bitmap backImage = blur(activity,b,false);
            b.recycle();

            return backImage;
        }else {
            return null;
        }
    }

    /**
     * Only male users have a daily like limit here: true when the stored likes used for the day
     * reach or exceed the stored daily maximum; every other gender returns false.
     */
    public static boolean areNumberOfLikesFinished (){
        String gender = SharedPreferenceUtil.getInstance().getUserGenderFromPrefernce(WooApplication.getAppContext());
        if(gender.equals(WooUtility.Gender.MALE.toString())) {
            int likesUsedInLast24Hours = SharedPreferenceUtil.getInstance().getLikesForDay(WooApplication.getAppContext());
            int maxLikesIn24Hours =  SharedPreferenceUtil.getInstance().getMaxLikesForDay(WooApplication.getAppContext());
            if(maxLikesIn24Hours <= likesUsedInLast24Hours){
                return true;
            }else {
                return false;
            }
        }else {
            return false;
        }
    }

    /**
     * Formats the age of a timestamp: under 60 s in seconds, with 0 or negative shown as "1 sec";
     * under an hour in rounded minutes; under a day in rounded hours; under 30 days in rounded
     * days; otherwise "old". For example 90 s gives round(1.5) = "2 mins", and 36 hours gives 1.5
     * days, shown as "2 days".
     */
    public static String returnDateStringOfTimestamp(Date lastMessageTime){
        Date currentTime = new Date();
        long timeDifference = currentTime.getTime() - lastMessageTime.getTime();

        // Integer division drops the milliseconds before the double conversion, so 59,999 ms
        // counts as 59 s.
        double timeDifferenceSec = (timeDifference/1000)*1.0;
        String timeDifferenceDate = "old";

        if(timeDifferenceSec < 60){
            timeDifferenceDate = ((int)timeDifferenceSec <= 0) ? "1 sec" : (int)timeDifferenceSec + " sec";
        }else if(timeDifferenceSec < 3600){
            timeDifferenceDate = (int)Math.round(timeDifferenceSec/60.00) + " mins";
        }else if(timeDifferenceSec < (3600 * 24)){
            timeDifferenceDate = (int)Math.round(timeDifferenceSec/3600.0) + " hrs";
        }else if(timeDifferenceSec < (3600 * 24 * 30)){
            timeDifferenceDate = (int)Math.round(timeDifferenceSec/3600.0/24.0)+ " days";
        }

        return timeDifferenceDate;
    }

    /**
     * Mirror of returnDateStringOfTimestamp for a future instant: the remaining time uses the same
     * buckets, an expiry already passed shows "1 sec", and 30 days or more shows "old".
     */
    public static String returnRemainingTime(Date expiryTime){
        Date currentTime = new Date();
        long remainingTime = expiryTime.getTime() - currentTime.getTime();

        double remainingSec = (remainingTime/1000)*1.0;
        String remainingTimeStamp = "old";

        if(remainingSec < 60){
            remainingTimeStamp = ((int)remainingSec <= 0) ? "1 sec" : (int)remainingSec + " sec";
        }else if(remainingSec < 3600){
            remainingTimeStamp = (int)Math.round(remainingSec/60.00) + " mins";
        }else if(remainingSec < (3600 * 24)){
            remainingTimeStamp = (int)Math.round(remainingSec/3600.0) + " hrs";
        }else if(remainingSec < (3600 * 24 * 30)){
            remainingTimeStamp = (int)Math.round(remainingSec/3600.0/24.0)+ " days";
        }

        return remainingTimeStamp;
    }

    /**
     * Buckets the telephony data network type by the listed constants into "2G", "3G" or "4G"; any
     * type not listed returns "Unknown".
     */
    public static String getNetworkType(Context context) {
        String typeName = "Unknown";

        TelephonyManager teleManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        switch (teleManager.getDataNetworkType()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                typeName = "2G";
                break;
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                typeName = "3G";
                break;
            case TelephonyManager.NETWORK_TYPE_LTE:
                typeName = "4G";
                break;
        }

        return typeName;
    }

    /**
     * True only when an active network exists, is connected, and is of TYPE_WIFI.
     */
    public static boolean isConnectedWifi(Context context){
        NetworkInfo info = getNetworkInfo(context);
        return (info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI);
    }

    public static NetworkInfo getNetworkInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo();
    }

    /**
     * The argument is parsed as a full URI and opened with ACTION_VIEW, whatever its parameter
     * name says; if no activity can handle it the exception is caught and a not-found toast is
     * shown.
     */
    public static void openWooOnGooglePlay(String appPackageName, Context context) {
        Uri uri = Uri.parse(appPackageName);

        Intent goToGaana = new Intent(Intent.ACTION_VIEW, uri);

        try {
            context.startActivity(goToGaana);
        } catch (Exception e) {
            Toast.makeText(context, context.getResources().getString(R.string.app_settings_app_not_found), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Requests the soft keyboard for the given field with SHOW_FORCED; a null context or missing
     * input service does nothing.
     */
    public static void showKeyBoard(EditText editText, Context context) {
        if (context != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                inputMethodManager.showSoftInput(editText,InputMethodManager.SHOW_FORCED);
            }
        }
    }

    /**
     * The context must be an Activity, since it is cast to read the focused view; with no focused
     * view only an error is logged and nothing is hidden.
     */
    public static void hideKeyBoard(Context context) {
        if (context != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            Activity activity = (Activity) context;
            if (activity.getCurrentFocus() != null) {
                inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.RESULT_UNCHANGED_SHOWN);
            } else {
                Logs.e("Utility", "getCurrentFocus() retun NULL");
            }
        }
    }

    /**
     * Parses a feet'inches string and returns centimetres rounded up: "5'10''" splits on the
     * apostrophe into "5" and "10" (split drops the trailing empty parts), giving 70 inches, 177.8
     * cm, ceil 178. The later round-and-format steps leave a whole number unchanged. A string
     * without an apostrophe throws ArrayIndexOutOfBoundsException, and non-digit parts throw
     * NumberFormatException.
     */
    public static int inchToCm(String height) {
        // getting the height in inch and applying formula for conversion from inch to cm
        String[] heightDescription = height.split("'");
        int heightInInches = Integer.valueOf(heightDescription[0]) * 12 + Integer.valueOf(heightDescription[1]);
        double heightInCms = Math.ceil(heightInInches * 2.54);
        return Integer.valueOf(String.format("%.0f", (Float.valueOf(Math.round((float) heightInCms * 100)) / 100)));
    }

    /**
     * Converts centimetres to feet'inches: 178 × 0.032808 = 5.84 ft, so 5 feet and 0.84 × 12 ≈ 10
     * inches, giving "5'10''". Inches that round to 12 roll into the next foot: 182 cm gives 5.97
     * ft and 11.65 inches, rounded to 12, so the result is "6'0''".
     */
    public static String cmToInch(int heightInCms) {
        float factor = 0.032808f;

        float realFeet = factor * heightInCms;
        int feet = (int) realFeet;
        float inches = Math.abs((realFeet - feet) * 12);
        if (Math.round(inches) == 12) {
            inches = 0;
            feet++;
        }
        return feet + "'" + Math.round(inches) + "''";
    }

    //Convert format unit to display type unit
    public static String getConvertedHeight(String formatType, String height) {
        String heightDisplay = height;
        if (formatType == null ||
                formatType.trim().isEmpty())
            return heightDisplay;
        // A null or blank format returned the height untouched above. Otherwise the format must
        // name a HeightType constant exactly or valueOf throws IllegalArgumentException; CM
        // converts a feet'inches height to a string such as "178 cms", and every other type
        // returns the input as is.
        switch (IAppConstant.HeightType.valueOf(formatType)) {
            case CM:
                heightDisplay = new StringBuffer(String.valueOf(inchToCm(height)))
                        .append(" cms")
                        .toString();
                break;

            default:
                heightDisplay = height;
                break;
        }
        return heightDisplay;
    }


    /**
     * Joins a converted height and a location with ", " only when both are non-blank; either one
     * alone is returned by itself, and both blank give "". The first argument is passed to
     * getConvertedHeight as the format type, so it must be blank or a HeightType name.
     */
    public static String getHeightLocationString(String heightInCms, String modifiedHeight, String location) {
        StringBuilder heightAndLocation = new StringBuilder();

        if (modifiedHeight != null && !modifiedHeight.trim().isEmpty()) {
            heightAndLocation.append(getConvertedHeight(heightInCms, modifiedHeight));

            if (location != null && !location.trim().isEmpty()) {
                heightAndLocation.append(", ");
            }
        }

        if (location != null && !location.trim().isEmpty()) {
            heightAndLocation.append(location);
        }

        return heightAndLocation.toString();
    }

    /**
     * True when any process at foreground importance lists this app's package; a null process list
     * returns false. The inner break only leaves the package loop, so scanning continues, but the
     * result cannot go back to false.
     */
    public static boolean isForeground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager.getRunningAppProcesses();
        if (runningAppProcesses == null) {
            return false;
        }

        boolean result = false;
        for (ActivityManager.RunningAppProcessInfo appProcessInfo : runningAppProcesses) {
            if (appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                for (String activeProcess : appProcessInfo.pkgList) {
                    if (activeProcess.equals(context.getPackageName())) {
                        result = true;
                        break;
                    }
                }
            }
        }

        return result;
    }

    /**
     * Entry point for an incoming push payload. Payloads marked FCM-only are dropped unless this
     * call came from FCM; a null payload skips that check and becomes UNKNOWN. A receipt analytics
     * event is sent, and the creation time and the caller's handling flag are stored. Match types
     * then refresh matches before notifying, MATCH_REMOVED only refreshes, the free-trial type
     * refreshes its offer first, and the long list goes straight to generateNotification. Types
     * absent from the switch get no further handling.
     */
    public static void extractDataForNotification(final Context context, final Intent intent, String jsonData, boolean isFromSwrve, boolean isFromFcm) {
            final NotificationData matchNotificationData = getNotificationDataObject(jsonData);
            if (!isFromFcm && jsonData !=null && matchNotificationData.isFCMOnly()) {
                return;
            }
            if (matchNotificationData.getTypeOfNotification() != null && !matchNotificationData.getTypeOfNotification().equals("")) {
                WooApplication.sendFirebaseEvent("NOTIFICATION_RECEIPT_" + matchNotificationData.getTypeOfNotification());
            }else {
                WooApplication.sendFirebaseEvent("NOTIFICATION_ENGAGE_UNKNOWN");
            }
            Logs.i(TAG, "Push Notification Object: " + matchNotificationData.toString());
            matchNotificationData.setCreatedTime(System.currentTimeMillis());
            matchNotificationData.setSwrveHandlingNotification(isFromSwrve);

            // A payload that failed to parse leaves the type null; defaulting it to UNKNOWN keeps
            // the switch below from throwing on a null enum.
            if (matchNotificationData.getType() == null) {
                matchNotificationData.setType(EnumUtility.NotificationType.UNKNOWN);
            }

            switch (matchNotificationData.getType()) {
                case ITS_A_MATCH:
                case MATCH_BOX_LANDING:
                    // Intent extras, when an intent is given, override the payload's message and
                    // sound; getExtras() must then be non-null.
                    if (intent != null) {
                        matchNotificationData.setMessage(intent.getExtras().getString("message"));
                        matchNotificationData.setSoundType(intent.getExtras().getString("sound"));
                    }
                    // The notification is raised only from the refresh callbacks, so it never
                    // appears before the refresh finishes. ITS_A_MATCH notifies only when the
                    // success response is an Integer above zero; MATCH_BOX_LANDING notifies on
                    // success and on failure alike.
                    MatchesController.getInstance().fetchMyMatches(SharedPreferenceUtil.getInstance().getMyMatchesUpdatedTime(WooApplication.getAppContext()), new DataResponseListener() {
                        @Override
                        public void onSuccess(Object jsonResponse) {
                            if(matchNotificationData.getType() == EnumUtility.NotificationType.ITS_A_MATCH && jsonResponse != null && jsonResponse instanceof Integer && (int)jsonResponse > 0 ||
                                    matchNotificationData.getType() == EnumUtility.NotificationType.MATCH_BOX_LANDING){
                                generateNotification(context,matchNotificationData);
                            }
                        }

                        @Override
                        public void onFailure(int requestCode, Object jsonResponse, String msg) {
                            if(matchNotificationData.getType() == EnumUtility.NotificationType.MATCH_BOX_LANDING){
                                generateNotification(context,matchNotificationData);
                            }
                        }
                    });

                    break;
                case MATCH_REMOVED:
                    // A removed match only refreshes the match list with no listener; nothing is
                    // posted.
                    MatchesController.getInstance().fetchMyMatches(SharedPreferenceUtil.getInstance().getMyMatchesUpdatedTime(WooApplication.getAppContext()), null);
                    break;
                case AGORA_INCOMING_CALL:
                    Logs.i("AGORA", "AGORA Enabled");
                    // Only obtains the call manager singleton; no notification is posted for this
                    // type here.
                    AgoraManager.getInstance(WooApplication.getAppContext());
                    break;
                case DISCOVER:
                case MATCHES:
                case PURCHASES:
                case MY_PROFILE:
                case DISCOVER_SETTINGS_LANDING:
                case APP_SETTINGS_LANDING:
                case INVITE_FRIENDS:
                case MY_PHOTOS:
                case NOTIFICATIONS:
                case MY_QUESTION_LANDING:
                case EDIT_PROFILE_LANDING:
                case NEW_VERSION_AVAILABLE:
                case ANSWER_RECEIVED:
                case DEMO:
                case MY_PURCHASES_LANDING:
                case CRUSH_RECEIVED_LANDING:
                case SKIPPED_PROFILE_LANDING:
                case LIKED_PROFILES_LANDING:
                case BOOST_LP:
                case BOOST_WHAT_YOU_GET_LANDING:
                case FAQ:
                case CUSTOM:
                case INVITE_CODE:
                case CRUSH_WHAT_YOU_GET_LANDING:
                case TAG_BUBBLE_LANDING:
                case TAG_BUBBLE_SELECTION_LANDING:
                case WOOPLUS_WHAT_YOU_GET_LANDING:
                case WOOVIP_WHAT_YOU_GET_LANDING:
                case WOOGLOBE_WHAT_YOU_GET_LANDING:
                case NORMAL_LIKE:
                case CRUSH_LIKE:
                case RECEIVED_LIKES_NO_LAUNCH:
                case USER_TAGS:
                case ADD_WOO_QUESTION:
                case ADD_USER_WORK:
                case ADD_USER_RELIGION:
                case ADD_USER_HEIGHT:
                case UNCONFIRMED_FEMALE_UPLOAD_PIC:
                case UNCONFIRMED_MALE_UPLOAD_PIC:
                case RECEIVED_ANSWER:
                case LIKES_RECEIVED_FROM_BOOST:
                case ME_SECTION_LANDING:
                case VISITOR_LANDING:
                case CRUSH_EXPIRING_TODAY:
                case PHOTOS_PASSED:
                case WOO_PLAY_APP_STORE_PAGE:
                case IN_APP_BROWSER:
                case TAG_SEARCH_LANDING:
                case PREFERENCE_FEEDBACK_LANDING:
                case INCOMING_VISITOR_LANDING:
                case LIKED_ME_LANDING:
                case UNKNOWN:
                case VERIFY_PHONE_NUMBER:
                case MY_WISH_LANDING:
                case CONTENT_GUIDELINES:
                    if (intent != null) {
                        matchNotificationData.setMessage(intent.getExtras().getString("message"));
                        matchNotificationData.setSoundType(intent.getExtras().getString("sound"));
                    }
                    generateNotification(context, matchNotificationData);
                    break;
                // The stored offer is refreshed before deciding. On success or failure
                // raiseFreeTrialNotificationIfNeeded then checks the stored number of free-trial
                // days, so a failed refresh still acts on any offer saved earlier.
                case WOO_PLUS_FREE_TRIAL_LANDING:
                    BaseController.getInstance(context).sendAppLaunchForFreTrialOfferDto(SharedPreferenceUtil.getInstance().getWooUserId(context), getDeviceLocale(context), null,
                            new DataResponseListener() {
                                @Override
                                public void onSuccess(Object jsonResponse) {
                                    AppLaunchForFreeTrialOfferDto dto = (AppLaunchForFreeTrialOfferDto) jsonResponse;
                                    ArrayList<OfferDto> offers = dto.getOfferDto();

                                    updateOfferDtoInPreferences(context,offers);

                                    raiseFreeTrialNotificationIfNeeded(context, intent, matchNotificationData);
                                }

                                @Override
                                public void onFailure(int requestCode, Object jsonResponse, String msg) {
                                    raiseFreeTrialNotificationIfNeeded(context, intent, matchNotificationData);
                                }
                            });
                    break;
            }
    }

    /**
     * Suppresses the free-trial notification unless the stored offer has a positive number of
     * days; otherwise copies message and sound from the intent extras as the other paths do and
     * hands off to generateNotification.
     */
    private static void raiseFreeTrialNotificationIfNeeded(Context context, Intent intent, NotificationData matchNotificationData) {
        if(SharedPreferenceUtil.getInstance().getFreeTrialOfferNumberOfDays(context) <= 0) {
            Logs.d(TAG, "We don't have Free Trial Offer Dto yet, hence suppressing the FREE TRIAL NOTIFICATION...");
        } else {
            if (intent != null) {
                matchNotificationData.setMessage(intent.getExtras().getString("message"));
                matchNotificationData.setSoundType(intent.getExtras().getString("sound"));
            }
            generateNotification(context, matchNotificationData);
        }
    }

    /**
     * Persists the first offer in the list: eligibility true, its days and id, and its product
     * when present; a missing product leaves the previously stored product in place. A null or
     * empty list clears everything instead, storing false, an empty product, a null id and 0 days,
     * which makes raiseFreeTrialNotificationIfNeeded suppress the notification.
     */
    public static void updateOfferDtoInPreferences(Context context, ArrayList<OfferDto> offers) {
        OfferDto offerDto = null;

        if(offers != null && offers.size() > 0) {
            // only the first offer is used
            offerDto = offers.get(0);
        }

        if(offerDto != null ) {
            SharedPreferenceUtil.getInstance().updateFlagForForWooPlusFreeTrialEligibility(context,true);
            SharedPreferenceUtil.getInstance().updateFreeTrialOfferNumberOfDays(context, offerDto.getNoOfDays());
            SharedPreferenceUtil.getInstance().updateFreeTrialOfferId(context, offerDto.getOfferId());

            if(offerDto.getWooProductDto() != null) {
                WooProductDto productDto = offerDto.getWooProductDto();
                SharedPreferenceUtil.getInstance().updateFreeTrialOfferWooProduct(context,productDto);
            }
        } else {
            SharedPreferenceUtil.getInstance().updateFlagForForWooPlusFreeTrialEligibility(context,false);
            WooProductDto emptyProduct = new WooProductDto();
            SharedPreferenceUtil.getInstance().updateFreeTrialOfferWooProduct(context,emptyProduct);
            SharedPreferenceUtil.getInstance().updateFreeTrialOfferId(context,null);
            SharedPreferenceUtil.getInstance().updateFreeTrialOfferNumberOfDays(context,0);
        }
    }

    /**
     * Picks the chat room id for a match. When getImpl() names the implementation checked here and
     * both participant ids exist, the fixed requester literal maps to the match user id, a
     * requester equal to the stored own id maps to the target id, and any other requester is
     * returned itself, so those last two cases give the other participant. Other implementations
     * use the match user id; the checked implementation with a missing participant id returns
     * null.
     */
    public static String getChatRoomIdOfAMatch(Match match) {
        if (match.getImpl() != null
                && match.getImpl().equalsIgnoreCase("APPLOZIC")) {
            if (match.getRequesterAppLozicId() != null
                    &&
                    match.getTargetAppLozicId() != null) {
                if (match.getRequesterAppLozicId() != null &&
                        match.getRequesterAppLozicId().equals("abc0d1e2-34f5-6g7h-8910-i11121314151")) {
                    return match.getMatchUserId();
                } else if (match.getRequesterAppLozicId().equalsIgnoreCase(SharedPreferenceUtil.getInstance().getAppLozicUserId(WooApplication.getAppContext()))) {
                    return match.getTargetAppLozicId();
                } else {
                    return match.getRequesterAppLozicId();
                }
            }
        } else {
            return match.getMatchUserId();
        }

        return null;
    }

    /**
     * Turns parsed notification data into an activity intent and, unless suppressed, a posted
     * notification. Most types open HomeActivity in a new task with the data attached. Like,
     * crush, answer and match types download a profile image and post from the download callback,
     * leaving intent null here; visitor and liked-me types take that image path only when the raw
     * TYPE marks a received visitor or like. Data flagged as handled by the caller starts the
     * intent directly instead of posting.
     */
    public static void generateNotification(Context context, NotificationData matchNotificationData) {
        Logs.i(TAG, "Show Notification: " + matchNotificationData.toString());

        Intent intent = null;
        boolean shouldIgnoreNotification = false;

        switch (matchNotificationData.getType()) {
            case DISCOVER:
            case MATCH_BOX_LANDING:
            case MY_PROFILE:
            case DISCOVER_SETTINGS_LANDING:
            case APP_SETTINGS_LANDING:
            case INVITE_FRIENDS:
            case MY_PHOTOS:
            case MY_QUESTION_LANDING:
            case EDIT_PROFILE_LANDING:
            case NEW_VERSION_AVAILABLE:
            case ANSWER_RECEIVED:
            case MY_PURCHASES_LANDING:
            case SKIPPED_PROFILE_LANDING:
            case LIKED_PROFILES_LANDING:
            case BOOST_LP:
            case BOOST_WHAT_YOU_GET_LANDING:
            case FAQ:
            case CUSTOM:
            case INVITE_CODE:
            case CRUSH_WHAT_YOU_GET_LANDING:
            case TAG_BUBBLE_LANDING:
            case TAG_BUBBLE_SELECTION_LANDING:
            case WOOPLUS_WHAT_YOU_GET_LANDING:
            case WOOVIP_WHAT_YOU_GET_LANDING:
            case WOOGLOBE_WHAT_YOU_GET_LANDING:
            case USER_TAGS:
            case ADD_WOO_QUESTION:
            case ADD_USER_WORK:
            case ADD_USER_RELIGION:
            case ADD_USER_HEIGHT:
            case UNCONFIRMED_FEMALE_UPLOAD_PIC:
            case UNCONFIRMED_MALE_UPLOAD_PIC:
            case ME_SECTION_LANDING:
            case VISITOR_LANDING:
            case CRUSH_EXPIRING_TODAY:
            case PHOTOS_PASSED:
            case WOO_PLAY_APP_STORE_PAGE:
            case IN_APP_BROWSER:
            case TAG_SEARCH_LANDING:
            case PREFERENCE_FEEDBACK_LANDING:
            case UNKNOWN:
            case VERIFY_PHONE_NUMBER:
            case CONTENT_GUIDELINES:
            case WOO_PLUS_FREE_TRIAL_LANDING:
            case INTRODUCEME:
            case INTRODUCED:
                // CLEAR_TASK together with NEW_TASK discards the existing task so HomeActivity
                // starts as its only activity, and the extras carry the payload to it.
                intent = new Intent(context, HomeActivity.class);
                intent.putExtra("from_push_notification", true);
                intent.putExtra("push_notification_object", matchNotificationData);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                break;
            case CRUSH_RECEIVED_LANDING: {
                    // The notification is raised once the profile image is downloaded
                    Intent crushIntent = new Intent(context, HomeActivity.class);
                    crushIntent.putExtra("from_push_notification", true);
                    crushIntent.putExtra("push_notification_object", matchNotificationData);
                    crushIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    crushIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    downloadImageAndGenerateNotification(matchNotificationData, context, crushIntent,
                            false, false);
                break;
            }
            case INCOMING_VISITOR_LANDING:
                    // getTypeOfNotification holds the raw TYPE field, "" when absent, so only a
                    // received-visitor payload stores a dashboard row and posts with an image.
                    // Anything else is relabelled VISITOR_LANDING before the intent is built, so
                    // both the extra and the notification group use VISITOR_LANDING.
                    if(matchNotificationData.getTypeOfNotification().equals(EnumUtility.NotificationType.RECIEVED_VISITOR.toString())){
                        handleIncomingVisitorsLikedMeNotification(context,true,matchNotificationData);
                    }else {
                        matchNotificationData.setType(EnumUtility.NotificationType.VISITOR_LANDING);
                        intent = new Intent(context, HomeActivity.class);
                        intent.putExtra("from_push_notification", true);
                        intent.putExtra("push_notification_object", matchNotificationData);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                break;
            case LIKED_ME_LANDING:
                    // Same split as the visitor case: only a received-like payload goes through
                    // handleIncomingVisitorsLikedMeNotification, and any other liked-me payload
                    // opens HomeActivity with its type unchanged.
                    if(matchNotificationData.getTypeOfNotification().equals(EnumUtility.NotificationType.RECIEVED_LIKE.toString())){
                        handleIncomingVisitorsLikedMeNotification(context,false,matchNotificationData);
                    }else {
                        intent = new Intent(context, HomeActivity.class);
                        intent.putExtra("from_push_notification", true);
                        intent.putExtra("push_notification_object", matchNotificationData);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }

                    break;
            case NORMAL_LIKE:
            case CRUSH_LIKE:
            case RECEIVED_LIKES_NO_LAUNCH:
            case LIKES_RECEIVED_FROM_BOOST: {
                    Intent likeIntent = new Intent(context, HomeActivity.class);
                    likeIntent.putExtra("from_push_notification", true);
                    likeIntent.putExtra("push_notification_object", matchNotificationData);
                    likeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    likeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    downloadImageAndGenerateNotification(matchNotificationData, context, likeIntent,
                            false, false);
                break;
            }
            case RECEIVED_ANSWER: {
                    Intent answerIntent = new Intent(context, HomeActivity.class);
                    answerIntent.putExtra("from_push_notification", true);
                    answerIntent.putExtra("push_notification_object", matchNotificationData);
                    answerIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    answerIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    downloadImageAndGenerateNotification(matchNotificationData, context, answerIntent,
                            false, false);
                break;
            }
            case ITS_A_MATCH:
            case MATCHES: {
                    Intent openMatchesIntent = new Intent(context, HomeActivity.class);
                    // This intent carries no payload, only the openMatches extra, and uses
                    // CLEAR_TOP without NEW_TASK.
                    openMatchesIntent.putExtra("openMatches", true);
                    openMatchesIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    downloadImageAndGenerateNotification(matchNotificationData, context, openMatchesIntent,
                            false, false);
                break;
            }
            case MY_WISH_LANDING:
                    // MY_WISH_LANDING opens MyWishBagActivity with no extras or flags.
                    intent = new Intent(context, MyWishBagActivity.class);

                    break;
            // Chat messages are posted only for a known, unflagged match. An unknown or flagged
            // match triggers a matches refresh and no notification; a notification is also skipped
            // when chat notifications are off, or when the app is in the foreground with that
            // match's chat room open.
            case INCOMING_MESSAGE:
                    Realm realm = null;
                    try {
                        // The Realm instance is opened for the two lookups and closed in finally
                        // on every path, including when the controller throws.
                        realm = Realm.getDefaultInstance();
                        Match match = null;
                        if(matchNotificationData.getConversationId()!=null) {
                            match = MatchesController.getInstance().getMatchOnTheBasisOfConversationId(matchNotificationData.getConversationId(), realm);
                        }else {
                            match = MatchesController.getInstance().getMatchOnTheBasisOfMatchUserId(matchNotificationData.getMatchUserId(), realm);
                        }
                        if(match==null || match.isFlagged()){
                            MatchesController.getInstance().fetchMyMatches(SharedPreferenceUtil.getInstance().getMyMatchesUpdatedTime(context), null);
                        } else {
                            SharedPreferenceUtil sharedPreferenceUtil = SharedPreferenceUtil.getInstance();

                            if(!sharedPreferenceUtil.isMatchChatNotificationEnabled(context) || (isForeground(context) && match.getMatchUserId().equals(sharedPreferenceUtil.getCurrentChatRoom(context)))){
                                shouldIgnoreNotification = true;
                            } else {
                                intent = new Intent(context, HomeActivity.class);
                                intent.putExtra("from_push_notification", true);
                                intent.putExtra("push_notification_object", matchNotificationData);
                                intent.putExtra("othetUserName", match.getMatchUserName());
                                intent.putExtra("othetUserImageUrl", match.getMatchUserPic());
                                intent.putExtra("conversationId", match.getConversationId());
                                intent.putExtra("matchId", match.getMatchId());
                                intent.putExtra("matchedOn", match.getMatchedOn());

                                // With the checked chat implementation the extra holds the other
                                // participant's id: the target when the requester is this user,
                                // otherwise the requester.
                                if(match.getImpl()!=null &&
                                        match.getImpl().equalsIgnoreCase("APPLOZIC") &&
                                        match.getRequesterAppLozicId() != null &&
                                        match.getTargetAppLozicId() != null){
                                    if(match.getRequesterAppLozicId().equalsIgnoreCase(SharedPreferenceUtil.getInstance().getAppLozicUserId(context))){
                                        intent.putExtra("otherUserAppLozicID", match.getTargetAppLozicId());
                                    }else {
                                        intent.putExtra("otherUserAppLozicID", match.getRequesterAppLozicId());
                                    }
                                }

                                intent.putExtra("chatRoomId", WooUtility.getChatRoomIdOfAMatch(match));
                                intent.putExtra("isMatchCompatibleForCalling", match.isVoiceCallingEnabled());
                                intent.putExtra("deviceType", match.getDeviceType());
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                                String message = matchNotificationData.getMessage();
                                message = message == null || message.equals("") ? "" : message;
                                matchNotificationData.setMessage(message);

                                // Sound type "default" is what every posting path reads as an
                                // audible alert, so enabling sound alerts makes this message a
                                // sounding notification.
                                if (SharedPreferenceUtil.getInstance().isSoundAlertsEnabled(WooApplication.getAppContext())) {
                                    matchNotificationData.setSoundType("default");
                                }

                                shouldIgnoreNotification = false;
                            }
                        }
                    }finally {
                        if(realm != null && !realm.isClosed())realm.close();
                    }
                    Logs.d("CHAT_NOTIFICATION", "INCOMING_MESSAGE");
                break;
            default:
                // Types not listed above, such as PURCHASES, NOTIFICATIONS or DEMO, which
                // extractDataForNotification forwards here, restart from SplashActivity in a new
                // task.
                intent = new Intent(context, SplashActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        // A null intent means the post was handed to an image download or was suppressed. Data
        // flagged as handled by the caller starts the activity immediately rather than posting;
        // otherwise showNotification posts it.
        if (intent != null) {
            if (matchNotificationData != null && matchNotificationData.isSwrveHandlingNotification()) {
                Logs.d(TAG, "generateNotification: starting activity");
                context.startActivity(intent);
            } else {
                Logs.d(TAG, "generateNotification: gcm notification shown");
                if (shouldIgnoreNotification) {
                    Logs.d(TAG, "generateNotification: since user has turnedOff chat/match notification, hence ignoring such notification");
                    return;
                }
                showNotification(context, intent, matchNotificationData);
            }
        }
    }

    /**
     * Posts a notification with a large image. The id counter is incremented first and the new
     * value serves as both the notification id and the PendingIntent request code, so each post
     * gets its own id and its own PendingIntent instead of replacing an earlier one. A blank title
     * falls back to the app name, and sound type "default" selects the sounding channel.
     */
    public static void generateHeadsUpNotification(Context context, NotificationData matchNotificationData, Bitmap bitmap, final Intent openMatchesIntent) {
        NotificationManagerCompat mNotificationManager = NotificationManagerCompat.from(context);

        SharedPreferenceUtil.getInstance().setIncrementedNotificationId(context, SharedPreferenceUtil.getInstance().getIncrementedNotificationId(context) + 1);
        int incrementedNotificationIdSet = SharedPreferenceUtil.getInstance().getIncrementedNotificationId(context);

        PendingIntent pendingIntent = null;
        // Android 12 and later require an explicit mutability flag, so M and later use
        // FLAG_IMMUTABLE; older releases use FLAG_UPDATE_CURRENT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            pendingIntent = PendingIntent.getActivity(context, incrementedNotificationIdSet, openMatchesIntent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getActivity(context, incrementedNotificationIdSet, openMatchesIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        Bitmap icon = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon);

        String title = matchNotificationData.getTitle();
        if (title == null || title.isEmpty())
            title = context.getResources().getString(R.string.app_name);
        if (matchNotificationData.getMessage() == null || matchNotificationData.getMessage().equals("")) {
            matchNotificationData.setMessage("");
        }

        boolean isSoundEnabled = matchNotificationData.getSoundType() != null && matchNotificationData.getSoundType().equalsIgnoreCase("default");
        NotificationCompat.Builder mBuilder;

        // From Android 8.0 sound, lights and priority come from the channel, so only the channel
        // id is chosen; older releases set them on the builder.
        if (isAndroidOreoOrAbove()) {
            String channelId = isSoundEnabled ? "notification_channel_heads_up_with_sound" : "notification_channel_heads_up";
            mBuilder = new NotificationCompat.Builder(context, channelId);

        } else {
            mBuilder = new NotificationCompat.Builder(context);

            mBuilder.setDefaults(Notification.DEFAULT_LIGHTS | Notification.DEFAULT_VIBRATE);
            mBuilder.setPriority(Notification.PRIORITY_HIGH);
            if (isSoundEnabled) {
                mBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
            }
        }

        mBuilder.setSmallIcon(R.drawable.notification_bar_icon);
        mBuilder.setColor(ContextCompat.getColor(context, R.color.color_notification_icon));
        mBuilder.setContentTitle(title);
        mBuilder.setContentText(matchNotificationData.getMessage());
        mBuilder.setTicker(matchNotificationData.getMessage());
        mBuilder.setContentIntent(pendingIntent);
        mBuilder.setAutoCancel(true);
        mBuilder.setOnlyAlertOnce(true);
        mBuilder.setLargeIcon(icon);

        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(matchNotificationData.getMessage());
        mBuilder.setStyle(bigTextStyle);
        // When the last login was more than five minutes ago, or a bitmap is supplied, the
        // notification is grouped and posted normally. Otherwise at most one such notification is
        // posted per app process, ungrouped, tracked by the application's
        // isAlreadyShownChatHeadsupNotification flag, and later ones are dropped.
        long timeSinceLastLogin = System.currentTimeMillis() - SharedPreferenceUtil.getInstance().getLastLoginTime(context);
        boolean isNotLoggedInFromLast5Minutes = timeSinceLastLogin > 5L * 60L * 1000L;

        if (isNotLoggedInFromLast5Minutes || bitmap != null) {
            if (bitmap != null)
                mBuilder.setLargeIcon(bitmap);

            defineGroupAndGenerateSummaryNotificationIfRequired(context, mBuilder, matchNotificationData, mNotificationManager, openMatchesIntent);
            mNotificationManager.notify(incrementedNotificationIdSet, mBuilder.build());
        } else if (!((WooApplication) WooApplication.getAppContext()).isAlreadyShownChatHeadsupNotification) {
            matchNotificationData.setMessage(context.getString(R.string.heads_up_notification_for_old_chats));

            final Intent finalOpenMatchesIntent = new Intent(context, HomeActivity.class);
            finalOpenMatchesIntent.putExtra("openMatches", true);
            finalOpenMatchesIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            mNotificationManager.notify(incrementedNotificationIdSet, mBuilder.build());

            ((WooApplication) WooApplication.getAppContext()).isAlreadyShownChatHeadsupNotification = true;
        }
    }

    /**
     * Posts a text notification with the app icon. TAG_SEARCH_LANDING and IN_APP_BROWSER use fixed
     * ids, so a new one replaces the previous one of the same type; every other type takes the
     * next value of the stored counter. The id is also the PendingIntent request code, keeping
     * each notification's tap intent separate.
     */
    private static void showNotification(Context context, Intent intent, NotificationData matchNotificationData) {
        // Logic to get unique notificationId henceforth
        int incrementedNotificationIdSet;

        SharedPreferenceUtil sharedPreferenceUtil = SharedPreferenceUtil.getInstance();

        switch (matchNotificationData.getType()){
            case TAG_SEARCH_LANDING:
                incrementedNotificationIdSet = 9801;
                break;
            case IN_APP_BROWSER:
                incrementedNotificationIdSet = 9802;
                break;
            default:
                 // The stored counter is incremented and then read back, so a stored 41 posts as
                 // id 42.
                 sharedPreferenceUtil.setIncrementedNotificationId(context, sharedPreferenceUtil.getIncrementedNotificationId(context) + 1);
                incrementedNotificationIdSet = sharedPreferenceUtil.getIncrementedNotificationId(context);
                break;
        }
        PendingIntent pendingIntent = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            pendingIntent = PendingIntent.getActivity(context,
                    incrementedNotificationIdSet,
                    intent,
                    PendingIntent.FLAG_IMMUTABLE);
        }
        else {
            pendingIntent = PendingIntent.getActivity(context, incrementedNotificationIdSet, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        NotificationManagerCompat mNotificationManager = NotificationManagerCompat.from(context);

        boolean showSoundAlert = false;
        if(matchNotificationData.getSoundType() != null && matchNotificationData.getSoundType().equalsIgnoreCase("default")){
            showSoundAlert = true;
        }

        NotificationCompat.Builder mBuilder ;
        if(isAndroidOreoOrAbove()){
            String channelId = showSoundAlert ? "notification_channel_heads_up_with_sound" : "notification_channel_heads_up";
            mBuilder = new NotificationCompat.Builder(context,channelId);
        }else {
            mBuilder = new NotificationCompat.Builder(context);
            mBuilder.setDefaults(Notification.DEFAULT_LIGHTS | Notification.DEFAULT_VIBRATE);
            mBuilder.setPriority(Notification.PRIORITY_HIGH);
            if(showSoundAlert){
                mBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
            }
        }

        mBuilder.setSmallIcon(R.drawable.notification_bar_icon);
        mBuilder.setColor(ContextCompat.getColor(context, R.color.color_notification_icon));

        String title = matchNotificationData.getTitle();
        if(title == null || title.isEmpty()) title = context.getResources().getString(R.string.app_name);
        mBuilder.setContentTitle(title);

        mBuilder.setContentText(matchNotificationData.getMessage());

        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(matchNotificationData.getMessage());
        mBuilder.setStyle(bigTextStyle);
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(),R.drawable.icon);
        mBuilder.setLargeIcon(bitmap);

        mBuilder.setContentIntent(pendingIntent);
        mBuilder.setAutoCancel(true);
        // Alerts on every post, including when a fixed-id notification replaces an earlier one
        // with the same id.
        mBuilder.setOnlyAlertOnce(false);

        defineGroupAndGenerateSummaryNotificationIfRequired(context, mBuilder, matchNotificationData, mNotificationManager, intent);
        mNotificationManager.notify(incrementedNotificationIdSet, mBuilder.build());
    }

    /**
     * Saves the sender of a visitor or liked-me push into the dashboard store, then posts the
     * notification with the sender's image; the work is posted to a Handler on the main looper,
     * whatever thread delivered the push. The row gets the next controller index, a compound key
     * of sender id, separator and group type, and the payload's profile fields, and the matching
     * last-updated time and new-profiles flag are set in preferences.
     */
    private static void handleIncomingVisitorsLikedMeNotification(Context c,boolean isVisitorNotification, NotificationData matchNotificationData){
        final Context context = c;
        final Intent visitorLikedMeNotificationIntent = new Intent(context, HomeActivity.class);
        visitorLikedMeNotificationIntent.putExtra("from_push_notification", true);
        visitorLikedMeNotificationIntent.putExtra("push_notification_object", matchNotificationData);
        visitorLikedMeNotificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        visitorLikedMeNotificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        (new Handler(Looper.getMainLooper())).post(new Runnable() {
            @Override
            public void run() {
                MeController controller = MeController.getInstance(context);
                SharedPreferenceUtil sharedPreferenceUtil = SharedPreferenceUtil.getInstance();

                // Fall back to the current time when the payload carries no timestamp
                if (matchNotificationData.getTimeStamp() == 0)
                    matchNotificationData.setTimeStamp(System.currentTimeMillis());

                Dashboard dashBoardObject = new Dashboard();
                dashBoardObject.setId(controller.getNextIndex());
                dashBoardObject.setImageURL(matchNotificationData.getUrl());
                dashBoardObject.setTimestamp(matchNotificationData.getTimeStamp());
                dashBoardObject.setUserWooId(matchNotificationData.getId());
                dashBoardObject.setIsBoostActivated(matchNotificationData.isBoosted());
                if(isVisitorNotification) {
                    dashBoardObject.setGroupType(IAppConstant.DashboardType.VISITOR.getValue());
                    dashBoardObject.setCompoundKey(matchNotificationData.getId() + IAppConstant.IGenericKeyConstants.DASHBOARD_COMPOUND_KEY_SEPARATOR + IAppConstant.DashboardType.VISITOR.getValue());
                    sharedPreferenceUtil.updateVisitorsLastUpdatedTime(context,matchNotificationData.getTimeStamp());
                    sharedPreferenceUtil.setFlagForNewVisitorsProfiles(context,true);
                }else {
                    dashBoardObject.setGroupType(IAppConstant.DashboardType.LIKED_ME.getValue());
                    dashBoardObject.setCompoundKey(matchNotificationData.getId() + IAppConstant.IGenericKeyConstants.DASHBOARD_COMPOUND_KEY_SEPARATOR + IAppConstant.DashboardType.LIKED_ME.getValue());
                    sharedPreferenceUtil.updateLikedMeLastUpdatedTime(context,matchNotificationData.getTimeStamp());
                    sharedPreferenceUtil.setFlagForNewLikedMeProfiles(context,true);
                }

                dashBoardObject.setFirstName(matchNotificationData.getFirstName());
                dashBoardObject.setAge(matchNotificationData.getAge());
                dashBoardObject.setGender(matchNotificationData.getGender());
                dashBoardObject.setCrushText(matchNotificationData.getCrushText());
                dashBoardObject.setDiasporaLocation(matchNotificationData.getDiasporaLocation());
                dashBoardObject.setLike(matchNotificationData.isLike());

                // Set Common Tag details into dashboard object from NotificationData object
                dashBoardObject.setCommonTagName(matchNotificationData.getCommonTagName());
                dashBoardObject.setCommonTagIcon(matchNotificationData.getCommonTagIcon());
                dashBoardObject.setCommonTagId(matchNotificationData.getCommonTagId());
                dashBoardObject.setCommonTagType(matchNotificationData.getCommonTagType());

                // The row is stored before the download starts, so the dashboard holds the profile
                // even if the image download or the notification fails.
                controller.insertOrUpdateSingleDashboardObject(dashBoardObject);

                downloadImageAndGenerateNotification(matchNotificationData, context, visitorLikedMeNotificationIntent,
                        isVisitorNotification, !isVisitorNotification);
            }
        });
    }


    /**
     * Builds an image-server crop URL for a 200 × 200 version of the payload image and loads it
     * through a new image view; success and failure both post, with the downloaded bitmap or the
     * app icon. The visitor and liked-me flags route to generateVisitorLikedMeNotification,
     * otherwise generateHeadsUpNotification. With no payload URL, or when encoding fails, the app
     * icon is used immediately.
     */
    private static void downloadImageAndGenerateNotification(final NotificationData matchNotificationData,
                                                             final Context context,
                                                             final Intent openMatchesIntent, final boolean isVisitorNotification,
                                                             final boolean isLikedMeNotification){
        StringBuilder url = new StringBuilder();
        String imgUrl = null;

        if(matchNotificationData.getUrl() != null
                && !matchNotificationData.getUrl().isEmpty()){
            imgUrl = matchNotificationData.getUrl();

            // The host argument only matters when the image-server system property is unset. The
            // finished URL is the base plus "image/crop/?width=200&height=200&url=" plus the
            // percent-encoded source.
            url.append(imageServer("image-cdn.example"));
            url.append("image/crop/");
            url.append("?");

            url.append("width");
            url.append("=");
            int imageWidth = 200;
            url.append(String.valueOf(imageWidth));

            url.append("&");

            url.append("height");
            url.append("=");
            int imageHeight = 200;
            url.append(String.valueOf(imageHeight));

            url.append("&");

            url.append("url");
            url.append("=");
            // The source URL is percent-encoded so its own query string stays inside the url
            // parameter; on encoding failure the builder is cleared, which sends control to the
            // icon path below.
            try {
                String encodedUrl = URLEncoder.encode(imgUrl, "utf-8");
                url.append(encodedUrl);
            } catch (UnsupportedEncodingException e) {
                url.setLength(0);
            }
        }

        if(url.length() > 0) {
            Logs.d(TAG, "url : " + url.toString());
            // The view is only a target for the loader; if it cannot be constructed it stays null
            // and is passed on as null.
            SimpleDraweeView simpleDraweeView = null;
            try {
                simpleDraweeView = new SimpleDraweeView(context);
            } catch (Exception e) {
                e.printStackTrace();
            }

            FrescoUtility.showCenterCroppedImageWithRoundAsCircle(context, simpleDraweeView , url.toString(), new ImageDownloadCallbackListener() {
                // The plain success callback is empty; posting is done only in the failure and
                // bitmap callbacks.
                @Override
                public void onSuccessfullDownloadOfImage(ImageInfo imageInfo) {

                }

                @Override
                public void onFailureOfImageDownload(Throwable throwable) {
                    Logs.d(TAG, "failed -->> to received bitmap...");
                    Bitmap icon = BitmapFactory.decodeResource(context.getResources(),R.drawable.icon);
                    if(!isVisitorNotification && !isLikedMeNotification) {
                        generateHeadsUpNotification(context, matchNotificationData, icon, openMatchesIntent);
                    }else {
                        generateVisitorLikedMeNotification(context,icon,matchNotificationData,openMatchesIntent);
                    }
                }

                @Override
                public void onSuccessfullDownloadOfImageWithBitmap(Bitmap bitmap) {
                    Logs.d(TAG, "SUCCESS -->> bitmap received...");

                    if(!isVisitorNotification && !isLikedMeNotification) {
                        generateHeadsUpNotification(context, matchNotificationData, bitmap, openMatchesIntent);
                    }else {
                        generateVisitorLikedMeNotification(context, bitmap, matchNotificationData, openMatchesIntent);
                    }
                }
            });
        }else {
            Logs.d(TAG, "unable to decode image url, generating notification with placeHolder image---- called---");
            Bitmap icon = BitmapFactory.decodeResource(context.getResources(),R.drawable.icon);
            if(!isVisitorNotification && !isLikedMeNotification) {
                generateHeadsUpNotification(context, matchNotificationData, icon, openMatchesIntent);
            }else {
                generateVisitorLikedMeNotification(context,icon,matchNotificationData,openMatchesIntent);
            }
        }
    }

    /**
     * Posts a visitor or liked-me notification with the given image as large icon. The message is
     * URL-decoded, so "+" and "%20" both become spaces, and a null message becomes empty. The
     * title is set only when non-empty, with no app-name fallback, unlike the other posting paths.
     */
    private static void generateVisitorLikedMeNotification(Context context, Bitmap bitmap, NotificationData matchNotificationData,
                                                           final Intent openMatchesIntent){
        Logs.d(TAG, "--- generateVisitorLikedMeNotification() called ");

        NotificationManagerCompat mNotificationManager = NotificationManagerCompat.from(context);

        // Logic to get unique notificationId henceforth
        SharedPreferenceUtil.getInstance().setIncrementedNotificationId(context, SharedPreferenceUtil.getInstance().getIncrementedNotificationId(context) + 1);
        int incrementedNotificationIdSet = SharedPreferenceUtil.getInstance().getIncrementedNotificationId(context);
        PendingIntent pendingIntent = null;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            pendingIntent = PendingIntent.getActivity(context, incrementedNotificationIdSet,
                    openMatchesIntent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getActivity(context, incrementedNotificationIdSet,
                    openMatchesIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        boolean showSoundAlert = false;
        if(matchNotificationData.getSoundType() != null && matchNotificationData.getSoundType().equalsIgnoreCase("default")){
            showSoundAlert = true;
        }

        NotificationCompat.Builder mBuilder ;
        if(isAndroidOreoOrAbove()){
            String channelId = showSoundAlert ? "notification_channel_heads_up_with_sound" : "notification_channel_heads_up";
            mBuilder = new NotificationCompat.Builder(context,channelId);
        }else {
            mBuilder = new NotificationCompat.Builder(context);
            mBuilder.setDefaults(Notification.DEFAULT_LIGHTS | Notification.DEFAULT_VIBRATE);
            mBuilder.setPriority(Notification.PRIORITY_HIGH);
            if(showSoundAlert){
                mBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
            }
        }

        String title = matchNotificationData.getTitle();
        if (title != null && !title.isEmpty())
            mBuilder.setContentTitle(title);

        String message = matchNotificationData.getMessage();
        if(message != null) {
            try {
                message = URLDecoder.decode(message, "UTF-8");
            } catch (UnsupportedEncodingException ex) {

            }
        } else {
            message = "";
        }

        mBuilder.setContentText(message);
        mBuilder.setTicker(message);
        mBuilder.setContentIntent(pendingIntent);
        mBuilder.setAutoCancel(true);
        mBuilder.setOnlyAlertOnce(true);
        mBuilder.setSmallIcon(R.drawable.notification_bar_icon);
        mBuilder.setColor(ContextCompat.getColor(context, R.color.color_notification_icon));

        mBuilder.setLargeIcon(bitmap);

        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(message);
        mBuilder.setStyle(bigTextStyle);

        defineGroupAndGenerateSummaryNotificationIfRequired(context, mBuilder, matchNotificationData,
                mNotificationManager, openMatchesIntent);
        mNotificationManager.notify(incrementedNotificationIdSet, mBuilder.build());
    }

    /**
     * Attaches the child notification to a group chosen by type and posts a silent summary for
     * that group. Each group has its own fixed summary id, so a new post replaces the group's
     * previous summary instead of adding one. Runs on Android 7.0 and later, except on API 24
     * exactly when the manufacturer check matches; other cases post ungrouped.
     */
    private static void defineGroupAndGenerateSummaryNotificationIfRequired(Context context, NotificationCompat.Builder mBuilder, NotificationData matchNotificationData,
                                                                            final NotificationManagerCompat mNotificationManager, Intent openMatchesIntent) {

        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N && !(Build.VERSION.SDK_INT==Build.VERSION_CODES.N && isXiomiManufacturer())){
            NotificationCompat.Builder summaryNotificationBuilder;
            if(isAndroidOreoOrAbove()){
                // The summary uses the low-importance silent channel so only the child
                // notification alerts.
                summaryNotificationBuilder = new NotificationCompat.Builder(context,"notification_channel_silent");
            }else {
                summaryNotificationBuilder = new NotificationCompat.Builder(context);
                summaryNotificationBuilder.setDefaults(Notification.DEFAULT_LIGHTS);
            }

            // Match box summaries keep this id; other groups override it
            int summaryId = 9997;

            // The switch has a default, so every notification reaching here joins some group and a
            // summary is posted each time.
            switch (matchNotificationData.getType()) {
                case MATCH_BOX_LANDING:
                    mBuilder.setGroup("group_match_box");
                    summaryNotificationBuilder.setGroup("group_match_box");
                    break;
                case MY_PROFILE:
                case PHOTOS_PASSED:
                    mBuilder.setGroup("group_my_profile");
                    summaryNotificationBuilder.setGroup("group_my_profile");
                    summaryId = 9990;
                    break;
                case DISCOVER_SETTINGS_LANDING:
                case APP_SETTINGS_LANDING:
                    mBuilder.setGroup("group_settings");
                    summaryNotificationBuilder.setGroup("group_settings");
                    summaryId = 9989;
                    break;
                case MY_PHOTOS:
                case EDIT_PROFILE_LANDING:
                case TAG_BUBBLE_LANDING:
                case USER_TAGS:
                case ADD_WOO_QUESTION:
                case ADD_USER_WORK:
                case ADD_USER_RELIGION:
                case ADD_USER_HEIGHT:
                case UNCONFIRMED_FEMALE_UPLOAD_PIC:
                case UNCONFIRMED_MALE_UPLOAD_PIC:
                    mBuilder.setGroup("group_edit_profile");
                    summaryNotificationBuilder.setGroup("group_edit_profile");
                    summaryId = 9991;
                    break;
                case MY_QUESTION_LANDING:
                case ANSWER_RECEIVED:
                    mBuilder.setGroup("group_question_dashboard");
                    summaryNotificationBuilder.setGroup("group_question_dashboard");
                    summaryId = 9993;
                    break;
                case NEW_VERSION_AVAILABLE:
                case WOO_PLAY_APP_STORE_PAGE:
                    mBuilder.setGroup("group_play_store");
                    summaryNotificationBuilder.setGroup("group_play_store");
                    summaryId = 9981;
                    break;
                case MY_PURCHASES_LANDING:
                    mBuilder.setGroup("group_purchases");
                    summaryNotificationBuilder.setGroup("group_purchases");
                    summaryId = 9979;
                    break;
                case CRUSH_RECEIVED_LANDING:
                    mBuilder.setGroup("group_crush_dashboard");
                    summaryNotificationBuilder.setGroup("group_crush_dashboard");
                    summaryId = 9994;
                    break;
                case SKIPPED_PROFILE_LANDING:
                    mBuilder.setGroup("group_skipped_dashboard");
                    summaryNotificationBuilder.setGroup("group_skipped_dashboard");
                    summaryId = 9992;
                    break;
                case LIKED_PROFILES_LANDING:
                    mBuilder.setGroup("group_liked_profiles_dashboard");
                    summaryNotificationBuilder.setGroup("group_liked_profiles_dashboard");
                    summaryId = 9978;
                    break;
                case BOOST_LP:
                case LIKES_RECEIVED_FROM_BOOST:
                case VISITOR_LANDING:
                case INCOMING_VISITOR_LANDING:
                case LIKED_ME_LANDING:
                    mBuilder.setGroup("group_liked_me");
                    summaryNotificationBuilder.setGroup("group_liked_me");
                    summaryId = 9995;
                    break;
                case BOOST_WHAT_YOU_GET_LANDING:
                    mBuilder.setGroup("group_discover_for_boost_landing");
                    summaryNotificationBuilder.setGroup("group_discover_for_boost_landing");
                    summaryId = 9986;
                    break;
                case INVITE_CODE:
                    mBuilder.setGroup("group_invite");
                    summaryNotificationBuilder.setGroup("group_invite");
                    summaryId = 9982;
                    break;
                case CRUSH_WHAT_YOU_GET_LANDING:
                    mBuilder.setGroup("group_discover_for_crush_landing");
                    summaryNotificationBuilder.setGroup("group_discover_for_crush_landing");
                    summaryId = 9985;
                    break;
                case TAG_BUBBLE_SELECTION_LANDING:
                    mBuilder.setGroup("group_tag_selection");
                    summaryNotificationBuilder.setGroup("group_tag_selection");
                    summaryId = 9983;
                    break;
                case WOOPLUS_WHAT_YOU_GET_LANDING:
                    mBuilder.setGroup("group_discover_for_wooplus_landing");
                    summaryNotificationBuilder.setGroup("group_discover_for_wooplus_landing");
                    summaryId = 9984;
                    break;
                case WOOVIP_WHAT_YOU_GET_LANDING:
                    mBuilder.setGroup("group_discover_for_woovip_landing");
                    summaryNotificationBuilder.setGroup("group_discover_for_woovip_landing");
                    summaryId = 9977;
                    break;
                case NORMAL_LIKE:
                case CRUSH_LIKE:
                case RECEIVED_LIKES_NO_LAUNCH:
                case RECEIVED_ANSWER:
                case ME_SECTION_LANDING:
                    mBuilder.setGroup("group_me_section");
                    summaryNotificationBuilder.setGroup("group_me_section");
                    summaryId = 9999;
                    break;
                case IN_APP_BROWSER:
                    mBuilder.setGroup("group_discover_for_in_app");
                    summaryNotificationBuilder.setGroup("group_discover_for_in_app");
                    summaryId = 9988;
                    break;
                case TAG_SEARCH_LANDING:
                    mBuilder.setGroup("group_discover_for_tag_search");
                    summaryNotificationBuilder.setGroup("group_discover_for_tag_search");
                    summaryId = 9987;
                    break;
                case VERIFY_PHONE_NUMBER:
                    mBuilder.setGroup("group_verify_phone");
                    summaryNotificationBuilder.setGroup("group_verify_phone");
                    summaryId = 9980;
                    break;
                // Chat messages join the match box group and keep the default summary id. The
                // summary gets its own intent to HomeActivity, and the type change to
                // MATCH_BOX_LANDING is made on the caller's data object; the child's PendingIntent
                // was created by the caller before this call.
                case INCOMING_MESSAGE:
                    openMatchesIntent = new Intent(context, HomeActivity.class);
                    openMatchesIntent.putExtra("from_push_notification", true);
                    matchNotificationData.setType(EnumUtility.NotificationType.MATCH_BOX_LANDING);
                    openMatchesIntent.putExtra("push_notification_object", matchNotificationData);
                    openMatchesIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    openMatchesIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mBuilder.setGroup("group_match_box");
                    summaryNotificationBuilder.setGroup("group_match_box");
                    break;
                default:
                    mBuilder.setGroup("group_discover");
                    summaryNotificationBuilder.setGroup("group_discover");
                    summaryId = 9998;
                    break;
            }

            // The summary's request code equals the summary id, keeping its PendingIntent apart
            // from the children's counter-based ones.
            if(summaryId != -1){
                PendingIntent summaryPendingIntent;
                if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
                    summaryPendingIntent = PendingIntent.getActivity(context,summaryId, openMatchesIntent, PendingIntent.FLAG_IMMUTABLE);
                }else {
                    summaryPendingIntent = PendingIntent.getActivity(context,summaryId, openMatchesIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                }

                summaryNotificationBuilder.setContentIntent(summaryPendingIntent);
                summaryNotificationBuilder.setAutoCancel(true);
                summaryNotificationBuilder.setSmallIcon(R.drawable.notification_bar_icon);
                summaryNotificationBuilder.setColor(ContextCompat.getColor(context, R.color.color_notification_icon));
                summaryNotificationBuilder.setGroupSummary(true);
                mNotificationManager.notify(summaryId,summaryNotificationBuilder.build());
            }
        }
    }

    /**
     * True only when an auth type is stored, the user is confirmed, and the initial location
     * status flag is set.
     */
    public static boolean isLoggedInAndConfirmedUser(Context context){

        SharedPreferenceUtil sharedPreferenceUtil = SharedPreferenceUtil.getInstance();
        if(sharedPreferenceUtil.getAuthType(context) != null &&
                sharedPreferenceUtil.isUserConfirmed(context) &&
                sharedPreferenceUtil.getIntialLocationStatus(context)){
            return true;
        }
        return false;
    }

    /**
     * Compares Build.MANUFACTURER case-insensitively with a single vendor name and logs the value
     * on every call.
     */
    private static boolean isXiomiManufacturer() {
        Log.d(TAG, "Manufacturer: "+Build.MANUFACTURER);
        return Build.MANUFACTURER.equalsIgnoreCase("Xiaomi");
    }

    /**
     * Rebuilds the app's channels on Android 8.0 and later: every existing channel is deleted,
     * then four are created: silent (low importance, no lights, vibration or sound), default with
     * sound, heads-up (high, no sound) and heads-up with sound (high). The posting paths pick the
     * two heads-up ids by sound type and the silent one for group summaries.
     */
    public static void createNotificationChannels(Context context) {
        if(!isAndroidOreoOrAbove()){
            return;
        }

        android.app.NotificationManager notificationManager = (android.app.NotificationManager) context.getSystemService
                (Context.NOTIFICATION_SERVICE);

        List<NotificationChannel> channels = notificationManager.getNotificationChannels();
        if (channels != null) {
            for (int i = 0; i < channels.size(); i++) {
                notificationManager.deleteNotificationChannel(channels.get(i).getId());
            }
        }

        Resources resources = context.getResources();
        int importance = NotificationManager.IMPORTANCE_LOW;

        NotificationChannel silent_default_channel = new NotificationChannel(
                "notification_channel_silent",
                resources.getString(R.string.notification_channel_silent_name),
                importance);
        silent_default_channel.setDescription(resources.getString(R.string.notification_channel_silent_description));
        silent_default_channel.enableLights(false);
        silent_default_channel.enableVibration(false);
        silent_default_channel.setSound(null, null);
        notificationManager.createNotificationChannel(silent_default_channel);

        NotificationChannel default_channel_with_sound = new NotificationChannel(
                "notification_channel_default_with_sound",
                resources.getString(R.string.notification_channel_default_without_sound_name),
                NotificationManager.IMPORTANCE_DEFAULT);
        default_channel_with_sound.setDescription(resources.getString(R.string.notification_channel_default_with_sound_description));
        default_channel_with_sound.enableLights(true);
        default_channel_with_sound.enableVibration(true);
        notificationManager.createNotificationChannel(default_channel_with_sound);

        NotificationChannel heads_up_channel = new NotificationChannel(
                "notification_channel_heads_up",
                resources.getString(R.string.notification_channel_heads_up_name),
                NotificationManager.IMPORTANCE_HIGH);
        heads_up_channel.setDescription(resources.getString(R.string.notification_channel_heads_up_description));
        heads_up_channel.enableLights(true);
        heads_up_channel.enableVibration(true);
        heads_up_channel.setSound(null, null);
        notificationManager.createNotificationChannel(heads_up_channel);

        NotificationChannel heads_up_channel_with_sound = new NotificationChannel(
                "notification_channel_heads_up_with_sound",
                resources.getString(R.string.notification_channel_heads_up_name_with_sound),
                NotificationManager.IMPORTANCE_HIGH);
        heads_up_channel_with_sound.setDescription(resources.getString(R.string.notification_channel_heads_up_description_with_sound));
        heads_up_channel_with_sound.enableLights(true);
        heads_up_channel_with_sound.enableVibration(true);
        notificationManager.createNotificationChannel(heads_up_channel_with_sound);
    }

    /**
     * True on API 26 (Android 8.0) and later, where notification channels exist.
     */
    public static boolean isAndroidOreoOrAbove(){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)return true;
        return false;
    }

    /**
     * Parses a push payload into NotificationData. LANDING_SCREEN chooses the type
     * case-insensitively, some types also read an id, URL or tag fields, and unrecognised values
     * become UNKNOWN. IMPL equal to "FCM" marks the data FCM-only. org.json optString returns ""
     * for absent keys, so missing fields are empty rather than null. Invalid JSON returns an
     * object with no type set, which extractDataForNotification turns into UNKNOWN.
     */
    public static NotificationData getNotificationDataObject(String jsonResponse) {

        if (jsonResponse == null) {
            NotificationData notificationData = new NotificationData();
            notificationData.setType(EnumUtility.NotificationType.UNKNOWN);
            return notificationData;
        }

        NotificationData notificationData = new NotificationData();

        try {
            JSONObject baseJson = new JSONObject(jsonResponse);
            String landingScreenStr = baseJson.optString("LANDING_SCREEN");
            notificationData.setHeadsUpNotification(baseJson.optBoolean("HEADS_UP_NOTIFICATION"));
            String typeOfNotification = baseJson.optString("TYPE");
            notificationData.setTypeOfNotification(typeOfNotification);
            String imlementationSource = baseJson.optString("IMPL");
            if(imlementationSource != null && !imlementationSource.isEmpty() && imlementationSource.equalsIgnoreCase("FCM")) {
                notificationData.setFCMOnly(true);
            }

            // Some types keep an identifier as pivot: INTRODUCEME and INTRODUCED read
            // RECOMMENDATION_ID, the two match types MATCH_ID, INCOMING_MESSAGE SENDER_ID and
            // ANSWER_RECEIVED QUESTION_ID.
            if (landingScreenStr.equalsIgnoreCase(EnumUtility.NotificationType.INTRODUCEME.toString())) {
                notificationData.setType(EnumUtility.NotificationType.INTRODUCEME);
                notificationData.setPivotId(baseJson.optString("RECOMMENDATION_ID"));
            } else if (landingScreenStr.equalsIgnoreCase(EnumUtility.NotificationType.INTRODUCED.toString())) {
                notificationData.setType(EnumUtility.NotificationType.INTRODUCED);
                notificationData.setPivotId(baseJson.optString("RECOMMENDATION_ID"));
            } else if (landingScreenStr.equalsIgnoreCase(EnumUtility.NotificationType.ITS_A_MATCH.toString())) {
                notificationData.setType(EnumUtility.NotificationType.ITS_A_MATCH);
                notificationData.setPivotId(baseJson.optString("MATCH_ID"));
            } else if (landingScreenStr.equalsIgnoreCase(EnumUtility.NotificationType.MATCH_REMOVED.toString())) {
                notificationData.setType(EnumUtility.NotificationType.MATCH_REMOVED);
                notificationData.setPivotId(baseJson.optString("MATCH_ID"));
            } else if (landingScreenStr.equalsIgnoreCase(EnumUtility.NotificationType.AGORA_INCOMING_CALL.toString())) {
                notificationData.setType(EnumUtility.NotificationType.AGORA_INCOMING_CALL);
            } else if (landingScreenStr.equalsIgnoreCase(EnumUtility.NotificationType.INCOMING_MESSAGE.toString())) {
                notificationData.setType(EnumUtility.NotificationType.INCOMING_MESSAGE);
                notificationData.setPivotId(baseJson.optString("SENDER_ID"));
            } else if (landingScreenStr.equalsIgnoreCase(EnumUtility.NotificationType.NEW_VERSION_AVAILABLE.toString())) {
                notificationData.setType(EnumUtility.NotificationType.NEW_VERSION_AVAILABLE);
            } else if (landingScreenStr.equalsIgnoreCase(EnumUtility.NotificationType.PURCHASES.toString())) {
                notificationData.setType(EnumUtility.NotificationType.PURCHASES);
            } else if (landingScreenStr.equalsIgnoreCase(EnumUtility.NotificationType.DISCOVER.toString())) {
                notificationData.setType(EnumUtility.NotificationType.DISCOVER);
            }else if (landingScreenStr.equalsIgnoreCase(EnumUtility.NotificationType.CUSTOM.toString())) {
                notificationData.setUrl(baseJson.optString("URL"));
                notificationData.setType(EnumUtility.NotificationType.CUSTOM);
            } else if (landingScreenStr.equalsIgnoreCase(EnumUtility.NotificationType.IN_APP_BROWSER.toString())) {
                notificationData.setUrl(baseJson.optString("URL"));
                notificationData.setType(EnumUtility.NotificationType.IN_APP_BROWSER);
            }else if (landingScreenStr.equalsIgnoreCase(EnumUtility.NotificationType.DISCOVER_SETTINGS_LANDING.toString())) {
                notificationData.setType(EnumUtility.NotificationType.DISCOVER_SETTINGS_LANDING);
            } else if (landingScreenStr.equalsIgnoreCase(EnumUtility.NotificationType.APP_SETTINGS_LANDING.toString())) {
                notificationData.setType(EnumUtility.NotificationType.APP_SETTINGS_LANDING);
            } else if (landingScreenStr.equalsIgnoreCase(EnumUtility.NotificationType.MATCHES.toString())) {
                notificationData.setType(EnumUtility.NotificationType.MATCHES);
            } else if (landingScreenStr.equalsIgnoreCase(EnumUtility.NotificationType.PREFERENCES.toString())) {
                notificationData.setType(EnumUtility.NotificationType.PREFERENCES);
            } else if (landingScreenStr.equalsIgnoreCase(EnumUtility.NotificationType.MY_QUESTION_LANDING.toString())) {
                notificationData.setType(EnumUtility.NotificationType.MY_QUESTION_LANDING);
            } else if (landingScreenStr.equalsIgnoreCase(EnumUtility.NotificationType.EDIT_PROFILE_LANDING.toString())) {
                notificationData.setType(EnumUtility.NotificationType.EDIT_PROFILE_LANDING);
            } else if (landingScreenStr.equalsIgnoreCase(EnumUtility.NotificationType.FAQ.toString())) {
                notificationData.setType(EnumUtility.NotificationType.FAQ);
            } else if (landingScreenStr.equalsIgnoreCase(EnumUtility.NotificationType.NOTIFICATIONS.toString())) {
                notificationData.setType(EnumUtility.NotificationType.NOTIFICATIONS);
            } else if (landingScreenStr.equalsIgnoreCase(EnumUtility.NotificationType.MESSAGES.toString())) {
                notificationData.setType(EnumUtility.NotificationType.MESSAGES);
            } else if (landingScreenStr.equalsIgnoreCase(EnumUtility.NotificationType.MY_PROFILE.toString())) {
                notificationData.setType(EnumUtility.NotificationType.MY_PROFILE);
            } else if (landingScreenStr.equalsIgnoreCase(EnumUtility.NotificationType.INVITE_FRIENDS.toString())) {
                notificationData.setType(EnumUtility.NotificationType.INVITE_FRIENDS);
            } else if (landingScreenStr.equalsIgnoreCase(EnumUtility.NotificationType.LATEST_FEATURE.toString())) {
                notificationData.setType(EnumUtility.NotificationType.LATEST_FEATURE);
                notificationData.setUrl(baseJson.optString("URL"));
            } else if (landingScreenStr.equalsIgnoreCase(EnumUtility.NotificationType.ANSWER_RECEIVED.toString())) {
                notificationData.setType(EnumUtility.NotificationType.ANSWER_RECEIVED);
                notificationData.setPivotId(baseJson.optString("QUESTION_ID"));
            } else if (landingScreenStr.equalsIgnoreCase(EnumUtility.NotificationType.INVITE_CODE.toString())) {
                notificationData.setType(EnumUtility.NotificationType.INVITE_CODE);
            } else if (landingScreenStr.equalsIgnoreCase(EnumUtility.NotificationType.MY_PHOTOS.toString())) {
                notificationData.setType(EnumUtility.NotificationType.MY_PHOTOS);
            } else if (landingScreenStr.equalsIgnoreCase(EnumUtility.NotificationType.DEMO.toString())) {
                notificationData.setType(EnumUtility.NotificationType.DEMO);
            }else if (landingScreenStr.equalsIgnoreCase(EnumUtility.NotificationType.MY_PURCHASES_LANDING.toString())) {
                notificationData.setType(EnumUtility.NotificationType.MY_PURCHASES_LANDING);
            }else if (landingScreenStr.equalsIgnoreCase(EnumUtility.NotificationType.CRUSH_RECEIVED_LANDING.toString())) {
                notificationData.setType(EnumUtility.NotificationType.CRUSH_RECEIVED_LANDING);
            }else if (landingScreenStr.equalsIgnoreCase(EnumUtility.NotificationType.SKIPPED_PROFILE_LANDING.toString())) {
                notificationData.setType(EnumUtility.NotificationType.SKIPPED_PROFILE_LANDING);
            }else if (landingScreenStr.equalsIgnoreCase(EnumUtility.NotificationType.LIKED_PROFILES_LANDING.toString())) {
                notificationData.setType(EnumUtility.NotificationType.LIKED_PROFILES_LANDING);
            } else if (landingScreenStr.equalsIgnoreCase(EnumUtility.NotificationType.BOOST_LP.toString())) {
                notificationData.setType(EnumUtility.NotificationType.BOOST_LP);
            } else if (landingScreenStr.equalsIgnoreCase(EnumUtility.NotificationType.BOOST_WHAT_YOU_GET_LANDING.toString())) {
                notificationData.setType(EnumUtility.NotificationType.BOOST_WHAT_YOU_GET_LANDING);
            } else if (landingScreenStr.equalsIgnoreCase(EnumUtility.NotificationType.CRUSH_WHAT_YOU_GET_LANDING.toString())) {
                notificationData.setType(EnumUtility.NotificationType.CRUSH_WHAT_YOU_GET_LANDING);
            } else if (landingScreenStr.equalsIgnoreCase(EnumUtility.NotificationType.TAG_BUBBLE_LANDING.toString())) {
                notificationData.setType(EnumUtility.NotificationType.TAG_BUBBLE_LANDING);
            }else if (landingScreenStr.equalsIgnoreCase(EnumUtility.NotificationType.TAG_BUBBLE_SELECTION_LANDING.toString())) {
                notificationData.setType(EnumUtility.NotificationType.TAG_BUBBLE_SELECTION_LANDING);
            } else if (landingScreenStr.equalsIgnoreCase(EnumUtility.NotificationType.WOOPLUS_WHAT_YOU_GET_LANDING.toString())) {
                notificationData.setType(EnumUtility.NotificationType.WOOPLUS_WHAT_YOU_GET_LANDING);
            } else if (landingScreenStr.equalsIgnoreCase(EnumUtility.NotificationType.WOOVIP_WHAT_YOU_GET_LANDING.toString())) {
                notificationData.setType(EnumUtility.NotificationType.WOOVIP_WHAT_YOU_GET_LANDING);
            }else if (landingScreenStr.equalsIgnoreCase(EnumUtility.NotificationType.WOOGLOBE_WHAT_YOU_GET_LANDING.toString())) {
                notificationData.setType(EnumUtility.NotificationType.WOOGLOBE_WHAT_YOU_GET_LANDING);
            } else if (landingScreenStr.equalsIgnoreCase(EnumUtility.NotificationType.NORMAL_LIKE.toString())) {
                notificationData.setType(EnumUtility.NotificationType.NORMAL_LIKE);
            } else if (landingScreenStr.equalsIgnoreCase(EnumUtility.NotificationType.CRUSH_LIKE.toString())) {
                notificationData.setType(EnumUtility.NotificationType.CRUSH_LIKE);
            } else if (landingScreenStr.equalsIgnoreCase(EnumUtility.NotificationType.RECEIVED_LIKES_NO_LAUNCH.toString())) {
                notificationData.setType(EnumUtility.NotificationType.RECEIVED_LIKES_NO_LAUNCH);
            } else if (landingScreenStr.equalsIgnoreCase(EnumUtility.NotificationType.USER_TAGS.toString())) {
                notificationData.setType(EnumUtility.NotificationType.USER_TAGS);
            } else if (landingScreenStr.equalsIgnoreCase(EnumUtility.NotificationType.ADD_WOO_QUESTION.toString())) {
                notificationData.setType(EnumUtility.NotificationType.ADD_WOO_QUESTION);
            }  else if (landingScreenStr.equalsIgnoreCase(EnumUtility.NotificationType.VERIFY_PHONE_NUMBER.toString())) {
                notificationData.setType(EnumUtility.NotificationType.VERIFY_PHONE_NUMBER);
            } else if (landingScreenStr.equalsIgnoreCase(EnumUtility.NotificationType.ADD_USER_WORK.toString())) {
                notificationData.setType(EnumUtility.NotificationType.ADD_USER_WORK);
            } else if (landingScreenStr.equalsIgnoreCase(EnumUtility.NotificationType.ADD_USER_RELIGION.toString())) {
                notificationData.setType(EnumUtility.NotificationType.ADD_USER_RELIGION);
            } else if (landingScreenStr.equalsIgnoreCase(EnumUtility.NotificationType.ADD_USER_HEIGHT.toString())) {
                notificationData.setType(EnumUtility.NotificationType.ADD_USER_HEIGHT);
            } else if (landingScreenStr.equalsIgnoreCase(EnumUtility.NotificationType.UNCONFIRMED_FEMALE_UPLOAD_PIC.toString())) {
                notificationData.setType(EnumUtility.NotificationType.UNCONFIRMED_FEMALE_UPLOAD_PIC);
            } else if (landingScreenStr.equalsIgnoreCase(EnumUtility.NotificationType.UNCONFIRMED_MALE_UPLOAD_PIC.toString())) {
                notificationData.setType(EnumUtility.NotificationType.UNCONFIRMED_MALE_UPLOAD_PIC);
            } else if (landingScreenStr.equalsIgnoreCase(EnumUtility.NotificationType.RECEIVED_ANSWER.toString())) {
                notificationData.setType(EnumUtility.NotificationType.RECEIVED_ANSWER);
            } else if (landingScreenStr.equalsIgnoreCase(EnumUtility.NotificationType.LIKES_RECEIVED_FROM_BOOST.toString())) {
                notificationData.setType(EnumUtility.NotificationType.LIKES_RECEIVED_FROM_BOOST);
            } else if (landingScreenStr.equalsIgnoreCase(EnumUtility.NotificationType.ME_SECTION_LANDING.toString())) {
                notificationData.setType(EnumUtility.NotificationType.ME_SECTION_LANDING);
            } else if (landingScreenStr.equalsIgnoreCase(EnumUtility.NotificationType.MATCH_BOX_LANDING.toString())) {
                notificationData.setType(EnumUtility.NotificationType.MATCH_BOX_LANDING);
            } else if (landingScreenStr.equalsIgnoreCase(EnumUtility.NotificationType.VISITOR_LANDING.toString())) {
                notificationData.setType(EnumUtility.NotificationType.VISITOR_LANDING);
            } else if (landingScreenStr.equalsIgnoreCase(EnumUtility.NotificationType.CRUSH_EXPIRING_TODAY.toString())) {
                notificationData.setType(EnumUtility.NotificationType.CRUSH_EXPIRING_TODAY);
            } else if(landingScreenStr.equalsIgnoreCase(EnumUtility.NotificationType.PREFERENCE_FEEDBACK_LANDING.toString())) {
                notificationData.setType(EnumUtility.NotificationType.PREFERENCE_FEEDBACK_LANDING);
            } else if (landingScreenStr.equalsIgnoreCase(EnumUtility.NotificationType.PHOTOS_PASSED.toString())) {
                notificationData.setType(EnumUtility.NotificationType.PHOTOS_PASSED);
            } else if (landingScreenStr.equalsIgnoreCase(EnumUtility.NotificationType.WOO_PLAY_APP_STORE_PAGE.toString())){
                notificationData.setType(EnumUtility.NotificationType.WOO_PLAY_APP_STORE_PAGE);
            } else if(landingScreenStr.equalsIgnoreCase(EnumUtility.NotificationType.IN_APP_BROWSER.toString())){
                notificationData.setType(EnumUtility.NotificationType.IN_APP_BROWSER);
                notificationData.setUrl(baseJson.optString("URL"));
            } else if(landingScreenStr.equalsIgnoreCase(EnumUtility.NotificationType.TAG_SEARCH_LANDING.toString())){
                notificationData.setType(EnumUtility.NotificationType.TAG_SEARCH_LANDING);
                notificationData.setTagType(baseJson.optString("tagType"));
                notificationData.setTagName(baseJson.optString("tagName"));
                notificationData.setTagId(baseJson.optString("tagId"));
            }
            else if(landingScreenStr.equalsIgnoreCase(EnumUtility.NotificationType.INCOMING_VISITOR_LANDING.toString()) && typeOfNotification.equals(EnumUtility.NotificationType.RECIEVED_VISITOR.toString()) ||
                    landingScreenStr.equalsIgnoreCase(EnumUtility.NotificationType.LIKED_ME_LANDING.toString()) && typeOfNotification.equals(EnumUtility.NotificationType.RECIEVED_LIKE.toString())){
                // This branch runs only when the landing screen is paired with the matching
                // received TYPE; a liked-me landing without it falls to the plain branch below,
                // and a visitor landing without it becomes UNKNOWN.
                notificationData.setType(landingScreenStr.equalsIgnoreCase(EnumUtility.NotificationType.INCOMING_VISITOR_LANDING.toString()) ? EnumUtility.NotificationType.INCOMING_VISITOR_LANDING : EnumUtility.NotificationType.LIKED_ME_LANDING);
                notificationData.setId(baseJson.optString("wooId"));
                notificationData.setUrl(baseJson.optString("imgUrl"));
                notificationData.setTitle(baseJson.optString("title"));
                notificationData.setMessage(baseJson.optString("message"));
                notificationData.setFirstName(baseJson.optString("firstName"));
                notificationData.setAge(baseJson.optInt("age"));
                notificationData.setGender(baseJson.optString("gender"));
                notificationData.setCrushText(baseJson.optString("crushText"));
                notificationData.setDiasporaLocation(baseJson.optString("diasporaLocation"));
                notificationData.setLike(baseJson.optBoolean("like"));
                notificationData.setBoosted(baseJson.optBoolean("isActorBoosted"));
                notificationData.setTimeStamp(baseJson.optLong("time"));

                notificationData.setCommonTagId(baseJson.optString("commonTagId"));
                notificationData.setCommonTagName(baseJson.optString("commonTagName"));
                notificationData.setCommonTagIcon(baseJson.optString("commonTagIcon"));
                notificationData.setCommonTagType(baseJson.optString("commonTagType"));
            }else if(landingScreenStr.equalsIgnoreCase(EnumUtility.NotificationType.LIKED_ME_LANDING.toString())){
                notificationData.setType(EnumUtility.NotificationType.LIKED_ME_LANDING);
            }
            else if(landingScreenStr.equalsIgnoreCase(EnumUtility.NotificationType.CONTENT_GUIDELINES.toString())){
                notificationData.setType(EnumUtility.NotificationType.CONTENT_GUIDELINES);
            }
            else if(landingScreenStr.equalsIgnoreCase(EnumUtility.NotificationType.WOO_PLUS_FREE_TRIAL_LANDING.toString())){
                notificationData.setType(EnumUtility.NotificationType.WOO_PLUS_FREE_TRIAL_LANDING);
            } else if(landingScreenStr.equalsIgnoreCase(EnumUtility.NotificationType.MY_WISH_LANDING.toString())){
                notificationData.setType(EnumUtility.NotificationType.MY_WISH_LANDING);
            }
            else {
                notificationData.setType(EnumUtility.NotificationType.UNKNOWN);
            }
            // Runs for every parsed payload and overwrites any title set above with the same
            // "title" key, "" when absent.
            notificationData.setTitle(baseJson.optString("title"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return notificationData;
    }

    /**
     * Returns true only when Play services report SUCCESS. On a user-resolvable error the context
     * is cast to Activity to show the resolution dialog, so it must be an Activity in that case; a
     * null context returns false.
     */
    public static boolean isGooglePlayServicesPresent(Context context) {
        Logs.i(TAG, "Check google play services");
        if (context != null) {
            int isPlayServicePresent;
            GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
            isPlayServicePresent = googleApiAvailability.isGooglePlayServicesAvailable(context);
            if (isPlayServicePresent != ConnectionResult.SUCCESS) {
                Logs.i(TAG, "Google services not found");
                if (googleApiAvailability.isUserResolvableError(isPlayServicePresent)) {
                    googleApiAvailability.getErrorDialog((Activity) context, isPlayServicePresent, 9000).show();
                }
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * Loads the tutorial profile from assets: a female user gets the male profile asset and anyone
     * else the female one, each with a -hi, -ar or -es variant for Hindi, Arabic or Spanish and
     * the base file otherwise. The whole asset is read into one buffer sized by available() and
     * parsed with Gson.
     */
    public static DiscoverUserInfoDto loadTutorialJSONFromAsset(Context context) {
        String json = null;
        try {
            Logs.i(TAG, "Gender: " + SharedPreferenceUtil.getInstance().getUserGenderFromPrefernce(context));
            String locale = SharedPreferenceUtil.getInstance().getSelectedLocaleFromPreference(context);

            InputStream is ;
            if(SharedPreferenceUtil.getInstance().getUserGenderFromPrefernce(context).equals(EnumUtility.Gender.FEMALE.toString())) {
                is = context.getAssets().open(locale.equalsIgnoreCase(EnumUtility.Locale.HINDI.getValue()) ? "dummyProfileMale-hi.json" :
                        locale.equalsIgnoreCase(EnumUtility.Locale.ARABIC.getValue()) ? "dummyProfileMale-ar.json" :
                                locale.equalsIgnoreCase(EnumUtility.Locale.SPANISH.getValue()) ? "dummyProfileMale-es.json" :
                                        "dummyProfileMale.json");
            } else {
                is = context.getAssets().open(locale.equalsIgnoreCase(EnumUtility.Locale.HINDI.getValue()) ? "dummyProfileFemale-hi.json" :
                        locale.equalsIgnoreCase(EnumUtility.Locale.ARABIC.getValue()) ? "dummyProfileFemale-ar.json" :
                                locale.equalsIgnoreCase(EnumUtility.Locale.SPANISH.getValue()) ? "dummyProfileFemale-es.json" :
                                        "dummyProfileFemale.json");
            }

            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        Gson gson = new Gson();
        DiscoverUserInfoDto discoverUserInfoDto = gson.fromJson(json, DiscoverUserInfoDto.class);
        Logs.i(TAG, "Loaded profile from json: " + discoverUserInfoDto.toString());
        return discoverUserInfoDto;
    }

    /**
     * Returns the localized ethnicity JSON, reading it from assets only until one read succeeds;
     * after a failure null is returned and the next call tries again.
     */
    public static String loadEthnicityJSONFromAsset(Context context) {
        if (ethnicityJson == null) {
            String json = null;
            try {
                String locale = SharedPreferenceUtil.getInstance().getSelectedLocaleFromPreference(context);

                InputStream is = context.getAssets().open(locale.equalsIgnoreCase(EnumUtility.Locale.HINDI.getValue()) ? "new_ethnicity-hi.json" :
                        locale.equalsIgnoreCase(EnumUtility.Locale.ARABIC.getValue()) ? "new_ethnicity-ar.json" :
                                locale.equalsIgnoreCase(EnumUtility.Locale.SPANISH.getValue()) ? "new_ethnicity-es.json" :
                                        "new_ethnicity.json");
                int size = is.available();
                byte[] buffer = new byte[size];
                is.read(buffer);
                is.close();
                json = new String(buffer, "UTF-8");
                ethnicityJson = json;
            } catch (Exception ex) {
                ex.printStackTrace();
                return null;
            }
        }
        return ethnicityJson;
    }

    /**
     * Same read-once rule as loadEthnicityJSONFromAsset, for the religion asset and its cache.
     */
    public static String loadReligionJSONFromAsset(Context context) {
        if (religionJson == null) {
            String json = null;
            try {
                String locale = SharedPreferenceUtil.getInstance().getSelectedLocaleFromPreference(context);

                InputStream is = context.getAssets().open(locale.equalsIgnoreCase(EnumUtility.Locale.HINDI.getValue()) ? "religion-hi.json" :
                        locale.equalsIgnoreCase(EnumUtility.Locale.ARABIC.getValue()) ? "religion-ar.json" :
                                locale.equalsIgnoreCase(EnumUtility.Locale.SPANISH.getValue()) ? "religion-es.json" :
                                        "religion.json");
                int size = is.available();
                byte[] buffer = new byte[size];
                is.read(buffer);
                is.close();
                json = new String(buffer, "UTF-8");
                religionJson = json;
            } catch (Exception ex) {
                ex.printStackTrace();
                return null;
            }
        }
        return religionJson;
    }

    /**
     * True when at least one activity resolves the intent with MATCH_DEFAULT_ONLY, the same
     * restriction startActivity applies to implicit intents.
     */
    public static boolean isIntentAvailable(Context context, Intent intent) {
        final PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return list.size() > 0;
    }

    /**
     * Formats a duration as zero-padded "hh : mm" and drops seconds: 3,725,000 ms is 3725 s, 62
     * min and 1 h, returned as "01 : 02".
     */
    public static String formatTime(long milis) {
        long seconds = milis / 1000;
        long minuts = seconds / 60;
        long hours = minuts / 60;

        seconds = seconds % 60;
        minuts = minuts % 60;
        hours = hours % 60;

        String sec = String.valueOf(seconds);
        String min = String.valueOf(minuts);
        String hrs = String.valueOf(hours);

        if (minuts < 10)
            min = "0" + minuts;

        if (hours < 10)
            hrs = "0" + hours;

        return hrs + " : " + min;
    }

    /**
     * Stores the units flag and a max distance. With isKm true the value is kept only if it equals
     * one of the miles entries; otherwise it is matched against the kilometres entries and the
     * miles entry at the same index is stored. Both loops stop before the last entry, so a value
     * equal only to the last entry, an unmatched value, or null stores MAX_SELECTED_DISTANCE. The
     * two arrays must line up index by index.
     */
    public static void updateServerDiscoverProfilesDistancesInPreferences(Context mContext, boolean isKm, String dist) {
        SharedPreferenceUtil sharedPreferenceUtil = SharedPreferenceUtil.getInstance();
        sharedPreferenceUtil.setToShowDistanceInKms(mContext, isKm);
        if(dist != null) {
            Resources res = mContext.getResources();
            String[] kilometers = res.getStringArray(R.array.discover_settings_kms);
            String[] miles = res.getStringArray(R.array.discover_settings_miles);
            if(isKm) {
                boolean isValidForKms = false;
                for (int i = 0; i < miles.length - 1; i++) {
                    if (dist.equals(miles[i])) {
                        sharedPreferenceUtil.setMaxDistanceInKm(mContext, dist);
                        isValidForKms = true;
                        break;
                    }
                }
                if (!isValidForKms) {
                    sharedPreferenceUtil.setMaxDistanceInKm(mContext, MAX_SELECTED_DISTANCE);
                }
            } else {
                boolean isValidForMiles = false;
                for (int i = 0; i < kilometers.length - 1; i++) {
                    if (dist.equals(kilometers[i])) {
                        sharedPreferenceUtil.setMaxDistanceInKm(mContext, miles[i]);
                        isValidForMiles = true;
                        break;
                    }
                }
                if (!isValidForMiles) {
                    sharedPreferenceUtil.setMaxDistanceInKm(mContext, MAX_SELECTED_DISTANCE);
                }
            }
        } else {
            sharedPreferenceUtil.setMaxDistanceInKm(mContext, MAX_SELECTED_DISTANCE);
        }
    }

    /**
     * With isKm false the stored value is looked up in all miles entries, including the last, and
     * the kilometres entry at the same index is returned; an unmatched value is also replaced in
     * preferences by MAX_SELECTED_DISTANCE. With isKm true the stored value is returned as is.
     */
    public static String getDiscoverProfileDistanceInKmsFromPreferences(Context mContext, boolean isKm) {
            String maxDistInKm = MAX_SELECTED_DISTANCE;
            SharedPreferenceUtil sharedPreferenceUtil = SharedPreferenceUtil.getInstance();
            Resources res = mContext.getResources();
            String[] kilometers = res.getStringArray(R.array.discover_settings_kms);
            String[] miles = res.getStringArray(R.array.discover_settings_miles);
            if (!isKm) {
                String maxDistInMiles = sharedPreferenceUtil.getMaxDistanceInKm(mContext);
                boolean distanceFound = false;
                for (int i = 0; i < miles.length; i++) {
                    if (maxDistInMiles.equals(miles[i])) {
                        distanceFound = true;
                        maxDistInKm = kilometers[i];
                        break;
                    }
                }
                if (!distanceFound) {
                    maxDistInKm = MAX_SELECTED_DISTANCE;
                    sharedPreferenceUtil.setMaxDistanceInKm(mContext, maxDistInKm);
                }
            } else {
                maxDistInKm = sharedPreferenceUtil.getMaxDistanceInKm(mContext);
            }

            return maxDistInKm;
    }

    /**
     * Compares the stored gender with the enum name; a null stored gender gives false without
     * throwing, because the constant is the receiver of equals.
     */
    public static boolean isFemaleUser(Context context) {
        SharedPreferenceUtil sharedPreferenceUtil = SharedPreferenceUtil.getInstance();
        return WooUtility.Gender.FEMALE.toString().equals(sharedPreferenceUtil.getUserGenderFromPrefernce(context));
    }

    /**
     * True for a male user with no active subscription according to DashBoardUtils.
     */
    public static boolean isMaleFreeUser(Context context) {
        return WooUtility.Gender.MALE.toString().equals(SharedPreferenceUtil.getInstance().getUserGenderFromPrefernce(context)) && !DashBoardUtils.getInstance(context).isSubsAvailable();
    }

    public static boolean isMaleUser(Context context) {
        SharedPreferenceUtil sharedPreferenceUtil = SharedPreferenceUtil.getInstance();
        return WooUtility.Gender.MALE.toString().equals(sharedPreferenceUtil.getUserGenderFromPrefernce(context));
    }

    /**
     * Reads both stored names and delegates; initials are always saved, and the stored first name
     * is replaced by the initials only for female users when the flag is true.
     */
    public static void prepareNameInitialsAndUpdateInPreferences(Context mContext, boolean isNameUpdateInPreference) {
        SharedPreferenceUtil sharedPreferenceUtil = SharedPreferenceUtil.getInstance();
        prepareNameInitialsAndUpdateInPreferences(mContext,
                sharedPreferenceUtil.getUserNameFromPreference(mContext),
                sharedPreferenceUtil.getUserNameLastFromPreference(mContext), isNameUpdateInPreference);
    }

    /**
     * Saves initials without ever replacing the stored name.
     */
    public static void prepareNameInitialsAndUpdateInPreferences(Context mContext, String firstName, String lastName) {
        prepareNameInitialsAndUpdateInPreferences(mContext, firstName, lastName, false);
    }

    /**
     * Initials are the first character of each non-empty name: "First" and "Last" give "FL",
     * "First" with an empty last name gives "F", and two empty names store "".
     */
    private static void prepareNameInitialsAndUpdateInPreferences(Context mContext, String firstName, String lastName, boolean isNameUpdateInPreference) {
        StringBuilder nameInitials = new StringBuilder();

        if (firstName != null && firstName.length() > 0)
            nameInitials.append(firstName.charAt(0));

        if (lastName != null && lastName.length() > 0)
            nameInitials.append(lastName.charAt(0));

        SharedPreferenceUtil.getInstance().setNameInitials(mContext, nameInitials.toString());

        boolean isFemaleUset = WooUtility.isFemaleUser(mContext);
        if (isFemaleUset && isNameUpdateInPreference) {
            SharedPreferenceUtil.getInstance().updateUserNameInPreference(mContext, nameInitials.toString());
        }
    }

    /**
     * Reads a whole asset and lets Gson parse it into the given Type, such as a generic list type.
     * A read failure leaves json null, and Gson then returns null.
     */
    public static <T> T getParsedJsonData(Context context, String fileName, Type type) {
        String json = null;
        try {
            InputStream is = context.getAssets().open(fileName);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
        }

        Gson gson = new Gson();
        return gson.fromJson(json, type);
    }

    /**
     * Parses an asset into a single T; null when the asset cannot be read.
     */
    public static <T> T getParsedObject(Context context, String fileName, Class<T> mClass) {
        String jsonData = getJsonData(context, fileName);
        if (jsonData != null) {
            Gson gson = new Gson();
            return gson.fromJson(jsonData, new ElementType<>(mClass, false));
        } else {
            return null;
        }
    }

    /**
     * Parses an asset holding a JSON array into List<T>; null when the asset cannot be read.
     */
    public static <T> List<T> getParsedListObject(Context context, String fileName, Class<T> mClass) {
        String jsonData = getJsonData(context, fileName);
        if (jsonData != null) {
            Gson gson = new Gson();
            return gson.fromJson(jsonData, new ElementType<>(mClass, true));
        } else {
            return null;
        }
    }

    /**
     * Minimal ParameterizedType that gives Gson the element class at runtime: with the list flag
     * it describes List of kClass, otherwise the raw type is kClass itself and Gson reads one
     * object of that class.
     */
    private static class ElementType<T> implements ParameterizedType {
        private Class<T> kClass;
        private boolean isListOfTypeT;

        ElementType(Class<T> kClass, boolean isListOfTypeT) {
            this.kClass = kClass;
            this.isListOfTypeT = isListOfTypeT;
        }

        @Override
        public Type[] getActualTypeArguments() {
            return new Type[]{kClass};
        }

        @Override
        public Type getRawType() {
            return isListOfTypeT ? List.class : kClass;
        }

        @Override
        public Type getOwnerType() {
            return null;
        }
    }

    /**
     * Reads the asset into a buffer sized by available(), decodes it as UTF-8, and returns null on
     * IOException.
     */
    private static String getJsonData(Context context, String fileName) {
        String json = null;
        try {
            InputStream is = context.getAssets().open(fileName);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return json;
    }

    /**
     * Returns the survival threshold minus the expiry threshold, both in days from preferences, so
     * 30 and 5 give 25; a survival threshold of 0 or less returns 0.
     */
    public static int getCalculatedExpiringThresholdInDays() {
        int calculatedExpiryThresholdInMillis = 0;
        SharedPreferenceUtil sharedPreferenceUtil = SharedPreferenceUtil.getInstance();
        int survivalTimeThresholdInDays = sharedPreferenceUtil.getDashboardSurvivalTimeThreshold(WooApplication.getAppContext());
        if (survivalTimeThresholdInDays > 0) {
            calculatedExpiryThresholdInMillis = survivalTimeThresholdInDays - sharedPreferenceUtil.getDashboardExpiryTimeThreshold(WooApplication.getAppContext());
            Logs.d(TAG, "ExpiryThresholdInDays : " + calculatedExpiryThresholdInMillis);
        }
        return calculatedExpiryThresholdInMillis;
    }

    /**
     * Builds the expiry label for a dashboard profile. The slot is the whole days from the profile
     * timestamp to the expiry threshold instant, and expiringDay is the valid-day count minus that
     * slot. Day 1 shows hours left, at least 1, from the profile timestamp minus the survival
     * instant; any other day uses the plural days resource. With 5 valid days and a profile 3.5
     * days before the threshold instant, the slot is 3 and the label says 2 days.
     */
    public static String getExpiringProfilesLabel(Context context, Resources resources, int totalNumberOfValidDays,
                                                  long dashBoardSurvivalTimeStampTillExpiryInMillis,
                                                  long calculatedExpiryThresholdInMillis,
                                                  long profileTimeStamp) {
        Logs.d(TAG, "----------------------------------------------");
        Logs.d(TAG, "dashBoardSurvivalTimeStampTillExpiryInMillis : " + dashBoardSurvivalTimeStampTillExpiryInMillis);
        Logs.d(TAG, "calculatedExpiryThresholdInMillis : " + calculatedExpiryThresholdInMillis);
        Logs.d(TAG, "profileTimeStamp : " + profileTimeStamp);
        int expiringSlot = (int) ((calculatedExpiryThresholdInMillis - profileTimeStamp) / 86400000L);
        Logs.d(TAG, "expiringSlot : " + expiringSlot);
        int expiringDay = totalNumberOfValidDays - expiringSlot;
        Logs.d(TAG, "expiringDay : " + expiringDay);
        if (expiringDay == 1) {
            // Means hours
            int hoursLeft = (int) ((profileTimeStamp - dashBoardSurvivalTimeStampTillExpiryInMillis) / 3600000L);
            if (hoursLeft <= 0) hoursLeft = 1;
            Logs.d(TAG, "Since expiringWithin a day -> hoursLeft : " + hoursLeft);
            // The Arabic locale uses fixed strings instead of the plurals resource; other locales
            // use getQuantityString with hoursLeft as both the quantity and the argument.
            if (SharedPreferenceUtil.getInstance().getSelectedLocaleFromPreference(context).equalsIgnoreCase(EnumUtility.Locale.ARABIC.getValue())) {
                return hoursLeft <= 0 ? hoursLeft + "ساعة متبقية ". toString() :hoursLeft + "ساعات متبقية ";
            } else {
                return resources.getQuantityString(R.plurals.label_expiring_in_hours, hoursLeft, hoursLeft);
            }
        } else {
            return resources.getQuantityString(R.plurals.label_expiring_in, expiringDay, expiringDay);
        }

    }

    /**
     * Days until expiry: the threshold minus the whole days from the profile timestamp to the
     * survival instant. With threshold 5, a 3-day gap gives 2, and a 5-day gap gives 0, which is
     * raised to 1.
     */
    public static int getExpiringInDaysTime(int expiryThresholdInDays,
                                            long dashboardSurvivalTimeInMilliseconds,
                                            long timeStampInMillis) {
        int expiringSlot = 0;
        if (expiryThresholdInDays > 0)
            expiringSlot = expiryThresholdInDays - (int) ((dashboardSurvivalTimeInMilliseconds - timeStampInMillis) / 86400000L);
        if (expiringSlot == 0) // Which means expired within a days
            expiringSlot += 1;
        return expiringSlot;
    }

    /**
     * Rounds a positive gap from the survival instant to the profile timestamp up to whole days:
     * 2.5 days truncates to 2 and the remainder adds 1, giving 3, while exactly 2 days stays 2. A
     * negative gap is truncated toward zero without the extra day.
     */
    public static int getExpiringDaysLeftForNonExpiryProfiles(long dashBoardSurvivalTimeInMillis, long timeStampInMillis) {
        int daysLeft = 0;
        Logs.d(TAG, "dashBoardSurvivalTimeInMillis : " + dashBoardSurvivalTimeInMillis);
        Logs.d(TAG, "profileTimeStampInMillis : " + timeStampInMillis);
        long timeDifference = timeStampInMillis - dashBoardSurvivalTimeInMillis;
        daysLeft = (int) (timeDifference / (1000L * 60L * 60L * 24L));
        Logs.d(TAG, "expiringIn : " + daysLeft);
        if(timeDifference % 86400000L > 0){
            Logs.d(TAG, "Adding 1 day to fitin to proper day bucket");
            daysLeft++;
        }
        return daysLeft;
    }

    /**
     * The instant that lies the survival threshold, in days, before now; the long literal keeps
     * days × 86,400,000 in long arithmetic, so large thresholds cannot overflow int.
     */
    public static long getDashboardSurvivalTimeInMillisTillExpiryThreshold() {
        return System.currentTimeMillis() - (SharedPreferenceUtil.getInstance().getDashboardSurvivalTimeThreshold(WooApplication.getAppContext()) * 86400000L);
    }

    /**
     * The instant that lies the expiry threshold, in days, before now, using the same long
     * arithmetic.
     */
    public static long getExpiringProfilesThresholdInMillis() {
        long calculatedExpiryThresholdInMillis = SharedPreferenceUtil.getInstance().getDashboardExpiryTimeThreshold(WooApplication.getAppContext()) * 86400000L;
        Logs.d(TAG, "System.currentTimeMillis() : " + System.currentTimeMillis());
        return System.currentTimeMillis() - calculatedExpiryThresholdInMillis;
    }

    /**
     * Picks an index from the GMT day of month: (day / 2 − 14) % 4, plus 3 before the 28th. Days 1
     * to 27 give 0 to 3, so day 10 gives (5 − 14) % 4 = −1, plus 3 = 2; days 28 to 31 give 0 or 1.
     */
    public static int getLoginSubViewIndexToShow() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getTimeZone("GMT"));
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int indexToShow = (day / 2) - 14;
        indexToShow = indexToShow % 4;
        indexToShow = day < 28 ? indexToShow + 3 : indexToShow;
        return indexToShow;
    }

    /**
     * Alternates 0 and 1 by the parity of the GMT day of month: 0 on the 10th, 1 on the 11th.
     */
    public static int getLoginViewIndexToShow() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getTimeZone("GMT"));
        int day = calendar.get(Calendar.DAY_OF_MONTH) % 2;
        return day;
    }

    /**
     * Epoch milliseconds divided by 5000, so the value grows by one every five seconds; the GMT
     * zone does not change getTimeInMillis.
     */
    public static long getNumberOfMatchesToShowOnLogin() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getTimeZone("GMT"));
        long milliseconds = calendar.getTimeInMillis();
        long matches = milliseconds / 5000;
        return matches;
    }

    /**
     * Uniform integer from min to max inclusive, with max as the first argument: (100, 1) gives 1
     * to 100. A max below min makes nextInt throw IllegalArgumentException.
     */
    public static int getRandomNumber(int max, int min){
        int rand = new Random().nextInt((max - min) + 1) + min;
        return rand;
    }

    /**
     * Succeeds with roughly possibility percent chance: 30 succeeds when the 1 to 100 draw is at
     * most 30; 0 or less never succeeds and 100 or more always does.
     */
    public static boolean isPossibilityOf(int possibility){
        return getRandomNumber(100,1) <= possibility;
    }

    /**
     * Returns the largest power of two that keeps both decoded sides at or above the request. For
     * 4000 × 3000 with a 1000 × 750 request the halves are 2000 × 1500; the loop passes at 1 and 2
     * and stops at 4, returning 4 for a 1000 × 750 decode. Images already within the request
     * return 1. outWidth and outHeight must already be filled, as a bounds-only decode does.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;
            while ((halfWidth / inSampleSize) >= reqWidth
                    && (halfHeight / inSampleSize) >= reqHeight) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /**
     * Decodes a drawable resource and scales it to exactly w × h with filtering, so the aspect
     * ratio changes when the proportions differ.
     */
    public static Drawable resizeImage(Context ctx, int resId, int w, int h) {
        // loading the Bitmap from drawable folder
        Bitmap bitmapOrg = BitmapFactory.decodeResource(ctx.getResources(),
                resId);

        int width = bitmapOrg.getWidth();
        int height = bitmapOrg.getHeight();

        // create a matrix for the manipulation
        Matrix matrix = new Matrix();

        // resize the Bitmap
        matrix.postScale( (float) w / width, (float) h / height );

        // recreate the new Bitmap
        Bitmap resizedBitmap = Bitmap.createBitmap(bitmapOrg, 0, 0, width,
                height, matrix, true);

        // make a Drawable from Bitmap to allow to set the Bitmap
        // to the ImageView, ImageButton or what ever
        return new BitmapDrawable(resizedBitmap);
    }

    /**
     * A negative stored disable time means the option is enabled. Otherwise it is enabled again
     * once the minutes since that time reach the stored threshold: disabled 45 minutes ago with a
     * 60-minute threshold gives false. Setting GMT on both calendars does not change
     * getTimeInMillis, so this is plain elapsed time.
     */
    public static boolean isPaytmPurchaseOptionEnabled(Context context) {
        boolean isPaytmOptionEnabled;
        SharedPreferenceUtil sharedPreferenceUtil = SharedPreferenceUtil.getInstance();
        long paytmLastDisabledTimeStamp = sharedPreferenceUtil.getPaytmLastDisabledTimeStamp(context);
        if (paytmLastDisabledTimeStamp < 0) {
            isPaytmOptionEnabled = true;
        } else {
            Calendar timeStampCal = Calendar.getInstance();
            timeStampCal.setTimeInMillis(paytmLastDisabledTimeStamp);
            timeStampCal.setTimeZone(TimeZone.getTimeZone("GMT"));

            Calendar currentCal = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
            long waitTimeInMinutes = TimeUnit.MINUTES.convert(currentCal.getTimeInMillis() - timeStampCal.getTimeInMillis(), TimeUnit.MILLISECONDS);

            if (waitTimeInMinutes >= sharedPreferenceUtil.getPaytmDisableThresholdInMinutes(context)) {
                isPaytmOptionEnabled = true;
            } else {
                isPaytmOptionEnabled = false;
            }
        }
        Logs.d(TAG, "isPaytmOptionEnabled : " + isPaytmOptionEnabled);
        return isPaytmOptionEnabled;
    }

    /**
     * True when the stored auth type equals the checked login literal, ignoring case; a null auth
     * type gives false.
     */
    public static boolean isFbLogin() {
        SharedPreferenceUtil sharedPreferenceUtil = SharedPreferenceUtil.getInstance();
        String authType = sharedPreferenceUtil.getAuthType(WooApplication.getAppContext());
        if (authType != null && authType.equalsIgnoreCase("FACEBOOK_LOGIN")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Copies the displayed profile fields into a new Dashboard object separate from the original;
     * fields not copied, such as id, timestamp, group type, compound key and gender, keep their
     * defaults.
     */
    public static Dashboard getUnManagedProfile(Dashboard mainDashboard) {
        Dashboard dashboard = new Dashboard();
        dashboard.setUserWooId(mainDashboard.getUserWooId());
        dashboard.setImageURL(mainDashboard.getImageURL());
        dashboard.setAge(mainDashboard.getAge());
        dashboard.setFirstName(mainDashboard.getFirstName());
        dashboard.setLike(mainDashboard.isLike());
        dashboard.setCrushText(mainDashboard.getCrushText());
        dashboard.setPopular(mainDashboard.isPopular());

        // Set Common Tag details also into the Unmanaged profiles
        dashboard.setCommonTagId(mainDashboard.getCommonTagId());
        dashboard.setCommonTagType(mainDashboard.getCommonTagType());
        dashboard.setCommonTagIcon(mainDashboard.getCommonTagIcon());
        dashboard.setCommonTagName(mainDashboard.getCommonTagName());
        return dashboard;
    }

    /**
     * Shields literal % and + from URLDecoder: each is swapped for a placeholder tag before
     * decoding and restored afterwards, so a + is never turned into a space and a % is never read
     * as an escape. A null input throws inside the try, is printed, and returns null.
     */
    public static String getDecodedString(String deepLinkValue) {
        try {
            StringBuffer tempStringBuffer = new StringBuffer();
            int aInt = deepLinkValue.length();
            for (int i = 0; i < aInt; i++) {
                char c = deepLinkValue.charAt(i);
                if (c == '%') {
                    tempStringBuffer.append("<percentage>");
                } else if (c == '+') {
                    tempStringBuffer.append("<plus>");
                } else {
                    tempStringBuffer.append(c);
                }
            }
            deepLinkValue = tempStringBuffer.toString();
            deepLinkValue = URLDecoder.decode(deepLinkValue, "utf-8");
            deepLinkValue = deepLinkValue.replaceAll("<percentage>", "%");
            deepLinkValue = deepLinkValue.replaceAll("<plus>", "+");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return deepLinkValue;
    }

    /**
     * True when the stored discounted channel list contains the channel name as a whole word,
     * ignoring case: "card,upi" matches "upi" but not "up". A null list returns false and is
     * logged.
     */
    public static boolean isNonRecurringPaymentMode(Context context, PurchaseUtils.PaymentMode paymentChannel) {
        boolean isNonRecurringMode = false;
        String mNonRecurringPaymentModes = SharedPreferenceUtil.getInstance().getDiscountedChannelList(context);
        if (mNonRecurringPaymentModes != null && mNonRecurringPaymentModes.toLowerCase().matches(".*?\\b" + paymentChannel.getName().toLowerCase() + "\\b.*?")) {
            isNonRecurringMode = true;
        } else {
            isNonRecurringMode = false;
        }

        if(mNonRecurringPaymentModes == null){
            Logs.d(TAG, "nonRucurringPayment Channel list is null.. hence no discount pop-up will be shown...");
        }else {
            Logs.d(TAG, "mNonRecurringPaymentModes : " + mNonRecurringPaymentModes.toLowerCase() + " \nPaymentChannel (" + paymentChannel + " - " + paymentChannel.getName() + "),  isNonRecurringMode : " + isNonRecurringMode);
        }

        return isNonRecurringMode;
    }

    /**
     * Loads the font asynchronously through ResourcesCompat; with a null handler the callback runs
     * on the UI thread, where the field's typeface is set. A failed load leaves the current
     * typeface.
     */
    public static void setFont(Context c, EditText editText, int fontId) {
        ResourcesCompat.getFont(c,
                fontId,
                new ResourcesCompat.FontCallback() {
                    @Override
                    public void onFontRetrievalFailed(int reason) {
                    }

                    @Override
                    public void onFontRetrieved(Typeface typeface) {
                        editText.setTypeface(typeface);

                    }
                },
                null);
    }

    /**
     * Same asynchronous font loading as the EditText overload, applied to a TextView.
     */
    public static void setFont(Context c, TextView textView, int fontId) {
        ResourcesCompat.getFont(c,
                fontId,
                new ResourcesCompat.FontCallback() {
                    @Override
                    public void onFontRetrievalFailed(int reason) {
                    }

                    @Override
                    public void onFontRetrieved(Typeface typeface) {
                        textView.setTypeface(typeface);
                    }
                },
                null);
    }

    /**
     * Answers only from the cached own-profile response, never the network: the URL of the profile
     * request, with the own id as both ids and "0" for the other two, is the cache key, looked up
     * with 604,800,000 ms (seven days). Returns true only when the cached body parses, leniently,
     * to a profile with a verified number; no entry or a read failure gives false.
     */
    public static boolean isCachedUserPhoneVerified(){
        Context context = WooApplication.getAppContext();
        SharedPreferenceUtil sharedPreferenceUtil = SharedPreferenceUtil.getInstance();
        String userId = sharedPreferenceUtil.getWooUserId(context);

        String dataForRequest = null;

        String requestUrl = RequestGenerator.createRequest(MeRequests.class).getUserProfile(userId, userId, "0", "0").request().url().toString();
        try {
            dataForRequest = CacheManager.getSharedInstance().getCachedDataForRequest(requestUrl,
                    604800000L,
                    context);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        if(dataForRequest != null){
            Gson gson = new Gson();
            JsonReader reader = new JsonReader(new StringReader(dataForRequest));
            reader.setLenient(true);
            DiscoverUserInfoDto discoverUserInfoDto = gson.fromJson(reader,DiscoverUserInfoDto.class);

            if(discoverUserInfoDto != null && discoverUserInfoDto.isVerifiedMsisdn()){
                return true;
            }else {
                return false;
            }

        }

        return false;
    }

    /**
     * Returns one element chosen uniformly; an empty array makes nextInt(0) throw
     * IllegalArgumentException.
     */
    public static int getRandom(int[] arr) {
        return arr[new Random().nextInt(arr.length)];
    }

    /**
     * The whole string must match the platform's phone pattern, so partial matches fail, and a
     * null string throws.
     */
    public static boolean isValidMobile(String phone)
    {

        return android.util.Patterns.PHONE.matcher(phone).matches();

    }

    /**
     * Copies a JSON object into a Bundle by each value's runtime class, recursing into nested
     * objects. A value of any other class, such as a JSONArray, is stored as its class's simple
     * name, "JSONArray", not its contents. A JSONException stops the copy and returns the keys
     * added so far.
     */
    public static Bundle convertJsonToBundle(JSONObject jOSNObbject) {
        Bundle bundle = new Bundle();
        try {
            Iterator<?> iterator = jOSNObbject.keys();
            String key;
            while (iterator.hasNext()) {
                key = (String) iterator.next();
                Object object = jOSNObbject.get(key);
                String typeName = object.getClass().getSimpleName();
                switch (typeName) {
                    case "String":
                        bundle.putString(key, (String) object);
                        break;
                    case "Integer":
                        bundle.putInt(key, (Integer) object);
                        break;
                    case "Long":
                        bundle.putLong(key, (Long) object);
                        break;
                    case "Boolean":
                        bundle.putBoolean(key, (Boolean) object);
                        break;
                    case "JSONObject":
                        bundle.putBundle(key, convertJsonToBundle((JSONObject) object));
                        break;
                    case "Float":
                        bundle.putFloat(key, (Float) object);
                        break;
                    case "Double":
                        bundle.putDouble(key, (Double) object);
                        break;
                    default:
                        bundle.putString(key, object.getClass().getSimpleName());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bundle;
    }

    /**
     * Returns a timestamped .jpg path under woo/Images, in the public Documents directory on
     * Android 11 and later and under the external storage root before that; the directory is
     * created if needed, and "" is returned when mkdirs fails. Only the path is built; no file is
     * created.
     */
    public static String getFilePathForImages(){
        File myDir;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            myDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS) + "/woo/Images");
        } else {
            myDir = new File(Environment.getExternalStorageDirectory() + "/woo/Images");
        }
        boolean success = true;
        if (!myDir.exists()) {
            success = myDir.mkdirs();
        }
        if (success) {
            return myDir.getAbsolutePath() + "/"   + System.currentTimeMillis() + ".jpg";
        }
        return "";
    }

    /**
     * Copies the content behind the URI into a file in the external cache directory and returns a
     * file URI to the copy. The name comes from getFileName, an existing file with that name is
     * overwritten, and both streams are closed by try-with-resources.
     */
    public static Uri getFilePathFromUri(Context context, Uri imageURI) throws IOException {
        String fileName = getFileName(context, imageURI);
        if(fileName != null) {
            // Only the last path segment is used so the provider's name can't point outside the cache dir
            File file = new File(context.getExternalCacheDir(), new File(fileName).getName());
            file.createNewFile();
            try (OutputStream outputStream = new FileOutputStream(file);
                 InputStream inputStream = context.getContentResolver().openInputStream(imageURI);
            ) {
                IOUtils.copy(inputStream, outputStream);
                outputStream.flush();
            }
            return Uri.fromFile(file);
        }
        return Uri.parse("");
    }

    /**
     * Returns the provider's display name, adding an extension from the MIME type when the name
     * has none; with no display name it returns "temp_file" plus the extension when one is known.
     */
    @SuppressLint("Range")
    public static String getFileName(Context context, Uri uri) {
        String result = getFileNameFromCursor(context,uri);
        if(result == null) {
            String extension = getFileExtension(context,uri);
            extension = extension != null ? "." + extension : "";
            result = "temp_file"+extension;
        } else {
            if(!result.contains("."))
                result = result + "."+getFileExtension(context,uri);
        }
        return result;
    }

    /**
     * Maps the resolver's MIME type to an extension, so "image/jpeg" gives "jpg"; an unknown or
     * missing type gives null.
     */
    public static String getFileExtension(Context context, Uri imageURI) {
        ContentResolver contentResolver = context.getContentResolver();
        String mimeTypeFromContentResolver = contentResolver.getType(imageURI);
        return MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeTypeFromContentResolver);
    }

    /**
     * Queries only the DISPLAY_NAME column and reads the first row; a null URI, an empty cursor or
     * any exception yields null.
     */
    public static String getFileNameFromCursor(Context context, Uri uri) {
        String fileName = null;
        try {
            if (uri != null) {
                Cursor fileCursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
                if (fileCursor != null && fileCursor.moveToFirst()) {
                    int cIndex = fileCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                    if (cIndex != -1) {
                        fileName = fileCursor.getString(cIndex);
                    }
                }
            }
        } catch(Exception ignore) {
            ignore.printStackTrace();
        }
        return fileName;
    }

    /**
     * Copies text to the clipboard, using the legacy text ClipboardManager below API 11, and
     * always shows the same fixed toast.
     */
    public static void setClipboard(Context context, String text) {
        if (Build.VERSION.SDK_INT < 11) {
            android.text.ClipboardManager clipboard = (android.text.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(text);
        } else {
            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Copied", text);
            clipboard.setPrimaryClip(clip);
        }

        Toast.makeText(context, "Copied voucher code",Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows a non-cancelable dialog from the common layout with a transparent window background.
     * An empty title hides the title view, the message is rendered as HTML in legacy mode, and the
     * button only dismisses.
     */
    public static void showCommonDialog(Context context, String mTitle, String mMessage, String mButtonText) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature( Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.layout_common_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

       final TextView textViewTitle =  dialog.findViewById(R.id.textViewTitle);
       final TextView textViewDes =  dialog.findViewById(R.id.textViewDes);
        final Button buttonOk =  dialog.findViewById(R.id.buttonOk);
        if(mTitle.equalsIgnoreCase("")){
            textViewTitle.setVisibility(View.GONE);
        }else {
            textViewTitle.setVisibility(View.VISIBLE);
            textViewTitle.setText(mTitle);
        }

        textViewDes.setText(HtmlCompat.fromHtml(mMessage, HtmlCompat.FROM_HTML_MODE_LEGACY));

        buttonOk.setText(mButtonText);

        buttonOk.setOnClickListener(v -> {
            dialog.dismiss();
        });

        dialog.show();
    }

    /**
     * Shows a non-cancelable dialog asking for an additional permission. The button sends an
     * analytics event naming home or chat box as the origin, then tries two vendor
     * permission-editor activities in turn, and opens the app's system details settings when both
     * fail to start.
     */
    public static void getOtherPermissionForXiaomi(Context context, boolean isCalledFromHome) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(context.getResources().getString(R.string.please_enable_the_additional_permission))
                .setMessage(context.getResources().getString(R.string.display_the_call_over_the_apps_permission_xiaomi_msg))
                .setPositiveButton(context.getResources().getString(R.string.go_to_settings), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (isCalledFromHome) {
                            WooApplication.logEventsOnMixPanel("CALL_OVER_THE_APPS_PERMISSION_DIALOG_CLICKED_XIAOMI_HOME");
                            WooApplication.sendFirebaseEvent("CALL_OVER_THE_APPS_PERMISSION_DIALOG_CLICKED_XIAOMI_HOME");
                        } else {
                            WooApplication.logEventsOnMixPanel("CALL_OVER_THE_APPS_PERMISSION_DIALOG_CLICKED_XIAOMI_CHATBOX");
                            WooApplication.sendFirebaseEvent("CALL_OVER_THE_APPS_PERMISSION_DIALOG_CLICKED_XIAOMI_CHATBOX");
                        }
                        dialog.dismiss();
                        try {
                            Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
                            intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity");
                            intent.putExtra("extra_pkgname", context.getPackageName());
                            context.startActivity(intent);
                        } catch (Exception e) {
                            try {
                                Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
                                intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
                                intent.putExtra("extra_pkgname", context.getPackageName());
                                context.startActivity(intent);
                            } catch (Exception ex) {
                                Intent appSettings = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                appSettings.setData(Uri.fromParts("package", context.getPackageName(), null));
                                context.startActivity(appSettings);
                            }
                        }
                    }
                }).create();

        dialog.setCancelable(false);
        dialog.show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(context, R.color.generic_red));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(context, R.color.generic_red));
    }

    /**
     * On API 26 and later returns false when notifications are off for the app or any of its
     * channels has IMPORTANCE_NONE; older releases defer to NotificationManagerCompat.
     */
    public static boolean areNotificationsEnabled(Context mContext) {
        if (Build.VERSION.SDK_INT >= 26)
        {
            NotificationManager mNotificationManager = (NotificationManager)
                    mContext.getSystemService(Context.NOTIFICATION_SERVICE);
            if (!mNotificationManager.areNotificationsEnabled())
            {
                return false;
            }
            List<NotificationChannel> channels = mNotificationManager.getNotificationChannels();
            for (NotificationChannel channel : channels)
            {
                if (channel.getImportance() == NotificationManager.IMPORTANCE_NONE)
                {
                    return false;
                }
            }
            return  true;
        }

        return NotificationManagerCompat.from(mContext).areNotificationsEnabled();
    }
}
