package com.yy.mobile.plugin.onepiece.seller;

import com.garvato.core.channel.ChannelInfo;

/**
 * 频道中主播管理接口
 */

public interface ChannelSellerApi {

    /**
     * 进入频道
     */
    void onJoinChannel(ChannelInfo channelInfo);

    /**
     * 是否在主播的频道里
     */
    boolean isInSellerChannel();

}
