package com.evnoto.supplier.entity;

/**
 * 消息
 */
public class MsgBean2 {

}
