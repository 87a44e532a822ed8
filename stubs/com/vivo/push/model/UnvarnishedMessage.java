package com.vivo.push.model;

/** Stand-in for a vivo pass-through message (see com.vivo.push.PushClient, which pushes none). */
public class UnvarnishedMessage {
}
