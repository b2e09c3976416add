/*
 * The newInstance forms store the product and either the free-trial flag or the non-recurring
 * mode, plus optional card details, in the arguments. onCreateView reads them back into fields,
 * builds the layout in code, and feeds the list from buildChannels to
 * PurchaseChannelsExpandableAdapter, with this fragment as the adapter's callback. The adapter
 * later calls setSelectedProgressBar and startPaymentProcess, which forward to the host listener
 * found in onAttach and then close the sheet. Those fields are set only in onCreateView, so the
 * callbacks rely on it having run; with no listening host, a pick only dismisses the sheet.
 */
package com.jalvovan.woo.fragment.purchase;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.jalvovan.woo.R;
import com.jalvovan.woo.activity.me.purchase.PaymentData;
import com.jalvovan.woo.activity.me.purchase.PurchaseUtils;
import com.jalvovan.woo.adapter.me.PurchaseChannels.PurchaseChannelsExpandableAdapter;
import com.jalvovan.woo.network.model.me.productsapi.WooProductDto;
import com.jalvovan.woo.network.model.purchase.Bank;
import com.jalvovan.woo.network.model.purchase.PurchaseChannel;
import com.jalvovan.woo.utility.WooUtility;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet of payment channels for one product. For a free trial it lists the product's
 * channels that start the trial, with a way out to the channels without it. For a channel that
 * doesn't renew by itself (a non-recurring mode) it offers the product's recurring channels at a
 * discount, with a way to go on with the chosen channel. The host activity gets the choice.
 */
public class PurchaseChannelsBottomSheetFragment extends BottomSheetDialogFragment {

    private static final String ARG_PRODUCT = "arg_woo_product";
    private static final String ARG_IS_FREE_TRIAL = "arg_is_free_trial";
    private static final String ARG_PAYMENT_MODE = "arg_payment_mode";
    private static final String ARG_CARD_HOLDER = "arg_card_holder_name";
    private static final String ARG_CARD_NO = "arg_card_no";

    private WooProductDto mWooProductDto;
    private boolean isFreeTrial;
    /**
     * Null when the free-trial form was used, since that form never stores a mode.
     */
    private PurchaseUtils.PaymentMode mNonRecurringMode;
    private OnFragmentInteractionListener mListener;

    /**
     * Implemented by the purchase screens.
     */
    public interface OnFragmentInteractionListener {
        void onSelectingFreeOrDiscountedChannel(PurchaseUtils.PaymentMode paymentMode, WooProductDto selectedProduct,
                                                String startTimeForPurchase, String coupon, boolean isFromDiscountedChannels);

        void onContinuingWithNonRecurringChannel(PurchaseUtils.PaymentMode paymentMode, WooProductDto selectedProduct,
                                                 boolean isNonRecurringFromNudgeDiscountScreen);

        void onClickFreeTrialOtherChannelsWithoutFreeTrial(WooProductDto selectedProduct);

        void setSelectedProgressBar(ProgressBar progressBar);
    }

