/*
 * Realm-stored user record keyed by id. apiKey and username can be set but have no getters in this
 * class, and getName builds a display name from the two name parts.
 */
package com.calleto.simple.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

@SuppressWarnings("unused")
public class UserProfile extends RealmObject {

  @PrimaryKey
  private int id;
  private String apiKey;
  private String username;
  private String firstName;
  private String lastName;
  private String email;

  public UserProfile() {
  }

  public void setId(int id) {
    this.id = id;
  }

  public void setApiKey(String apiKey) {
    this.apiKey = apiKey;
  }

  public void setUsername(String username) {
    this.username = username;
  }

  public void setFirstName(String firstName) {
    this.firstName = firstName;
  }

  public void setLastName(String lastName) {
    this.lastName = lastName;
  }

  public void setEmail(String email) {
    this.email = email;
  }

  public int getId() {
    return id;
  }

  public String getEmail() {
    return email;
  }

  public String getLastName() {
    return lastName;
  }

  public String getFirstName() {
    return firstName;
  }

  /**
   * Returns null unless both parts are non-null and non-empty, so a first name "X" with a last
   * name "" gives null, while "X" and "Y" give "X Y". A single space counts as non-empty and is
   * not trimmed.
   */
  public String getName() {
    if (firstName != null && !firstName.equals("") && lastName != null && !lastName.equals(""))
      return firstName + " " + lastName;
    return null;
  }
}
