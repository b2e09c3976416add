/*
 * Shows a confirmation dialog with the image about to be removed, taken from a bitmap, an album
 * entry or a local file path, plus Keep and Delete buttons. Each newInstance stores its source in
 * static fields and nulls the other two. setDataOnView then takes the first non-null source in the
 * order bitmap, album, path. Because the fields are static, every instance shares them, and a
 * later newInstance call changes what an undrawn dialog shows. Delete reports to the host
 * activity, which onAttach requires to implement OnFragmentInteractionListener.
 */
package com.jalvovan.woo.fragment.editprofile;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalvovan.woo.R;
import com.jalvovan.woo.network.model.WooAlbum;
import com.jalvovan.woo.utility.FrescoUtility;
import com.jalvovan.woo.utility.WooUtility;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class DeleteImageDialogFragment extends DialogFragment {

    static Bitmap deletedBitmap;
    static WooAlbum wooAlbum;
    /**
     * None of the factories resets this; it is read only when wooAlbum is non-null.
     */
    static String imageUrl;

    private static String mImageFilePath;

    @BindView(R.id.ivUserImage)
    SimpleDraweeView ivUserImage;


    private OnFragmentInteractionListener mListener;

    public static DeleteImageDialogFragment newInstance(Bitmap bitmap) {
        DeleteImageDialogFragment fragment = new DeleteImageDialogFragment();

        deletedBitmap = bitmap;
        wooAlbum = null;
        mImageFilePath = null;

        return fragment;
    }

    public static DeleteImageDialogFragment newInstance(WooAlbum woo, int size) {
        DeleteImageDialogFragment fragment = new DeleteImageDialogFragment();

        // The crop URL is built only for an album with a non-empty big source. Otherwise imageUrl
        // keeps whatever an earlier call set.
        if (woo != null && woo.getSrcBig().length() > 0) {
            try {
                // The source URL is UTF-8 encoded as a query value, and both sides use size,
                // giving a square crop. For example, size 300 gives
                // "image/crop/?width=300&height=300&url=" followed by the encoded source.
                imageUrl = WooUtility.imageServer("images.example") + "image/crop/?width=" + size + "&height=" + size + "&url=" + URLEncoder.encode(woo.getSrcBig(), StandardCharsets.UTF_8.toString());

            } catch (Exception ex) {
                // On an encoding failure the trace is printed and imageUrl is left unchanged; the
                // dialog is still returned.
                ex.printStackTrace();
            }
        }

        wooAlbum = woo;
        deletedBitmap = null;
        mImageFilePath = null;


        return fragment;
    }


    public static DeleteImageDialogFragment newInstance(String imageFilePath) {
        DeleteImageDialogFragment fragment = new DeleteImageDialogFragment();

        mImageFilePath = imageFilePath;
        wooAlbum = null;
        deletedBitmap = null;

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // requestFeature has to come before the dialog's content is set, so the title bar is
        // removed before the view is returned.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        View view = inflater.inflate(R.layout.fragment_delete_image_dialog, container, false);

        // ivUserImage is injected here, so binding must precede setDataOnView.
        ButterKnife.bind(this, view);

        setDataOnView();

        return view;
    }

    void setDataOnView() {
        if (deletedBitmap != null) {
            // A bitmap is shown at 60% of its own pixel size; for example, 1000x800 becomes
            // 600x480.
            int width = (int) (deletedBitmap.getWidth() * 0.6);
            int height = (int) (deletedBitmap.getHeight() * 0.6);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
            // The horizontal margins use margin_xGiant, the top uses margin_large, and the bottom
            // margin is 0.
            params.setMargins(getResources().getDimensionPixelOffset(R.dimen.margin_xGiant), getResources().getDimensionPixelOffset(R.dimen.margin_large), getResources().getDimensionPixelOffset(R.dimen.margin_xGiant), 0);

            ivUserImage.setLayoutParams(params);

            ivUserImage.setImageBitmap(deletedBitmap);
        } else if (wooAlbum != null) {
            // Album and file images are sized by screen instead: 40% of its width by 30% of its
            // height. A 1080x1920 screen gives 432x576 px.
            int width = (int) ((double) WooUtility.getScreenWidth(getActivity()) * 0.40);
            int height = (int) ((double) WooUtility.getScreenHeight(getActivity()) * 0.30);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
            params.setMargins(getResources().getDimensionPixelOffset(R.dimen.margin_xGiant), getResources().getDimensionPixelOffset(R.dimen.margin_large), getResources().getDimensionPixelOffset(R.dimen.margin_xGiant), 0);

            ivUserImage.setLayoutParams(params);

            FrescoUtility.showImageWithoutPlaceholder(getActivity(), imageUrl, ivUserImage);
        } else if (mImageFilePath != null) {
            int width = (int) ((double) WooUtility.getScreenWidth(getActivity()) * 0.40);
            int height = (int) ((double) WooUtility.getScreenHeight(getActivity()) * 0.30);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
            params.setMargins(getResources().getDimensionPixelOffset(R.dimen.margin_xGiant), getResources().getDimensionPixelOffset(R.dimen.margin_large), getResources().getDimensionPixelOffset(R.dimen.margin_xGiant), 0);

            ivUserImage.setLayoutParams(params);

            ivUserImage.setImageURI(Uri.parse(mImageFilePath));
        }
    }


    @OnClick(R.id.btnKeep)
    public void onClickKeep(View view) {
        // Allowing state loss lets the dismiss run even after the host has saved its state.
        dismissAllowingStateLoss();
    }

    @OnClick(R.id.btnDelete)
    public void onClickDelete(View view) {
        // With no listener attached, Delete does nothing and the dialog stays open.
        if (mListener != null) {

            if (deletedBitmap != null) {
                // The caller owns the bitmap and may still show it, so only this reference is dropped.
                deletedBitmap = null;
            }

            // Only the album case passes the entry back. Bitmap and file-path deletions use the
            // no-argument callback, so the host must already know which image is meant.
            if (wooAlbum != null) {
                mListener.onImageDeleteClicked(wooAlbum);
            } else {
                mListener.onImageDeleteClicked();
            }

            dismissAllowingStateLoss();
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement the callback interface; any other host fails here at
        // attach time.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Only the static bitmap reference is released on detach. wooAlbum, imageUrl and
        // mImageFilePath keep their values.
        deletedBitmap = null;
        mListener = null;
    }


    public interface OnFragmentInteractionListener {
        void onImageDeleteClicked(WooAlbum woo);

        void onImageDeleteClicked();
    }
}
