/*
 * Handles the Play Store install-referrer broadcast. The same intent first goes to the Adjust and
 * Google Analytics referrer receivers. For the INSTALL_REFERRER action only, the referrer string
 * is then split into parameters, and each recognised UTM value is stored through
 * SharedPreferenceUtil.
 */
package com.jalvovan.woo.utility;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.adjust.sdk.AdjustReferrerReceiver;
import com.google.android.gms.analytics.CampaignTrackingReceiver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustomTrackingReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Both SDK receivers see every intent, including malformed ones and other actions, because
        // they run before any check below.
        new AdjustReferrerReceiver().onReceive(context, intent);

        new CampaignTrackingReceiver().onReceive(context, intent);

        Bundle referrerParamsBundle = null;

        try{
            referrerParamsBundle = intent.getExtras();

            // Touching the extras unparcels them; a malformed bundle ends processing here
            if(referrerParamsBundle != null){
                referrerParamsBundle.containsKey(null);
            }

        }catch (Exception e){
            return;
        }

        String action = intent.getAction();

        // Make sure that we're receiving the correct Intent.
        if(!action.equals("com.android.vending.INSTALL_REFERRER")) {
            return;
        }
        String referrerString = intent.getStringExtra("referrer");
        // A null or empty "referrer" extra falls back to the intent's package name. The package
        // name is then parsed as though it were a referrer.
        if( referrerString == null || referrerString.equals("") )
            referrerString = intent.getPackage();
        // With neither a referrer nor a package there is nothing to parse, so nothing is stored.
        if( (referrerString == null) || referrerString.length() == 0 )
            return;

        Logs.v("Custom Tracker", "Referrer " + referrerString);
        Toast.makeText(context, "Referrer " + referrerString, Toast.LENGTH_LONG).show();

        List<String> paramsList = new ArrayList<>();
        // The regex also trims spaces around each '&'. For example, "utm_source=google &
        // utm_medium=cpc" becomes "utm_source=google" and "utm_medium=cpc".
        if(referrerString.contains("&")){
            paramsList= Arrays.asList(referrerString.split("\\s*&\\s*"));
        }else{
            paramsList.add(referrerString);
        }

        Map<String, String> paramsMap = new HashMap<>();
        for (String param : paramsList){
            // Keys are matched by substring in this fixed order, so only the first matching branch
            // runs for each parameter.
            if(param.contains("utm_source")){
                // The value is everything after the first '='. Without an '=', indexOf gives -1,
                // so substring starts at 0 and the whole parameter is stored. For example,
                // "utm_source" is stored as "utm_source".
                Log.v("Custom Tracker ", param.substring(param.indexOf("=")+1));
                String utmSource=param.substring(param.indexOf("=")+1);
                SharedPreferenceUtil.getInstance().setUTMSource(context,utmSource);
                paramsMap.put("utm_source", utmSource);
            }else if(param.contains("utm_medium")){
                Log.v("Custom Tracker", param.substring(param.indexOf("=")+1));
                String utmMedium=param.substring(param.indexOf("=")+1);
                SharedPreferenceUtil.getInstance().setUTMMedium(context,utmMedium);
                paramsMap.put("utm_medium", utmMedium);
            }else if(param.contains("utm_campaign")){
                Log.v("Custom Tracker", param.substring(param.indexOf("=")+1));
                String utmCampaign=param.substring(param.indexOf("=")+1);
                SharedPreferenceUtil.getInstance().setUTMCampaign(context,utmCampaign);
                paramsMap.put("utm_campaign", utmCampaign);
            }else if(param.contains("utm_content")){
                Log.v("Custom Tracker", param.substring(param.indexOf("=")+1));
                String utmContent=param.substring(param.indexOf("=")+1);
                SharedPreferenceUtil.getInstance().setUTMContent(context,utmContent);
                paramsMap.put("utm_content", utmContent);
            }else if(param.contains("utm_term")){
                Log.v("Custom Tracker", param.substring(param.indexOf("=")+1));
                String utmTerm=param.substring(param.indexOf("=")+1);
                SharedPreferenceUtil.getInstance().setUTMTerm(context,utmTerm);
                paramsMap.put("utm_term", utmTerm);
            }
        }
    }//onReceive
}
