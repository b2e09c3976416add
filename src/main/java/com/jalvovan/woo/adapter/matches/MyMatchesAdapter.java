/*
 * Fills each row of the matches list from a Match read by position from Realm results. Binding
 * runs as a chain of blocks on the same holder: avatar, chat line, lock, new badge, read styling,
 * italic placeholder, source icon, deleted state and then pending state. A later block can
 * overwrite the text, colour or font an earlier one set, so the order of the blocks decides what
 * is shown. Tapping the avatar opens the detail profile through goToDetailProfileView only for a
 * live matched match, while tapping the name area passes the match to the fragment.
 */
package com.jalvovan.woo.adapter.matches;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalvovan.woo.R;
import com.jalvovan.woo.WooApplication;
import com.jalvovan.woo.activity.discover.DetailProfileActivity;
import com.jalvovan.woo.activity.me.DashBoardUtils;
import com.jalvovan.woo.fragment.MatchesFragment;
import com.jalvovan.woo.model.Match;
import com.jalvovan.woo.utility.FrescoUtility;
import com.jalvovan.woo.utility.SharedPreferenceUtil;
import com.jalvovan.woo.utility.WooUtility;
import com.jalvovan.woo.utility.constant.EnumUtility;

import io.realm.RealmBasedRecyclerViewAdapterUpdated;
import io.realm.RealmResults;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

public class MyMatchesAdapter extends RealmBasedRecyclerViewAdapterUpdated<Match, RecyclerView.ViewHolder> {

    private Activity mActivity;
    private MatchesFragment mMatchFragment;

    public MyMatchesAdapter(Activity activity, MatchesFragment matchesFragment, RealmResults<Match> realmResults, boolean animateResults, boolean addSectionHeader) {
        // The superclass keeps the results as realmResults, which binding, getItem and
        // getItemCount all read by position.
        super(activity, realmResults, animateResults, addSectionHeader);
        mActivity = activity;
        mMatchFragment = matchesFragment;
    }

