// Stand-in: the channel SDK's type, not rebuilt here.
package com.wancms.sdk.domain;

public interface OnInstanceLinstener {
    void InstanceSuccess();
}
