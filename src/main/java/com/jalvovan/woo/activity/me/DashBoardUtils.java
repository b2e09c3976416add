/*
 * Builds purchase-screen intents, answers entitlement questions from locally stored purchase
 * records, picks in-app selling prompts for the dashboards, and fills the WooGlobe filter rows. A
 * single process-wide instance from getInstance holds the application context and two DAOs that
 * are fetched from DAOManager once, at construction. Every entitlement check queries those DAOs
 * again, so its result follows the current database rows rather than a cached value. Each intent
 * builder reads one boolean preference to choose between PurchaseNewActivity and ActivityPurchase,
 * then adds the purchase type and source screen as extras. Prompt selection flips two static
 * toggles between message families across calls and keeps a rotating profile-message index in
 * SharedPreferenceUtil.
 */
package com.jalvovan.woo.activity.me;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapterRealm;
import com.jalvovan.woo.R;
import com.jalvovan.woo.WooApplication;
import com.jalvovan.woo.activity.me.purchase.ActivityPurchase;
import com.jalvovan.woo.activity.me.purchase.PurchaseUtils;
import com.jalvovan.woo.controller.MeController;
import com.jalvovan.woo.database.DAOManager;
import com.jalvovan.woo.database.DbHelperPurchaseProductStatus;
import com.jalvovan.woo.database.DbHelperPurchaseTransactionStatus;
import com.jalvovan.woo.database.Table;
import com.jalvovan.woo.model.BoostAdStatus;
import com.jalvovan.woo.model.Dashboard;
import com.jalvovan.woo.model.PurchaseProductStatus;
import com.jalvovan.woo.model.SellingMessages;
import com.jalvovan.woo.model.globe.SelectedRealmTag;
import com.jalvovan.woo.ui.purchase.PurchaseNewActivity;
import com.jalvovan.woo.utility.Logs;
import com.jalvovan.woo.utility.SharedPreferenceUtil;
import com.jalvovan.woo.utility.SharedPreferenceUtility;
import com.jalvovan.woo.utility.WooUtility;
import com.jalvovan.woo.utility.constant.EnumUtility;
import com.jalvovan.woo.utility.constant.IAppConstant;

import io.realm.RealmList;

import java.util.ArrayList;

public class DashBoardUtils {

    /**
     * Log tag used by every Logs.d call in this class.
     */
    private static final String TAG = DashBoardUtils.class.getSimpleName();
    public static final int THRESHOLD_VISITOR = 2;
    public static final int VISIBLE_ITEMS_THRESHOLD = 4;
    public static final int UNREAD_GLOBE_PROFILES_THRESHOLD = 0;
    public static final int UNREAD_VISITOR_THRESHOLD = 0;
    public static final int UNREAD_LIKEDME_THRESHOLD = 0;
    public static final int UNREAD_LIKED_PROFILES_THRESHOLD = 0;
    public static final int UNREAD_SKIPPED_PROFILES_THRESHOLD = 0;
    private Context mContext;
    /**
     * When true, the next alternating liked-me prompt tries the profile-completeness message
     * first, otherwise the boost/crush message first. It is static, so it lasts only as long as
     * the process.
     */
    private static boolean isLikedMeLastPromptForInApp;
    /**
     * Flipped each time a visitor prompt is chosen while both boosts and subscriptions are offered
     * in the region.
     */
    private static boolean isVisitorLastPromptForInApp;
    private DbHelperPurchaseProductStatus dbHelperPurchaseProductStatus;
    private DbHelperPurchaseTransactionStatus dbHelperPurchaseTransactionStatus;

    /**
     * Keeps only the application context, so the long-lived singleton holds no Activity.
     */
    private DashBoardUtils(Context context) {
        mContext = context.getApplicationContext();
        // Both DAOs are cast from DAOManager by table key. If DAOManager returns another type for
        // either table, construction fails with ClassCastException.
        dbHelperPurchaseProductStatus = (DbHelperPurchaseProductStatus) DAOManager.getInstance().getDAO(Table.PURCHASE);
        dbHelperPurchaseTransactionStatus = (DbHelperPurchaseTransactionStatus) DAOManager.getInstance().getDAO(Table.PURCHASE_TRANSACTION_STATUS);
    }

    private static DashBoardUtils mInstance;
    private final static Object mutex = new Object();

    /**
     * Lazily creates the one instance, using double-checked locking on mutex. After the first call
     * the context argument is ignored, because the stored instance is returned as is.
     */
    public static DashBoardUtils getInstance(Context context) {
        if (mInstance == null) {
            synchronized (mutex) {
                if (mInstance == null)
                    mInstance = new DashBoardUtils(context.getApplicationContext());
            }
        }
        return mInstance;
    }

