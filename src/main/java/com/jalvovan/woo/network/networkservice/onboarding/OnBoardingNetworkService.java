/*
 * Sends the app's onboarding and profile requests to the server and reports each outcome to a
 * DataResponseListener. Most methods first rebuild the shared onboardingRequests interface through
 * RequestGenerator and create a Retrofit Call from it. They then either pass the Call to the
 * shared RequestHandler with the URL-only cache policy, or enqueue it themselves with a Callback
 * that maps the result to onSuccess or onFailure. The login and user-confirmation requests build
 * the interface with createRequestForLoginAPI, and most others use createRequest. Chat photo
 * upload instead streams the file through HttpFileUploader inside an AsyncTask and pulls the
 * photoUrl field out of the JSON reply.
 */
package com.jalvovan.woo.network.networkservice.onboarding;

import android.net.Uri;
import android.os.AsyncTask;

import com.jalvovan.woo.WooApplication;
import com.jalvovan.woo.network.DataResponseListener;
import com.jalvovan.woo.network.RequestGenerator;
import com.jalvovan.woo.network.RequestHandler;
import com.jalvovan.woo.network.model.discover.DiscoverUserInfoDto;
import com.jalvovan.woo.network.model.me.photoupload.PhotoModificationResponse;
import com.jalvovan.woo.network.model.onboarding.aboutmeapi.AboutMeRequestBody;
import com.jalvovan.woo.network.model.onboarding.albumsapi.FBAlbumsResponse;
import com.jalvovan.woo.network.model.onboarding.locationapi.LocationResponse;
import com.jalvovan.woo.network.model.onboarding.loginapi.LoginRequestDto;
import com.jalvovan.woo.network.model.onboarding.loginapi.UserLoginResponse;
import com.jalvovan.woo.network.model.onboarding.photosapi.FBPhotosResponse;
import com.jalvovan.woo.network.networkservice.HttpFileUploader;
import com.jalvovan.woo.network.request.OnboardingRequests;
import com.jalvovan.woo.network.request.RegisterRequestDto;
import com.jalvovan.woo.utility.Logs;
import com.jalvovan.woo.utility.SharedPreferenceUtil;
import com.jalvovan.woo.utility.constant.IAppConstant.IAPIQueue;
import com.jalvovan.woo.utility.constant.IBuildConstants;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.HttpURLConnection;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Singleton whose only mutable state is the onboardingRequests field. Nearly every method
 * overwrites that field before use, so the generator variant in force is whichever one ran last.
 */
public class OnBoardingNetworkService {

    /**
     * Created lazily by getInstance. The constructor is private, so this is the only instance, and
     * unqualified uses of onboardingRequests inside methods refer to this same object's field.
     */
    private static OnBoardingNetworkService sOnBoardingNetworkService;
    /**
     * Request interface produced by RequestGenerator. It is reassigned by getInstance and again at
     * the start of most request methods.
     */
    private OnboardingRequests onboardingRequests;

    private OnBoardingNetworkService() {
    }

    /**
     * Creates the instance on the first call. Every call, not only the first, regenerates the
     * interface with createRequest, which replaces a login-variant interface left behind by
     * makeLoginRequest or userConfirmation.
     */
    public static OnBoardingNetworkService getInstance() {

        if (sOnBoardingNetworkService == null) {
            sOnBoardingNetworkService = new OnBoardingNetworkService();
        }

        sOnBoardingNetworkService.onboardingRequests = RequestGenerator.createRequest(OnboardingRequests.class);
        return sOnBoardingNetworkService;
    }

