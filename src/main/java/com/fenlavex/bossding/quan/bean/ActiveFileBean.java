package com.fenlavex.bossding.quan.bean;

public class ActiveFileBean {
}
