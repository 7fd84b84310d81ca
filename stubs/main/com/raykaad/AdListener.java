// Stand-in for the Raykaad SDK's popup listener.
package com.raykaad;

public interface AdListener {
    void onRequest();

    void onReady();

    void onFail(String error);

    void onShow();

    void onClick();

    void onClose();
}
