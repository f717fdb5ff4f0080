package com.avoscloud.leanchatlib.event;

/**
 * Gives AVBaseActivity an EventBus method, so every subclass can register.
 */
public class EmptyEvent {
}
