// Stand-in for a type of the channel SDK, which is not rebuilt here.
package com.wancms.sdk.domain;

public interface OnInstanceLinstener {
    void InstanceSuccess();
}
