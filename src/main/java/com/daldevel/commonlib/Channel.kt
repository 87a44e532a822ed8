package com.daldevel.commonlib

import app.channel.util.ChannelUtils

/** The app's distribution channel. */
val CHANNEL: String
    get() = ChannelUtils.readChannel(BaseApp.getInstance()) ?: "FA000"
