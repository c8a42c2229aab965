package com.garvato.core.basechannel;

import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.channel.ChannelState;

/** Stand-in (host app): the channel link core: channel state, current channel and cached mic anchor. */
public interface IChannelLinkCore {
    ChannelState getChannelState();

    ChannelInfo getCurrentChannelInfo();

    long getAnchorUidByCache();

    long getCurrentSid();

    /** The host's core; HostApp sets its fields when the host joins or leaves a channel. */
    class Impl implements IChannelLinkCore {
        public ChannelState state = ChannelState.No_Channel;
        public ChannelInfo channelInfo = new ChannelInfo(0, 0);
        public long anchorUid;

        @Override
        public ChannelState getChannelState() {
            return state;
        }

        @Override
        public ChannelInfo getCurrentChannelInfo() {
            return channelInfo;
        }

        @Override
        public long getAnchorUidByCache() {
            return anchorUid;
        }

        @Override
        public long getCurrentSid() {
            return channelInfo.topSid;
        }
    }
}