    /**
     * This form stores no payment mode, so passing false here gives the discount list with no
     * single mode excluded.
     */
    public static PurchaseChannelsBottomSheetFragment newInstance(WooProductDto product, boolean isFreeTrial) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_PRODUCT, product);
        args.putBoolean(ARG_IS_FREE_TRIAL, isFreeTrial);
        return withArguments(args);
    }

    /**
     * This form never sets the free-trial flag, so getBoolean later reads false and the sheet
     * shows the discount list.
     */
    public static PurchaseChannelsBottomSheetFragment newInstance(WooProductDto product, PurchaseUtils.PaymentMode nonRecurringMode) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_PRODUCT, product);
        args.putSerializable(ARG_PAYMENT_MODE, nonRecurringMode);
        return withArguments(args);
    }

    /**
     * Builds on the two-argument form and adds the card details to the same bundle; onCreateView
     * shows a card line only when a card number was given.
     */
    public static PurchaseChannelsBottomSheetFragment newInstance(WooProductDto product, PurchaseUtils.PaymentMode nonRecurringMode,
                                                                  String cardHolderName, String cardNo) {
        PurchaseChannelsBottomSheetFragment fragment = newInstance(product, nonRecurringMode);
        fragment.getArguments().putString(ARG_CARD_HOLDER, cardHolderName);
        fragment.getArguments().putString(ARG_CARD_NO, cardNo);
        return fragment;
    }

    private static PurchaseChannelsBottomSheetFragment withArguments(Bundle args) {
        PurchaseChannelsBottomSheetFragment fragment = new PurchaseChannelsBottomSheetFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The arguments are read here, so the fields are filled only once the view is built; a
        // missing product parcel leaves mWooProductDto null and the channel list empty.
        Bundle args = requireArguments();
        mWooProductDto = args.getParcelable(ARG_PRODUCT);
        isFreeTrial = args.getBoolean(ARG_IS_FREE_TRIAL);
        mNonRecurringMode = (PurchaseUtils.PaymentMode) args.getSerializable(ARG_PAYMENT_MODE);
        Context context = requireContext();
        int padding = getResources().getDimensionPixelOffset(R.dimen.margin_20);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(context);
        title.setPadding(padding, padding, padding, 0);
        title.setText(isFreeTrial ? R.string.label_options_with_free_trial : R.string.label_discount);
        root.addView(title);
        if (args.getString(ARG_CARD_NO) != null) {
            TextView card = new TextView(context);
            card.setPadding(padding, 0, padding, 0);
            card.setText(args.getString(ARG_CARD_HOLDER) + " " + args.getString(ARG_CARD_NO));
            root.addView(card);
        }

        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter gets this fragment so it can call startPaymentProcess and
        // setSelectedProgressBar. buildChannels runs here, after the fields above are set, because
        // its filter depends on them.
        recyclerView.setAdapter(new PurchaseChannelsExpandableAdapter(context, buildChannels(context), this));
        root.addView(recyclerView);

        TextView otherOptions = new TextView(context);
        otherOptions.setPadding(padding, padding, padding, padding);
        otherOptions.setGravity(Gravity.CENTER);
        otherOptions.setText(R.string.label_other_options);
        otherOptions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // For a free trial, the host is asked for the channels without a trial.
                    // Otherwise the host goes on with the original non-recurring mode, and true
                    // marks the choice as made from this discount offer.
                    if (isFreeTrial) {
                        mListener.onClickFreeTrialOtherChannelsWithoutFreeTrial(mWooProductDto);
                    } else {
                        mListener.onContinuingWithNonRecurringChannel(mNonRecurringMode, mWooProductDto, true);
                    }
                }
                // The sheet is dismissed even when no listener is attached, so it always closes on
                // this tap.
                dismiss();
            }
        });
        root.addView(otherOptions);
        return root;
    }

    /**
     * The free trial offers all the product's channels; the discount offers those that renew by
     * themselves.
     */
    private List<PurchaseChannel> buildChannels(Context context) {
        List<PurchaseChannel> channels = new ArrayList<>();
        PurchaseUtils purchaseUtils = PurchaseUtils.getInstance(context);
        // With no product or no mode list, the result is empty and the sheet shows only its title
        // and the other-options row.
        if (mWooProductDto == null || mWooProductDto.getListPaymentModes() == null) return channels;
        for (PurchaseUtils.PaymentMode mode : mWooProductDto.getListPaymentModes()) {
            PaymentData paymentData = purchaseUtils.getPaymentData(mode);
            // Modes with no PaymentData are always dropped. For example, with modes [A, B, C],
            // where B is non-recurring and C has no PaymentData, a free trial lists A and B with
            // ids 0 and 1, while the discount sheet lists only A with id 0. The mNonRecurringMode
            // check drops that mode even if WooUtility does not class it as non-recurring.
            if (paymentData == null || (!isFreeTrial && (mode == mNonRecurringMode || WooUtility.isNonRecurringPaymentMode(context, mode)))) {
                continue;
            }
            // Banks start empty, and the id is the list size before adding, so ids run 0, 1, 2
            // with no gaps where modes were skipped.
            channels.add(new PurchaseChannel(channels.size(), getString(paymentData.getPaymentLabelResId()),
                    new ArrayList<Bank>(), mode, paymentData.getPaymentResId()));
        }
        // The adapter marks the last row by index, so indexes follow the list order.
        return channels;
    }

    public void setSelectedProgressBar(ProgressBar progressBar) {
        if (mListener != null) {
            mListener.setSelectedProgressBar(progressBar);
        }
    }

    /**
     * Called by the adapter when a channel is picked.
     */
    public void startPaymentProcess(PurchaseUtils.PaymentMode paymentMode) {
        if (mListener != null) {
            // Only a free trial sends a start time, the current epoch milliseconds as a string.
            // The coupon is always null, and the discounted flag is the opposite of isFreeTrial.
            String startTimeForPurchase = isFreeTrial ? String.valueOf(System.currentTimeMillis()) : null;
            mListener.onSelectingFreeOrDiscountedChannel(paymentMode, mWooProductDto, startTimeForPurchase, null, !isFreeTrial);
        }
        dismiss();
    }
}
