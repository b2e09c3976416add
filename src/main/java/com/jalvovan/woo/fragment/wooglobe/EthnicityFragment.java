/*
 * Shows the ethnicity tags as a selectable list, with the user's saved choices already marked.
 * onCreateView binds the views, sets the header label, loads the tags and updates their selected
 * flags to match the saved state, then hands the same live results to the adapter. The tags must
 * be loaded before the adapter is built, because the adapter receives mEthnicityList and that
 * field is only assigned during loading. Selection is stored on the tag objects themselves, so the
 * list shows whatever flags the transaction left behind.
 */
package com.jalvovan.woo.fragment.wooglobe;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.moonmonkeylabs.realmrecyclerview.RealmRecyclerViewUpdated;

import com.jalvovan.woo.R;
import com.jalvovan.woo.adapter.me.wooglobe.EthnicitiesReligionsAdapter;
import com.jalvovan.woo.controller.MeController;
import com.jalvovan.woo.database.RealmConnectionManager;
import com.jalvovan.woo.model.WooGlobeRealmState;
import com.jalvovan.woo.model.globe.RealmTag;
import com.jalvovan.woo.model.globe.SelectedRealmTag;
import com.jalvovan.woo.utility.SharedPreferenceUtil;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;

public class EthnicityFragment extends Fragment {

    @BindView(R.id.rvWGEthnicityReligion)
    RealmRecyclerViewUpdated rvWGEthnicity;
    @BindView(R.id.tvLabel)
    TextView mTVLabel;
    /**
     * Set in loadEthnities; it supplies both the tag list and the saved selection state.
     */
    private MeController mMeController;
    private EthnicitiesReligionsAdapter mAdapterEthnicitiesReligions;
    /**
     * Stays null when no saved state exists for the current user id, and every tag is then marked
     * unselected.
     */
    private RealmList<SelectedRealmTag> mSavedSelectedEthnicities;
    /**
     * Live query results shared with the adapter, so the flags written here are the ones the list
     * shows.
     */
    private RealmResults<RealmTag> mEthnicityList;
    private Realm realm;

    public EthnicityFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle) {
        View view = paramLayoutInflater.inflate(R.layout.fragment_ethnicity_religion, paramViewGroup, false);
        ButterKnife.bind(this, view);
        setLabel();
        loadEthnities();
        setUpRecyclerView();
        return view;
    }

    private void setLabel() {
        mTVLabel.setText(R.string.label_select_community);
    }

    /**
     * Fetches the tags and the saved selection for the current user, then sets each tag's selected
     * flag inside one write transaction. A tag ends up true only if some saved entry has an equal
     * compound key. For saved keys [A, B] and tag B, the first pass sets false on A, the second
     * sets true on B and breaks. For a tag C, every pass sets false. A null or empty saved list
     * sets false on every tag.
     */
    private void loadEthnities() {
        mMeController = MeController.getInstance(getActivity());
        realm = RealmConnectionManager.getInstance().getRealmInstance();
        mEthnicityList = mMeController.getEthnicities();
        WooGlobeRealmState wooGlobeRealmState = mMeController.getWooGlobeRealmPurchaseState
                (SharedPreferenceUtil.getInstance().getWooUserId(getActivity()));
        if (wooGlobeRealmState != null) {
            mSavedSelectedEthnicities = wooGlobeRealmState.getEthnicity();
        }
        // Changing these objects requires a write transaction, and executeTransaction commits once
        // execute returns. The lambda's realm parameter hides the field of the same name.
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                for (RealmTag RealmTag : mEthnicityList) {
                    if (mSavedSelectedEthnicities != null && mSavedSelectedEthnicities.size() > 0) {
                        for (SelectedRealmTag selectedRealmTag : mSavedSelectedEthnicities) {
                            // getCompoundKey() must not be null on the tag, or equals throws a
                            // NullPointerException.
                            if (RealmTag.getCompoundKey().equals(selectedRealmTag.getCompoundKey())) {
                                RealmTag.setSelected(true);
                                break;
                            } else {
                                RealmTag.setSelected(false);
                            }
                        }
                    } else {
                        RealmTag.setSelected(false);
                    }
                }
            }
        });
    }

    private void setUpRecyclerView() {
        // Uses the application context and the same results whose flags were just written.
        mAdapterEthnicitiesReligions = new EthnicitiesReligionsAdapter(getActivity()
                .getApplicationContext(), mEthnicityList, true, true, null);
        rvWGEthnicity.setAdapter(mAdapterEthnicitiesReligions);
    }

}