    /**
     * The boost preference flag picks the new or old purchase screen. The boost purchase type and
     * the caller's source screen are sent as extras.
     */
    public Intent getBuyBoostActivityIntent(Context context, String sourceScreen) {
        boolean isNewPurchase = SharedPreferenceUtility.getInstance().
                getValueFromPreference(context, "pref_purchase",
                        "sp_key_open_new_purchase_screen_for_boost");
        Intent intentBuyBoost;
        if (isNewPurchase) {
            intentBuyBoost = new Intent(context, PurchaseNewActivity.class);
        } else {
            intentBuyBoost = new Intent(context, ActivityPurchase.class);
        }
        intentBuyBoost.putExtra("purchase_type", IAppConstant.PurchaseType.BOOST.getValue());
        intentBuyBoost.putExtra("source_screen_for_purchase_type", sourceScreen);
        return intentBuyBoost;
    }

    public Intent getBuyCrushActivityIntent(Context context, String sourceScreen) {
        boolean isNewPurchase = SharedPreferenceUtility.getInstance().
                getValueFromPreference(context, "pref_purchase",
                        "sp_key_open_new_purchase_screen_for_crush");
        Intent intentBuyCrush;
        if(isNewPurchase){
            intentBuyCrush = new Intent(context, PurchaseNewActivity.class);
        }else {
            intentBuyCrush = new Intent(context, ActivityPurchase.class);
        }
        // Combo path: when no WooPlus row with a product id exists and the combo flag is on, the
        // crush intent built above is thrown away. It is replaced by a WooPlus intent, whose
        // screen is chosen by the WooPlus preference rather than the crush one, and which is
        // marked as a combo plan. Otherwise the crush extras go on the intent chosen above.
        if (!isSubsAvailable() && SharedPreferenceUtil.getInstance().isCrushAndWooPlusComboEnabled(context)) {
            WooApplication.logEventsOnMixPanel("WPAC_LANDING");
            intentBuyCrush = getBuySubsActivityIntent(context, sourceScreen, IAppConstant.PurchaseType.WOOPLUS);
            intentBuyCrush.putExtra("is_crush_wooplus_combo_plan", true);
        } else {
            intentBuyCrush.putExtra("purchase_type", IAppConstant.PurchaseType.CRUSH.getValue());
            intentBuyCrush.putExtra("source_screen_for_purchase_type", sourceScreen);
        }
        return intentBuyCrush;
    }

    /**
     * Unlike getBuyCrushActivityIntent, this never redirects to the WooPlus combo. It logs a tap
     * event and can ask the screen to open on the max plan when that preference is set.
     */
    public Intent getBuyOnlyCrushActivityIntent(Context context, String sourceScreen) {
        WooApplication.logEventsOnMixPanel("TAP_ON_GET_ONLY_CRUSHES");
        boolean isNewPurchase = SharedPreferenceUtility.getInstance().
                getValueFromPreference(context, "pref_purchase",
                        "sp_key_open_new_purchase_screen_for_crush");
        Intent intentBuyCrush;
        if (isNewPurchase) {
            intentBuyCrush = new Intent(context, PurchaseNewActivity.class);
        } else {
            intentBuyCrush = new Intent(context, ActivityPurchase.class);
        }
        intentBuyCrush.putExtra("purchase_type", IAppConstant.PurchaseType.CRUSH.getValue());
        intentBuyCrush.putExtra("source_screen_for_purchase_type", sourceScreen);
        if (SharedPreferenceUtil.getInstance().getOnlyCrushesToMaxPlan(context)) {
            intentBuyCrush.putExtra("intent_key_open_max_plan", true);
        }
        return intentBuyCrush;
    }

    /**
     * Boost counterpart of getBuyOnlyCrushActivityIntent: it logs a tap event, never checks
     * subscriptions, and adds the max-plan extra when the boost preference asks for it.
     */
    public Intent getBuyOnlyBoostActivityIntent(Context context, String sourceScreen) {
        WooApplication.logEventsOnMixPanel("TAP_ON_GET_ONLY_BOOST");
        boolean isNewPurchase = SharedPreferenceUtility.getInstance().
                getValueFromPreference(context, "pref_purchase",
                        "sp_key_open_new_purchase_screen_for_boost");
        Intent intentBuyBoost;
        if (isNewPurchase) {
            intentBuyBoost = new Intent(context, PurchaseNewActivity.class);
        } else {
            intentBuyBoost = new Intent(context, ActivityPurchase.class);
        }
        intentBuyBoost.putExtra("purchase_type", IAppConstant.PurchaseType.BOOST.getValue());
        intentBuyBoost.putExtra("source_screen_for_purchase_type", sourceScreen);
        if (SharedPreferenceUtil.getInstance().getOnlyBoostToMaxPlan(context)) {
            intentBuyBoost.putExtra("intent_key_open_max_plan", true);
        }
        return intentBuyBoost;
    }

