package com.vivo.push.model;

/** Stand-in for a vivo notification message (see com.vivo.push.PushClient, which pushes none). */
public class UPSNotificationMessage {
}