    @Override
    public void onBindRealmViewHolder(RecyclerView.ViewHolder holder, final int i) {
        // The cast holds because onCreateRealmViewHolder only creates ViewHolderMatch.
        final ViewHolderMatch viewHolderMatch = (ViewHolderMatch) holder;
        final Match mMatch = realmResults.get(i);

        try {
            if (mMatch.getMatchUserPic() != null) {
                String url;
                // The crop request asks for a square of the same dimension on both sides, with the
                // picture address URL-encoded: a picture "a b/c.jpg" becomes url=a+b%2Fc.jpg.
                url = WooUtility.imageServer("images.example") + "image/" + "crop/"
                        + "?width=" + mActivity.getResources().getDimensionPixelOffset(R.dimen.chat_intro_pic_image_width_height)
                        + "&height=" + mActivity.getResources().getDimensionPixelOffset(R.dimen.chat_intro_pic_image_width_height)
                        + "&url=" + URLEncoder.encode(mMatch.getMatchUserPic(), "utf-8");
                FrescoUtility.showCircularImageViewWithoutPlaceholder(mActivity, url, viewHolderMatch.ivAvatar);
            } else {
                // With no picture the bundled avatar is shown; if encoding fails it is only logged
                // and the avatar keeps whatever image it already had.
                viewHolderMatch.ivAvatar.setImageResource(R.drawable.ic_avatar);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        viewHolderMatch.mTvUserName.setText(mMatch.getMatchUserName());
        // The chat line is limited to one line on every bind, whichever branch fills it.
        viewHolderMatch.tvChatMessage.setMaxLines(1);
        boolean italicize = false;
        if (mMatch.getChatSnippet() != null) {
            String chatSnippet = mMatch.getChatSnippet();
            try {
                // Stored snippets are URL-decoded for display. A malformed escape such as "100%"
                // throws IllegalArgumentException, and the raw text is shown instead.
                chatSnippet = URLDecoder.decode(chatSnippet, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException iea){
                iea.printStackTrace();
            }
            // Whitespace-only snippets hide the line; the test uses the raw stored snippet, not
            // the decoded one.
            if (mMatch.getChatSnippet().trim().length() == 0) {
                viewHolderMatch.tvChatMessage.setVisibility(View.GONE);
            } else {
                viewHolderMatch.tvChatMessage.setVisibility(View.VISIBLE);
            }
            viewHolderMatch.tvChatMessage.setText(chatSnippet);
            String loggedInUserId = WooUtility.getChatRoomIdOfAMatch(mMatch);
            String lastMsgReadUserId = mMatch.getChatSnippetUserId();
            // The reply icon is removed only when both ids are present and equal; any null or
            // differing pair shows the icon with its padding.
            if (loggedInUserId != null && lastMsgReadUserId != null && lastMsgReadUserId.equals(loggedInUserId)) {
                viewHolderMatch.tvChatMessage.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            } else {
                viewHolderMatch.tvChatMessage.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_matchbox_reply, 0, 0, 0);
                viewHolderMatch.tvChatMessage.setCompoundDrawablePadding(mActivity.getResources().getDimensionPixelOffset(R.dimen.margin_2));
            }
        } else {
            viewHolderMatch.tvChatMessage.setVisibility(View.VISIBLE);
            viewHolderMatch.tvChatMessage.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            viewHolderMatch.tvChatMessage.setText(mActivity.getResources().getString(R.string.match_start_the_conversation));
            // The placeholder text is marked for italics, which is applied after the read or
            // unread font below so it is not overwritten by them.
            italicize = true;
        }

        // The lock shows only for a locked match when DashBoardUtils reports no subscription.
        if (mMatch.isLocked() && !DashBoardUtils.getInstance(getContext()).isSubsAvailable()) {
            viewHolderMatch.ivLock.setVisibility(View.VISIBLE);
        } else
            viewHolderMatch.ivLock.setVisibility(View.GONE);

        // The new-match badge stays visible until messages have been exchanged or the match is
        // flagged.
        if (mMatch.isMessageExchanged() || mMatch.isFlagged())
            viewHolderMatch.tvNewMatchBadge.setVisibility(View.GONE);
        else
            viewHolderMatch.tvNewMatchBadge.setVisibility(View.VISIBLE);

        // Both branches set the same background and separator colours; they differ only in text
        // colour and a regular or bold font.
        if (mMatch.isRead()) {
            viewHolderMatch.baseLayout.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.transparent));
            viewHolderMatch.separatorLine.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.my_match_msg_read_bg_border));
            viewHolderMatch.tvChatMessage.setTextColor(ContextCompat.getColor(mActivity, R.color.read_message));
            WooUtility.setFont(mActivity, viewHolderMatch.tvChatMessage, R.font.lato);
        } else {
            viewHolderMatch.baseLayout.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.transparent));
            viewHolderMatch.separatorLine.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.my_match_msg_read_bg_border));
            viewHolderMatch.tvChatMessage.setTextColor(ContextCompat.getColor(mActivity, R.color.selected_age_txt_color));
            WooUtility.setFont(mActivity, viewHolderMatch.tvChatMessage, R.font.lato_bold);
        }

        // Runs after the read or unread font so the placeholder ends up italic.
        if (italicize)
            WooUtility.setFont(mActivity, viewHolderMatch.tvChatMessage, R.font.lato_italic);

        /*
        * This set the image on username textview based on match source.
        * values not equal to globe, crush or boost will remove the icon.
        */
        if (mMatch.getSource() != null && !mMatch.getSource().trim().equalsIgnoreCase("")) {
            // Padding is set for any non-blank source, even when no branch below adds an icon.
            viewHolderMatch.mTvUserName.setCompoundDrawablePadding(mActivity.getResources().getDimensionPixelOffset(R.dimen.margin_5));
            if (mMatch.getSource().equalsIgnoreCase(EnumUtility.MatchBy.CRUSH.getValue())) {
                viewHolderMatch.mTvUserName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_matchbox_crush_mini, 0);
            } else if (mMatch.getSource().equalsIgnoreCase(EnumUtility.MatchBy.BOOST.getValue())) {
                viewHolderMatch.mTvUserName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_matchbox_boost_mini, 0);
            } else if (mMatch.getSource().equalsIgnoreCase(EnumUtility.MatchBy.GLOBE.getValue())) {
                viewHolderMatch.mTvUserName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_matchbox_wooglobe_mini, 0);
            } else {
                viewHolderMatch.mTvUserName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
        } else {
            viewHolderMatch.mTvUserName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

        // Runs after the snippet and styling blocks and overrides them: the row gets another
        // background, the line is forced visible in regular font, and the text becomes the name
        // plus the left-chat string.
        if (mMatch.isDeleted()) {
            viewHolderMatch.baseLayout.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.discover_frag_bg));
            viewHolderMatch.separatorLine.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.my_match_msg_read_bg_border));
            viewHolderMatch.tvChatMessage.setVisibility(View.VISIBLE);
            viewHolderMatch.tvChatMessage.setTextColor(ContextCompat.getColor(mActivity, R.color.selected_age_txt_color));
            WooUtility.setFont(mActivity, viewHolderMatch.tvChatMessage, R.font.lato);
            viewHolderMatch.tvChatMessage.setText(mMatch.getMatchUserName() + " " + mActivity.getResources().getString(R.string.match_has_left_chat));
            viewHolderMatch.llDelete.setVisibility(View.VISIBLE);
        } else {
            viewHolderMatch.llDelete.setVisibility(View.GONE);
        }

        /*
        * Pending matches (dummy conversation id, not yet matched) are dimmed
        * and show their establishing or retry state instead of a chat snippet.
        */
        if (mMatch.getConversationId().equals("DUMMY_LAYER_ID") && mMatch.getMatchConnectionStates() != EnumUtility.MatchConnectionStates.MATCHED.getValue()) {
            viewHolderMatch.matchLayout.setAlpha(0.6f);
            if (mMatch.getMatchConnectionStates() == EnumUtility.MatchConnectionStates.ESTABLISHING.getValue()) {
                viewHolderMatch.tvChatMessage.setTextColor(ContextCompat.getColor(mActivity, R.color.selected_age_txt_color));
                WooUtility.setFont(mActivity, viewHolderMatch.tvChatMessage, R.font.lato_bold);
                viewHolderMatch.tvChatMessage.setText(WooApplication.getAppContext().getString(R.string.establishing_connection));
            } else if (mMatch.getMatchConnectionStates() == EnumUtility.MatchConnectionStates.RETRY.getValue()) {
                viewHolderMatch.tvChatMessage.setTextColor(ContextCompat.getColor(mActivity, R.color.selected_age_txt_color));
                WooUtility.setFont(mActivity, viewHolderMatch.tvChatMessage, R.font.lato_bold);
                viewHolderMatch.tvChatMessage.setText(WooApplication.getAppContext().getString(R.string.match_tap_to_retry));
            }
        } else {
            // Full opacity is restored because holders are recycled and may still carry the 0.6
            // alpha from a pending row.
            viewHolderMatch.matchLayout.setAlpha(1.0f);
        }

        viewHolderMatch.ivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Deleted, flagged or not-yet-matched rows ignore avatar taps.
                if (!mMatch.isDeleted() && !mMatch.isFlagged() && mMatch.getMatchConnectionStates() == EnumUtility.MatchConnectionStates.MATCHED.getValue()) {
                    goToDetailProfileView(mMatch);
                }
            }
        });

        viewHolderMatch.nameLocationLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the avatar, this tap is passed on for every match, whatever its state.
                mMatchFragment.onMatchClicked(mMatch);
            }
        });
    }

    @Override
    public long getItemId(int i) {
        // Ids come from Match.hashCode, so they stay the same across rebinds only if that hash
        // does.
        return getItem(i).hashCode();
    }

    public Match getItem(int position) {
        return (Match) realmResults.get(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateRealmViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_view_matches_list, viewGroup, false);
        return new ViewHolderMatch(itemView);
    }

    @Override
    public int getItemCount() {
        // Counts rows straight from the Realm results, so the list follows their current size.
        return realmResults.size();
    }

    public void goToDetailProfileView(Match mMatch) {
        // Without a match id there is no other user to open, so nothing starts.
        if ((mMatch != null) && (mMatch.getMatchId() != null)) {
            Intent intent = new Intent(mActivity, DetailProfileActivity.class);
            // The id is split on "_" and the part that is not the logged-in user is sent: for
            // "111_222" a user "111" opens "222", and user "222" opens "111".
            String[] matchId = mMatch.getMatchId().split("_");
            intent.putExtra("userWooId", matchId[0].equals(SharedPreferenceUtil.getInstance().getWooUserId(mActivity)) ? matchId[1] : matchId[0]);
            intent.putExtra("userMatchId", mMatch.getMatchId());
            intent.putExtra("isFromChatroom", true);
            intent.putExtra("isFromMatchAvater", true);
            intent.putExtra("isFromMatchBox", true);

            if (mMatch.getMatchUserPic() != null && !mMatch.getMatchUserPic().equalsIgnoreCase("")) {

                int width = mActivity.getResources().getDimensionPixelOffset(R.dimen.chat_intro_pic_image_width_height);
                int height = mActivity.getResources().getDimensionPixelOffset(R.dimen.chat_intro_pic_image_width_height);
                // Height follows the swipe-deck aspect ratio with integer division: width 100 and
                // a deck of 720 by 1080 give 100 * 1080 / 720 = 150. A stored width of 0 skips
                // this, which avoids division by zero and keeps the square size.
                if (SharedPreferenceUtil.getInstance().getSwipeDeckWidth(mActivity) != 0) {
                    height = (width * SharedPreferenceUtil.getInstance().getSwipeDeckHeight(mActivity)) / SharedPreferenceUtil.getInstance().getSwipeDeckWidth(mActivity);
                }
                try {
                    String mImage_profile = WooUtility.imageServer("images.example") + "image/" + "crop/" + "?width=" + width + "&height=" + height + "&url=" + URLEncoder.encode(mMatch.getMatchUserPic(), "utf-8");

                    intent.putExtra("profileImage", mImage_profile);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            intent.putExtra("name", mMatch.getMatchUserName());
            intent.putExtra("hideBottomBar", true);
            // Calling extras are added only when both voice-calling flags are on; otherwise the
            // profile screen receives none of the three.
            if (SharedPreferenceUtil.getInstance().getVoiceCallingDto(mActivity).isVoiceCallingOnForAndrod() && SharedPreferenceUtil.getInstance().getVoiceCallingDto(mActivity).isVoiceCallingEnabled()) {
                intent.putExtra("isMatchCompatibleForCalling", mMatch.isVoiceCallingEnabled());
                intent.putExtra("isCelebrity", mMatch.isCelebrity());
                intent.putExtra("deviceType", mMatch.getDeviceType());
            }
            mActivity.startActivity(intent);
        }
    }

    /**
     * Fields are filled by ButterKnife.bind in the constructor and cleared by the matching
     * Unbinder.
     */
    static class ViewHolderMatch extends RecyclerView.ViewHolder {
        @BindView(R.id.ivAvatar)
        SimpleDraweeView ivAvatar;
        @BindView(R.id.tvUserName)
        TextView mTvUserName;
        @BindView(R.id.tvChatMessage)
        TextView tvChatMessage;
        @BindView(R.id.tvNewMatchBadge)
        TextView tvNewMatchBadge;
        @BindView(R.id.matchLayout)
        LinearLayout matchLayout;
        @BindView(R.id.img_lock)
        ImageView ivLock;
        @BindView(R.id.llNameLocation)
        LinearLayout nameLocationLinearLayout;
        @BindView(R.id.baseLayout)
        RelativeLayout baseLayout;
        @BindView(R.id.separatorLine)
        View separatorLine;
        @BindView(R.id.llDelete)
        LinearLayout llDelete;

        public ViewHolderMatch(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