    public Intent getBuySubsActivityIntent(Context context, String sourceScreen, IAppConstant.PurchaseType purchaseType) {
        // Only WOOPLUS reads the WooPlus screen flag. Every other purchase type, including
        // non-subscription ones, reads the WooVIP flag.
        String key = purchaseType == IAppConstant.PurchaseType.WOOPLUS ? "sp_key_open_new_purchase_screen_for_wooplus"
                : "sp_key_open_new_purchase_screen_for_woovip";
        boolean isNewPurchase = SharedPreferenceUtility.getInstance().
                getValueFromPreference(context, "pref_purchase", key);
        Intent intentBuySubs;
        if (isNewPurchase) {
            intentBuySubs = new Intent(context, PurchaseNewActivity.class);
        } else {
            intentBuySubs = new Intent(context, ActivityPurchase.class);
        }
        intentBuySubs.putExtra("purchase_type", purchaseType.getValue());
        intentBuySubs.putExtra("source_screen_for_purchase_type", sourceScreen);
        return intentBuySubs;
    }

    /**
     * Same as the three-argument overload, plus the purchase type the user came from.
     * fromPurchaseType must not be null, because getValue is called on it.
     */
    public Intent getBuySubsActivityIntent(Context context, String sourceScreen, IAppConstant.PurchaseType purchaseType, IAppConstant.PurchaseType fromPurchaseType) {
        String key = purchaseType == IAppConstant.PurchaseType.WOOPLUS ? "sp_key_open_new_purchase_screen_for_wooplus"
                : "sp_key_open_new_purchase_screen_for_woovip";
        boolean isNewPurchase = SharedPreferenceUtility.getInstance().
                getValueFromPreference(context, "pref_purchase", key);
        Intent intentBuySubs;
        if (isNewPurchase) {
            intentBuySubs = new Intent(context, PurchaseNewActivity.class);
        } else {
            intentBuySubs = new Intent(context, ActivityPurchase.class);
        }
        intentBuySubs.putExtra("purchase_type", purchaseType.getValue());
        intentBuySubs.putExtra("source_screen_for_purchase_type", sourceScreen);
        intentBuySubs.putExtra("from_purchase_type", fromPurchaseType.getValue());
        return intentBuySubs;
    }

    /**
     * Always a WooPlus purchase. skipPurchaseScreen is passed through for the target screen to act
     * on.
     */
    public Intent getBuySubsActivityIntent(Context context, String sourceScreen, boolean skipPurchaseScreen) {
        boolean isNewPurchase = SharedPreferenceUtility.getInstance().
                getValueFromPreference(context, "pref_purchase",
                        "sp_key_open_new_purchase_screen_for_wooplus");
        Intent intentBuySubs;
        if (isNewPurchase) {
            intentBuySubs = new Intent(context, PurchaseNewActivity.class);
        } else {
            intentBuySubs = new Intent(context, ActivityPurchase.class);
        }
        intentBuySubs.putExtra("purchase_type", IAppConstant.PurchaseType.WOOPLUS.getValue());
        intentBuySubs.putExtra("source_screen_for_purchase_type", sourceScreen);
        intentBuySubs.putExtra("skip_purchase_screen", skipPurchaseScreen);
        return intentBuySubs;
    }

    /**
     * Globe purchase intent, with the screen chosen by the WooGlobe preference flag.
     */
    public Intent getBuyWooGlobeActivityIntent(Context context, String sourceScreen) {
        boolean isNewPurchase = SharedPreferenceUtility.getInstance().
                getValueFromPreference(context, "pref_purchase",
                        "sp_key_open_new_purchase_screen_for_wooglobe");
        Intent intentBuyGlobe;
        if (isNewPurchase) {
            intentBuyGlobe = new Intent(context, PurchaseNewActivity.class);
        } else {
            intentBuyGlobe = new Intent(context, ActivityPurchase.class);
        }
        intentBuyGlobe.putExtra("purchase_type", IAppConstant.PurchaseType.GLOBE.getValue());
        intentBuyGlobe.putExtra("source_screen_for_purchase_type", sourceScreen);
        return intentBuyGlobe;
    }

    /**
     * Compares this item's header id with the next one's. Past the end of the list the next id is
     * taken as -1, so the last item counts as last before a header. Example: headers [5,5,7],
     * position 0 gives 5 vs 5, false; position 1 gives 5 vs 7, true.
     */
    public boolean isLastBeforeNextHeader(StickyRecyclerHeadersAdapter adapter, int position) {
        long cHeader = adapter.getHeaderId(position);
        long nHeader = position + 1 >= 0 && position + 1 < adapter.getItemCount() ? adapter.getHeaderId(position + 1) : -1;
        return cHeader != nHeader;
    }