    /**
     * Login API Request.
     *
     * @param loginRequest
     * @param dataResponseListener
     */
    public void makeLoginRequest(final LoginRequestDto loginRequest, DataResponseListener dataResponseListener) {

        // Login uses the separate createRequestForLoginAPI variant. The result is written into the
        // shared field, so it stays there until another method regenerates it.
        sOnBoardingNetworkService.onboardingRequests = RequestGenerator.createRequestForLoginAPI(OnboardingRequests.class);
        Call<UserLoginResponse> call;

        // When the application context exists, the five stored UTM values are copied onto the
        // caller's DTO, mutating it, before the call is built. Without a context the DTO is sent
        // unchanged. Both branches then build the same login call.
        if (WooApplication.getAppContext() != null) {

            String utmSource = SharedPreferenceUtil.getInstance().getUTMSource(WooApplication.getAppContext());
            String utmMedium = SharedPreferenceUtil.getInstance().getUTMMedium(WooApplication.getAppContext());
            String utmCampaign = SharedPreferenceUtil.getInstance().getUTMCampaign(WooApplication.getAppContext());
            String utmTerm = SharedPreferenceUtil.getInstance().getUTMTerm(WooApplication.getAppContext());
            String utmContent = SharedPreferenceUtil.getInstance().getUTMContent(WooApplication.getAppContext());

            loginRequest.setUtmSource(utmSource);
            loginRequest.setUtmCampaign(utmCampaign);
            loginRequest.setUtmContent(utmContent);
            loginRequest.setUtmMedium(utmMedium);
            loginRequest.setUtmTerm(utmTerm);
            call =
                    onboardingRequests.makeLoginRequest(loginRequest);
        } else {
            call =
                    onboardingRequests.makeLoginRequest(loginRequest);
        }

        // Hands the call to the shared RequestHandler, which delivers the result to the listener.
        // Most methods pass the same 0 and null trailing arguments. deletePhotoFromServer passes
        // 3L instead.
        RequestHandler
                .getSharedInstance()
                .makeRequest(
                        dataResponseListener,
                        IAPIQueue.CachePolicy.GET_DATA_FROM_URL_ONLY,
                        call,
                        0,
                        null
                );
    }

    /**
     * Register API Request.
     *
     * @param requestDto
     * @param dataResponseListener
     */
    public void register(String wooId, RegisterRequestDto requestDto, DataResponseListener dataResponseListener) {
        // Rebuilds the standard interface, so a login-variant interface left in the field is not
        // used for registration.
        sOnBoardingNetworkService.onboardingRequests = RequestGenerator.createRequest(OnboardingRequests.class);
        Call<UserLoginResponse> call =
                onboardingRequests.register(
                        wooId,
                        requestDto
                );

        RequestHandler
                .getSharedInstance()
                .makeRequest(
                        dataResponseListener,
                        IAPIQueue.CachePolicy.GET_DATA_FROM_URL_ONLY,
                        call,
                        0,
                        null
                );
    }

    /**
     * Delete Photo from server
     *
     * @param wooId
     * @param photoUri
     * @param dataResponseListener
     */
    public void deletePhotoFromServer(String wooId, String photoUri, DataResponseListener dataResponseListener) {

        sOnBoardingNetworkService.onboardingRequests = RequestGenerator.createRequest(OnboardingRequests.class);
        Call<PhotoModificationResponse> call =
                onboardingRequests.deletePhotoFromServer(
                        wooId,
                        photoUri);

        // The only RequestHandler call in this class that passes 3L rather than 0 as the fourth
        // argument.
        RequestHandler
                .getSharedInstance()
                .makeRequest(
                        dataResponseListener,
                        IAPIQueue.CachePolicy.GET_DATA_FROM_URL_ONLY,
                        call,
                        3L,
                        null
                );
    }


