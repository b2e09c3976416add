// Stand-in for Agora RTC's io.agora.rtc.RtcEngine (the voice SDK and its servers are not served; audio is a
// device's and is not rebuilt): keeps who is in which channel within this process. Joining reports
// onJoinChannelSuccess (uid 0 gets a random uid); leaving tells the others onUserOffline.
package io.agora.rtc;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class RtcEngine {
    public static final int USER_OFFLINE_QUIT = 0;
    private static final Map<String, List<RtcEngine>> channels = new HashMap<>();
    private static final Random random = new Random();

    private final IRtcEngineEventHandler handler;
    private String channel;
    private int uid;
    private boolean speakerphone;
    private boolean localAudioMuted;

    private RtcEngine(IRtcEngineEventHandler handler) {
        this.handler = handler;
    }

    public static RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) throws Exception {
        if (appId == null || appId.isEmpty()) {
            throw new IllegalArgumentException("The app id is empty");
        }
        return new RtcEngine(handler);
    }

    public int joinChannel(String token, String channelName, String optionalInfo, int optionalUid) {
        if (channelName == null || channelName.isEmpty() || channel != null) {
            return -2;
        }
        synchronized (RtcEngine.class) {
            channel = channelName;
            uid = optionalUid != 0 ? optionalUid : 1 + random.nextInt(Integer.MAX_VALUE - 1);
            List<RtcEngine> members = channels.get(channelName);
            if (members == null) {
                members = new ArrayList<>();
                channels.put(channelName, members);
            }
            members.add(this);
        }
        // Runs synchronously before joinChannel returns, and those already in the channel get no
        // onUserJoined; the Agora SDK reports both asynchronously from its own thread.
        handler.onJoinChannelSuccess(channelName, uid, 0);
        return 0;
    }

    public int leaveChannel() {
        List<RtcEngine> others;
        synchronized (RtcEngine.class) {
            if (channel == null) {
                return 0;
            }
            List<RtcEngine> members = channels.get(channel);
            members.remove(this);
            others = new ArrayList<>(members);
            if (members.isEmpty()) {
                channels.remove(channel);
            }
            channel = null;
        }
        for (RtcEngine other : others) {
            other.handler.onUserOffline(uid, USER_OFFLINE_QUIT);
        }
        return 0;
    }

    /**
     * Only the flag is kept, here and in muteLocalAudioStream; audio routing and publishing are
     * untouched, unlike in the Agora SDK.
     */
    public int setEnableSpeakerphone(boolean enabled) {
        speakerphone = enabled;
        return 0;
    }

    public int muteLocalAudioStream(boolean muted) {
        localAudioMuted = muted;
        return 0;
    }
}