    /**
     * True only when the next item exists, shares this item's header, and is an advert. Items at
     * those positions must be Dashboard objects, or the cast throws.
     */
    public boolean isLastBeforeAdvert(StickyRecyclerHeadersAdapter adapter, int position) {
        long cHeader = adapter.getHeaderId(position);
        if (position + 1 >= 0 && position + 1 < adapter.getItemCount() && cHeader == adapter.getHeaderId(position + 1)) {
            Dashboard dashboard = (Dashboard) adapter.getItem(position + 1);
            return dashboard.isAdvert();
        }
        return false;
    }

    /**
     * Walks upward from position until the header id changes, counting same-header items above it.
     * Example: headers [3,4,4,4] at position 3: i=1 and i=2 match 4, i=3 finds 3, so it returns 2.
     * If every item above shares the header, it returns position itself, and position 0 gives 0.
     */
    public int getNumberOfItemsBeforePositionInCategory(StickyRecyclerHeadersAdapterRealm adapter, int position) {
        long header = adapter.getHeaderId(position);
        for (int i = 1; i <= position; i++) {
            if (adapter.getHeaderId(position - i) != header) {
                return i - 1;
            }
        }
        return position;
    }

    /**
     * Same upward count as the Realm overload above, for a plain sticky-header adapter.
     */
    public int getNumberOfItemsBeforePositionInCategory(StickyRecyclerHeadersAdapter adapter, int position) {
        long header = adapter.getHeaderId(position);
        for (int i = 1; i <= position; i++) {
            if (adapter.getHeaderId(position - i) != header) {
                return i - 1;
            }
        }
        return position;
    }

    /**
     * True when the user has neither a usable boost pack nor a pending boost transaction. Because
     * isBoostPackAvailable returns true for female users, this is always false for them.
     */
    public boolean isWooPlusOnlyStatus() {
        return !isBoostPackAvailable() && !isPendingBoostProduct();
    }

    /**
     * With includeBoosts a usable boost pack also counts as paid, so for female users
     * isPaidUser(true) is always true. Without it only a WooPlus product row counts.
     */
    public boolean isPaidUser(boolean includeBoosts) {
        Logs.d(TAG, "--- isPaidUser() called ---");
        boolean isPaidUser;
        if (includeBoosts)
            isPaidUser = isSubsAvailable() || isBoostPackAvailable();
        else
            isPaidUser = isSubsAvailable();
        Logs.d(TAG, "isPaidUser() : " + isPaidUser);
        return isPaidUser;
    }

    /**
     * Gives the same result as isPaidUser(true).
     */
    public boolean isPaidUserVisitorLikedMeDashboard() {
        Logs.d(TAG, "--- isPaidUserVisitorLikedMeDashboard() called ---");
        boolean isPaidUser;
        isPaidUser = isSubsAvailable() || isBoostPackAvailable();
        Logs.d(TAG, "isPaidUser() : " + isPaidUser);
        return isPaidUser;
    }

    public boolean isBoostPackAvailable() {
        Logs.d(TAG, "--- isBoostPackAvailable() called ---");
        // Female users are treated as having boosts without reading the database.
        if (WooUtility.isFemaleUser(mContext)) return true;

        PurchaseProductStatus status = dbHelperPurchaseProductStatus.getPurchaseProductStatus(IAppConstant.PurchaseType.BOOST.getValue());
        // Requires a row that is not pending and not expired per PurchaseUtils, and that either
        // has items left or is currently active. Example: 0 items but active gives true; 0 items
        // and inactive gives false; 3 items but expired gives false.
        boolean isBoostPackAvailable = status != null
                && !status.isPending()
                && !(PurchaseUtils.getInstance(mContext).isPlanExpired(status.getExpiryTime()))
                && !(status.getNumberOfItems() == 0 && !status.isCurrentlyActive());
        Logs.d(TAG, "isBoostPackAvailable() : " + isBoostPackAvailable);
        return isBoostPackAvailable;
    }

    public boolean isCrushPackAvailable() {
        Logs.d(TAG, "--- isCrushPackAvailable() called ---");
        PurchaseProductStatus status = dbHelperPurchaseProductStatus.getPurchaseProductStatus(IAppConstant.PurchaseType.CRUSH.getValue());
        // Unlike boosts, crush needs a nonzero item count; being active alone is not enough.
        boolean isCrushPackAvailable = status != null
                && !status.isPending()
                && !(PurchaseUtils.getInstance(mContext).isPlanExpired(status.getExpiryTime()))
                && status.getNumberOfItems() != 0;
        Logs.d(TAG, "isCrushPackAvailable() : " + isCrushPackAvailable);
        return isCrushPackAvailable;
    }

    public boolean isSubsAvailable() {
        Logs.d(TAG, "--- isSubsAvailable() called ---");
        PurchaseProductStatus status = dbHelperPurchaseProductStatus.getPurchaseProductStatus(IAppConstant.PurchaseType.WOOPLUS.getValue());
        // A subscription is present when the WooPlus row has a product id. Expiry and the pending
        // flag are not checked here.
        boolean isSubsAvailable = status != null && status.getProductId() != null;
        Logs.d(TAG, "isSubsAvailable() : " + isSubsAvailable);
        return isSubsAvailable;
    }