    /**
     * to upload a photo to server, using stream
     *
     * @param wooId
     * @param filePath
     * @param dataResponseListener
     */
    public void uploadPhotoStreamOnServer(String wooId, String photoId, String filePath, final DataResponseListener dataResponseListener, Uri urlPath) {

        // A null Uri returns immediately without invoking the listener, so a caller waiting on a
        // callback never hears back.
        if (urlPath == null)
            return;
        sOnBoardingNetworkService.onboardingRequests = RequestGenerator.createRequest(OnboardingRequests.class);


        // The file is read from the Uri's path. It is sent as a form part named "uploadedfile",
        // with filePath used only as the part's file name and the whole file as its body.
        File file = new File(urlPath.getPath());
        MultipartBody.Part body = MultipartBody.Part.createFormData("uploadedfile", filePath, RequestBody.create(MediaType.parse("multipart/form-data"), file));

        Call<PhotoModificationResponse> photoModificationResponseCall = sOnBoardingNetworkService.onboardingRequests.uploadPhotoOnServer(photoId, wooId,  body);
        // Runs asynchronously. Success requires both a 2xx status and a non-null parsed body.
        photoModificationResponseCall.enqueue(new Callback<PhotoModificationResponse>() {
            @Override
            public void onResponse(Call<PhotoModificationResponse> call, Response<PhotoModificationResponse> response) {

                if (response.isSuccessful() && response.body() != null) {
                    dataResponseListener.onSuccess(response.body());
                } else {
                    // Any unsuccessful status, or a missing body, is reported as 500 with an empty
                    // message, whatever code the server actually returned.
                    dataResponseListener.onFailure(500, new Throwable(), "");
                }
            }

            @Override
            public void onFailure(Call<PhotoModificationResponse> call, Throwable t) {
                // Transport errors and parse errors are also reported as 500, but here the thrown
                // cause is passed through.
                dataResponseListener.onFailure(500, t, "");
            }
        });
    }

