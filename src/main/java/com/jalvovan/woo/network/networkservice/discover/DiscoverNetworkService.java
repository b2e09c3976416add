/*
 * Sends the discover screen's network calls: the feed, like, pass, report, crush and
 * selection-card answers. Each method gets a `DiscoverRequests` call from `RequestGenerator`. It
 * then either hands the call to `RequestHandler.makeRequest` with the URL-only cache policy, or
 * enqueues it directly and forwards the Retrofit callbacks to a `DataResponseListener`. Like and
 * pass write a `LikePassStatus` row for the target woo id before the request and delete it only
 * after a successful response, so a row stays in that table whenever the call fails. Callers share
 * one lazily created instance through `getInstance`.
 */
package com.jalvovan.woo.network.networkservice.discover;

import android.util.Log;

import com.jalvovan.woo.WooApplication;
import com.jalvovan.woo.database.DAOManager;
import com.jalvovan.woo.database.LikePassStatusDAO;
import com.jalvovan.woo.database.Table;
import com.jalvovan.woo.model.LikePassStatus;
import com.jalvovan.woo.network.DataResponseListener;
import com.jalvovan.woo.network.RequestGenerator;
import com.jalvovan.woo.network.RequestHandler;
import com.jalvovan.woo.network.model.Tag;
import com.jalvovan.woo.network.model.UpdateEthnicityResponseDto;
import com.jalvovan.woo.network.model.discover.LikeResponse;
import com.jalvovan.woo.network.request.DiscoverRequests;
import com.jalvovan.woo.utility.Logs;
import com.jalvovan.woo.utility.SharedPreferenceUtil;
import com.jalvovan.woo.utility.constant.EnumUtility;
import com.jalvovan.woo.utility.constant.IAppConstant;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DiscoverNetworkService {


    private static final String TAG = "DiscoverNetworkService";
    /**
     * Holds the shared instance; it stays null until the first `getInstance` call.
     */
    private static DiscoverNetworkService sDiscoverNetworkService;

    private DiscoverNetworkService() {
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static DiscoverNetworkService getInstance() {
        if (sDiscoverNetworkService == null) {
            sDiscoverNetworkService = new DiscoverNetworkService();
        }
        return sDiscoverNetworkService;
    }

    /**
     * Builds the feed request from the caller's filters, paging values (`cursor`, `index`) and tag
     * values, and picks one of three call shapes by `tagName` and `tagWooIdsToRemove`. The
     * go-globe flag is not a parameter and is always read from shared preferences. The call is
     * handed to `RequestHandler` with the caller's listener, so the result arrives there rather
     * than as a return value.
     */
    public void getDiscoverData(String globeRequest, String wooId, double lat,
                                double lon, String cityName, String stateName, String placeId,
                                int appVersion, String deviceId, String gmtTime, int minAge,
                                int maxAge, String userLookingFor, boolean isHidden,
                                DataResponseListener callback, String cursor, long index,
                                boolean forDiscoverEmpty, boolean isLocationUpdated, String distance,
                                boolean isUnitKm, String userRelationshipPreference, long tagId,
                                String tagType, String tagName,
                                String tagWooId,
                                String tagWooIdsToRemove, String yourGlobeLikeWooId, boolean showLocation,
                                boolean profileVisible, String locale) {

        // The request interface is obtained from `RequestGenerator` on every call rather than kept
        // in a field.
        DiscoverRequests requests = RequestGenerator.createRequest(DiscoverRequests.class);

        // The globeRequest string is sent unchanged as a JSON body. When globeRequest is null, the
        // call gets a null body.
        RequestBody requestBody = null;
        if (globeRequest != null) {
            requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    globeRequest);
        }

         Call responseCall;

        // Without a tagName, the tag fields go out as null, and a null yourGlobeLikeWooId falls
        // back to the campaign stored in shared preferences. With a tagName, tagId is sent as a
        // decimal string (42 becomes "42") and yourGlobeLikeWooId is passed through as given, even
        // when it is null.
        if(tagName == null){
            String utmCampaign = yourGlobeLikeWooId;
           if (yourGlobeLikeWooId == null){
               utmCampaign = SharedPreferenceUtil.getInstance().getUTMCampaign( WooApplication.getAppContext());
           }

            // In the untagged case `tagWooIdsToRemove` is forwarded when present, and its slot is
            // null otherwise. The four tag slots before it are null in both calls.
            if (tagWooIdsToRemove != null) {
                responseCall = requests.getDiscoverData(requestBody, wooId, lat, lon,
                        cityName, stateName, placeId, appVersion, deviceId, gmtTime,
                        minAge, maxAge, userLookingFor, isHidden, cursor, index, forDiscoverEmpty,
                        isLocationUpdated, distance, isUnitKm, userRelationshipPreference, null, null,
                        null, null, tagWooIdsToRemove, utmCampaign, showLocation,
                        profileVisible, SharedPreferenceUtil.getInstance().isGoGlobeOn( WooApplication.getAppContext()), locale);
            } else {
                responseCall = requests.getDiscoverData(requestBody, wooId, lat, lon,
                        cityName, stateName, placeId, appVersion, deviceId, gmtTime,
                        minAge, maxAge, userLookingFor, isHidden, cursor, index, forDiscoverEmpty,
                        isLocationUpdated, distance, isUnitKm, userRelationshipPreference, null, null,
                        null, null, null, utmCampaign, showLocation,
                        profileVisible, SharedPreferenceUtil.getInstance().isGoGlobeOn( WooApplication.getAppContext()), locale);
            }
        } else {
            // `tagType`, `tagWooId` and `tagWooIdsToRemove` are forwarded exactly as received in
            // this branch.
            responseCall = requests.getDiscoverData(requestBody, wooId, lat, lon,
                    cityName, stateName, placeId, appVersion, deviceId, gmtTime,
                    minAge, maxAge, userLookingFor, isHidden, cursor, index, forDiscoverEmpty,
                    isLocationUpdated, distance, isUnitKm, userRelationshipPreference, tagId + "",
                    tagType, tagName, tagWooId,
                    tagWooIdsToRemove, yourGlobeLikeWooId, showLocation,
                    profileVisible, SharedPreferenceUtil.getInstance().isGoGlobeOn( WooApplication.getAppContext()), locale);
        }

        // The cache policy is fixed to URL-only.
        RequestHandler.getSharedInstance().makeRequest(callback,
                IAppConstant.IAPIQueue.CachePolicy.GET_DATA_FROM_URL_ONLY, responseCall, 0, 0L, null);

    }

    /**
     * Likes the profile `wooID` and reports the server's `LikeResponse` to `listener`. A LIKE row
     * is stored for `wooID` only when `hasLikedYou` is false, and only that case deletes it again
     * after success. The listener is called without a null check on every path, so it must be
     * non-null.
     */
    public void likeProfile(String actorId, String wooID, String tagId,
                            String tagType, final String tagName, boolean hasLikedYou,
                            boolean fromDiscover, final DataResponseListener listener) {

        // Created outside the `if` so the callback can read the woo id back from it. When
        // `hasLikedYou` is true it is never stored.
        final LikePassStatus likePassStatus = new LikePassStatus();
        if (!hasLikedYou) {
            DAOManager mDAOManager = DAOManager.getInstance();
            LikePassStatusDAO likePassStatusDAO = (LikePassStatusDAO) mDAOManager.getDAO(Table.LIKE_PASS_STATUS);
            likePassStatus.setLikePassStatus(EnumUtility.LikePassStatus.LIKE.toString());
            likePassStatus.setWooId(wooID);
            likePassStatusDAO.insertLikePassStatus(likePassStatus);
        }

        Logs.i(TAG, "Liked WooId: " + wooID);
        DiscoverRequests requests = RequestGenerator.createRequest(DiscoverRequests.class);
        Call<LikeResponse> likeResponseCall = requests.likeProfile(actorId, wooID, tagId, tagType, tagName, fromDiscover);


        likeResponseCall.enqueue(new Callback<LikeResponse>() {
            @Override
            public void onResponse(Call<LikeResponse> call, Response<LikeResponse> response) {

                // `isSuccessful` accepts any status from 200 to 299.
                if (response != null && response.isSuccessful()) {
                    // Only status 200 passes the body. Another 2xx status, for example 204, gives
                    // `onSuccess(null)`.
                    if (response.code() == 200) {
                        listener.onSuccess(response.body());
                    } else listener.onSuccess(null);

                    // The row is deleted after the listener has been told, and only on a
                    // successful response. An HTTP error or a transport failure leaves the LIKE
                    // row in the table.
                    if (!hasLikedYou) {
                        LikePassStatusDAO likePassStatusDAO = (LikePassStatusDAO) DAOManager.getInstance().getDAO(Table.LIKE_PASS_STATUS);
                        likePassStatusDAO.deleteLikePassStatusForWooId(likePassStatus.getWooId());
                    }
                } else {
                    // An HTTP error passes its status code, for example 404, with an empty
                    // `Throwable` and an empty message.
                    listener.onFailure(response.code(), new Throwable(), "");
                }
            }

            @Override
            public void onFailure(Call<LikeResponse> call, Throwable t) {
                Log.d("Error", "Error: " + (t == null ? "NULL" : t.getMessage()));
                // A transport failure is reported with code 0, which no HTTP status uses. The
                // message is the throwable's message, or "NULL" when there is no throwable.
                listener.onFailure(0, t, (t == null ? "NULL" : t.getMessage()));
            }
        });


    }

    /**
     * Passes on the profile `wooID`. Unlike `likeProfile`, it always stores a PASS row first and
     * carries a `subSource` value. Here the listener may be null: each call on it is guarded.
     */
    public void dislikeProfile(String actorId, String wooID, String subSource, String tagId,
                               String tagType, String tagName, boolean fromDiscover,
                               final DataResponseListener listener) {

        final DAOManager mDAOManager = DAOManager.getInstance();

        // The DAO is looked up once for the insert. The success callback fetches it again from
        // `DAOManager` for the delete.
        final LikePassStatusDAO likePassStatusDAO = (LikePassStatusDAO) mDAOManager.getDAO(Table.LIKE_PASS_STATUS);
        final LikePassStatus likePassStatus = new LikePassStatus();
        likePassStatus.setLikePassStatus(EnumUtility.LikePassStatus.PASS.toString());
        likePassStatus.setWooId(wooID);
        likePassStatusDAO.insertLikePassStatus(likePassStatus);
        Logs.i(TAG, "Pass Profile WooId: " + wooID);
        DiscoverRequests requests = RequestGenerator.createRequest(DiscoverRequests.class);

        Call<Void> dislikeResponseCall = requests.disLikeProfile(actorId, wooID, subSource,
                tagId, tagType, tagName, fromDiscover);

        dislikeResponseCall.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {

                // The success path removes the PASS row before notifying the listener, which is
                // the reverse of the order in `likeProfile`.
                if (response != null && response.isSuccessful()) {
                    Logs.i(TAG, "Successful" + likePassStatus.getWooId());
                    ((LikePassStatusDAO) DAOManager.getInstance().getDAO(Table.LIKE_PASS_STATUS))
                            .deleteLikePassStatusForWooId(likePassStatus.getWooId());
                    if (listener != null) {
                        // The call is typed `Void`, so the body here is null and the listener
                        // always receives `onSuccess(null)`.
                        listener.onSuccess(response.body());
                    }

                } else {
                    // An unsuccessful response leaves the PASS row in place. Only the status code
                    // reaches the listener.
                    Logs.i(TAG, "Unsuccessful" + likePassStatus.getWooId());
                    if (listener != null) {
                        listener.onFailure(response.code(), new Throwable(), "");
                    }
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                Log.d("Error", "Error: " + (t == null ? "NULL" : t.getMessage()));

                if (listener != null) {
                    // As in `likeProfile`, code 0 marks a transport failure rather than an HTTP
                    // status.
                    listener.onFailure(0, t, (t == null ? "NULL" : t.getMessage()));
                }


            }
        });
    }

    /**
     * Reports a profile with a numeric reason and a free-text comment. The result goes to an empty
     * listener, so the caller cannot learn whether the report succeeded.
     */
    public void reportProfile(String wooId, String reportedId, boolean isHidden,
                              int reason, String comment) {
        DiscoverRequests requests = RequestGenerator.createRequest(DiscoverRequests.class);
        Call<Void> responseCall = requests.reportProfile(wooId, reportedId, isHidden, reason, comment);

        RequestHandler.getSharedInstance().makeRequest(new DataResponseListener() {
                                                           @Override
                                                           public void onSuccess(Object data) {

                                                           }

                                                           @Override
                                                           public void onFailure(int errorCode, Object errorObject, String message) {

                                                           }
                                                       }
                , IAppConstant.IAPIQueue.CachePolicy.GET_DATA_FROM_URL_ONLY, responseCall, 0L, null);
    }

    /**
     * Sends a crush message to `targetId`. The `LikeResponse` or the error goes to the caller's
     * listener through `RequestHandler`.
     */
    public void sendCrush(String actorId, String targetId, String crushText, boolean isUserCrushed,
                          boolean isCrush, DataResponseListener listener) {
        DiscoverRequests requests = RequestGenerator.createRequest(DiscoverRequests.class);
        Call<LikeResponse> responseCall = requests.sendCrush(actorId, targetId, crushText,
                isUserCrushed, isCrush);

        RequestHandler.getSharedInstance().makeRequest(listener,
                IAppConstant.IAPIQueue.CachePolicy.GET_DATA_FROM_URL_ONLY, responseCall, 0L, null);
    }

    /**
     * Sends the pass on a non-profile card with its overlay text. The empty listener drops the
     * result.
     */
    public void otherCardGetPass(String wooId, long cardId, String overlayText) {

        DiscoverRequests requests = RequestGenerator.createRequest(DiscoverRequests.class);
        Call<Void> responseCall = requests.otherCardGetPass(wooId, cardId, overlayText);


        RequestHandler.getSharedInstance().makeRequest(new DataResponseListener() {
                                                           @Override
                                                           public void onSuccess(Object data) {

                                                           }

                                                           @Override
                                                           public void onFailure(int errorCode, Object errorObject, String message) {

                                                           }
                                                       }
                , IAppConstant.IAPIQueue.CachePolicy.GET_DATA_FROM_URL_ONLY, responseCall, 0L, null);
    }

    /**
     * Sends the selected tags of a card as ids only, in list order. An empty list sends an empty
     * id list, and a null list throws at `size()`. The response is dropped by the empty listener.
     */
    public void sendSelectionCardData(String wooId, long cardId, String subCardType, ArrayList<Tag> list) {

        List<Long> list_id = new ArrayList<>();
        for (int idx = 0; idx < list.size(); idx++) {
            list_id.add(list.get(idx).getTagId());
        }

        DiscoverRequests requests = RequestGenerator.createRequest(DiscoverRequests.class);
        Call<UpdateEthnicityResponseDto> responseCall = requests.sendSelectionCardData(wooId, cardId, subCardType, list_id);


        RequestHandler.getSharedInstance().makeRequest(new DataResponseListener() {
                                                           @Override
                                                           public void onSuccess(Object data) {

                                                           }

                                                           @Override
                                                           public void onFailure(int errorCode, Object errorObject, String message) {

                                                           }
                                                       }
                , IAppConstant.IAPIQueue.CachePolicy.GET_DATA_FROM_URL_ONLY, responseCall, 0L, null);
    }

    /**
     * Calls the same endpoint as `sendSelectionCardData`, but enqueues it directly so the caller
     * gets the `UpdateEthnicityResponseDto` body. The listener is optional.
     */
    public void sendUpdatedEthncitiesToServer(String wooId,
                                              long cardId, String subCardType,
                                              ArrayList<Tag> list, final DataResponseListener dataResponseListener) {
        List<Long> list_id = new ArrayList<>();
        for (int idx = 0; idx < list.size(); idx++) {
            list_id.add(list.get(idx).getTagId());
        }

        DiscoverRequests requests = RequestGenerator.createRequest(DiscoverRequests.class);
        Call<UpdateEthnicityResponseDto> responseCall = requests.sendSelectionCardData(wooId, cardId, subCardType, list_id);
        responseCall.enqueue(new Callback<UpdateEthnicityResponseDto>() {
            @Override
            public void onResponse(Call<UpdateEthnicityResponseDto> call, Response<UpdateEthnicityResponseDto> response) {
                // An HTTP error and a transport failure both report code 0. The error object tells
                // them apart: null for an HTTP error, the throwable for a transport failure.
                if (response.isSuccessful()) {
                    if (dataResponseListener != null) {
                        dataResponseListener.onSuccess(response.body());
                    }
                } else {
                    if (dataResponseListener != null) {
                        dataResponseListener.onFailure(0, null, "");
                    }
                }
            }

            @Override
            public void onFailure(Call<UpdateEthnicityResponseDto> call, Throwable t) {
                if (dataResponseListener != null) {
                    dataResponseListener.onFailure(0, t, "");
                }
            }
        });
    }

}
