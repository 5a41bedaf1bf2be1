/* Stand-in for Google's Firebase SDK (push service): the device token of this install. */
package com.google.firebase.iid;

public interface InstanceIdResult {
    String getToken();
}
