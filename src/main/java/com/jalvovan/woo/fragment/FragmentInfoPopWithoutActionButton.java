/*
 * The factory stores the link in the arguments, and onCreateDialog() reads it back and loads it
 * into a WebView that forms the whole content of an AlertDialog.
 */
package com.jalvovan.woo.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * An information popup with no action buttons: it shows the page at the given link and closes
 * when tapped outside or on back.
 */
public class FragmentInfoPopWithoutActionButton extends DialogFragment {

    private static final String ARG_LINK = "arg_link";

    public static FragmentInfoPopWithoutActionButton getFragmentInfoPopWithActionButton(String link) {
        FragmentInfoPopWithoutActionButton fragment = new FragmentInfoPopWithoutActionButton();
        Bundle args = new Bundle();
        args.putString(ARG_LINK, link);
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        WebView webView = new WebView(requireContext());
        // Without a WebViewClient, following a link in the page would hand the URL to another app;
        // with the default client the page navigates inside this WebView.
        webView.setWebViewClient(new WebViewClient());
        String link = requireArguments().getString(ARG_LINK);
        // A missing link leaves the WebView blank rather than failing.
        if (link != null) {
            webView.loadUrl(link);
        }
        return new AlertDialog.Builder(requireContext()).setView(webView).setCancelable(true).create();
    }
}
