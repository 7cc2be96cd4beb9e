package com.norbevel.wonder.base.bean;

/**
 * EventBus message: scroll a paint's drawings list to the drawing at position.
 */
public class UkiyoeMessage {
    public int position;
}
