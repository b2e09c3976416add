/*
 * Upgrades the Realm schema and its data in place, one version step at a time, from the version
 * found on disk. Each block checks oldVersion and then changes the schema or deletes rows. Schema
 * changes include adding or removing fields, creating classes and adding primary keys. Each block
 * then advances oldVersion so the next block runs in the same call. Some steps also reset values
 * kept in shared preferences alongside the rows they delete. Blocks must stay in ascending order,
 * because later blocks rely on fields and classes that earlier blocks create.
 */
package com.jalvovan.woo.database.migration;

import com.jalvovan.woo.WooApplication;
import com.jalvovan.woo.utility.Logs;
import com.jalvovan.woo.utility.SharedPreferenceUtil;
import com.jalvovan.woo.utility.constant.IAppConstant;

import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.FieldAttribute;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmResults;
import io.realm.RealmSchema;

public class MyRealmMigration implements RealmMigration {

    private static final String TAG = MyRealmMigration.class.getSimpleName();


    /**
     * Only oldVersion chooses which steps run; newVersion is only logged. Example: a file at
     * version 3 runs blocks 3, 4, 5 and so on through 26 in one pass. A version below 1 matches no
     * block and nothing changes.
     */
    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {

        RealmSchema schema = realm.getSchema();
        Logs.d(TAG, "Old Version : " + oldVersion);
        Logs.d(TAG, "New Version : " + newVersion);

        if (oldVersion == 1) {
            RealmObjectSchema realmObjectSchema = schema.get("Dashboard");
            // Existing rows get compoundKey built from userWooId, the separator constant and
            // groupType, in that order. A null value turns into the text "null" through Java
            // string concatenation.
            realmObjectSchema.addField("compoundKey", String.class)
                    .transform(new RealmObjectSchema.Function() {
                        @Override
                        public void apply(DynamicRealmObject obj) {
                            String userWooId = obj.get("userWooId");
                            String groupType = obj.get("groupType");
                            obj.setString("compoundKey", userWooId + IAppConstant.IGenericKeyConstants.DASHBOARD_COMPOUND_KEY_SEPARATOR + groupType);
                        }
                    });

            // Rows whose built key is exactly "0-null" are deleted before compoundKey becomes the
            // primary key, since such rows could share the same key value.
            RealmResults<DynamicRealmObject> listFaultyCompoundKeyDashboardTable = realm.where("Dashboard").equalTo("compoundKey", "0-null").findAll();
            Logs.d(TAG, "List Size with faulty compoundKey : " + listFaultyCompoundKeyDashboardTable.size());
            if (listFaultyCompoundKeyDashboardTable.size() > 0) {
                listFaultyCompoundKeyDashboardTable.deleteAllFromRealm();
            }
            realmObjectSchema.addPrimaryKey("compoundKey");

            // SellingMessages
            RealmResults<DynamicRealmObject> listSellingMessagesTable = realm.where("SellingMessages").findAll();
            Logs.d(TAG, "List Size with listSellingMessagesTable : " + listSellingMessagesTable.size());
            // Every SellingMessages row is deleted before messageType becomes the primary key, so
            // old duplicate rows cannot block it. The related preference state is reset together
            // with the deletion.
            listSellingMessagesTable.deleteAllFromRealm();
            SharedPreferenceUtil.getInstance().resetDummyProfilesAndSellingMessagesStatus(WooApplication.getAppContext());
            RealmObjectSchema realmObjectSchemaSellingMessages = schema.get("SellingMessages");
            realmObjectSchemaSellingMessages.addPrimaryKey("messageType");

            // Advancing here lets the version 2 block run next in this same call; every later step
            // follows the same pattern.
            oldVersion++;
        }

        if (oldVersion == 2) {
            SharedPreferenceUtil.getInstance().resetDummyProfilesAndSellingMessagesStatus(WooApplication.getAppContext());
            oldVersion++;
        }

        if (oldVersion == 3) {
            RealmObjectSchema realmObjectSchema = schema.get("Match");
            // The three new Match fields are filled for existing rows: both longs start at 0 and
            // pendingAPICallInfo at null.
            realmObjectSchema.addField("matchConnectionStates", long.class)
                    .transform(new RealmObjectSchema.Function() {
                        @Override
                        public void apply(DynamicRealmObject obj) {
                            obj.setLong("matchConnectionStates", 0L);
                        }
                    });
            realmObjectSchema.addField("pendingAPICallType", long.class)
                    .transform(new RealmObjectSchema.Function() {
                        @Override
                        public void apply(DynamicRealmObject obj) {
                            obj.setLong("pendingAPICallType", 0L);
                        }
                    });
            realmObjectSchema.addField("pendingAPICallInfo", String.class)
                    .transform(new RealmObjectSchema.Function() {
                        @Override
                        public void apply(DynamicRealmObject obj) {
                            obj.setString("pendingAPICallInfo", null);
                        }
                    });

            RealmObjectSchema realmObjectSchemaCity = schema.get("City");
            // Existing City rows get an empty cityId rather than null.
            realmObjectSchemaCity.addField("cityId", String.class)
                    .transform(new RealmObjectSchema.Function() {
                        @Override
                        public void apply(DynamicRealmObject obj) {
                            obj.setString("cityId", "");
                        }
                    });
            oldVersion++;
        }

        if (oldVersion == 4) {
            // Repeats the clearing done in the version 1 step: all SellingMessages rows are
            // removed and the preference state is reset.
            RealmResults<DynamicRealmObject> listSellingMessagesTable = realm.where("SellingMessages").findAll();
            Logs.d(TAG, "List Size with listSellingMessagesTable : " + listSellingMessagesTable.size());
            listSellingMessagesTable.deleteAllFromRealm();
            SharedPreferenceUtil.getInstance().resetDummyProfilesAndSellingMessagesStatus(WooApplication.getAppContext());
            oldVersion++;
        }

        if (oldVersion == 5) {
            RealmObjectSchema realmObjectSchema = schema.get("Dashboard");
            // These fields are added without a transform, so existing Dashboard rows hold false
            // for both flags.
            realmObjectSchema.addField("isAdvert", boolean.class);
            realmObjectSchema.addField("isBoostAdvert", boolean.class);
            oldVersion++;
        }

        if (oldVersion == 6) {
            // Only rows whose messageType is exactly "BOOST_VISITOR" are changed, to the name of
            // the BOOST_VISITOR_EMPTY enum constant; other rows keep their value.
            schema.get("SellingMessages")
                    .transform(new RealmObjectSchema.Function() {
                        @Override
                        public void apply(DynamicRealmObject obj) {
                            if (obj.getString("messageType").equals("BOOST_VISITOR"))
                                obj.setString("messageType", IAppConstant.SellingMessageType.BOOST_VISITOR_EMPTY.toString());
                        }
                    });
            oldVersion++;
        }

        if (oldVersion == 7) {
            RealmObjectSchema purchaseTransactionStatusObjectSchema = schema.get("PurchaseTransactionStatus");
            purchaseTransactionStatusObjectSchema.addField("orderId", String.class);
            oldVersion++;
        }

        if (oldVersion == 8) {
            // Every Dashboard object is deleted before the three fields are added, and the stored
            // dashboard sync time is cleared in the same step.
            realm.delete("Dashboard");
            RealmObjectSchema realmObjectSchema = schema.get("Dashboard");
            realmObjectSchema.addField("isPopular", boolean.class);
            realmObjectSchema.addField("gender", String.class);
            realmObjectSchema.addField("diasporaLocation", String.class);
            SharedPreferenceUtil.getInstance().clearDashboardSynctime(WooApplication.getAppContext());
            oldVersion++;
        }

        if (oldVersion == 9) {
            RealmObjectSchema realmObjectSchema = schema.get("Dashboard");
            realmObjectSchema.addField("isViewed", boolean.class);
            oldVersion++;
        }

        // This section is to add tables to support WooGlobe
        if (oldVersion == 10) {
            // 1. For saving profiles
            schema.create("WooGlobeRealmProfile")
                    .addField("userWooId", String.class, FieldAttribute.PRIMARY_KEY)
                    .addField("ethnicity", String.class)
                    .addField("religion", String.class)
                    .addField("location", String.class)
                    .addField("profilePicUrl", String.class)
                    .addField("timestamp", long.class)
                    .addField("isViewed", boolean.class);
            // 2. For saving selected tags
            RealmObjectSchema selectedRealmTagObjectSchema = schema.create("SelectedRealmTag")
                    .addField("tagId", long.class)
                    .addField("name", String.class)
                    .addField("profileCount", long.class)
                    .addField("profileCountText", String.class)
                    .addField("tagsDtoType", String.class)
                    .addField("selected", boolean.class)
                    .addField("compoundKey", String.class, FieldAttribute.PRIMARY_KEY);
            // 3. For saving tags
            schema.create("RealmTag")
                    .addField("tagId", long.class)
                    .addField("name", String.class)
                    .addField("profileCount", long.class)
                    .addField("profileCountText", String.class)
                    .addField("tagsDtoType", String.class)
                    .addField("selected", boolean.class)
                    .addField("compoundKey", String.class, FieldAttribute.PRIMARY_KEY);
            // 4. For WooGlobe state
            schema.create("WooGlobeRealmState")
                    .addField("wooGlobeOn", boolean.class)
                    .addField("wooId", String.class, FieldAttribute.PRIMARY_KEY)
                    .addField("headerDescription", String.class)
                    .addField("state", String.class)
                    .addField("city", String.class)
                    .addField("latitude", Double.class, FieldAttribute.REQUIRED)
                    .addField("longitude", Double.class, FieldAttribute.REQUIRED)
                    .addField("placeId", String.class)
                    .addField("totalProfiles", int.class)
                    .addField("refreshableProfiles", int.class)
                    .addRealmListField("ethnicity", selectedRealmTagObjectSchema)
                    .addRealmListField("religion", selectedRealmTagObjectSchema);
            // The WooGlobeRealmState list fields point at the SelectedRealmTag schema object, so
            // that class has to be created before them. PurchaseProductStatus then gains two int
            // counters, which are 0 on existing rows.
            RealmObjectSchema purchaseProductStatusObjectSchema = schema.get("PurchaseProductStatus");
            purchaseProductStatusObjectSchema.addField("maxProfileServed", int.class);
            purchaseProductStatusObjectSchema.addField("profileSwiped", int.class);

            oldVersion++;
        }

        if (oldVersion == 11) {
            // CountryRealm gets countryCode as its primary key; the block for versions 12 and 13
            // removes these same fields again.
            schema.create("CountryRealm")
                    .addField("countryCode", String.class, FieldAttribute.PRIMARY_KEY)
                    .addField("countryName", String.class)
                    .addField("minAllowedDigit", int.class)
                    .addField("maxAllowedDigit", int.class)
                    .addField("isSelected", boolean.class);
            oldVersion++;
        }

        // Versions 12 and 13 share one step. Each field is removed only if hasField finds it, and
        // a missing class is skipped. So the step works whether or not version 11 ran in this
        // call. Clearing the four Match fields lets the version 14 step add them again without
        // finding them already present. Example: starting at 12, this block sets 14, and blocks 14
        // through 26 follow.
        if ((oldVersion == 12) || (oldVersion == 13)) {
            RealmObjectSchema countryRealmSchema = schema.get("CountryRealm");
            if (countryRealmSchema != null) {
                if (countryRealmSchema.hasField("countryCode"))
                    countryRealmSchema.removeField("countryCode");
                if (countryRealmSchema.hasField("countryName"))
                    countryRealmSchema.removeField("countryName");
                if (countryRealmSchema.hasField("minAllowedDigit"))
                    countryRealmSchema.removeField("minAllowedDigit");
                if (countryRealmSchema.hasField("maxAllowedDigit"))
                    countryRealmSchema.removeField("maxAllowedDigit");
                if (countryRealmSchema.hasField("isSelected"))
                    countryRealmSchema.removeField("isSelected");
            }
            RealmObjectSchema matchRealmSchema = schema.get("Match");
            if (matchRealmSchema != null) {
                if (matchRealmSchema.hasField("isVoiceCallingEnabled"))
                    matchRealmSchema.removeField("isVoiceCallingEnabled");
                if (matchRealmSchema.hasField("agoraChannelKey"))
                    matchRealmSchema.removeField("agoraChannelKey");
                if (matchRealmSchema.hasField("deviceType"))
                    matchRealmSchema.removeField("deviceType");
                if (matchRealmSchema.hasField("isCelebrity"))
                    matchRealmSchema.removeField("isCelebrity");
            }
            // Both versions continue at the version 14 step.
            oldVersion = 14;
        }

        if (oldVersion == 14) {
            RealmObjectSchema matchRealmSchema = schema.get("Match");
            // No transform is used, so existing matches hold false or null for these four fields.
            matchRealmSchema.addField("isVoiceCallingEnabled", boolean.class);
            matchRealmSchema.addField("agoraChannelKey", String.class);
            matchRealmSchema.addField("deviceType", String.class);
            matchRealmSchema.addField("isCelebrity", boolean.class);
            oldVersion++;
        }

        if (oldVersion == 15) {
            RealmObjectSchema matchRealmSchema = schema.get("Match");
            matchRealmSchema.addField("isFlagged", boolean.class);
            oldVersion++;
        }

        if (oldVersion == 16) {
            RealmObjectSchema matchRealmSchema = schema.get("Match");
            // Existing matches get isMessageExchanged set to true, while chatSnippetUserId starts
            // as null.
            matchRealmSchema.addField("isMessageExchanged", boolean.class)
                    .transform(new RealmObjectSchema.Function() {
                        @Override
                        public void apply(DynamicRealmObject obj) {
                            obj.setBoolean("isMessageExchanged", true);
                        }
                    });
            matchRealmSchema.addField("chatSnippetUserId", String.class);
            oldVersion++;
        }

        if (oldVersion == 17) {
            // DebitCard is created without a primary key, so rows with the same values are
            // allowed.
            schema.create("DebitCard")
                    .addField("bankName", String.class)
                    .addField("logoUrl", String.class)
                    .addField("offerSubscription", boolean.class);
            oldVersion++;
        }

        if (oldVersion == 18) {
            RealmObjectSchema matchRealmSchema = schema.get("Match");
            // Existing matches get impl set to "LAYER" and null for both new id fields.
            matchRealmSchema.addField("impl", String.class)
                    .transform(new RealmObjectSchema.Function() {
                        @Override
                        public void apply(DynamicRealmObject obj) {
                            obj.setString("impl", "LAYER");
                        }
                    });
            matchRealmSchema.addField("requesterAppLozicId", String.class)
                    .transform(new RealmObjectSchema.Function() {
                        @Override
                        public void apply(DynamicRealmObject obj) {
                            obj.setString("requesterAppLozicId", null);
                        }
                    });
            matchRealmSchema.addField("targetAppLozicId", String.class)
                    .transform(new RealmObjectSchema.Function() {
                        @Override
                        public void apply(DynamicRealmObject obj) {
                            obj.setString("targetAppLozicId", null);
                        }
                    });
            oldVersion++;
        }

        if (oldVersion == 19) {
            RealmObjectSchema purchaseTransactionStatusObjectSchema = schema.get("PurchaseTransactionStatus");
            purchaseTransactionStatusObjectSchema.addField("offerId", String.class);
            oldVersion++;
        }

        if (oldVersion == 20) {
            // As in the version 8 step, all Dashboard rows are deleted and the sync time is
            // cleared. Answer gains the same four commonTag fields.
            realm.delete("Dashboard");
            RealmObjectSchema realmObjectSchema = schema.get("Dashboard");
            realmObjectSchema.addField("commonTagName", String.class);
            realmObjectSchema.addField("commonTagIcon", String.class);
            realmObjectSchema.addField("commonTagId", String.class);
            realmObjectSchema.addField("commonTagType", String.class);

            SharedPreferenceUtil.getInstance().clearDashboardSynctime(WooApplication.getAppContext());

            RealmObjectSchema answerSchema = schema.get("Answer");
            answerSchema.addField("commonTagName", String.class);
            answerSchema.addField("commonTagIcon", String.class);
            answerSchema.addField("commonTagId", String.class);
            answerSchema.addField("commonTagType", String.class);
            oldVersion++;
        }

        if (oldVersion == 21) {
            // All Question and Answer objects are deleted while both classes stay in the schema.
            // QuestionTemplate is created with an int primary key.
            realm.delete("Question");
            realm.delete("Answer");
            schema.create("QuestionTemplate")
                    .addField("questionId", int.class, FieldAttribute.PRIMARY_KEY)
                    .addField("questionText", String.class)
                    .addField("questionHint", String.class)
                    .addField("questionBackgroundImage", String.class)
                    .addField("isActive", boolean.class);
            oldVersion++;
        }
        if (oldVersion == 22) {
            RealmObjectSchema purchaseTransactionStatusObjectSchema = schema.get("PurchaseTransactionStatus");
            purchaseTransactionStatusObjectSchema.addField("coupon", String.class);
            purchaseTransactionStatusObjectSchema.addField("isFromDiscountedChannels", boolean.class);
            oldVersion++;
        }
        if (oldVersion == 23) {
            // Reset the products sync time so that user products are fetched again
            SharedPreferenceUtil.getInstance().updateUserProductsLastUpdatedTime(WooApplication.getAppContext(), 0);
            oldVersion++;
        }
        if (oldVersion == 24) {
            RealmObjectSchema matchRealmSchema = schema.get("Match");
            matchRealmSchema.addField("locked", boolean.class);
            oldVersion++;
        }
        if (oldVersion == 25) {
            RealmObjectSchema purchaseProductStatusRealmSchema = schema.get("PurchaseProductStatus");
            purchaseProductStatusRealmSchema.addField("purchaseChannel", String.class);
            // After purchaseChannel is added, the products sync time is reset to 0 again, as in
            // the version 23 step.
            SharedPreferenceUtil.getInstance().updateUserProductsLastUpdatedTime(WooApplication.getAppContext(), 0);
            oldVersion++;
        }
        if (oldVersion == 26) {
            RealmObjectSchema matchRealmSchema = schema.get("Match");
            // This is the last step, and oldVersion is not advanced because no later block reads
            // it.
            matchRealmSchema.addField("isAlreadyChatInfoPopupShown", boolean.class);
        }
    }
}
