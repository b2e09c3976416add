/*
 * Reads the Play install referrer and stores its UTM parameters in shared preferences.
 * invokeReferrerClient builds a client on the application context and connects. On an OK response
 * it reads the referrer string on an IO coroutine, parses it with
 * saveUtmParametersInSharedPreferences, and then disconnects in a finally block. The client sits
 * in a lateinit field that the callback and disconnect share.
 */
package com.jalvovan.woo.utility

import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.facebook.FacebookSdk

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object ReferralUtil {

    private val sharedPreferenceUtil = SharedPreferenceUtil.getInstance()
    /**
     * Only invokeReferrerClient assigns this field. Calling disconnect before then throws, because
     * the lateinit field is still unset.
     */
    private lateinit var referrerClient: InstallReferrerClient

    fun invokeReferrerClient() {
        referrerClient = InstallReferrerClient.newBuilder(FacebookSdk.getApplicationContext()).build()
        referrerClient.startConnection(object : InstallReferrerStateListener {
            override fun onInstallReferrerSetupFinished(responseCode: Int) {
                when (responseCode) {
                    // Any other response code returns without reading the referrer or ending the
                    // connection.
                    InstallReferrerClient.InstallReferrerResponse.OK -> {

                        CoroutineScope(Dispatchers.IO).launch {
                            try {
                                // This check covers the case where the client is no longer ready
                                // by the time the coroutine runs.
                                if (referrerClient.isReady) {

                                    val response = referrerClient.installReferrer
                                    val referrerUrl = response.installReferrer

                                    saveUtmParametersInSharedPreferences(referrerUrl)
                                }

                            } catch (e: Exception) {
                                Logs.d("ReferralUtil", "There was an error fetching your referrer details.")

                            } finally {
                                // Runs after success or after any exception, so the connection is
                                // released once the read attempt is over.
                                disconnect()
                            }
                        }
                    }
                    else -> {
                        return
                    }
                }
            }

            override fun onInstallReferrerServiceDisconnected() {
                // disconnect ends the connection only while the client reports ready.
                disconnect()
            }})
    }

    fun disconnect() {
        if (referrerClient.isReady) {
            try {
                referrerClient.endConnection()
            } catch (e: Exception) {
                Logs.e("Referral Util", "Error closing referrer connection")
            }
        }
    }

    /**
     * Splits the referrer query on & and, for each piece containing a known utm key, saves the
     * text after its first =. For utm_source=abc&utm_medium=cpc it saves source abc and medium
     * cpc. Values are stored as they appear, without URL decoding. A piece with no = saves the
     * whole piece, since indexOf returns -1 and the substring starts at 0.
     */
    internal fun saveUtmParametersInSharedPreferences(referrerUrl: String) {
        val queryStringList:MutableList<String> = mutableListOf()

        if (referrerUrl.contains("&")){
            queryStringList.addAll(referrerUrl.split("&"))
        }else
            queryStringList.add(referrerUrl)

        for (queryString in queryStringList){

            // Keys match by substring, and the first matching key wins for each piece. Pieces with
            // no known key are ignored.
            when {
                queryString.contains("utm_source") -> {
                    val value = queryString.substring(queryString.indexOf("=") + 1)
                    sharedPreferenceUtil.setUTMSource(FacebookSdk.getApplicationContext(),value)
                }
                queryString.contains("utm_medium") -> {
                    val value = queryString.substring(queryString.indexOf("=") + 1)
                    sharedPreferenceUtil.setUTMMedium(FacebookSdk.getApplicationContext(),value)

                }
                queryString.contains("utm_campaign") -> {
                    val value = queryString.substring(queryString.indexOf("=") + 1)
                    sharedPreferenceUtil.setUTMCampaign(FacebookSdk.getApplicationContext(),value)

                }
                queryString.contains("utm_content") -> {
                    val value = queryString.substring(queryString.indexOf("=") + 1)
                    sharedPreferenceUtil.setUTMContent(FacebookSdk.getApplicationContext(),value)

                }
                queryString.contains("utm_term") -> {
                    val value = queryString.substring(queryString.indexOf("=") + 1)
                    sharedPreferenceUtil.setUTMTerm(FacebookSdk.getApplicationContext(),value)

                }
            }
        }

    }

}