    /**
     * Subscription pending state always counts. Boost pending state counts only when includeBoosts
     * is set.
     */
    public boolean isAnyPendingTransaction(boolean includeBoosts) {
        Logs.d(TAG, "--- isAnyPendingTransaction() called ---");
        boolean isAnyPendingTransaction;
        if (includeBoosts) {
            isAnyPendingTransaction = isPendingBoostProduct() || isPendingSubsProduct();
        } else {
            isAnyPendingTransaction = isPendingSubsProduct();
        }
        Logs.d(TAG, "isAnyPendingTransaction: " + isAnyPendingTransaction);
        return isAnyPendingTransaction;
    }

    public boolean isPendingBoostProduct() {
        Logs.d(TAG, "--- isPendingBoostProduct() called ---");
        // Any BOOST row in the transaction-status table means pending, whatever its contents.
        boolean isPending = dbHelperPurchaseTransactionStatus.getPurchaseTransactionStatus(IAppConstant.PurchaseType.BOOST.getValue()) != null;
        Logs.d(TAG, "isPendingBoostProduct:" + isPending);
        return isPending;
    }

    public boolean isPendingCrushProduct() {
        Logs.d(TAG, "--- isPendingCrushProduct() called ---");
        // Any CRUSH row in the transaction-status table means pending.
        boolean isPending = dbHelperPurchaseTransactionStatus.getPurchaseTransactionStatus(IAppConstant.PurchaseType.CRUSH.getValue()) != null;
        Logs.d(TAG, "isPendingCrushProduct:" + isPending);
        return isPending;
    }

    /**
     * Pending subscriptions come from the product-status table, not the transaction table. A
     * pending WooPlus row has no product id yet and is flagged pending, so for one row this and
     * isSubsAvailable are never both true.
     */
    public boolean isPendingSubsProduct() {
        Logs.d(TAG, "--- isPendingSubsProduct() called ---");
        PurchaseProductStatus status = dbHelperPurchaseProductStatus.getPurchaseProductStatus(IAppConstant.PurchaseType.WOOPLUS.getValue());
        boolean isPending = status != null
                && status.getProductId() == null
                && status.isPending();
        Logs.d(TAG, "isPendingSubsProduct:" + isPending);
        return isPending;
    }

    /**
     * Picks the prompt for a free user's visitor or liked-me dashboard; the result may be null.
     * For visitors, region flags decide. With both offered it shows BOOST_VISITOR_EMPTY at count
     * 0, else SUBS_VISITOR. With boosts only it shows EMPTY or LOCKED. Otherwise it shows
     * SUBS_VISITOR whatever the count. For liked-me: a nonzero count with WooPlus in the region
     * gives SUBS_LIKED_ME. Otherwise a complete profile gives the boost/crush message, and an
     * incomplete one alternates between the two families. Each family falls back to the other when
     * it returns null.
     */
    public SellingMessages getFreeUserProfilePromptMessage(Context context, boolean isVisitor, int count) {
        SellingMessages sellingMessages = null;
        if (isVisitor) {
            boolean isBoostAvailable = SharedPreferenceUtil.getInstance().getBoostsAvailableInRegion(context);
            boolean isSubsAvailable = SharedPreferenceUtil.getInstance().getWooPlusAvailableInRegion(context);
            if (isBoostAvailable && isSubsAvailable) {
                sellingMessages = count == 0 ?
                        readMessageFromDB(IAppConstant.SellingMessageType.BOOST_VISITOR_EMPTY) :
                        readMessageFromDB(IAppConstant.SellingMessageType.SUBS_VISITOR);
                // Flipped on every call that reaches this branch, whichever message was read.
                isVisitorLastPromptForInApp = !isVisitorLastPromptForInApp;
            } else if (isBoostAvailable){
                sellingMessages = count == 0 ?
                        readMessageFromDB(IAppConstant.SellingMessageType.BOOST_VISITOR_EMPTY) :
                        readMessageFromDB(IAppConstant.SellingMessageType.BOOST_VISITOR_LOCKED);
            } else {
                sellingMessages = readMessageFromDB(IAppConstant.SellingMessageType.SUBS_VISITOR);
            }
        } else {
            if (count > 0 && SharedPreferenceUtil.getInstance().getWooPlusAvailableInRegion(context)) {
                sellingMessages = readMessageFromDB(IAppConstant.SellingMessageType.SUBS_LIKED_ME);
            }else if(SharedPreferenceUtil.getInstance().getProfileCompletenessScoreFromPreference(mContext) == 100){
                sellingMessages = getBoostCrushRelatedMessage(context);
            }else {
                // Example with count 0, score 80 and the toggle false: the first call tries
                // boost/crush and then completeness, and sets the toggle true; the next call tries
                // completeness first.
                if(isLikedMeLastPromptForInApp){
                    sellingMessages = getProfileCompletenessMessage(context);
                    if(sellingMessages == null){
                        sellingMessages = getBoostCrushRelatedMessage(context);
                    }
                }else {
                    sellingMessages = getBoostCrushRelatedMessage(context);
                    if(sellingMessages == null){
                        sellingMessages =  getProfileCompletenessMessage(context);
                    }
                }
                // Flipped even when both lookups return null.
                isLikedMeLastPromptForInApp = !isLikedMeLastPromptForInApp;
            }
        }
        return sellingMessages;
    }

