/*
 * Holds two token strings, an identity token and an Agora signal token, with accessors. The fields
 * are package-private, so classes in this package can also read them directly.
 */
package com.jalvovan.woo.network.model;

public class ChatBoxIdentityToken {
  String identity_token;
  String agora_signal_token;

  public String getIdentity_token() {
    return identity_token;
  }

  public void setIdentity_token(String identity_token) {
    this.identity_token = identity_token;
  }

  public String getAgora_signal_token() {
    return agora_signal_token;
  }

  public void setAgora_signal_token(String agora_signal_token) {
    this.agora_signal_token = agora_signal_token;
  }

  @Override public String toString() {
    // The output is labelled LayerIdentityToken, so log searches must use that name.
    return "LayerIdentityToken{" +
        "identity_token='" + identity_token + '\'' +
        ", agora_signal_token='" + agora_signal_token + '\'' +
        '}';
  }
}
