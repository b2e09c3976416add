/*
 * Shows a selectable list of religion tags and restores each tag's selected flag from the current
 * user's saved state. On view creation it binds the views, sets the label, loads the religion
 * results from MeController and, in one Realm write transaction, marks each tag selected when its
 * compound key matches a saved selection. It then hands those same results to the recycler
 * adapter. setUpRecyclerView must run after loadReligions, because it reads mReligionList, which
 * loading fills.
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

public class ReligionFragment extends Fragment {
    @BindView(R.id.rvWGEthnicityReligion)
    RealmRecyclerViewUpdated rvWGReligion;
    @BindView(R.id.tvLabel)
    TextView mTVLabel;

    private MeController mMeController;
    private RealmList<SelectedRealmTag> mSavedSelectedReligions;
    private RealmResults<RealmTag> mReligionList;
    private EthnicitiesReligionsAdapter mAdapterEthnicitiesReligions;
    private Realm realm;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false, because the fragment manager attaches the returned
        // view itself.
        View inflatedView = inflater.inflate(R.layout.fragment_ethnicity_religion, container, false);
        // Binding must come first: setLabel and setUpRecyclerView dereference mTVLabel and
        // rvWGReligion, which stay null until bound.
        ButterKnife.bind(this, inflatedView);
        setLabel();
        loadReligions();
        setUpRecyclerView();
        return inflatedView;
    }

    private void setLabel() {
        mTVLabel.setText(R.string.label_select_religion);
    }


    /**
     * Flags are written inside executeTransaction because Realm only allows changes to managed
     * objects within a write transaction.
     */
    private void loadReligions() {
        mMeController = MeController.getInstance(getActivity());
        realm = RealmConnectionManager.getInstance().getRealmInstance();
        mReligionList = mMeController.getReligions();


        WooGlobeRealmState state = mMeController.getWooGlobeRealmPurchaseState(
                SharedPreferenceUtil.getInstance().getWooUserId(getActivity()));
        // With no saved state for this user id, mSavedSelectedReligions is not assigned here, and
        // while it is null or empty every tag is set unselected.
        if (state != null) {
          mSavedSelectedReligions = state.getReligion();
        }

        // Mark each religion as selected if it is among the saved selections
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                for (RealmTag realmTag : mReligionList) {
                    // For each tag, the inner loop writes false for each saved entry that does not
                    // match and stops at the first match with true, so the tag ends selected
                    // exactly when some saved key equals its key. Example: saved keys A, B and tag
                    // key B gives false after A, then true and break.
                    if (mSavedSelectedReligions != null && mSavedSelectedReligions.size() > 0) {
                        for (SelectedRealmTag selectedReligion : mSavedSelectedReligions) {
                            if (realmTag.getCompoundKey().equals(selectedReligion.getCompoundKey())) {
                                realmTag.setSelected(true);
                                break;
                            } else {
                                realmTag.setSelected(false);
                            }
                        }
                    } else {
                        realmTag.setSelected(false);
                    }
                }

            }

        });
    }


    /**
     * Method to setup the recycler view.
     */

    private void setUpRecyclerView() {
        // The adapter gets the same results object whose tags were just flagged, so it sees the
        // restored selections.
        mAdapterEthnicitiesReligions = new EthnicitiesReligionsAdapter(getActivity().getApplicationContext(), mReligionList, true, true, null);
        rvWGReligion.setAdapter(mAdapterEthnicitiesReligions);
    }

}
