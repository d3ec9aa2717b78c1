package com.auto.offline.bgremove.model;

/**
 * Tells the screens that the cut-out in MvpApp changed.
 */
public class MessageEvent {
}
