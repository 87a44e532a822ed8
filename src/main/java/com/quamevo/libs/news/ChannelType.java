/*
 * Enumerates news channels, each pairing a fixed integer id with a display name, set once in the
 * constructor and exposed as public final fields.
 */
package com.quamevo.libs.news;

import org.jetbrains.annotations.NotNull;

public enum ChannelType
{
	SUGGESTION(1022, "推荐"),
	CHANNEL_ENTERTAINMENT(1001, "娱乐"),
	CHANNEL_VIDEO(1057, "视频"),
	CHANNEL_HOT_MSG(1081, "热讯"),
	CHANNEL_PICTURE(1003, "图片"),
	CHANNEL_HEALTH(1043, "健康"),
	CHANNEL_MILITARY(1012, "军事"),
	CHANNEL_MOTHER(1042, "母婴"),
	CHANNEL_LIFE(1035, "生活"),
	CHANNEL_GAME(1040, "游戏"),
	CHANNEL_FINANCE(1006, "财经"),
	CHANNEL_HOTSPOT(1021, "热点"),
	CHANNEL_LOCAL(1080, "本地");

	ChannelType(int channelId, String channelName) {
		this.channelId = channelId;
		this.channelName = channelName;
	}

	/**
	 * All thirteen ids are distinct but not sorted, so ordinal() never equals channelId.
	 */
	public final int channelId;
	@NotNull
	public final String channelName;
}