    /**
     * The stored index chooses which check goes first: 0 photos, 1 tags, 2 quote. The remaining
     * checks follow in the rotation photos, tags, quote, photos. An index outside 0 to 2 matches
     * no case, so the method returns null and leaves the index unchanged.
     */
    private SellingMessages getProfileCompletenessMessage(Context context){
        SellingMessages sellingMessages = null;
        SharedPreferenceUtil sharedPreferenceUtil = SharedPreferenceUtil.getInstance();
        int sellingMessageIndexToBeShown = sharedPreferenceUtil.getSellingProfileMessageIndexToBeShown(context);
        // Index of the message shown now: 0 photos, 1 tags, 2 quote
        int shownIndex = 0;
        switch (sellingMessageIndexToBeShown){
            case 0:
                //Photo
                if (!sharedPreferenceUtil.isProfilePhotoGreaterThanNine(context)) {
                    sellingMessages = readMessageFromDB(IAppConstant.SellingMessageType.ADD_PHOTOS);
                    shownIndex = 0;
                } else if (!sharedPreferenceUtil.isProfileTagsPresent(context)) {
                    sellingMessages = readMessageFromDB(IAppConstant.SellingMessageType.ADD_TAGS);
                    shownIndex = 1;
                } else if (!sharedPreferenceUtil.isProfilePersonalQuotePresent(context)) {
                    sellingMessages = readMessageFromDB(IAppConstant.SellingMessageType.ADD_PERSONAL_QUOTE);
                    shownIndex = 2;
                }
                break;
            case 1:
                //Tags
                if (!sharedPreferenceUtil.isProfileTagsPresent(context)) {
                    sellingMessages = readMessageFromDB(IAppConstant.SellingMessageType.ADD_TAGS);
                    shownIndex = 1;
                } else if (!sharedPreferenceUtil.isProfilePersonalQuotePresent(context)) {
                    sellingMessages = readMessageFromDB(IAppConstant.SellingMessageType.ADD_PERSONAL_QUOTE);
                    shownIndex = 2;
                } else if (!sharedPreferenceUtil.isProfilePhotoGreaterThanNine(context)) {
                    sellingMessages = readMessageFromDB(IAppConstant.SellingMessageType.ADD_PHOTOS);
                    shownIndex = 0;
                }
                break;
            case 2:
                //Quote
                if (!sharedPreferenceUtil.isProfilePersonalQuotePresent(context)) {
                    sellingMessages = readMessageFromDB(IAppConstant.SellingMessageType.ADD_PERSONAL_QUOTE);
                    shownIndex = 2;
                } else if (!sharedPreferenceUtil.isProfilePhotoGreaterThanNine(context)) {
                    sellingMessages = readMessageFromDB(IAppConstant.SellingMessageType.ADD_PHOTOS);
                    shownIndex = 0;
                } else if (!sharedPreferenceUtil.isProfileTagsPresent(context)) {
                    sellingMessages = readMessageFromDB(IAppConstant.SellingMessageType.ADD_TAGS);
                    shownIndex = 1;
                }
                break;
        }
        // The index moves only when a message was found. With all three profile parts present, the
        // same rotation start is kept for next time.
        if(sellingMessages != null){
            // Wraps 2 back to 0. Example: stored index 1, tags present, quote missing gives
            // ADD_PERSONAL_QUOTE with shownIndex 2, so 0 is stored next.
            int next = shownIndex + 1 <= 2 ? shownIndex + 1 : 0;
            sharedPreferenceUtil.setSellingProfileMessageIndexToBeShownNext(context, next);
        }
        return sellingMessages;
    }

