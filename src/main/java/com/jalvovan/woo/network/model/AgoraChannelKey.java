/*
 * Holds one channel key string with a getter and setter. toString prints the key wrapped in single
 * quotes.
 */
package com.jalvovan.woo.network.model;

public class AgoraChannelKey {
  private String agora_channel_key;

  public String getAgora_channel_key() {
    return agora_channel_key;
  }

  public void setAgora_channel_key(String agora_channel_key) {
    this.agora_channel_key = agora_channel_key;
  }

  @Override public String toString() {
    return "AgoraChannelKey{" +
        "agora_channel_key='" + agora_channel_key + '\'' +
        '}';
  }
}
