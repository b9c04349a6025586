package com.talnero.logindialog.model;

/**
 * The partner server's reply: a code, a message and, for a login, the user, token and its
 * lifetime in seconds.
 */
public class GameLoginModel {

  /**
   * GameLoginHelper counts a reply as success only with this code and a non-empty userId.
   */
  public static final int CODE_OK = 200;

  public int code;
  public String message;
  public String userId;
  public String token;
  public int expire;
}
