/*
 * Data model holding the time the user was last active.
 */
package com.jaldazo.talkgpt.model;

import java.util.Date;

public class User {
  public Date lastDateActive;
}
