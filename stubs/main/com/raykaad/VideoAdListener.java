// Stand-in for the Raykaad SDK's video listener.
package com.raykaad;

public interface VideoAdListener {
    void onRequest();

    void onReady();

    void onFail(String error);

    void onStart();

    void onClick();
}
