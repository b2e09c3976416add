/*
 * Looks up the chat box activity's views in a source view hierarchy, stores them in the activity's
 * fields, and sends clicks on ten of them to the activity's single onActionButtonClick(View)
 * handler. The constructor runs the base class binding first and then binds each view by id. It
 * fails at once if an id is missing or the view has the wrong widget type. Each clickable view is
 * also kept in a field of this class so unbind() can detach its listener later. unbind() may run
 * only once: it clears the activity's fields, removes the listeners and then lets the base class
 * release its own bindings.
 */
package com.jalvovan.woo.activity.matchbox;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalvovan.woo.R;
import com.jalvovan.woo.activity.common.BaseActivity_ViewBinding;

import rippleview.huang.com.RippleView;

public class ChatBoxActivityNew_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held until unbind(). A null value means the bindings were already released, and that is how a
   * second unbind() is detected.
   */
  private ChatBoxActivityNew target;

  /**
   * Each of these ten fields keeps a view that got a click listener in the constructor. This lets
   * unbind() reset the listener even after the activity's own field for that view has been nulled.
   */
  private View sendLogsClickView;

  private View nameClickView;

  private View callClickView;

  private View blockOverlayClickView;

  private View profileImageClickView;

  private View chatEditClickView;

  private View keyboardOptionClickView;

  private View imageOptionClickView;

  private View cameraOptionClickView;

  private View sendButtonClickView;

  /**
   * Uses the window's decor view as the search root, so every id below must already be in the
   * content set by the activity before binding runs.
   */
  public ChatBoxActivityNew_ViewBinding(ChatBoxActivityNew target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChatBoxActivityNew_ViewBinding(final ChatBoxActivityNew target, View source) {
    // The base binding runs first so the inherited fields are bound before this activity's own
    // views.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is absent or the view is not
    // of the given class. The description string names the field in that message.
    target.rlChatBoxLayout = Utils.findRequiredViewAsType(source, R.id.chatBoxLayout, "field 'rlChatBoxLayout'", RelativeLayout.class);
    View view;
    // The view is fetched once, then cast into the field and given a listener. The description
    // names both uses, so an error message points at whichever binding failed.
    view = Utils.findRequiredView(source, R.id.view_send_logs, "field 'mSendLogsView' and method 'onActionButtonClick'");
    target.mSendLogsView = Utils.castView(view, R.id.view_send_logs, "field 'mSendLogsView'", ImageButton.class);
    sendLogsClickView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap reaches the
    // handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view forwards to this same method, so the activity must tell the sources
        // apart by the passed view, for example by its id.
        target.onActionButtonClick(p0);
      }
    });
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbarChatBox, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.tvName, "field 'mNameTextView' and method 'onActionButtonClick'");
    target.mNameTextView = Utils.castView(view, R.id.tvName, "field 'mNameTextView'", TextView.class);
    nameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActionButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.callButton, "field 'mCallButton' and method 'onActionButtonClick'");
    target.mCallButton = Utils.castView(view, R.id.callButton, "field 'mCallButton'", ImageView.class);
    callClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActionButtonClick(p0);
      }
    });
    target.mCallingAwarenessCallout = Utils.findRequiredViewAsType(source, R.id.llCallingAwarenessCallOut, "field 'mCallingAwarenessCallout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.viewBlockOverlayCallingAwareness, "field 'mViewBlockOverlayCallingAwareness' and method 'onActionButtonClick'");
    // Assigned without a cast because the field takes a plain View, so any widget type at this id
    // is accepted.
    target.mViewBlockOverlayCallingAwareness = view;
    blockOverlayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActionButtonClick(p0);
      }
    });
    target.mRippleView = Utils.findRequiredViewAsType(source, R.id.ripple_view, "field 'mRippleView'", RippleView.class);
    view = Utils.findRequiredView(source, R.id.ivProfileImage, "field 'profileImageView' and method 'onActionButtonClick'");
    target.profileImageView = Utils.castView(view, R.id.ivProfileImage, "field 'profileImageView'", SimpleDraweeView.class);
    profileImageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActionButtonClick(p0);
      }
    });
    target.profileImageLinearLayout = Utils.findRequiredViewAsType(source, R.id.llProfileImage, "field 'profileImageLinearLayout'", LinearLayout.class);
    target.mChatRecyclerView = Utils.findRequiredViewAsType(source, R.id.rvChats, "field 'mChatRecyclerView'", RecyclerView.class);
    // The edit text gets a click listener too, so taps on the input field also reach
    // onActionButtonClick, just like the buttons.
    view = Utils.findRequiredView(source, R.id.etChat, "field 'mChatEditText' and method 'onActionButtonClick'");
    target.mChatEditText = Utils.castView(view, R.id.etChat, "field 'mChatEditText'", EditText.class);
    chatEditClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActionButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibKeyboardOption, "field 'mKeyboardOptionImageButton' and method 'onActionButtonClick'");
    target.mKeyboardOptionImageButton = Utils.castView(view, R.id.ibKeyboardOption, "field 'mKeyboardOptionImageButton'", ImageButton.class);
    keyboardOptionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActionButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibImageOption, "field 'mImageOptionImageButton' and method 'onActionButtonClick'");
    target.mImageOptionImageButton = Utils.castView(view, R.id.ibImageOption, "field 'mImageOptionImageButton'", ImageButton.class);
    imageOptionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActionButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibCameraOption, "field 'mCameraOptionImageButton' and method 'onActionButtonClick'");
    target.mCameraOptionImageButton = Utils.castView(view, R.id.ibCameraOption, "field 'mCameraOptionImageButton'", ImageButton.class);
    cameraOptionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActionButtonClick(p0);
      }
    });
    // The click target is the whole send layout rather than a single button, so taps anywhere
    // inside it reach the handler.
    view = Utils.findRequiredView(source, R.id.sendBtnLayout, "field 'mSendButtonLinearLayout' and method 'onActionButtonClick'");
    target.mSendButtonLinearLayout = Utils.castView(view, R.id.sendBtnLayout, "field 'mSendButtonLinearLayout'", LinearLayout.class);
    sendButtonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActionButtonClick(p0);
      }
    });
    // The remaining views are only stored and get no listener, so unbind() only has to null their
    // fields.
    target.mTypingIndicatorImageView = Utils.findRequiredViewAsType(source, R.id.ivTypingIndicator, "field 'mTypingIndicatorImageView'", ImageView.class);
    target.mConnectingHeaderLinearLayout = Utils.findRequiredViewAsType(source, R.id.llConnectingHeader, "field 'mConnectingHeaderLinearLayout'", LinearLayout.class);
    target.mConnectingTextView = Utils.findRequiredViewAsType(source, R.id.tvConnecting, "field 'mConnectingTextView'", TextView.class);
    target.mDateTextView = Utils.findRequiredViewAsType(source, R.id.dateText, "field 'mDateTextView'", TextView.class);
    target.mChatLayout = Utils.findRequiredViewAsType(source, R.id.llChat, "field 'mChatLayout'", LinearLayout.class);
    target.mChatOptionsLayout = Utils.findRequiredViewAsType(source, R.id.flChatOptions, "field 'mChatOptionsLayout'", FrameLayout.class);
    target.mGetWooPlusLayout = Utils.findRequiredViewAsType(source, R.id.llGetWooPlus, "field 'mGetWooPlusLayout'", LinearLayout.class);
    target.mInitiateChatTextView = Utils.findRequiredViewAsType(source, R.id.tvInitiateChat, "field 'mInitiateChatTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    ChatBoxActivityNew target = this.target;
    // A second call finds target already null and throws instead of touching views that were
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the binding counts as released even if a later step
    // throws.
    this.target = null;

    // Drops every reference the activity holds to the bound views, including those with no
    // listener.
    target.rlChatBoxLayout = null;
    target.mSendLogsView = null;
    target.mToolbar = null;
    target.mNameTextView = null;
    target.mCallButton = null;
    target.mCallingAwarenessCallout = null;
    target.mViewBlockOverlayCallingAwareness = null;
    target.mRippleView = null;
    target.profileImageView = null;
    target.profileImageLinearLayout = null;
    target.mChatRecyclerView = null;
    target.mChatEditText = null;
    target.mKeyboardOptionImageButton = null;
    target.mImageOptionImageButton = null;
    target.mCameraOptionImageButton = null;
    target.mSendButtonLinearLayout = null;
    target.mTypingIndicatorImageView = null;
    target.mConnectingHeaderLinearLayout = null;
    target.mConnectingTextView = null;
    target.mDateTextView = null;
    target.mChatLayout = null;
    target.mChatOptionsLayout = null;
    target.mGetWooPlusLayout = null;
    target.mInitiateChatTextView = null;

    // Listeners are removed through this class's own copies, because the activity's fields were
    // nulled above. Each listener holds the activity, so leaving one set would keep the activity
    // reachable from its view.
    sendLogsClickView.setOnClickListener(null);
    sendLogsClickView = null;
    nameClickView.setOnClickListener(null);
    nameClickView = null;
    callClickView.setOnClickListener(null);
    callClickView = null;
    blockOverlayClickView.setOnClickListener(null);
    blockOverlayClickView = null;
    profileImageClickView.setOnClickListener(null);
    profileImageClickView = null;
    chatEditClickView.setOnClickListener(null);
    chatEditClickView = null;
    keyboardOptionClickView.setOnClickListener(null);
    keyboardOptionClickView = null;
    imageOptionClickView.setOnClickListener(null);
    imageOptionClickView = null;
    cameraOptionClickView.setOnClickListener(null);
    cameraOptionClickView = null;
    sendButtonClickView.setOnClickListener(null);
    sendButtonClickView = null;

    // Base fields are released last, the reverse of the constructor, where the base binding ran
    // first.
    super.unbind();
  }
}
