package com.weldatra.advodroid.api.model;

/** An assistant counter (unread inbox items, notifications). */
public class CounterResponse {
    public int count;
}