    private SellingMessages getBoostCrushRelatedMessage(Context context){
        // MeController fills this fresh BoostAdStatus with the current boost state before the
        // state is compared.
        BoostAdStatus boostAdStatus = new BoostAdStatus();
        MeController.getInstance(context).getUpdatedBoostAdStatus(boostAdStatus);

        SellingMessages sellingMessages = null;
        // Priority order: a GET_BOOST state gives BOOST_LIKED_ME. Else a missing crush pack gives
        // CRUSH. Else ACTIVATE_BOOST gives BOOST_ME. Any other state gives null. The crush pack is
        // only checked when the state is not GET_BOOST.
        if(boostAdStatus.getBoostState() == PurchaseUtils.BoostState.GET_BOOST){
            sellingMessages = readMessageFromDB(IAppConstant.SellingMessageType.BOOST_LIKED_ME);
        }else if(!isCrushPackAvailable()){
            sellingMessages = readMessageFromDB(IAppConstant.SellingMessageType.CRUSH);
        }else if(boostAdStatus.getBoostState() == PurchaseUtils.BoostState.ACTIVATE_BOOST){
            sellingMessages = readMessageFromDB(IAppConstant.SellingMessageType.BOOST_ME);
        }
        return sellingMessages;
    }

    /**
     * Delegates to MeController, using the application context held by the singleton.
     */
    public SellingMessages readMessageFromDB(IAppConstant.SellingMessageType type) {
        return MeController.getInstance(mContext).getSellingMessages(type);
    }

    /**
     * Paid users never run out. For free users, a daily maximum of Integer.MAX_VALUE marks
     * unlimited likes. Otherwise likes are over once today's count reaches the maximum. Example:
     * max 20 with 20 used gives true; with 19 used it gives false.
     */
    public boolean isLikesOver(Context context, SharedPreferenceUtil sp, boolean isPaidUser) {
        Logs.d(TAG, "*** isLikesOver called ***");
        boolean isLikesOver = false;
        if (!isPaidUser) {
            int maxLikesForDay = sp.getMaxLikesForDay(context);

            //Unlimited Likes
            if (maxLikesForDay == Integer.MAX_VALUE) {
                Logs.d(TAG, "Male User : UnLimited Likes - No Like Meter setup is required...");
            } else {
                int currentLikes = sp.getLikesForDay(context);

                if (maxLikesForDay > currentLikes) {
                    Logs.d(TAG, "Male User : still have some likes to spend...");
                } else if (maxLikesForDay <= currentLikes) {
                    Logs.d(TAG, "Male User : likes Count for the day has been exhausted...");
                    isLikesOver =  true;
                } else {
                    Logs.d(TAG, "Male User : likes Count for the day has been exhausted...");
                    isLikesOver = true;
                }
            }
        }
        Logs.d(TAG, "isLikeOVer : " + isLikesOver);
        return isLikesOver;
    }

    public void updateWGLocationRow(TextView tvValue, String nearestCity, String state) {
        // Null and empty names are handled alike. The result is "City, State", the city alone, the
        // state alone, or the unknown-location string.
        if (nearestCity != null && !nearestCity.isEmpty()) {
            String location = nearestCity;
            if (state != null && !state.isEmpty()) {
                location = location + ", " + state;
            }
            tvValue.setText(location);
        } else if (state != null && !state.isEmpty()) {
            tvValue.setText(state);
        } else {
            Logs.d(TAG, "Since wooGlobe location isn't null but couldn't get city or state name, hence showing UN-KNOWN");
            tvValue.setText(R.string.discover_settings_location_unknown);
        }
    }

    /**
     * Fills the community row. One tag shows its name. Several tags show the first name plus how
     * many more: hard-coded text for the Arabic locale, label_x_more otherwise. Example: 3 tags
     * give the first name with 2 more. A null or empty list shows the select label and hides the
     * count.
     */
    public void updateWGCommunityView(Context context, TextView tvValue, TextView tvCount, RealmList<SelectedRealmTag> arraySelectedTags, Resources resources) {
        if (arraySelectedTags != null && arraySelectedTags.size() != 0) {
            if (arraySelectedTags.size() == 1) {
                tvValue.setText(arraySelectedTags.get(0).getName());
            } else {
                int count = arraySelectedTags.size();
                // The stored locale must not be null, since equalsIgnoreCase is called on it.
                String localeLanguage = SharedPreferenceUtil.getInstance().getSelectedLocaleFromPreference(context);
                if (localeLanguage.equalsIgnoreCase(EnumUtility.Locale.ARABIC.getValue())) {
                    tvValue.setText(arraySelectedTags.get(0).getName() + ", " + (count - 1) + "أكثر");
                } else {
                    tvValue.setText(String.format(resources.getString(R.string.label_x_more), arraySelectedTags.get(0).getName(), count - 1));
                }
            }

            StringBuilder sb = new StringBuilder();
            // Profile counts of all selected tags are summed into a long before bucketing.
            long count = 0;
            for (int i = 0; i < arraySelectedTags.size(); i++) {
                count += arraySelectedTags.get(i).getProfileCount();
            }

            if (count > 0) {
                // The count sentence embeds tvValue's current text, so tvValue has to be set above
                // before this runs.
                sb.append(getProfileCountText(count));
                tvCount.setVisibility(View.VISIBLE);
                String localeLanguage = SharedPreferenceUtil.getInstance().getSelectedLocaleFromPreference(context);
                if (localeLanguage.equalsIgnoreCase(EnumUtility.Locale.ARABIC.getValue())) {
                    tvCount.setText(sb + "تطابق محتمل مع مجتمعك" + tvValue.getText().toString());
                } else {
                    tvCount.setText(String.format(resources.getString(R.string.message_globe_ethnicity), sb, tvValue.getText().toString()));
                }
            } else {
                // A zero total hides the count line instead of showing an empty bucket.
                tvCount.setVisibility(View.GONE);
            }
        } else {
            tvValue.setText(R.string.app_settings_select_label);
            tvCount.setVisibility(View.GONE);
        }
    }

