/*
 * Opens a one-to-one chat screen. It reads the other user's avatar, name and id from the launching
 * intent, passes them to a CometChatMessagesFragment placed in the chatFrame container, subscribes
 * to that user's push topic and paints the system bars black. onCreate sets the layout before
 * handleIntent and configChat: configChat reads the fields that handleIntent fills, and it needs
 * the container to exist.
 */
package com.jalvovan.woo.activity.matchbox;

import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.firebase.messaging.FirebaseMessaging;
import com.jalvovan.woo.R;
import com.jalvovan.woo.activity.common.BaseActivity;
import com.jalvovan.woo.fragment.CometChatMessagesFragment;

public class CometChatBoxActivity extends BaseActivity {

    String TAG = CometChatBoxActivity.class.toString();

    private String avatarURL, uniqueUserID, firstName;
    Integer mSuperMatchesBought = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_messages);
        handleIntent();
        addBottomAndTopNavBarColors();
        configChat();
    }

    /**
     * Each extra is copied only when present. A missing one leaves its field null, and that null
     * is passed on in the fragment arguments; a missing uid makes the topic name end in "null".
     */
    public void handleIntent() {
        if (getIntent().hasExtra("avatar")) {
            avatarURL = getIntent().getStringExtra("avatar");
        }
        if (getIntent().hasExtra("name")) {
            firstName = getIntent().getStringExtra("name");
        }
        if (getIntent().hasExtra("uid")){
            uniqueUserID = getIntent().getStringExtra("uid");
        }

    }

    private void configChat() {

        Bundle bundle = new Bundle();
        Fragment chatFragment = new CometChatMessagesFragment();

        bundle.putString("avatar", avatarURL);
        bundle.putString("name", firstName);
        bundle.putString("uid", uniqueUserID);
        // The type is fixed to "user" for every chat opened here.
        bundle.putString("type", "user");
        chatFragment.setArguments(bundle);

        // Push notifications for this user arrive on the "<app id>_user_<uid>" topic
        FirebaseMessaging.getInstance().subscribeToTopic("YOUR_COMETCHAT_APP_ID" + "_user_" + uniqueUserID);

        // replace swaps out any fragment already in chatFrame, so a recreated activity ends up
        // with the single fragment built by this onCreate.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.chatFrame, chatFragment)
                .commit();
    }

    private void addBottomAndTopNavBarColors() {
        // On API 21 and up, translucency is turned off and the window draws the bar backgrounds,
        // which setStatusBarColor and setNavigationBarColor need in order to take effect. Older
        // versions keep their default bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // Both branches set the same color. On API 23 and up, ContextCompat resolves it
            // against the activity's theme.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.setStatusBarColor(ContextCompat.getColor(this, R.color.black));
                window.setNavigationBarColor(ContextCompat.getColor(this, R.color.black));
            }else {
                window.setStatusBarColor(getResources().getColor(R.color.black));
                window.setNavigationBarColor(getResources().getColor(R.color.black));
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