    /**
     * this method makes a synchronous API call and returns the response body,
     * or null if the request fails
     *
     * @param wooId
     * @param filePath
     * @param urlPath
     */
    public synchronized PhotoModificationResponse uploadPhotoStreamOnServerWithOutCallBack(String wooId, String photoId, String filePath, Uri urlPath) {

        // Returns null for a null Uri, the same value a failed upload gives, so callers cannot
        // tell the two cases apart.
        if (urlPath == null)
            return null;

        sOnBoardingNetworkService.onboardingRequests = RequestGenerator.createRequest(OnboardingRequests.class);
        File file = new File(urlPath.getPath());
        // Builds the same "uploadedfile" multipart part as uploadPhotoStreamOnServer.
        MultipartBody.Part body = MultipartBody.Part.createFormData("uploadedfile", filePath, RequestBody.create(MediaType.parse("multipart/form-data"), file));

        Call<PhotoModificationResponse> photoModificationResponseCall = sOnBoardingNetworkService.onboardingRequests.uploadPhotoOnServer(photoId, wooId, body);

        Response<PhotoModificationResponse> response = null;
        try {
            // execute blocks the calling thread until the upload finishes, so this must not run on
            // Android's main thread. Because the method is synchronized, concurrent uploads
            // through the singleton run one after another.
            response = photoModificationResponseCall.execute();
            // Retrofit leaves body null for a non-2xx response, so server errors also produce
            // null.
            return response.body();
        } catch (IOException e) {
            // Only IOException is caught. Runtime exceptions from the call propagate to the
            // caller.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns as soon as the call is enqueued, so the synchronized lock covers only building the
     * call and not the network exchange. The listener may be null.
     */
    public synchronized void updateVaccinationStatusOnServerWithOutCallBack(String wooId, Uri mPath,DataResponseListener dataResponseListener) {

        MultipartBody.Part body = null;

        // With a Uri, the proof file is uploaded as part "file", named "Vaccination_" plus the
        // current milliseconds plus the original name. For example, proof.jpg at 12345 ms becomes
        // Vaccination_12345_proof.jpg.
        if (mPath != null) {

            File file = new File(mPath.getPath());
            body = MultipartBody.Part.createFormData("file", ("Vaccination_" + System.currentTimeMillis() + "_" + file.getName()),
                    RequestBody.create(file, MediaType.parse("multipart/form-data")));
        }

        sOnBoardingNetworkService.onboardingRequests = RequestGenerator.createRequest(OnboardingRequests.class);
        // The choice of endpoint depends on the Uri: a body means the proof upload endpoint, and
        // no body means the status-only update endpoint.
        Call<Void> photoModificationResponseCall = body != null ?

                sOnBoardingNetworkService.onboardingRequests.uploadVaccinationProofOnServer(wooId, body) :

                sOnBoardingNetworkService.onboardingRequests.updateVaccinationStatusOnServer(wooId);

        photoModificationResponseCall.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {

                // Unlike the other callbacks in this class, a null listener is tolerated here and
                // the result is dropped.
                if (dataResponseListener == null)
                    return;

                // Any 2xx counts as success. With a Void response type the body is null, so
                // onSuccess receives null.
                if (response.isSuccessful()) {
                    dataResponseListener.onSuccess(response.body());
                } else {
                    // Non-2xx responses are reported as 500 with a fresh Throwable and an empty
                    // message.
                    dataResponseListener.onFailure(500, new Throwable(), "");
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {

                if (dataResponseListener != null)
                    dataResponseListener.onFailure(500, t, "");
            }
        });
    }

    /**
     * to upload a photo to server, using stream
     *
     * @param mFile
     */
    public void uploadPhotoOnServer(File mFile, final String chatId, final DataResponseListener dataResponseListener) {

        // Final copy so the local AsyncTask class can capture the file.
        final File fileObj = mFile;

        // Local AsyncTask: doInBackground performs the blocking upload off the main thread, and
        // onPostExecute parses the reply and calls the listener back on the main thread.
        class uploadFileInBackground extends AsyncTask<String, Void, Void> {

            /**
             * Raw server reply. It is written in doInBackground and read in onPostExecute, and
             * stays null if the upload did not produce a response.
             */
            String res;


            @Override
            protected Void doInBackground(String... strings) {


                FileInputStream is;


                try {
                    is = new FileInputStream(fileObj);
                    // The target URL is the chat uploader constant with "wooId=" and the chatId
                    // appended. The listener is also handed to HttpFileUploader.
                    res = new HttpFileUploader(IBuildConstants.API_IMAGE_UPLOADER_SERVER_CHAT_URL + "wooId=" + chatId).startFileUploading(is, fileObj.getName(), dataResponseListener);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    // res stays null in this path, so onPostExecute reports a second failure after
                    // this one.
                    dataResponseListener.onFailure(0, null, e.getMessage());
                }

                return null;
            }


            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // Parses res only when it is non-null. If getFileUrl returns null (unparsable
                // JSON), no callback fires at all. If the key is missing, the empty string is
                // passed to onSuccess.
                if (res != null) {
                    String url = getFileUrl(res);
                    if (url != null)
                        if (dataResponseListener != null)
                            dataResponseListener.onSuccess(url);
                } else {
                    // Calls onFailure without a null check, unlike the success branch.
                    dataResponseListener.onFailure(0, null, "");
                }
            }
        }
        uploadFileInBackground task = new uploadFileInBackground();
        // The string argument is ignored by doInBackground, which works only from captured values.
        task.execute("");
    }

    /**
     * Parse JSON to get File url
     *
     * @param json
     * @return
     */
    public String getFileUrl(String json) {
        // Stays null only when the text is not valid JSON.
        String fileUrl = null;
        // Logs the entire server reply at error level.
        Logs.e("JsonParser   ", "json :" + json);

        try {
            JSONObject object = new JSONObject(json);
            // optString returns an empty string, not null, when "photoUrl" is absent or null in
            // the JSON.
            fileUrl = object.optString("photoUrl");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return fileUrl;
    }

    /**
     * Make about me api request
     *
     * @param wooId
     * @param aboutMeText
     * @param dataResponseListener
     */
    public void submitAboutMeInformation(String wooId, String aboutMeText, DataResponseListener dataResponseListener) {

        // The wooId travels both inside the body and as a separate argument to the request method.
        AboutMeRequestBody requestBody = new AboutMeRequestBody();
        requestBody.setWooId(wooId);
        requestBody.setAboutMeText(aboutMeText);
        sOnBoardingNetworkService.onboardingRequests = RequestGenerator.createRequest(OnboardingRequests.class);

        Call<AboutMeRequestBody> call =
                onboardingRequests.submitAboutMeInformation(
                        wooId,
                        requestBody
                );


        RequestHandler
                .getSharedInstance()
                .makeRequest(
                        dataResponseListener,
                        IAPIQueue.CachePolicy.GET_DATA_FROM_URL_ONLY,
                        call,
                        0,
                        null
                );
    }


    /**
     * make location information api request
     *
     * @param wooId
     * @param latitude
     * @param longitude
     * @param city
     * @param state
     * @param dataResponseListener
     */
    public void submitLocationInformation(String wooId, String latitude, String longitude, String city, String state, DataResponseListener dataResponseListener) {

        // Latitude and longitude are passed through as strings, exactly as the caller supplies
        // them.
        sOnBoardingNetworkService.onboardingRequests = RequestGenerator.createRequest(OnboardingRequests.class);

        Call<LocationResponse> call =

                onboardingRequests.submitLocationInformation(
                        wooId,
                        latitude,
                        longitude,
                        city,
                        state
                );

        RequestHandler
                .getSharedInstance()
                .makeRequest(
                        dataResponseListener,
                        IAPIQueue.CachePolicy.GET_DATA_FROM_URL_ONLY,
                        call,
                        0,
                        null
                );
    }

    /**
     * Make api request to save user preferences for dating.
     *
     * @param wooId
     * @param userSelectedFromAge
     * @param userSelectedToAge
     * @param interestedGender
     * @param favIntent
     * @param dataResponseListener
     */
    public void updateUserPreferences(String wooId, int userSelectedFromAge, int userSelectedToAge, String interestedGender, String favIntent, DataResponseListener dataResponseListener) {

        // The age bounds are passed as given. No ordering or range check happens here.
        sOnBoardingNetworkService.onboardingRequests = RequestGenerator.createRequest(OnboardingRequests.class);

        Call<Void> call =
                onboardingRequests.updateUserPreferences(
                        wooId,
                        userSelectedFromAge,
                        userSelectedToAge,
                        interestedGender,
                        favIntent
                );

        RequestHandler
                .getSharedInstance()
                .makeRequest(
                        dataResponseListener,
                        IAPIQueue.CachePolicy.GET_DATA_FROM_URL_ONLY,
                        call,
                        0,
                        null
                );
    }

    /**
     * Api Request to check if user is valid or not.
     *
     * @param wooId
     * @param dataResponseListener
     */
    public void userConfirmation(String wooId, DataResponseListener dataResponseListener) {
        // Logs a UXCam event each time before the confirmation request is sent.
        WooApplication.logUXCamEvent("OnBoarding");
        // Uses the login-API interface variant, as makeLoginRequest does.
        sOnBoardingNetworkService.onboardingRequests = RequestGenerator.createRequestForLoginAPI(OnboardingRequests.class);

        Call<DiscoverUserInfoDto> call =
                onboardingRequests.confirmAUser(
                        wooId
                );

        RequestHandler
                .getSharedInstance()
                .makeRequest(
                        dataResponseListener,
                        IAPIQueue.CachePolicy.GET_DATA_FROM_URL_ONLY,
                        call,
                        0,
                        null
                );
    }

    //Facebook Albums API
/*
 * get facebook Albums list
 *
 */
    public void getFBAlbums(String wooId, String accessToken, DataResponseListener dataResponseListener) {
        sOnBoardingNetworkService.onboardingRequests = RequestGenerator.createRequest(OnboardingRequests.class);

        // The Facebook access token is forwarded with the wooId to the albums endpoint.
        Call<FBAlbumsResponse> call = onboardingRequests.getAlbums(wooId, accessToken);

        RequestHandler.getSharedInstance()
                .makeRequest(
                        dataResponseListener,
                        IAPIQueue.CachePolicy.GET_DATA_FROM_URL_ONLY,
                        call,
                        0,
                        null
                );

    }

    /**
     * getPhotos from Facebook Album
     */
    public void getPhotosForAnAlbum(String albumId, String wooId, String accessToken, DataResponseListener dataResponseListener) {
        sOnBoardingNetworkService.onboardingRequests = RequestGenerator.createRequest(OnboardingRequests.class);

        // Album id, wooId and access token are forwarded in that order.
        Call<FBPhotosResponse> call = onboardingRequests.getPhotosForAlbum(albumId, wooId, accessToken);

        RequestHandler.getSharedInstance()
                .makeRequest(
                        dataResponseListener,
                        IAPIQueue.CachePolicy.GET_DATA_FROM_URL_ONLY,
                        call,
                        0,
                        null
                );

    }

    /**
     * Call Update Woo Album API
     *
     * @param wooId
     * @param albumUrl
     * @param albumCoverUrl
     * @param isActive
     */

    public void updateWooAlbum(String wooId, String albumUrl, String albumCoverUrl, boolean isActive, final DataResponseListener listener) {
        sOnBoardingNetworkService.onboardingRequests = RequestGenerator.createRequest(OnboardingRequests.class);

        // Enqueued directly instead of going through RequestHandler, so the listener receives the
        // raw response text rather than a parsed model.
        onboardingRequests.updateWooAlbum(wooId, albumUrl, albumCoverUrl, isActive)
                .enqueue(new Callback<ResponseBody>() {

                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (response.isSuccessful() && response.body() != null) {

                            try {
                                // string() reads the entire body into memory and can throw
                                // IOException, which is mapped to a 500 failure.
                                listener.onSuccess(response.body().string());
                            } catch (IOException e) {
                                e.printStackTrace();
                                listener.onFailure(HttpURLConnection.HTTP_INTERNAL_ERROR, null, "");
                            }

                        } else {
                            // Every failure path here passes a null Throwable and an empty
                            // message, so the listener cannot see the cause.
                            listener.onFailure(HttpURLConnection.HTTP_INTERNAL_ERROR, null, "");
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        listener.onFailure(HttpURLConnection.HTTP_INTERNAL_ERROR, null, "");
                    }
                });
    }

    /**
     * Submit feedback
     *
     * @param comment
     * @param dataResponseListener
     */
    public void submitFeedback(String comment, DataResponseListener dataResponseListener) {

        sOnBoardingNetworkService.onboardingRequests = RequestGenerator.createRequest(OnboardingRequests.class);

        // No wooId is passed. The request carries only the comment text.
        Call<Void> call = onboardingRequests.submitFeedback(comment);

        RequestHandler
                .getSharedInstance()
                .makeRequest(
                        dataResponseListener,
                        IAPIQueue.CachePolicy.GET_DATA_FROM_URL_ONLY,
                        call,
                        0,
                        null
                );
    }

    /**
     * Update woo start screen api request
     *
     * @param wooId
     * @param dataResponseListener
     */
    public void updateStartScreen(String wooId, DataResponseListener dataResponseListener) {

        sOnBoardingNetworkService.onboardingRequests = RequestGenerator.createRequest(OnboardingRequests.class);
        // Sends only the wooId. The Void response type means no body is parsed.
        Call<Void> call = onboardingRequests.updateStartScreen(wooId);

        RequestHandler
                .getSharedInstance()
                .makeRequest(
                        dataResponseListener,
                        IAPIQueue.CachePolicy.GET_DATA_FROM_URL_ONLY,
                        call,
                        0,
                        null
                );
    }

    public void updateFirebaseToken(String wooId, String token, DataResponseListener dataResponseListener) {

        sOnBoardingNetworkService.onboardingRequests = RequestGenerator.createRequest(OnboardingRequests.class);
        // Sends the wooId together with the new token through the standard RequestHandler path.
        Call<Void> call = onboardingRequests.updateFirebaseToken(wooId, token);

        RequestHandler
                .getSharedInstance()
                .makeRequest(
                        dataResponseListener,
                        IAPIQueue.CachePolicy.GET_DATA_FROM_URL_ONLY,
                        call,
                        0,
                        null
                );
    }

    public void downloadImage(String url, DataResponseListener dataResponseListener) {
        sOnBoardingNetworkService.onboardingRequests = RequestGenerator.createRequest(OnboardingRequests.class);
        // The call is enqueued, so it completes asynchronously, not on the calling thread.
        sOnBoardingNetworkService.onboardingRequests.downloadFileSync(url).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Only a 2xx response reaches the listener. Non-2xx responses and transport
                // failures produce no callback at all.
                if (response.isSuccessful()) {
                    // The listener receives the unread ResponseBody stream and is responsible for
                    // consuming it.
                    dataResponseListener.onSuccess(response.body());
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

}