    /**
     * Same flow as updateWGCommunityView, using religion wording in both the Arabic text and the
     * message_globe_religion format.
     */
    public void updateWGRelgionView(Context context, TextView tvValue, TextView tvCount, RealmList<SelectedRealmTag> arraySelectedTags, Resources resources) {
        if (arraySelectedTags != null && arraySelectedTags.size() != 0) {
            if (arraySelectedTags.size() == 1) {
                tvValue.setText(arraySelectedTags.get(0).getName());
            } else {
                int count = arraySelectedTags.size();
                String localeLanguage = SharedPreferenceUtil.getInstance().getSelectedLocaleFromPreference(context);
                if (localeLanguage.equalsIgnoreCase(EnumUtility.Locale.ARABIC.getValue())) {
                    tvValue.setText(arraySelectedTags.get(0).getName() + ", " + (count - 1) + "أكثر");
                } else {
                    tvValue.setText(String.format(resources.getString(R.string.label_x_more), arraySelectedTags.get(0).getName(), count - 1));
                }
            }

            StringBuilder sb = new StringBuilder();
            long count = 0;
            for (int i = 0; i < arraySelectedTags.size(); i++) {
                // Sums profile counts across every selected religion tag; a total of 0 hides
                // tvCount below.
                count += arraySelectedTags.get(i).getProfileCount();
            }

            if (count > 0) {
                sb.append(getProfileCountText(count));
                tvCount.setVisibility(View.VISIBLE);
                String localeLanguage = SharedPreferenceUtil.getInstance().getSelectedLocaleFromPreference(context);
                if (localeLanguage.equalsIgnoreCase(EnumUtility.Locale.ARABIC.getValue())) {
                    tvCount.setText(sb + "تطابق محتمل مع دينك" + tvValue.getText().toString());
                } else {
                    tvCount.setText(String.format(resources.getString(R.string.message_globe_religion), sb, tvValue.getText().toString()));
                }

            } else {
                tvCount.setVisibility(View.GONE);
            }
        } else {
            tvValue.setText(R.string.app_settings_select_label);
            tvCount.setVisibility(View.GONE);
        }
    }

    public void updateSeenStatusForDashBoard(ArrayList<String> seenIDs, IAppConstant.DashboardType dashboardType) {
        // An empty list returns without calling the controller. seenIDs must not be null.
        if (seenIDs.size() == 0) return;
        // Uses the context from WooApplication rather than the stored mContext.
        MeController.getInstance(WooApplication.getAppContext()).updateSeenStatusForDashboardProfiles(seenIDs, dashboardType);
    }

    /**
     * Two columns for up to 12 items, three above that.
     */
    private int getUpdatedSpanCount(int itemCount) {
        int spanCount;
        if (itemCount <= 12) spanCount = 2;
        else spanCount = 3;

        return spanCount;
    }

    /**
     * Rounds the count up to a display bucket. 0 gives an empty string, 1 to 500 gives "500+", 501
     * to 1000 gives "1000+", and 7000 gives "10K+". Anything above 50000 gives "100K+".
     */
    public String getProfileCountText(long count) {
        if (count == 0) {
            return "";
        } else if (count > 0 && count <= 500) {
            return "500+";
        } else if (count > 500 && count <= 1000) {
            return "1000+";
        } else if (count > 1000 && count <= 5000) {
            return "5K+";
        } else if (count > 5000 && count <= 10000) {
            return "10K+";
        } else if (count > 10000 && count <= 20000) {
            return "20K+";
        } else if (count > 20000 && count <= 30000) {
            return "30K+";
        } else if (count > 30000 && count <= 50000) {
            return "50K+";
        } else {
            return "100K+";
        }
    }

    /**
     * Returns 2 whatever the arguments.
     */
    public int getSpanCount(int number, boolean sortOnDiscover) {
        return 2;
    }
    /**
     * Two columns for up to 12 items, three for 13 to 20, four above that. Example: 15 gives 3.
     */
    public int getSpanCount(int number) {
        if (number <= 12) return 2;
        else if (number <= 20) return 3;
        else return 4;
    }
}
